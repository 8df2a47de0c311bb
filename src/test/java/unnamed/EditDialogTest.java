/*
 * Drives an HTML editor through its tool bar and popup menu in one run on the event thread. A
 * button is found by its text and clicked, the window it opened is located, and the resulting
 * document attributes, selection, editability and inserted elements are checked. All checks share
 * one editor and run in order, so each relies on the caret and selection the previous one left
 * behind.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

import org.junit.jupiter.api.Test;

class EditDialogTest {

	private EditorPane pane;

	/**
	 * Searches depth first through nested containers for the first button whose text matches
	 * exactly, returning null if there is none.
	 */
	private static AbstractButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
				return (AbstractButton) k;
			}
			AbstractButton b = k instanceof Container ? button((Container) k, text) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** Clicks the editor's tool bar button and returns the window it opened. */
	private <T extends Window> T open(String text, Class<T> type) {
		button(pane, text).doClick();
		// Windows are scanned from last to first, so a later entry of the requested type that is
		// showing is preferred over earlier ones.
		Window[] windows = Window.getWindows();
		for (int i = windows.length - 1; i >= 0; i--) {
			if (type.isInstance(windows[i]) && windows[i].isShowing()) {
				return type.cast(windows[i]);
			}
		}
		throw new AssertionError(text);
	}

	@Test
	void dialogsOpenFromTheEditorAndChangeTheDocument() throws Exception {
		// All Swing work runs on the event thread. The checked exception from check is wrapped so
		// that invokeAndWait can report it.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					check();
				} catch (BadLocationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	private void check() throws BadLocationException {
		pane = new EditorPane();
		JEditorPane editor = pane.richEditor;
		// The width 300 sits on the table, not on the cell, so the cell dialog's width field
		// starts empty.
		editor.setText("<p>find the needle here</p><table border=1 width=300><tr><td>cell</td></tr></table>");
		editor.setSize(600, 400);
		EditorDocument doc = (EditorDocument) editor.getDocument();
		int cellAt = doc.getText(0, doc.getLength()).indexOf("cell");
		// The caret is placed inside "cell", so the Cell and Table dialogs act on this cell and
		// its table.
		editor.setCaretPosition(cellAt);

		CellDialog cell = open("Cell", CellDialog.class);
		assertEquals("", cell.width.getText()); // the cell's own width, not its table's
		cell.width.setText("150");
		cell.ok.doClick();
		assertEquals("150", doc.findCell(cellAt).getAttributes().getAttribute(HTML.Attribute.WIDTH));
		// OK both applies the width and closes the dialog.
		assertFalse(cell.isDisplayable());

		// Setting the border value writes through to the table immediately, without any OK click.
		open("Table", ElementDialog.class).border.setValue(3);
		assertEquals("3", doc.findTable(cellAt).getAttributes().getAttribute(HTML.Attribute.BORDER));

		FindDialog find = open("Find", FindDialog.class);
		find.text.setText("needle");
		find.find.doClick();
		assertEquals("needle", editor.getSelectedText());
		for (FocusListener l : find.find.getFocusListeners()) {
			l.focusGained(new FocusEvent(find.find, FocusEvent.FOCUS_GAINED)); // the dialog notes its focused button
		}
		// Once the Find button has been noted as focused, getLabel reports its label.
		assertEquals("Find", find.getLabel());

		ColorDialog color = open("Colour", ColorDialog.class);
		color.chooser.setColor(Color.red);
		color.ok.doClick();
		// The colour applies to the current selection, which is still the word "needle" left by
		// the search.
		AttributeSet chars = doc.getCharacterElement(editor.getSelectionStart()).getAttributes();
		assertEquals(Color.red, doc.getForeground(chars));
		button(pane, "B").doClick();
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(editor.getSelectionStart()).getAttributes()));
		// The x position of the selection start is recorded before centring. It must then move
		// more than 100 pixels to the right.
		int left = editor.modelToView(editor.getSelectionStart()).x;
		button(pane, "Centre").doClick();
		assertEquals("center", doc.getParagraphElement(editor.getSelectionStart()).getAttributes().getAttribute(HTML.Attribute.ALIGN));
		assertTrue(editor.modelToView(editor.getSelectionStart()).x > left + 100); // the view shows it
		// the editor's popup menu: Style, Align
		((JMenu) editor.getComponentPopupMenu().getComponent(0)).getItem(1).doClick();
		assertTrue(StyleConstants.isItalic(doc.getCharacterElement(editor.getSelectionStart()).getAttributes()));
		((JMenu) editor.getComponentPopupMenu().getComponent(1)).getItem(2).doClick();
		assertEquals("right", doc.getParagraphElement(editor.getSelectionStart()).getAttributes().getAttribute(HTML.Attribute.ALIGN));

		EditorSettings settings = open("Settings", EditorSettings.class);
		settings.editable.doClick();
		assertFalse(editor.isEditable());
		// The box is clicked a second time so the editor is editable again for the insertions that
		// follow.
		settings.editable.doClick();

		// The caret goes back into the cell before the form field is inserted.
		editor.setCaretPosition(cellAt);
		// The Form button opens a CenteredDialog whose "Text field" button must insert an input
		// element.
		button(open("Form", CenteredDialog.class), "Text field").doClick();
		assertNotNull(find(doc, HTML.Tag.INPUT));

		ImageDialog image = open("Image", ImageDialog.class);
		image.address.setText("missing.png");
		// Even an image file that does not exist inserts an img element, and remove must take it
		// out again.
		image.insert.doClick();
		assertNotNull(find(doc, HTML.Tag.IMG));
		image.remove.doClick();
		assertNull(find(doc, HTML.Tag.IMG));
	}

	private static Object find(EditorDocument doc, HTML.Tag tag) {
		// Returns the tag itself as a non-null marker if any character element is named by it, and
		// null otherwise.
		for (int i = 0; i < doc.getLength(); i++) {
			if (doc.getCharacterElement(i).getAttributes().getAttribute(javax.swing.text.StyleConstants.NameAttribute) == tag) {
				return tag;
			}
		}
		return null;
	}
}
