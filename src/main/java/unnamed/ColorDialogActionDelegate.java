/*
 * Action listener that passes each action event to ColorDialog's static handler along with the
 * dialog it was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorDialogActionDelegate implements ActionListener {

    private final ColorDialog target;

    ColorDialogActionDelegate(ColorDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        ColorDialog.handleAction(target, e);
    }
}
