package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.text.Element;

/** Mouse presses on an image shown as a component: a press selects the image, a double click opens the image window. */
class ImageClickHandler {

	final JEditorPane editor;
	final Element image;

	ImageClickHandler(JEditorPane editor, Element image, Component component) {
		this.editor = editor;
		this.image = image;
		component.addMouseListener(new PressForwarder(this));
	}

	static void handlePress(ImageClickHandler owner, MouseEvent e) {
		owner.editor.select(owner.image.getStartOffset(), owner.image.getEndOffset());
		if (e.getClickCount() == 2) {
			new ImageDialog(owner.editor).setVisible(true);
		}
	}
}
