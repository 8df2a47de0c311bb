package com.CH_co;

/**
 * Where a folder's items are kept on the server: it has the folder's id, its location there
 * and how many items it holds.
 */
public class LibraryRecord extends DataRecord
{
    private static final long serialVersionUID = 1L;

    public final int itemCount;

    public LibraryRecord(Long folderId, String location, int itemCount)
    {
        super(folderId, location);
        this.itemCount = itemCount;
    }
}
