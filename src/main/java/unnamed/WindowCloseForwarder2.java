package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseForwarder2 extends WindowAdapter {

    private final CellDialog target;

    WindowCloseForwarder2(CellDialog target) {
        this.target = target;
    }

    public void windowClosing(WindowEvent e) {
        CellDialog.handleClosing(target, e);
    }
}
