package com.CH_co;

/**
 * One entry of a list: its id and the text the list shows for it.
 */
public class ListEntry
{
    public final Long id;
    private final String displayText;

    public ListEntry(Long id, String displayText)
    {
        this.id = id;
        this.displayText = displayText;
    }

    public String getDisplayText()
    {
        return displayText;
    }
}
