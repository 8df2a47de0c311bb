package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {
    private final ImageActions2 owner;

    MenuActionListener(ImageActions2 ownerParam) {
        owner = ownerParam;
    }

    public void actionPerformed(ActionEvent event) {
        ImageActions2.handleAction(owner, event);
    }
}
