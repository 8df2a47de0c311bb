/*
 * Closes the window that holds the clicked component. When the remember box is ticked, it also
 * stores the channel setting and writes the properties to the settings file.
 */
package com;

import java.util.Properties;

import javax.swing.SwingUtilities;

import comx.settings.SettingsLoader;

class SaveSettingsOnCloseListener implements java.awt.event.ActionListener
{
    private final CheckBoxItem rememberCheckBox;
    private final SettingsOwner owner;
    
    SaveSettingsOnCloseListener(
        final SettingsOwner owner, final CheckBoxItem rememberCheckBox)
    {
        this.owner = owner;
        this.rememberCheckBox = rememberCheckBox;
    }
    
    public void actionPerformed(java.awt.event.ActionEvent e)
    {

        final java.awt.Window toplevel =
            SwingUtilities.windowForComponent((java.awt.Component) e.getSource());

        // The source may sit in no window; then nothing is disposed, but the settings are still
        // handled.
        if (toplevel != null)
        {
            toplevel.dispose();
        }

        if (rememberCheckBox.isSelected())
        {
            final Properties p = SettingsLoader.getSettings().getProperties();

            // The stored value is the count of available names as a decimal string, so three names
            // store "3".
            p.setProperty(
                SettingsLoader.channelKey,
                SettingsLoader.getAvailableNames().length + "");

            PropertiesWriter.write(AppFiles.getSettingsFile(),
                            p);
        }
    }

}
