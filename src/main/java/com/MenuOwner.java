package com;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * A menu with one item per label; choosing the n-th item selects index n in the target
 * (see {@link MenuTargets}), through {@link MenuItemIndexListener}.
 */
public class MenuOwner extends JMenu
{
    private final Object target;

    public MenuOwner(String title, String[] labels, Object target)
    {
        super(title);
        this.target = target;
        JMenuItem[] items = new JMenuItem[labels.length];
        MenuItemIndexListener listener = new MenuItemIndexListener(this, items);
        for (int i = 0; i < labels.length; i++)
        {
            items[i] = add(labels[i]);
            items[i].addActionListener(listener);
        }
    }

    static Object getTarget(MenuOwner owner)
    {
        return owner.target;
    }
}
