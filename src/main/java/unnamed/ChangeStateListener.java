/*
 * Forwards each change event to ElementDialog.handleStateChange, along with the ElementDialog
 * instance given at construction.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeStateListener implements ChangeListener {

	private final ElementDialog owner;

	ChangeStateListener(ElementDialog ownerParam) {
		owner = ownerParam;
	}

	public void stateChanged(ChangeEvent event) {
		ElementDialog.handleStateChange(owner, event);
	}

}
