/*
 * Notifies the owner through SelectionOwner.selectionChanged on every selection event, including
 * adjusting ones, because getValueIsAdjusting is never checked.
 */
package com;

class SelectionChangeListener implements javax.swing.event.ListSelectionListener
{
    private final SelectionOwner owner;
    
    private SelectionChangeListener(final SelectionOwner owner)
    {
        this.owner = owner;
    }
    
     public void valueChanged(final javax.swing.event.ListSelectionEvent e)
    {
        SelectionOwner.selectionChanged(owner);
    }
     
     /**
      * This is the only constructor reachable from outside, and the tag is unused.
      */
     SelectionChangeListener(
        final SelectionOwner owner,
         SelectionAccessTag tag)
     {
         this(owner);
     }
}
