/*
 * Loads the CHLang resource bundle from this class's own package once, at class initialization,
 * into a shared static field.
 */
package com;

import java.util.ResourceBundle;

public class Strings
{
    public static ResourceBundle strings;

    static
    {
        final String name = Strings.class.getName();
        // For the class com.Strings, this yields com.CHLang.
        final String bundleName =
            name.substring(0, name.lastIndexOf('.') + 1)    
                + "CHLang";

        try
        {
            strings = ResourceBundle.getBundle(bundleName);
        }
        catch (java.util.MissingResourceException e) {
            // strings stays null when the bundle is missing
        }
    }
}
