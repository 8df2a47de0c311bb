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
            Enumeration<HtmlBlockView> elements = owner.pending.elements();
            while (elements.hasMoreElements()) {
                HtmlBlockView element = elements.nextElement();
                if (element.getParent() == null) {
                    element.getQueue().append(element);
                }
                parent = element.getContainer();
                if (onlyOne) {
                    break;
                }
            }
            if (parent != null) {
                try {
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
