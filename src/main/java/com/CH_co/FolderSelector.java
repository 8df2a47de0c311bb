package com.CH_co;

/**
 * Chooses the folders a folder tree shows.
 */
public interface FolderSelector
{
    boolean accept(FolderRecord folder);
}
