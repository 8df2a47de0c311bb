package com;

import java.util.Comparator;

import com.CH_co.ListEntry;

/**
 * Orders list entries by the text the list shows for them.
 */
class EntryComparator implements Comparator<ListEntry>
{
    public int compare(ListEntry a, ListEntry b)
    {
        return a.getDisplayText().compareTo(b.getDisplayText());
    }
}
