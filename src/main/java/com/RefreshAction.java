package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls RefreshingPanel.refresh for its owner panel on every action event and ignores the event's
 * details.
 */
class RefreshAction implements ActionListener {
    private final RefreshingPanel owner;

    RefreshAction(final RefreshingPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        RefreshingPanel.refresh(owner);
    }
}
