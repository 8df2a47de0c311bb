/*
 * Passes the window-closing event, with the owning ImageDialog, to the static
 * ImageDialog.handleWindowClosing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseForwarder extends WindowAdapter {

    private final ImageDialog owner;
    
    WindowCloseForwarder(ImageDialog owner) {
        this.owner = owner;
    }
    
    public void windowClosing(WindowEvent e) {
        ImageDialog.handleWindowClosing(owner, e);
    }
    
}
