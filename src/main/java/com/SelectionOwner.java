package com;

/**
 * A {@link ResettablePanel} whose field shows the selected item ({@link SelectionChangeListener}).
 */
public class SelectionOwner extends ResettablePanel
{
    public SelectionOwner(String[] items)
    {
        super(items);
        list.addListSelectionListener(new SelectionChangeListener(this, new SelectionAccessTag()));
    }

    static void selectionChanged(SelectionOwner owner)
    {
        String value = owner.list.getSelectedValue();
        owner.textField.setText(value == null ? "" : value);
    }
}
