package com;

/**
 * The name the message table components use for {@link ViewSettings}: TableSettings.get and
 * TableSettings.SPAM_TABLE are ViewSettings' own.
 */
public class TableSettings extends ViewSettings
{
    private TableSettings()
    {
        super(-1, null, -1, null);
    }
}
