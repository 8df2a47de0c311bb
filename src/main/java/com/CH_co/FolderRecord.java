package com.CH_co;

/**
 * A folder: a file folder holds files, a spam folder holds messages.
 */
public class FolderRecord extends DataRecord
{
    private static final long serialVersionUID = 1L;

    public static final short FILE_FOLDER = 1;
    public static final short SPAM_FOLDER = 3;

    public final short folderType;

    public FolderRecord(Long id, String name, short folderType)
    {
        super(id, name);
        this.folderType = folderType;
    }
}
