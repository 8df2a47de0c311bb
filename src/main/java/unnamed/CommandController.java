/*
 * Builds a Style menu and a tool bar of one-letter buttons, each carrying a style command;
 * handleAction turns the named style on or off over the selected text.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

/** Style commands from a menu and from tool bar buttons: bold, italic, underline and strike-through turn on or off over the selection. */
class CommandController {

	/**
	 * Order matters: handleAction picks its setter by index into this array, and NAMES must line
	 * up with it.
	 */
	private static final String[] COMMANDS = {"bold", "italic", "underline", "strike"};
	private static final String[] NAMES = {"Bold", "Italic", "Underline", "Strike"};

	final JEditorPane editor;
	final JMenu menu = new JMenu("Style");
	final JToolBar toolBar = new JToolBar();

	CommandController(JEditorPane editor) {
		this.editor = editor;
		for (int i = 0; i < COMMANDS.length; i++) {
			JMenuItem item = new JMenuItem(NAMES[i]);
			item.setActionCommand(COMMANDS[i]);
			item.addActionListener(new CommandActionListener(this));
			menu.add(item);
			// The first letter of each name, giving B, I, U and S.
			JButton button = new JButton(NAMES[i].substring(0, 1));
			button.setActionCommand(COMMANDS[i]);
			button.addActionListener(new CommandControllerActionDelegate(this));
			toolBar.add(button);
		}
	}

	static void handleAction(CommandController owner, ActionEvent e) {
		JEditorPane editor = owner.editor;
		EditorDocument doc = (EditorDocument) editor.getDocument();
		int start = editor.getSelectionStart();
		int length = editor.getSelectionEnd() - start;
		if (length == 0) {
			return;
		}
		// The first selected character decides the toggle. For "aB" with only B bold, a is not
		// bold, so both become bold; for "Ab" with only A bold, both lose bold.
		AttributeSet a = doc.getCharacterElement(start).getAttributes();
		String command = e.getActionCommand();
		if (COMMANDS[0].equals(command)) {
			doc.setBold(start, length, !StyleConstants.isBold(a));
		} else if (COMMANDS[1].equals(command)) {
			doc.setItalic(start, length, !StyleConstants.isItalic(a));
		} else if (COMMANDS[2].equals(command)) {
			doc.setUnderline(start, length, !StyleConstants.isUnderline(a));
		} else if (COMMANDS[3].equals(command)) {
			doc.setStrikeThrough(start, length, !StyleConstants.isStrikeThrough(a));
		}
	}
}
