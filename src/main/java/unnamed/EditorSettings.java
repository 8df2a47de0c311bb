/*
 * A frame holding a list backed by a StringListModel over this window, and an Editable check box
 * preset from the editor's current state. The editor is made editable exactly when the box ends up
 * selected, and closing the window disposes it. Both handlers are static and take the window as an
 * argument.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

/** The editor's settings window: whether the editor takes input, beside the list of its choices. */
class EditorSettings extends JFrame {

	final JEditorPane editor;
	final JCheckBox editable = new JCheckBox("Editable");

	EditorSettings(JEditorPane editor) {
		this.editor = editor;
		editable.setSelected(editor.isEditable());
		editable.addItemListener(new ItemChangeListener(this));
		addWindowListener(new WindowCloseAdapter(this));
		getContentPane().add(new JScrollPane(new JList(new StringListModel(this))));
		getContentPane().add(editable, BorderLayout.SOUTH);
		pack();
	}

	static void handleItemChange(EditorSettings settings, ItemEvent e) {
		settings.editor.setEditable(e.getStateChange() == ItemEvent.SELECTED);
	}

	static void handleWindowClosing(EditorSettings settings, WindowEvent e) {
		settings.dispose();
	}
}
