package com;

/**
 * The stored choice of an entries list: the id of the selected entry.
 */
public class EntrySettings
{
    public Long selectedId;

    public EntrySettings(Long selectedId)
    {
        this.selectedId = selectedId;
    }
}
