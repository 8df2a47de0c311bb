/*
 * Mouse listener that passes each mouse press to ImageClickHandler's static handler along with the
 * handler it was built for.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressForwarder extends MouseAdapter {

    private final ImageClickHandler target;

    PressForwarder(ImageClickHandler target) {
        this.target = target;
    }

    public void mousePressed(MouseEvent e) {
        ImageClickHandler.handlePress(target, e);
    }
}
