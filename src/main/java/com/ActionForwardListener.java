/*
 * Relays every action event to the static ForwardOwner.performAction with the stored owner and
 * never reads the event.
 */
package com;

class ActionForwardListener implements java.awt.event.ActionListener
{
    private final ForwardOwner owner;
    
    ActionForwardListener(final ForwardOwner owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(final java.awt.event.ActionEvent event)
    {
        ForwardOwner.performAction(owner);
    }
}
