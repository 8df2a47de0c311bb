/*
 * Action listener that passes each action event to CellDialog's static handler along with the
 * dialog it was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellDialogActionDelegate implements ActionListener {

    private final CellDialog target;

    CellDialogActionDelegate(CellDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        CellDialog.handleAction(target, e);
    }
}
