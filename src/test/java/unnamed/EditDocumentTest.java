/*
 * Checks EditorDocument and HtmlEditKit without dialogs. Documents are read from HTML strings
 * through the kit and changed through the document's own formatting, attribute, removal and
 * insertion methods. They are then checked through their elements, their plain text, and the HTML
 * the kit writes back with whitespace collapsed. Several tests attach an UndoManager to show each
 * change can be undone, and two build a full EditorPane on the event thread to check that views
 * and painted pixels follow the document.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.Test;

class EditDocumentTest {

	/**
	 * One kit serves as document factory, reader and writer for every test.
	 */
	private final HtmlEditKit kit = new HtmlEditKit();

	private EditorDocument read(String body) throws Exception {
		EditorDocument doc = (EditorDocument) kit.createDefaultDocument();
		// The body fragment is wrapped in html and body tags and read at offset 0 of an empty
		// document.
		kit.read(new StringReader("<html><body>" + body + "</body></html>"), doc, 0);
		return doc;
	}

	private static String text(EditorDocument doc) throws Exception {
		return doc.getText(0, doc.getLength());
	}

	private String html(EditorDocument doc) throws Exception {
		StringWriter w = new StringWriter();
		kit.write(w, doc, 0, doc.getLength());
		// Every run of whitespace, including the writer's line breaks and indentation, becomes one
		// space, so the contains checks do not depend on layout.
		return w.toString().replaceAll("\\s+", " ");
	}

	@Test
	void formatsRangeUndoablyAndWritesItBack() throws Exception {
		EditorDocument doc = read("<p>Hello world</p>");
		UndoManager undo = new UndoManager();
		doc.addUndoableEditListener(undo);
		// Offsets are found with indexOf on the document text rather than assumed.
		int at = text(doc).indexOf("Hello");
		doc.setBold(at, 5, true);
		doc.setItalic(at, 5, true); // same range: no element split, only the attribute edit undoes it
		// Either nesting order of b and i is accepted.
		assertTrue(html(doc).contains("<b><i>Hello</i></b> world") || html(doc).contains("<i><b>Hello</b></i> world"), html(doc));
		// A single undo removes only the italic; the bold set before it stays.
		undo.undo();
		assertFalse(StyleConstants.isItalic(doc.getCharacterElement(at).getAttributes()));
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(at).getAttributes()));
		undo.redo();
		assertTrue(StyleConstants.isItalic(doc.getCharacterElement(at).getAttributes()));
		// Underlining only the first two characters puts "He" in its own u element.
		doc.setUnderline(at, 2, true);
		assertTrue(html(doc).contains("<u>He</u>"), html(doc));
	}

	private static int pixelAt(JEditorPane editor, int pos) throws Exception {
		// Paints the editor into an offscreen image and returns the colour one pixel inside the
		// top-left corner of the character box at pos.
		BufferedImage image = new BufferedImage(200, 50, BufferedImage.TYPE_INT_RGB);
		editor.paint(image.getGraphics());
		Rectangle r = editor.modelToView(pos);
		return image.getRGB(r.x + 1, r.y + 1);
	}

	@Test
	void backgroundPaintsTheRangeUndoably() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JEditorPane editor = new EditorPane().richEditor;
			editor.setText("<p>xxxxxxxx</p>");
			editor.setSize(200, 50);
			EditorDocument doc = (EditorDocument) editor.getDocument();
			UndoManager undo = new UndoManager();
			doc.addUndoableEditListener(undo);
			try {
				doc.setBackground(1, 8, null, Color.yellow);
				// Offset 3 lies inside the range 1 to 8, so its painted pixel must be yellow.
				assertEquals(Color.yellow.getRGB(), pixelAt(editor, 3));
				doc.setFontSizePx(1, 8, 20); // adds to the range's span, keeping its background
				// The written HTML still carries the background as #ffff00 in a style.
				assertTrue(editor.getText().contains("background-color: #ffff00"), editor.getText());
				undo.undo();
				undo.undo();
				// Two undos reverse the font size and then the background, so the pixel is no
				// longer yellow.
				assertNotEquals(Color.yellow.getRGB(), pixelAt(editor, 3));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	void elementAttributesAreUndoable() throws Exception {
		EditorDocument doc = read("<p>x</p>");
		UndoManager undo = new UndoManager();
		doc.addUndoableEditListener(undo);
		Element p = doc.getParagraphElement(text(doc).indexOf('x'));
		javax.swing.text.SimpleAttributeSet a = new javax.swing.text.SimpleAttributeSet();
		a.addAttribute(HTML.Attribute.ALIGN, "center");
		doc.setElementAttributes(p, a, false);
		assertEquals("center", p.getAttributes().getAttribute(HTML.Attribute.ALIGN));
		// Undo restores the element to having no align attribute.
		undo.undo();
		assertNull(p.getAttributes().getAttribute(HTML.Attribute.ALIGN));
	}

	@Test
	void readsStyledTagsAndWritesARange() throws Exception {
		EditorDocument doc = read("<p>plain <b>bold</b> tail</p>");
		int at = text(doc).indexOf("bold");
		// A b tag read from HTML appears as an HTML.Tag.B attribute on that word's character
		// element, and not on the plain text before it.
		assertNotNull(doc.getCharacterElement(at).getAttributes().getAttribute(HTML.Tag.B));
		assertNull(doc.getCharacterElement(text(doc).indexOf("plain")).getAttributes().getAttribute(HTML.Tag.B));
		StringWriter w = new StringWriter();
		kit.write(w, doc, at, 7); // a range: through SpanAwareHtmlWriter
		// Seven characters from "bold" cover "bold", the space and "ta". Only those are written,
		// with the bold kept.
		assertEquals("<b>bold</b> ta", w.toString().trim());
		// Writing the whole document still produces a complete html document.
		assertTrue(html(doc).startsWith("<html>"));
	}

	@Test
	void findsCellsRowsTablesAndLists() throws Exception {
		EditorDocument doc = read("<table><tr><td>cell</td><td>two</td></tr></table><ul><li>item</li></ul><p>free</p>");
		int cell = text(doc).indexOf("cell");
		int item = text(doc).indexOf("item");
		int free = text(doc).indexOf("free");
		// From the position in "cell" the td, tr and table elements are found, and from "item" the
		// ul and li. For "free", which is in neither a cell nor a list, those finders return null.
		assertTrue(doc.hasTag(doc.findCell(cell), HTML.Tag.TD));
		assertTrue(doc.hasTag(doc.findRow(cell), HTML.Tag.TR));
		assertTrue(doc.hasTag(doc.findTable(cell), HTML.Tag.TABLE));
		assertTrue(doc.hasTag(doc.findList(item), HTML.Tag.UL));
		assertTrue(doc.hasTag(doc.findDeepestListItem(item), HTML.Tag.LI));
		assertNull(doc.findCell(free));
		assertNull(doc.findList(free));
		assertTrue(doc.hasTag(doc.findBody(), HTML.Tag.BODY));
	}

	@Test
	void removeMergesParagraphsAndInsertDropsDoubleBlanks() throws Exception {
		EditorDocument doc = read("<p>one two</p><p>three</p>");
		int blank = text(doc).indexOf(' ');
		// A blank inserted right after the existing one must be dropped. Splitting with -1 keeps
		// empty pieces, so the piece count minus one equals the number of blanks and must be 1.
		doc.insertString(blank + 1, " ", null);
		assertEquals(1, text(doc).split(" ", -1).length - 1);
		// nl is the paragraph break right after "two". Removing it joins the paragraphs into
		// "twothree", so the characters on both sides share one paragraph element.
		int nl = text(doc).indexOf("two") + 3;
		doc.remove(nl, 1);
		assertTrue(text(doc).contains("twothree"));
		assertEquals(doc.getParagraphElement(nl - 1), doc.getParagraphElement(nl + 1));
		doc = read("<ul><li>one</li></ul><p>two</p>"); // a list's end is not joined with the paragraph after it
		// Removing the break after "one" must still leave "one" and "two" on separate lines.
		doc.remove(text(doc).indexOf("one") + 3, 1);
		assertTrue(text(doc).contains("one\ntwo"), text(doc));
	}

	@Test
	void setHtmlInsertsParsedHtml() throws Exception {
		EditorDocument doc = read("<p>start</p>");
		// The fragment is parsed as HTML at the offset of "start", so "new" arrives bold rather
		// than as literal tags.
		doc.setHtml("<b>new</b>", text(doc).indexOf("start"));
		int at = text(doc).indexOf("new");
		assertTrue(at >= 0, text(doc));
		assertNotNull(doc.getCharacterElement(at).getAttributes().getAttribute(HTML.Tag.B));
	}

	@Test
	void removeEmptyBranchesDropsListedCellsUndoably() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JEditorPane editor = new EditorPane().richEditor;
			editor.setText("<table><tr><td>a</td><td>b</td></tr></table><p>after</p>");
			EditorDocument doc = (EditorDocument) editor.getDocument();
			UndoManager undo = new UndoManager();
			doc.addUndoableEditListener(undo);
			try {
				// The row is taken before the removal, and the same element must report fewer
				// children afterwards.
				Element row = doc.findRow(text(doc).indexOf('b'));
				// Cell a is listed in branchElements. removeEmptyBranches must remove it, leave
				// one cell in the row and empty the list.
				doc.branchElements.addElement(doc.findCell(text(doc).indexOf('a')));
				doc.removeEmptyBranches();
				assertEquals(1, row.getElementCount());
				assertTrue(doc.branchElements.isEmpty());
				assertEquals(1, viewOf(editor.getUI().getRootView(editor), row).getViewCount()); // the views follow
				// One undo restores both the second cell in the row and its view.
				undo.undo();
				assertEquals(2, row.getElementCount());
				assertEquals(2, viewOf(editor.getUI().getRootView(editor), row).getViewCount());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * Searches the view tree depth first for the view of this element, returning null if there is
	 * none.
	 */
	private static javax.swing.text.View viewOf(javax.swing.text.View view, Element element) {
		if (view.getElement() == element) {
			return view;
		}
		for (int i = 0; i < view.getViewCount(); i++) {
			javax.swing.text.View found = viewOf(view.getView(i), element);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
