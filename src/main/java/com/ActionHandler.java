package com;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A button that performs the caller's action. The button's listener hands the press on to
 * {@link #performAction()}; {@link DispatchOwner}, {@link ForwardOwner} and {@link OwnerPanel} are
 * the same panel with the listener of their own name.
 */
public class ActionHandler extends JPanel
{
    public final JButton button;
    private final Runnable action;

    public ActionHandler(String label, Runnable action)
    {
        this.action = action;
        button = new JButton(label);
        add(button);
        button.addActionListener(createListener());
    }

    ActionListener createListener()
    {
        return new ActionDispatcher(this);
    }

    public void performAction()
    {
        action.run();
    }

    static void performAction(ActionHandler owner)
    {
        owner.performAction();
    }
}
