/*
 * Refreshes the view fetched from the owner at the moment of each action event; the event is
 * ignored.
 */
package com;

class RefreshActionListener implements java.awt.event.ActionListener
{
    private final ViewOwner owner;
    
    RefreshActionListener(final ViewOwner owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(final java.awt.event.ActionEvent e)
    {
        ViewOwner.getView(owner).refresh();
    }
}
