/*
 * Forwards each action event to the owner's performAction without reading the event. The
 * package-visible constructor requires a DispatchAccessTag, which it never uses.
 */
package com;

class ActionDispatchListener implements java.awt.event.ActionListener
{
    private final DispatchOwner owner;
    
    private ActionDispatchListener(final DispatchOwner owner)
    {
        this.owner = owner;
    }
    
    ActionDispatchListener(
        final DispatchOwner owner, DispatchAccessTag tag)
    {
        this(owner);
    }
    
    public void actionPerformed(final java.awt.event.ActionEvent event)
    {
        owner.performAction();
    }
    
}
