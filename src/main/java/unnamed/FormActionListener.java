/*
 * Forwards each action event to FormController.handleFormAction, along with the FormController
 * instance given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormActionListener implements ActionListener {

	private final FormController owner;

	FormActionListener(FormController ownerParam) {
		owner = ownerParam;
	}

	public void actionPerformed(ActionEvent event) {
		FormController.handleFormAction(owner, event);
	}

}
