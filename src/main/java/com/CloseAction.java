/*
 * Closes the owner dialog through ClosableDialog.close on every action event and ignores the
 * event's details.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener {
    private final ClosableDialog owner;

    CloseAction(final ClosableDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        ClosableDialog.close(owner);
    }
}
