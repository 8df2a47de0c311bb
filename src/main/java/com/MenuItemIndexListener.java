/*
 * Turns a clicked menu item into its array index and selects that index on the owner's target.
 */
package com;

import javax.swing.JMenuItem;

class MenuItemIndexListener implements java.awt.event.ActionListener
{
    private final JMenuItem[] items;
    private final MenuOwner owner;
    
    MenuItemIndexListener(final MenuOwner owner, final JMenuItem[] items)
    {
        this.owner = owner;
        this.items = items;
    }
    
    public void actionPerformed(final java.awt.event.ActionEvent event)
    {
        final JMenuItem clicked = (JMenuItem) event.getSource();
        // Compares with equals and stops at the first match, so an item listed twice yields its
        // lower index. A source not in the array selects nothing.
        for (int index = 0; index < items.length; index++)
        {
            if (clicked.equals(items[index]))
            {
                MenuTargets.select(MenuOwner.getTarget(owner), index);
                break;
            }
        }
        
    }
}
