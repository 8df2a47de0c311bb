/*
 * Routes every action event to ButtonPanel.click for its owner panel and ignores the event's
 * details.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonPanelAction implements ActionListener {
    private final ButtonPanel owner;

    ButtonPanelAction(final ButtonPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        ButtonPanel.click(owner);
    }
}
