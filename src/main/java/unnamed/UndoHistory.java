package unnamed;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/** The undo history of one editor of an EditorPane. */
class UndoHistory extends UndoManager {

	@Override
	public UndoableEdit editToBeRedone() {
		return super.editToBeRedone();
	}
}
