package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseForwarder extends WindowAdapter {

    private final ImageActions2 owner;
    
    WindowCloseForwarder(ImageActions2 owner) {
        this.owner = owner;
    }
    
    public void windowClosing(WindowEvent e) {
        ImageActions2.handleWindowClosing(owner, e);
    }
    
}
