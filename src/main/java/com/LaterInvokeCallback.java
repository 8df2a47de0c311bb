package com;

import javax.swing.SwingUtilities;

/**
 * Answers each event by queuing a UiUpdateTask on the Swing event thread.
 */
class LaterInvokeCallback implements EventHandler {
    LaterInvokeCallback() {
    }

    public void handleEvent(final EventMessage e) {
        SwingUtilities.invokeLater(new UiUpdateTask());
    }

}
