package com;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The bottom of a settings window: a "remember" box and a close button that closes the window and,
 * when the box is ticked, saves the settings (through {@link SaveSettingsOnCloseListener}).
 */
public class SettingsOwner extends JPanel
{
    public final CheckBoxItem rememberCheckBox = new CheckBoxItem("Remember these settings");
    public final JButton closeButton = new JButton("Close");

    public SettingsOwner()
    {
        add(rememberCheckBox);
        add(closeButton);
        closeButton.addActionListener(new SaveSettingsOnCloseListener(this, rememberCheckBox));
    }
}
