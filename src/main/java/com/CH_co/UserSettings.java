package com.CH_co;

import java.util.Properties;

/**
 * The user's own settings as key/value properties; they are laid over the defaults of the
 * components that read them.
 */
public class UserSettings
{
    public Properties properties = new Properties();
}
