/*
 * Builds an Align menu and a tool bar whose entries set the HTML align attribute on the paragraphs
 * the selection covers. Each item and button carries its alignment string as action command and
 * gets a listener built on this controller, and handleAction reads that command back.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;

/** Alignment actions from a menu and from tool bar buttons: the paragraphs of the selection align left, centre or right. */
class ActionController {

	/**
	 * Index-matched with NAMES; each string becomes the align value itself.
	 */
	private static final String[] ALIGNMENTS = {"left", "center", "right"};
	private static final String[] NAMES = {"Left", "Centre", "Right"};

	final JEditorPane editor;
	final JMenu menu = new JMenu("Align");
	final JToolBar toolBar = new JToolBar();

	ActionController(JEditorPane editor) {
		this.editor = editor;
		for (int i = 0; i < ALIGNMENTS.length; i++) {
			JMenuItem item = new JMenuItem(NAMES[i]);
			item.setActionCommand(ALIGNMENTS[i]);
			item.addActionListener(new ControllerActionListener(this));
			menu.add(item);
			JButton button = new JButton(NAMES[i]);
			button.setActionCommand(ALIGNMENTS[i]);
			button.addActionListener(new ActionControllerDelegate(this));
			toolBar.add(button);
		}
	}

	static void handleAction(ActionController owner, ActionEvent e) {
		JEditorPane editor = owner.editor;
		EditorDocument doc = (EditorDocument) editor.getDocument();
		SimpleAttributeSet set = new SimpleAttributeSet();
		set.addAttribute(HTML.Attribute.ALIGN, e.getActionCommand());
		int pos = editor.getSelectionStart();
		// A do-while, so an empty selection still aligns the caret's paragraph. Each paragraph
		// ends where the next starts: with selection 5 to 30 and paragraphs 0-12, 12-25 and 25-40,
		// all three are set.
		do {
			Element paragraph = doc.getParagraphElement(pos);
			// False merges align into the paragraph's attributes instead of replacing them.
			doc.setElementAttributes(paragraph, set, false);
			pos = paragraph.getEndOffset();
		} while (pos < editor.getSelectionEnd());
	}
}
