package com;

import java.awt.event.ActionListener;

/**
 * An {@link ActionHandler} whose button goes through {@link OwnerPanelActionListener}.
 */
public class OwnerPanel extends ActionHandler
{
    public OwnerPanel(String label, Runnable action)
    {
        super(label, action);
    }

    ActionListener createListener()
    {
        return new OwnerPanelActionListener(this);
    }
}
