/*
 * Passes each action event, with the ButtonHelper that owns this forwarder, to the static
 * ButtonHelper.handleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {

    private final ButtonHelper owner;
    
    ActionForwarder(ButtonHelper owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        ButtonHelper.handleAction(owner, e);
    }
    
}
