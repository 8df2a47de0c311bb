/*
 * Passes each action event, with the ActionController that owns this listener, to the static
 * ActionController.handleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerActionListener implements ActionListener {

    private final ActionController owner;
    
    ControllerActionListener(ActionController owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        ActionController.handleAction(owner, e);
    }
    
}
