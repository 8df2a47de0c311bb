/*
 * Builds a tool bar with one button per input type, each button carrying its type as the action
 * command. handleFormAction inserts an INPUT element of that type at the caret through the kit's
 * insertHTML, with pop and push depths of zero. Failures are printed, not raised.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JToolBar;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/** Buttons that insert form controls (a text field, a check box, a button) at the caret. */
class FormController {

	/**
	 * TYPES and NAMES are parallel. The type string goes as it is into the type attribute of the
	 * inserted tag.
	 */
	private static final String[] TYPES = {"text", "checkbox", "submit"};
	private static final String[] NAMES = {"Text field", "Check box", "Button"};

	final JEditorPane editor;
	final JToolBar toolBar = new JToolBar();

	FormController(JEditorPane editor) {
		this.editor = editor;
		for (int i = 0; i < TYPES.length; i++) {
			JButton button = new JButton(NAMES[i]);
			button.setActionCommand(TYPES[i]);
			button.addActionListener(new FormActionListener(this));
			toolBar.add(button);
		}
	}

	static void handleFormAction(FormController owner, ActionEvent e) {
		JEditorPane editor = owner.editor;
		try {
			((HTMLEditorKit) editor.getEditorKit()).insertHTML((EditorDocument) editor.getDocument(), editor.getCaretPosition(),
					"<input type=\"" + e.getActionCommand() + "\">", 0, 0, HTML.Tag.INPUT);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
