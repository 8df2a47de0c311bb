/*
 * Builds one tool bar out of the tool bars of a CommandController and an ActionController,
 * followed by one button per dialog command, and installs both controllers' menus as the editor's
 * popup menu. handleAction maps a button's action command to a window that acts on the same
 * editor. An unrecognised command opens nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * The editor's tool bar: style and alignment buttons, and buttons that open the editor's dialogs on it;
 * the style and alignment menus are the editor's popup menu.
 */
public class EditorActions {

	/**
	 * COMMANDS and NAMES are parallel: index i gives a button's action command and its label. Both
	 * arrays must keep the same length and order, because the constructor's loop runs on
	 * COMMANDS.length.
	 */
	private static final String[] COMMANDS = {"find", "color", "cell", "element", "image", "form", "settings"};
	private static final String[] NAMES = {"Find", "Colour", "Cell", "Table", "Image", "Form", "Settings"};

	final JEditorPane editor;
	public final JToolBar toolBar = new JToolBar();

	public EditorActions(JEditorPane editor) {
		this.editor = editor;
		toolBar.setFloatable(false);
		CommandController styles = new CommandController(editor);
		ActionController alignments = new ActionController(editor);
		toolBar.add(styles.toolBar);
		toolBar.add(alignments.toolBar);
		JPopupMenu popup = new JPopupMenu();
		popup.add(styles.menu);
		popup.add(alignments.menu);
		editor.setComponentPopupMenu(popup);
		for (int i = 0; i < COMMANDS.length; i++) {
			toolBar.add(new ButtonHelper(NAMES[i], COMMANDS[i], new ButtonClickListener(this)).button);
		}
	}

	static void handleAction(EditorActions owner, ActionEvent e) {
		JEditorPane editor = owner.editor;
		String command = e.getActionCommand();
		// The form command has no dialog class of its own. Its FormController tool bar goes into a
		// new CenteredDialog, which is packed to fit before it is shown.
		if ("form".equals(command)) {
			FormController form = new FormController(editor);
			CenteredDialog dialog = new CenteredDialog();
			dialog.getContentPane().add(form.toolBar);
			dialog.pack();
			dialog.setVisible(true);
			return;
		}
		java.awt.Window window = null;
		if ("find".equals(command)) {
			window = new FindDialog(editor);
		} else if ("color".equals(command)) {
			window = new ColorDialog(editor);
		} else if ("cell".equals(command)) {
			window = new CellDialog(editor);
		} else if ("element".equals(command)) {
			window = new ElementDialog(editor);
		} else if ("image".equals(command)) {
			window = new ImageDialog(editor);
		} else if ("settings".equals(command)) {
			window = new EditorSettings(editor);
		}
		// A command not matched above leaves window null, so nothing is shown.
		if (window != null) {
			window.setVisible(true);
		}
	}
}
