package com;

import java.io.File;

/**
 * Where the client keeps its files. The settings file is the system property
 * "com.settings.file", or settings.properties in the folder .com-client of the user's home.
 */
public class AppFiles
{
    public static File getSettingsFile()
    {
        String name = System.getProperty("com.settings.file");
        if (name != null)
            return new File(name);
        return new File(new File(System.getProperty("user.home"), ".com-client"), "settings.properties");
    }
}
