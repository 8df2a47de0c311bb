/*
 * A dialog that reads the width and background of the table cell at the caret into two text fields
 * and, on OK, writes the non-blank ones back to that cell. Both buttons and the window's close all
 * end in dispose.
 */
package unnamed;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;

/** Edits the width and background colour of the table cell at the caret. */
class CellDialog extends CenteredDialog {

	final JEditorPane editor;
	final Element cell;
	final JTextField width = new JTextField(8);
	final JTextField background = new JTextField(8);
	final JButton ok = new JButton("OK");

	CellDialog(JEditorPane editor) {
		this.editor = editor;
		EditorDocument doc = (EditorDocument) editor.getDocument();
		int pos = editor.getCaretPosition();
		cell = doc.findCell(pos);
		// findCell gives null when the caret is outside a table cell; the fields then stay empty
		// and OK is disabled.
		if (cell != null) {
			Element row = doc.findRow(pos);
			Element table = doc.findTable(pos);
			// the colour a cell shows may come from its row or its table
			AttributeSet shown = new CompositeAttributeSet(new AttributeSet[] {cell.getAttributes(), row.getAttributes(), table.getAttributes()});
			// only the cell's own width: a looked-up one resolves through the row and table
			AttributeSet own = cell.getAttributes();
			width.setText(own.isDefined(HTML.Attribute.WIDTH) ? text(own.getAttribute(HTML.Attribute.WIDTH)) : "");
			background.setText(text(shown.getAttribute(HTML.Attribute.BGCOLOR)));
		}
		JButton cancel = new JButton("Cancel");
		cancel.setActionCommand("cancel");
		ok.setActionCommand("ok");
		ok.setEnabled(cell != null);
		ok.addActionListener(new CellDialogActionDelegate(this));
		cancel.addActionListener(new CellDialogActionDelegate(this));
		ok.addFocusListener(new SerializableFocusListener(this));
		cancel.addFocusListener(new SerializableFocusListener(this));
		addWindowListener(new CellDialogCloseForwarder(this));
		// Zero rows lets the grid grow: labels and fields pair up, then OK and Cancel share the
		// last row.
		getContentPane().setLayout(new GridLayout(0, 2));
		getContentPane().add(new JLabel("Width"));
		getContentPane().add(width);
		getContentPane().add(new JLabel("Background"));
		getContentPane().add(background);
		getContentPane().add(ok);
		getContentPane().add(cancel);
		pack();
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}

	static void handleAction(CellDialog dialog, ActionEvent e) {
		if ("ok".equals(e.getActionCommand())) {
			SimpleAttributeSet set = new SimpleAttributeSet();
			// Only filled fields go into the set, trimmed, so " 50% " becomes "50%". With replace
			// false, a blank field leaves the cell's current value in place instead of clearing
			// it.
			if (dialog.width.getText().trim().length() > 0) {
				set.addAttribute(HTML.Attribute.WIDTH, dialog.width.getText().trim());
			}
			if (dialog.background.getText().trim().length() > 0) {
				set.addAttribute(HTML.Attribute.BGCOLOR, dialog.background.getText().trim());
			}
			((EditorDocument) dialog.editor.getDocument()).setElementAttributes(dialog.cell, set, false);
		}
		// Cancel and OK both close the dialog.
		dialog.dispose();
	}

	static void handleClosing(CellDialog dialog, WindowEvent e) {
		dialog.dispose();
	}
}
