package com;

import java.awt.Window;

/**
 * Brings the open main windows up to date with the server: each refreshes its folder tree.
 * Runs on the event thread.
 */
class UiUpdateTask implements Runnable
{
    public void run()
    {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            if (windows[i] instanceof MainFrame && windows[i].isDisplayable())
                ((MainFrame) windows[i]).refreshFolders();
    }
}
