package com.CH_co;

import java.io.File;

/**
 * Where the client keeps its files on this machine.
 */
public class FileLocations
{
    /** The user's home folder, ending with a separator, so that a sub-path can follow. */
    public static String getBaseDirectory()
    {
        return System.getProperty("user.home") + File.separator;
    }
}
