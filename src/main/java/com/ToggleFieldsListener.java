/*
 * Switches the dialog between its input field with the confirm button and an alternate component,
 * following the option toggle's state.
 */
package com;

class ToggleFieldsListener implements java.awt.event.ActionListener
{
    private final ToggleDialog owner;
    
    ToggleFieldsListener(final ToggleDialog owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(final java.awt.event.ActionEvent event)
    {
        final boolean inputEnabled = ToggleDialog.getOptionToggle(owner).isSelected();
        
        // The confirm button becomes the default button on every event, even when the lines below
        // disable it.
        ToggleDialog.getConfirmButton(owner).setDefaultCapable(true);
        owner.getRootPane().setDefaultButton(ToggleDialog.getConfirmButton(owner));
        ToggleDialog.getConfirmButton(owner).setEnabled(inputEnabled);
        ToggleDialog.getInputField(owner).setEnabled(inputEnabled);
        ToggleDialog.getAlternateComponent(owner).setEnabled(!inputEnabled);
        if (inputEnabled)
        {
            // Focusing and selecting all lets new typing replace the current text.
            ToggleDialog.getInputField(owner).grabFocus();
            ToggleDialog.getInputField(owner).selectAll();
        }
    }
}
