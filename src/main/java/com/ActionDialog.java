package com;

import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A closable dialog with a button that performs the caller's action ({@link DialogActionListener});
 * {@link OwnerDialog} is the same dialog with {@link OwnerActionListener}.
 */
public class ActionDialog extends ClosableDialog
{
    public final JButton actionButton;
    private final Runnable action;

    public ActionDialog(Frame parent, String title, String actionLabel, Runnable action)
    {
        super(parent, title);
        this.action = action;
        actionButton = new JButton(actionLabel);
        buttons.add(actionButton, 0);
        actionButton.addActionListener(createListener());
    }

    ActionListener createListener()
    {
        return new DialogActionListener(this);
    }

    static void performAction(ActionDialog owner)
    {
        owner.action.run();
    }
}
