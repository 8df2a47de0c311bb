package com;

import java.awt.event.ActionListener;

/**
 * An {@link ActionHandler} whose button goes through {@link OwnerActionListenerTwo}.
 */
public class OwnerPanel extends ActionHandler
{
    public OwnerPanel(String label, Runnable action)
    {
        super(label, action);
    }

    ActionListener createListener()
    {
        return new OwnerActionListenerTwo(this);
    }
}
