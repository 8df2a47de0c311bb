package com;

import java.awt.Frame;
import java.awt.event.ActionListener;

/**
 * An {@link ActionDialog} whose action button goes through {@link OwnerActionListener}.
 */
public class OwnerDialog extends ActionDialog
{
    public OwnerDialog(Frame parent, String title, String actionLabel, Runnable action)
    {
        super(parent, title, actionLabel, action);
    }

    ActionListener createListener()
    {
        return new OwnerActionListener(this);
    }
}
