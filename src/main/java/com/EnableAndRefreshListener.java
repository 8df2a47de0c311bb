/*
 * On any action event, enables the owner and then refreshes it, in that order. The tag argument
 * only gates construction.
 */
package com;

class EnableAndRefreshListener implements java.awt.event.ActionListener
{
    private final RefreshOwner owner;
    private EnableAndRefreshListener(final RefreshOwner owner)
    {
        this.owner = owner;
    }

    EnableAndRefreshListener(
        final RefreshOwner owner, RefreshAccessTag tag)
    {
        this(owner);
    }
    public void actionPerformed(final java.awt.event.ActionEvent e)
    {
        owner.setEnabledState(true);
        owner.refresh();
    }
}
