package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * An anchor of an EditorDocument (its attributes hold the anchor's name); as
 * a highlight painter it marks the anchor's place with a caret-like bar.
 */
public class CaretShapePainter implements Highlighter.HighlightPainter {

	private final EditorDocument document;
	final AttributeSet attributes;

	CaretShapePainter(EditorDocument document, AttributeSet attributes) {
		this.document = document;
		this.attributes = attributes;
	}

	public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
		try {
			Rectangle r = c.modelToView(p0);
			if (r == null) {
				return;
			}
			Graphics2D g2 = (Graphics2D) g;
			g2.setStroke(document.stroke);
			g2.setColor(c.getCaretColor());
			g2.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
		} catch (BadLocationException e) {
		}
	}
}
