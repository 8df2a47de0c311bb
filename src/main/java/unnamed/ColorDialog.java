/*
 * A dialog with a colour chooser whose OK button paints the editor's current selection in the
 * chosen colour and then closes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JEditorPane;

/** Colours the selected text of the editor with the chosen colour. */
class ColorDialog extends CenteredDialog {

	final JEditorPane editor;
	final JColorChooser chooser = new JColorChooser();
	final JButton ok = new JButton("OK");

	ColorDialog(JEditorPane editor) {
		this.editor = editor;
		ok.addActionListener(new ColorDialogActionDelegate(this));
		ok.addFocusListener(new SerializableFocusListener(this));
		getContentPane().add(chooser);
		getContentPane().add(ok, BorderLayout.SOUTH);
		pack();
	}

	static void handleAction(ColorDialog dialog, ActionEvent e) {
		JEditorPane editor = dialog.editor;
		int start = editor.getSelectionStart();
		int length = editor.getSelectionEnd() - start;
		// An empty selection changes nothing, yet the dialog still closes below. The selection is
		// read when OK is pressed, not when the dialog opened.
		if (length > 0) {
			((EditorDocument) editor.getDocument()).setForeground(start, length, null, dialog.chooser.getColor());
		}
		dialog.dispose();
	}
}
