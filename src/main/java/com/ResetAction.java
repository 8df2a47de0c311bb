package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the owner panel on an action event: it empties the panel's text and sets its selected
 * index to -1.
 */
class ResetAction implements ActionListener {
    private final ResettablePanel owner;

    ResetAction(final ResettablePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        ResettablePanel.setText(owner, "");
        ResettablePanel.setSelectedIndex(owner, -1);
    }
}
