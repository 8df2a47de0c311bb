package unnamed;

import java.awt.Shape;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.BlockView;

/** A block (a table cell) that asks its queue for a repaint of its container when its attributes change. */
class HtmlBlockView extends BlockView {

	private final RepaintQueue queue;

	HtmlBlockView(Element elem, RepaintQueue queue) {
		super(elem, View.Y_AXIS);
		this.queue = queue;
	}

	RepaintQueue getQueue() {
		return queue;
	}

	@Override
	public void changedUpdate(DocumentEvent e, Shape a, ViewFactory f) {
		super.changedUpdate(e, a, f);
		queue.append(this);
	}
}
