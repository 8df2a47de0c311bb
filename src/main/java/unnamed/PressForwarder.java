package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressForwarder extends MouseAdapter {

    private final ImageActions3 target;

    PressForwarder(ImageActions3 target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent e) {
        ImageActions3.handlePress(target, e);
    }
}
