/*
 * Searches the editor's whole plain text, starting at the end of the current selection so that
 * repeated finds step forward. When nothing lies after that point, the search wraps to the start.
 * handleAction selects the match or beeps.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/** Finds the next occurrence of a text after the selection (from the top when none follows) and selects it. */
class FindDialog extends CenteredDialog {

	final JEditorPane editor;
	final JTextField text = new JTextField(20);
	final JButton find = new JButton("Find");

	FindDialog(JEditorPane editor) {
		this.editor = editor;
		text.addActionListener(new QuickActionListener(this));
		find.addActionListener(new QuickActionListener(this));
		find.addFocusListener(new SerializableFocusListener(this));
		getContentPane().add(text);
		getContentPane().add(find, BorderLayout.EAST);
		pack();
	}

	static void handleAction(FindDialog dialog, ActionEvent e) {
		String word = dialog.text.getText();
		Document doc = dialog.editor.getDocument();
		try {
			String all = doc.getText(0, doc.getLength());
			int at = all.indexOf(word, dialog.editor.getSelectionEnd());
			// On wrap-around, the search from 0 can find a match before the caret, or the same
			// match again if it is the only occurrence.
			if (at < 0) {
				at = all.indexOf(word);
			}
			// An empty search text would match at the selection end, so it is refused with a beep
			// as well.
			if (at < 0 || word.length() == 0) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			dialog.editor.select(at, at + word.length());
		} catch (BadLocationException ex) {
		}
	}
}
