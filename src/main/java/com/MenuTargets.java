package com;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;

/**
 * Selects an index in a menu's target: a tabbed pane, combo box or list.
 */
public class MenuTargets
{
    public static void select(Object target, int index)
    {
        if (target instanceof JTabbedPane)
            ((JTabbedPane) target).setSelectedIndex(index);
        else if (target instanceof JComboBox)
            ((JComboBox<?>) target).setSelectedIndex(index);
        else if (target instanceof JList)
            ((JList<?>) target).setSelectedIndex(index);
        else
            throw new IllegalArgumentException("cannot select in " + target);
    }
}
