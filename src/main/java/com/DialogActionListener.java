/*
 * Runs the owner dialog's action through ActionDialog.performAction on every action event,
 * whatever its source.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {
    private final ActionDialog owner;

    DialogActionListener(final ActionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        ActionDialog.performAction(owner);
    }
}
