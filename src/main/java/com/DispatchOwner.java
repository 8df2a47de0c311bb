package com;

import java.awt.event.ActionListener;

/**
 * An {@link ActionHandler} whose button goes through {@link ActionDispatchListener}.
 */
public class DispatchOwner extends ActionHandler
{
    public DispatchOwner(String label, Runnable action)
    {
        super(label, action);
    }

    ActionListener createListener()
    {
        return new ActionDispatchListener(this, new DispatchAccessTag());
    }
}
