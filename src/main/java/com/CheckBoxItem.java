package com;

import javax.swing.JCheckBox;

/**
 * A check box item of a settings window, such as "remember".
 */
public class CheckBoxItem extends JCheckBox
{
    public CheckBoxItem(String text)
    {
        super(text);
    }
}
