package unnamed;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.html.BlockView;

/** A block view that keeps the bounds it was last painted in. */
class DivView extends BlockView {

	int boxX;
	int boxY;
	int boxWidth;
	int boxHeight;

	DivView(Element element, int axis) {
		super(element, axis);
	}

	@Override
	public void paint(Graphics g, Shape allocation) {
		Rectangle r = allocation.getBounds();
		boxX = r.x;
		boxY = r.y;
		boxWidth = r.width;
		boxHeight = r.height;
		super.paint(g, allocation);
	}
}
