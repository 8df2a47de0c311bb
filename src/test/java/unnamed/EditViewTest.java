/*
 * Tests the views that the rich editor builds for HTML. It checks that an image becomes a
 * component that selects its element when pressed, that a table cell whose attributes change waits
 * in a queue until a later repaint on the event thread, and that CompositeAttributeSet lists the
 * names of its sets in order. first searches the view tree for the first view of a given class.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.View;
import javax.swing.text.html.HTML;

import org.junit.jupiter.api.Test;

class EditViewTest {

	/**
	 * Kept in a field so the second invokeAndWait block can inspect the cell's queue after work
	 * posted by the first block has run.
	 */
	private HtmlBlockView cell;

	/**
	 * A depth-first, parent-before-children search that returns the view itself when it matches,
	 * or null when nothing in its subtree does.
	 */
	private static <T> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; i < view.getViewCount(); i++) {
			T found = first(view.getView(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	void componentViewsAndQueuedRepaints() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JEditorPane editor = new EditorPane().richEditor;
				editor.setText("<p>x<img src=missing.png width=20 height=10>y</p><!-- note --><table><tr><td>c</td></tr></table>");
				View root = editor.getUI().getRootView(editor);
				// Giving the root view a size lays out the view tree before it is searched.
				root.setSize(400, 300);
				assertNotNull(first(root, EditableComponentView.class));

				// an image is a component that the printer can draw, and a press on it selects it
				ComponentHolderView image = first(root, ComponentHolderView.class);
				Container panel = (Container) image.getComponent();
				// The width comes from the img tag's width attribute even though missing.png does
				// not exist.
				assertEquals(20, ((ImageProvider) panel.getComponent(0)).getImage().getWidth(null));
				// A single press at (1, 1) with a click count of 1, sent to the image component
				// itself.
				panel.getComponent(0).dispatchEvent(new MouseEvent(panel.getComponent(0), MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
				assertEquals(image.getStartOffset(), editor.getSelectionStart());
				assertEquals(image.getEndOffset(), editor.getSelectionEnd());

				// a cell whose attributes change waits in its queue for one repaint later on
				cell = first(root, HtmlBlockView.class);
				SimpleAttributeSet red = new SimpleAttributeSet();
				red.addAttribute(HTML.Attribute.BGCOLOR, "red");
				((EditorDocument) editor.getDocument()).setElementAttributes(cell.getElement(), red, false);
				assertTrue(cell.getQueue().pending.contains(cell));
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// This block runs after the events queued during the first one, so an empty queue
				// shows the queued repaint ran and removed the cell.
				assertTrue(cell.getQueue().pending.isEmpty());
			}
		});
	}

	@Test
	void compositeSetListsTheNamesOfItsSetsInTurn() {
		// as the cell dialog joins a cell's, its row's and its table's attributes
		SimpleAttributeSet cell = new SimpleAttributeSet();
		SimpleAttributeSet table = new SimpleAttributeSet();
		cell.addAttribute(HTML.Attribute.WIDTH, "10");
		table.addAttribute(HTML.Attribute.BGCOLOR, "red");
		// The empty middle set adds no names, so only WIDTH and then BGCOLOR come out, in the
		// order of the sets.
		Enumeration<?> names = new CompositeAttributeSet(new AttributeSet[] {cell, new SimpleAttributeSet(), table}).getAttributeNames();
		assertEquals(HTML.Attribute.WIDTH, names.nextElement());
		assertEquals(HTML.Attribute.BGCOLOR, names.nextElement());
		assertFalse(names.hasMoreElements());
	}
}
