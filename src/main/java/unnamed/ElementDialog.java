/*
 * When the dialog is built, it picks the table at the caret, or the caret's paragraph if there is
 * no table, and shows that element's BORDER attribute in a spinner. Each spinner change writes the
 * new value back to that same element through EditorDocument.setElementAttributes, so later caret
 * moves do not retarget the dialog.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;

/** Sets the border width of the table at the caret (else of its paragraph) as the spinner changes. */
class ElementDialog extends CenteredDialog {

	final JEditorPane editor;
	final Element element;
	final JSpinner border;

	ElementDialog(JEditorPane editor) {
		this.editor = editor;
		EditorDocument doc = (EditorDocument) editor.getDocument();
		int pos = editor.getCaretPosition();
		Element table = doc.findTable(pos);
		element = table != null ? table : doc.getParagraphElement(pos);
		int value = 0;
		// A missing attribute becomes the text "null" through String.valueOf. That text fails to
		// parse and leaves 0, as does any other non-number.
		try {
			value = Integer.parseInt(String.valueOf(element.getAttributes().getAttribute(HTML.Attribute.BORDER)).trim());
		} catch (NumberFormatException e) {
		}
		border = new JSpinner(new SpinnerNumberModel(value, 0, 99, 1));
		border.addChangeListener(new ChangeStateListener(this));
		getContentPane().add(new JLabel("Border"), BorderLayout.WEST);
		getContentPane().add(border);
		pack();
	}

	static void handleStateChange(ElementDialog dialog, ChangeEvent e) {
		SimpleAttributeSet set = new SimpleAttributeSet();
		set.addAttribute(HTML.Attribute.BORDER, dialog.border.getValue().toString());
		((EditorDocument) dialog.editor.getDocument()).setElementAttributes(dialog.element, set, false);
	}
}
