package com.CH_co;

/**
 * A reference to a folder: the folder with its library.
 */
public class FolderReference extends FolderPair implements ItemReference
{
    public FolderReference(FolderRecord folder, LibraryRecord library)
    {
        super(folder, library);
    }
}
