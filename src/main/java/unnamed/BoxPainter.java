package unnamed;

import java.awt.Graphics;

import javax.swing.text.AttributeSet;
import javax.swing.text.View;
import javax.swing.text.html.StyleSheet;

/** Paints a block's CSS background and border with its style sheet's box painter (used when printing). */
class BoxPainter {

	private final StyleSheet.BoxPainter painter;

	BoxPainter(AttributeSet attributes, StyleSheet styleSheet, View view) {
		painter = styleSheet.getBoxPainter(attributes);
	}

	void paint(Graphics g, float x, float y, float w, float h, View view) {
		painter.paint(g, x, y, w, h, view);
	}
}
