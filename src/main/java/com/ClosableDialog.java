/*
 * A dialog whose Close button, placed in a panel along the bottom edge, is wired to a CloseAction
 * built on the dialog itself; the static close disposes the given dialog.
 */
package com;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A dialog with a close button ({@link CloseAction}) that disposes it.
 */
public class ClosableDialog extends JDialog
{
    public final JButton closeButton = new JButton("Close");
    final JPanel buttons = new JPanel();

    public ClosableDialog(Frame parent, String title)
    {
        super(parent, title);
        buttons.add(closeButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // The action gets this dialog, so it knows which window to close.
        closeButton.addActionListener(new CloseAction(this));
    }

    static void close(ClosableDialog owner)
    {
        owner.dispose();
    }
}
