/*
 * Each time an action fires, reads the keyboard's caps-lock state and shows or hides the password
 * panel's caps-lock indicator to match.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

class CapsLockWatcher implements ActionListener {
    private final PasswordPanel owner;

    CapsLockWatcher(final PasswordPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        final boolean isCapsLocked = PasswordPanel.getCapsLockIndicator(owner).getToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
        // Visibility is changed only when it differs from the key state, which avoids repeated
        // setVisible calls.
        if (isCapsLocked != PasswordPanel.getCapsLockIndicator(owner).isVisible()) {
            PasswordPanel.getCapsLockIndicator(owner).setVisible(isCapsLocked);
        }
    }
}
