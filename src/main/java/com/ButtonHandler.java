/*
 * Shows a scrolling list next to a button and keeps, beside the list, the entries whose ids its
 * rows stand for. Other code fills entries, names and the wanted row through the static accessors
 * and then calls updateSelection; handleAction later writes the chosen row's id into the settings.
 */
package com;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.CH_co.ListEntry;

/**
 * A list of entries with a button that stores the selected entry's id in the settings, through
 * {@link ButtonActionListener}.
 */
public class ButtonHandler extends JPanel
{
    private final JList<String> list = new JList<String>();
    private final Vector<String> listItems = new Vector<String>();
    /**
     * Must match the list row for row, because handleAction uses the list's selected index
     * directly as an index into this array.
     */
    private ListEntry[] entries;
    private String[] names;
    /**
     * The row that updateSelection selects and scrolls to; -1 clears the selection instead.
     */
    private int selectedIndex = -1;
    final EntrySettings settings;
    public final JButton button = new JButton("Use selected");

    public ButtonHandler(EntrySettings settings)
    {
        this.settings = settings;
        add(new JScrollPane(list));
        add(button);
        button.addActionListener(new ButtonActionListener(this));
    }

    /** Stores the id of the selected entry as the one to select next time. */
    static void handleAction(ButtonHandler owner)
    {
        int i = owner.list.getSelectedIndex();
        // The list gives -1 when no row is selected; then nothing is stored and the earlier
        // selectedId stays.
        if (i >= 0)
            owner.settings.selectedId = owner.entries[i].id;
    }

    static void updateSelection(ButtonHandler owner)
    {
        if (owner.selectedIndex >= 0)
        {
            owner.list.setSelectedIndex(owner.selectedIndex);
            owner.list.ensureIndexIsVisible(owner.selectedIndex);
        }
        else
            owner.list.clearSelection();
    }

    static JList<String> getList(ButtonHandler owner) { return owner.list; }
    static Vector<String> getListItems(ButtonHandler owner) { return owner.listItems; }
    static ListEntry[] getEntries(ButtonHandler owner) { return owner.entries; }
    static void setEntries(ButtonHandler owner, ListEntry[] entries) { owner.entries = entries; }
    static String[] getNames(ButtonHandler owner) { return owner.names; }
    static void setNames(ButtonHandler owner, String[] names) { owner.names = names; }
    static void setSelectedIndex(ButtonHandler owner, int index) { owner.selectedIndex = index; }
}
