/*
 * Holds a folder and its library side by side; both are read through getters.
 */
package com.CH_co;

/**
 * A folder together with its library.
 */
public class FolderPair
{
    private final FolderRecord folder;
    private final LibraryRecord library;

    public FolderPair(FolderRecord folder, LibraryRecord library)
    {
        this.folder = folder;
        this.library = library;
    }

    public FolderRecord getFolder()
    {
        return folder;
    }

    public LibraryRecord getLibrary()
    {
        return library;
    }

    public String toString()
    {
        // String.valueOf gives "null" for a missing folder instead of throwing; otherwise this is
        // the folder's name from DataRecord.toString.
        return String.valueOf(folder);
    }
}
