/*
 * Runnable that flushes a repaint queue's pending block views. Any pending view without a parent
 * is appended back onto its own queue. The container of the last view visited is then repainted
 * once, and the pending list is cleared.
 */
package unnamed;

import java.awt.Container;
import java.util.Enumeration;

class ElementRepainter implements Runnable {

    private final RepaintQueue owner;

    ElementRepainter(RepaintQueue owner) {
        this.owner = owner;
    }

    public void run() {
        boolean onlyOne = EditorDocument.breakAfterFirst;
        Container parent = null;
        try {
            Enumeration<HtmlBlockView> views = owner.pending.elements();
            while (views.hasMoreElements()) {
                HtmlBlockView view = views.nextElement();
                if (view.getParent() == null) {
                    view.getQueue().append(view);
                }
                // Only the last container seen is kept, so a single repaint covers the whole
                // batch.
                parent = view.getContainer();
                if (onlyOne) {
                    break;
                }
            }
            if (parent != null) {
                try {
                    // A failed repaint is ignored so the pending list below still gets cleared.
                    parent.repaint();
                } catch (Exception e) {
                }
            }
            owner.pending.removeAllElements();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
