/*
 * Forwards each item event to EditorSettings.handleItemChange, along with the EditorSettings
 * instance given at construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {

	private final EditorSettings owner;

	ItemChangeListener(EditorSettings ownerParam) {
		owner = ownerParam;
	}

	public void itemStateChanged(ItemEvent event) {
		EditorSettings.handleItemChange(owner, event);
	}

}
