package com;

import com.CH_co.FolderPair;
import com.CH_co.FolderRecord;

/**
 * Names of folders as windows show them.
 */
public class FolderNaming
{
    /** The folder's name, with its kind ("Files" or "Spam") when withType is set. */
    public static String getTitle(FolderPair pair, boolean withType)
    {
        FolderRecord folder = pair.getFolder();
        if (!withType)
            return folder.name;
        return folder.name + " - " + (folder.folderType == FolderRecord.SPAM_FOLDER ? "Spam" : "Files");
    }
}
