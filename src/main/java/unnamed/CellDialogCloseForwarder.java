/*
 * Passes a cell dialog's window-closing event to CellDialog.handleClosing, which disposes the
 * dialog.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CellDialogCloseForwarder extends WindowAdapter {

    private final CellDialog target;

    CellDialogCloseForwarder(CellDialog target) {
        this.target = target;
    }

    public void windowClosing(WindowEvent e) {
        CellDialog.handleClosing(target, e);
    }
}
