package com;

import java.awt.event.ActionListener;
import java.util.concurrent.Callable;

/**
 * A {@link RefreshingPanel} whose text can be disabled (while stale); its refresh button enables
 * it again and refreshes ({@link EnableAndRefreshListener}).
 */
public class RefreshOwner extends RefreshingPanel
{
    public RefreshOwner(Callable<String> source)
    {
        super(source);
    }

    ActionListener createListener()
    {
        return new EnableAndRefreshListener(this, new RefreshAccessTag());
    }

    public void setEnabledState(boolean enabled)
    {
        view.setEnabled(enabled);
    }
}
