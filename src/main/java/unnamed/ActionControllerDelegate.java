/*
 * Action listener that passes each action event, unchanged, to ActionController's static handler
 * along with the controller it was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionControllerDelegate implements ActionListener {

    private final ActionController target;

    ActionControllerDelegate(ActionController target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        ActionController.handleAction(target, e);
    }
}
