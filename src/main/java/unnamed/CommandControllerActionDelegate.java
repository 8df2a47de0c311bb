/*
 * Action listener that passes each action event, unchanged, to CommandController's static handler
 * along with the controller it was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandControllerActionDelegate implements ActionListener {

    private final CommandController target;

    CommandControllerActionDelegate(CommandController target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        CommandController.handleAction(target, e);
    }
}
