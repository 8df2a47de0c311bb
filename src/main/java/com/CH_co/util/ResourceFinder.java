package com.CH_co.util;

import java.net.URL;

/**
 * Finds the program's resources on the class path.
 */
public class ResourceFinder
{
    /** The resource's location, or null if the class path does not hold it. */
    public static URL find(String name)
    {
        return ResourceFinder.class.getClassLoader().getResource(name);
    }
}
