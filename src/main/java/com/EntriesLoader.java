package com;

import javax.swing.SwingUtilities;

import com.CH_co.ListEntry;

/**
 * Hands loaded entries and names to a {@link ButtonHandler}: from any thread, it posts a
 * {@link ListRefreshTask} to the event thread, which sorts them, fills the list and selects the
 * entry whose id the settings hold.
 */
public class EntriesLoader
{
    private final ButtonHandler handler;

    public EntriesLoader(ButtonHandler handler)
    {
        this.handler = handler;
    }

    public void load(ListEntry[] entries, String[] names)
    {
        SwingUtilities.invokeLater(new ListRefreshTask(this, entries, names));
    }

    static ButtonHandler getHandler(EntriesLoader owner)
    {
        return owner.handler;
    }

    static EntrySettings getSettings(EntriesLoader owner)
    {
        return owner.handler.settings;
    }
}
