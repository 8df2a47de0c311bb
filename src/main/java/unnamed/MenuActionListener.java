/*
 * Forwards each action event to ImageDialog.handleAction, along with the ImageDialog instance
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {
    private final ImageDialog owner;

    MenuActionListener(ImageDialog ownerParam) {
        owner = ownerParam;
    }

    public void actionPerformed(ActionEvent event) {
        ImageDialog.handleAction(owner, event);
    }
}
