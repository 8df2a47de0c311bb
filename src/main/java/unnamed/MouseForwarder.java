/*
 * Routes mouse exit, press and release events, with the owning ButtonHelper, to the matching
 * static handlers. Other mouse events fall to MouseAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseForwarder extends MouseAdapter {

    private final ButtonHelper owner;
    
    MouseForwarder(ButtonHelper owner) {
        this.owner = owner;
    }
    
    public void mouseExited(MouseEvent e) {
        ButtonHelper.handleMouseExited(owner, e);
    }
    
    public void mousePressed(MouseEvent e) {
        ButtonHelper.handleMousePressed(owner, e);
    }
    
    public void mouseReleased(MouseEvent e) {
        ButtonHelper.handleMouseReleased(owner, e);
    }
    
}
