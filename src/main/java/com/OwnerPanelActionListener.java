/*
 * Passes every action event on to OwnerPanel.performAction for the stored panel and never reads
 * the event.
 */
package com;

class OwnerPanelActionListener implements java.awt.event.ActionListener
{
    private final OwnerPanel owner;
    OwnerPanelActionListener(final OwnerPanel owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        OwnerPanel.performAction(owner);
    }
}
