/*
 * Forwards each action event to FindDialog.handleAction, along with the FindDialog instance given
 * at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuickActionListener implements ActionListener {

	private final FindDialog owner;

	QuickActionListener(FindDialog ownerParam) {
		owner = ownerParam;
	}

	public void actionPerformed(ActionEvent event) {
		FindDialog.handleAction(owner, event);
	}
}
