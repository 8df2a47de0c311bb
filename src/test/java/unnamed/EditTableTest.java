package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

class EditTableTest {

	private Rectangle[] boxes;

	/** Lays the HTML out in the editor control and returns where each of the characters lies. */
	private Rectangle[] layout(final String html, final String chars) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JEditorPane editor = new EditorPane().richEditor;
				editor.setText(html);
				editor.setSize(600, 600);
				try {
					String text = editor.getDocument().getText(0, editor.getDocument().getLength());
					boxes = new Rectangle[chars.length()];
					for (int i = 0; i < boxes.length; i++) {
						boxes[i] = editor.modelToView(text.indexOf(chars.charAt(i)));
					}
				} catch (BadLocationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		return boxes;
	}

	@Test
	void pixelWidthAndRowSpan() throws Exception {
		Rectangle[] r = layout("<table width=400 cellspacing=0 cellpadding=0><tr><td width=100>a</td><td>b</td></tr>"
				+ "<tr><td rowspan=2>w<br>x<br>y<br>z</td><td>c</td></tr><tr><td>d</td></tr></table>", "abcdwxy");
		assertEquals(100, r[1].x - r[0].x);
		assertEquals(r[1].x, r[2].x);
		// the four lines of the spanning cell are shared out over its two rows
		assertEquals(r[4].y, r[2].y);
		assertEquals(r[6].y, r[3].y);
		assertTrue(r[5].y < r[3].y);
	}

	@Test
	void percentWidthOfTableWidth() throws Exception {
		Rectangle[] r = layout("<table width=400 cellspacing=0 cellpadding=0><tr><td width=25%>p</td></tr>"
				+ "<tr><td>q</td><td>r</td></tr></table>", "qr");
		assertEquals(100, r[1].x - r[0].x);
		// a percent is of the table's width, whatever the number of cells in its row
		r = layout("<table width=400 cellspacing=0 cellpadding=0><tr><td width=25%>p</td><td width=75%>q</td></tr></table>", "pq");
		assertEquals(100, r[1].x - r[0].x);
	}

	@Test
	void cssLengths() {
		assertEquals(120f, CssSizeConverter.toPixels("120px"));
		assertEquals(96f, CssSizeConverter.toPixels(" 1in"));
		assertEquals(16f, CssSizeConverter.toPixels("12pt"));
		assertEquals(50f, CssSizeConverter.toPixels("50%"));
		assertEquals(0f, CssSizeConverter.toPixels("wide"));
	}
}
