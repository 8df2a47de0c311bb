package com;

import java.util.ResourceBundle;

/**
 * The client's texts: the same CHLang bundle as {@link Strings#strings}.
 */
public class Resources
{
    public static final ResourceBundle bundle = Strings.strings;
}
