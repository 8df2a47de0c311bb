package com;

import java.awt.event.ActionListener;

/**
 * An {@link ActionHandler} whose button goes through {@link ActionForwardListener}.
 */
public class ForwardOwner extends ActionHandler
{
    public ForwardOwner(String label, Runnable action)
    {
        super(label, action);
    }

    ActionListener createListener()
    {
        return new ActionForwardListener(this);
    }
}
