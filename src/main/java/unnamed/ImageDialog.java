/*
 * Shows a window with an address field and an Image menu whose two items change the editor's
 * document at the caret. Both items use the same listener type, which passes each event to
 * handleAction; the item's action command picks between inserting an img tag and removing the
 * image found at the caret.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/** The image window: its menu inserts an image of the given address at the caret or removes the image there. */
class ImageDialog extends CenteredDialog {

	final JEditorPane editor;
	final JTextField address = new JTextField(30);
	final JMenuItem insert = new JMenuItem("Insert");
	final JMenuItem remove = new JMenuItem("Remove");

	ImageDialog(JEditorPane editor) {
		this.editor = editor;
		JMenu menu = new JMenu("Image");
		// handleAction compares these strings; any command other than "insert" removes.
		insert.setActionCommand("insert");
		remove.setActionCommand("remove");
		insert.addActionListener(new MenuActionListener(this));
		remove.addActionListener(new MenuActionListener(this));
		menu.add(insert);
		menu.add(remove);
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		setJMenuBar(bar);
		addWindowListener(new WindowCloseForwarder(this));
		getContentPane().add(address);
		pack();
	}

	static void handleAction(ImageDialog owner, ActionEvent e) {
		JEditorPane editor = owner.editor;
		EditorDocument doc = (EditorDocument) editor.getDocument();
		int pos = editor.getCaretPosition();
		try {
			if ("insert".equals(e.getActionCommand())) {
				// Double quotes in the address become &quot; so they cannot end the src value:
				// a"b.png gives <img src="a&quot;b.png">.
				String img = "<img src=\"" + owner.address.getText().trim().replace("\"", "&quot;") + "\">";
				((HTMLEditorKit) editor.getEditorKit()).insertHTML(doc, pos, img, 0, 0, HTML.Tag.IMG);
			} else {
				Element image = doc.findImage(pos);
				// If nothing is found at the caret, the position just before it is tried; pos > 0
				// keeps that look-up off offset -1.
				if (image == null && pos > 0) {
					image = doc.findImage(pos - 1);
				}
				if (image != null) {
					doc.remove(image.getStartOffset(), image.getEndOffset() - image.getStartOffset());
				}
			}
		} catch (Exception ex) {
			// A failure is only printed, and the dialog stays open.
			ex.printStackTrace();
		}
	}

	static void handleWindowClosing(ImageDialog owner, WindowEvent e) {
		owner.dispose();
	}
}
