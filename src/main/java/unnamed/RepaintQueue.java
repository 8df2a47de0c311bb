package unnamed;

import java.util.Vector;

import javax.swing.SwingUtilities;

/** Collects block views whose look changed and repaints their container once, later on the event thread. */
class RepaintQueue {

	final Vector<HtmlBlockView> pending = new Vector<HtmlBlockView>();

	void append(HtmlBlockView view) {
		if (pending.isEmpty()) {
			SwingUtilities.invokeLater(new ElementRepainter(this));
		}
		if (!pending.contains(view)) {
			pending.addElement(view);
		}
	}
}
