package com;

import javax.swing.SwingUtilities;

class LaterInvokeCallback implements EventHandler {
    private LaterInvokeCallback() {
    }

    /**
     * Defers the UI update to the Swing event thread; the event is ignored.
     */
    public void handle(final ServerEvent e) {
        SwingUtilities.invokeLater(new UiUpdateTask());
    }

}
