/*
 * Passes each action event, with the CommandController that owns this listener, to the static
 * CommandController.handleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener implements ActionListener {

    private final CommandController owner;
    
    CommandActionListener(CommandController owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        CommandController.handleAction(owner, e);
    }
    
}
