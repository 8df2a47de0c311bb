/*
 * Installs newly loaded entries and names on the owner's button handler and sorts both. It then
 * rebuilds the handler's list items from each entry's display text and selects the entry whose id
 * equals the settings' selected id. All of this state lives on that handler, so the steps run in
 * order: store, sort, rebuild, then set the index, list data and selection.
 */
package com;

import java.util.Arrays;

import com.CH_co.ListEntry;

class ListRefreshTask implements Runnable {
    private final ListEntry[] entries;
    private final String[] names;
    private final EntriesLoader owner;

    ListRefreshTask(final EntriesLoader owner, final ListEntry[] entries, final String[] names) {
        this.owner = owner;
        this.entries = entries;
        this.names = names;
    }

    public void run() {
        ButtonHandler.setEntries(EntriesLoader.getHandler(owner), entries);
        ButtonHandler.setNames(EntriesLoader.getHandler(owner), names);
        // Null or single-element arrays are left as they are; entries are sorted by
        // EntryComparator and names by natural order.
        if (ButtonHandler.getEntries(EntriesLoader.getHandler(owner)) != null && ButtonHandler.getEntries(EntriesLoader.getHandler(owner)).length > 1) {
            Arrays.sort(ButtonHandler.getEntries(EntriesLoader.getHandler(owner)), new EntryComparator());
        }
        if (ButtonHandler.getNames(EntriesLoader.getHandler(owner)) != null && ButtonHandler.getNames(EntriesLoader.getHandler(owner)).length > 1) {
            Arrays.sort(ButtonHandler.getNames(EntriesLoader.getHandler(owner)));
        }

	    // Stays -1 if no id matches, for example when there are no entries or the selected id is
	    // unknown.
	    int selectedIndex = -1;
        // prepare the entries for display in the list
        ButtonHandler.getListItems(EntriesLoader.getHandler(owner)).clear();
        if (ButtonHandler.getEntries(EntriesLoader.getHandler(owner)) != null) {
            // Indices come from the sorted array, so the remembered index matches the list's
            // display order; the settings' selected id must be non-null.
            for (int i = 0; i < ButtonHandler.getEntries(EntriesLoader.getHandler(owner)).length; i++) {
                ButtonHandler.getListItems(EntriesLoader.getHandler(owner)).addElement(ButtonHandler.getEntries(EntriesLoader.getHandler(owner))[i].getDisplayText());
                // remember which entry is the active one
                if (EntriesLoader.getSettings(owner).selectedId.equals(ButtonHandler.getEntries(EntriesLoader.getHandler(owner))[i].id))
                    selectedIndex = i;
            }
        }
        ButtonHandler.setSelectedIndex(EntriesLoader.getHandler(owner), selectedIndex);
        ButtonHandler.getList(EntriesLoader.getHandler(owner)).setListData(ButtonHandler.getListItems(EntriesLoader.getHandler(owner)));
        ButtonHandler.updateSelection(EntriesLoader.getHandler(owner));
    }
}
