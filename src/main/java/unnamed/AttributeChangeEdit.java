package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.undo.CannotUndoException;

/** Undoable change of an element's attributes. */
class AttributeChangeEdit extends DefaultStyledDocument.AttributeUndoableEdit {

	AttributeChangeEdit(Element element, AttributeSet newAttributes, boolean replace) {
		super(element, newAttributes, replace);
	}

	/** Made before the element's attributes change in place: redo brings back what they were at the first undo. */
	AttributeChangeEdit(Element element) {
		super(element, null, true);
	}

	@Override
	public void undo() throws CannotUndoException {
		if (newAttributes == null) {
			newAttributes = element.getAttributes().copyAttributes();
		}
		super.undo();
	}
}
