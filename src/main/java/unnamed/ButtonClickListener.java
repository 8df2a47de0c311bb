/*
 * Forwards each action event to EditorActions.handleAction, along with the EditorActions instance
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonClickListener implements ActionListener {

	private final EditorActions owner;

	ButtonClickListener(EditorActions ownerParam) {
		owner = ownerParam;
	}

	public void actionPerformed(ActionEvent event) {
		EditorActions.handleAction(owner, event);
	}

}
