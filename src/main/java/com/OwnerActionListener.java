/*
 * Passes every action event on to OwnerDialog.performAction for the stored dialog and never reads
 * the event.
 */
package com;

class OwnerActionListener implements java.awt.event.ActionListener
{
    private final OwnerDialog owner;
    OwnerActionListener(final OwnerDialog owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        OwnerDialog.performAction(owner);
    }
}
