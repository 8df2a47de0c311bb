package com;

import com.CH_co.UserSettings;

/**
 * The running client's session: one for the program, holding the user's settings.
 */
public class AppSession
{
    private static final AppSession instance = new AppSession();

    private final UserSettings userSettings = new UserSettings();

    public static AppSession getInstance()
    {
        return instance;
    }

    public UserSettings getUserSettings()
    {
        return userSettings;
    }
}
