/*
 * Prints the HTML content of a JEditorPane. A constructor picks the page format, and startPrint
 * stores the editor and calls printDocument. printDocument shows the print dialog, temporarily
 * adds stylesheets from matching LINK elements, marks the editor's list state as printing and
 * rebuilds the views. It then runs the PrinterJob, which calls print once or more per page. print
 * lays the editor out to the page width, shrinks it if it is too wide, and paints the view tree
 * through paintView. paintView and print share offset, pageHeight and lastPage, which decide where
 * each page begins.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

public class HtmlPrinter implements Printable {

    PageFormat pageFormat;
    PrinterJob printerJob;
    /**
     * Set when the page dialog hands back the very default object it was given, which PrinterJob
     * does when the user cancels. startPrint then does nothing.
     */
    boolean cancelled;
    JEditorPane editor;
    /**
     * Document distance, in the scaled units of print, already covered by earlier pages; each root
     * allocation is shifted up by this much.
     */
    double offset;
    /**
     * Height of the current page. paintView may lower it to the top of a view that does not fit,
     * so the next page starts at that view.
     */
    double pageHeight;
    /**
     * Index of the last page whose offset was advanced, or -1 before the first page. It guards
     * against PrinterJob calling print more than once for the same index.
     */
    int lastPage;
    boolean shrinkToFit;
    int depth;
    /**
     * Both are written by paintView as it walks the children.
     */
    int childIndex;
    Rectangle clip;
    private static String[] strings = new String[]{decode(""), decode("")};
    public static boolean flag;

    public HtmlPrinter(boolean useDefaultPage) {
        boolean hack = flag;
        lastPage = -1;
        pageHeight = 0;
        offset = 0;
        shrinkToFit = true;
        cancelled = false;
        depth = 0;
        childIndex = 0;
        cancelled = false;
        printerJob = PrinterJob.getPrinterJob();
        PageFormat defaultPage = printerJob.defaultPage();
        // With useDefaultPage the printer's default format is used and no dialog is shown.
        if (useDefaultPage) {
            pageFormat = printerJob.defaultPage();
            cancelled = false;
            if (!hack) {
                return;
            }
        }
        pageFormat = printerJob.pageDialog(defaultPage);
        if (pageFormat == defaultPage) {
            cancelled = true;
            if (!hack) {
                return;
            }
        }
        cancelled = false;
    }

    public HtmlPrinter() {
        boolean hack = flag;
        lastPage = -1;
        pageHeight = 0;
        offset = 0;
        shrinkToFit = true;
        cancelled = false;
        depth = 0;
        childIndex = 0;
        cancelled = false;
        printerJob = PrinterJob.getPrinterJob();
        PageFormat defaultPage = printerJob.defaultPage();
        // This constructor always shows the page dialog, starting from the default format.
        pageFormat = printerJob.pageDialog(defaultPage);
        if (pageFormat == defaultPage) {
            cancelled = true;
            if (hack) {
                cancelled = false;
            }
        } else {
            cancelled = false;
        }
        if (EditorPane.buildCount != 0) {
            flag = hack ^ true;
        }
    }

    // strings are kept XOR-encoded and decoded once when the class loads
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public int print(Graphics g, PageFormat pf, int page) {
        boolean hack = flag;
        double d = 1;
        Graphics2D g2d = (Graphics2D)g;
        // Width is fixed to the printable width and height is left unbounded, so the layout wraps
        // to the page and is never cut short vertically; validate applies that size before the
        // views are read.
        editor.setSize((int)pf.getImageableWidth(), Integer.MAX_VALUE);
        editor.validate();
        View rootView = editor.getUI().getRootView(editor);
        // Example: a minimum width of 800 on a 400-wide printable area gives d = 0.5, and
        // everything is drawn at half size.
        if (shrinkToFit && editor.getMinimumSize().getWidth() > pf.getImageableWidth()) {
            d = pf.getImageableWidth() / editor.getMinimumSize().getWidth();
            g2d.scale(d, d);
        }
        // The clip is divided by d because the scale is already applied. With d = 0.5, a printable
        // width of 400 becomes 800 user units, which is still the full page.
        g2d.setClip((int)(pf.getImageableX() / d), (int)(pf.getImageableY() / d), (int)(pf.getImageableWidth() / d), (int)(pf.getImageableHeight() / d));
        // Only the first call for a new page moves offset forward, by the previous page's height.
        // Example: page 0 with pageHeight 700 gives page 1 an offset of 700.
        if (page > lastPage) {
            lastPage = page;
            offset += pageHeight;
            pageHeight = g2d.getClipBounds().getHeight();
        }
        // Moves the origin to the printable corner so document coordinates start at the page's
        // top-left.
        g2d.translate(g2d.getClipBounds().getX(), g2d.getClipBounds().getY());
        // The root is placed at y = -offset, so content from earlier pages lies above the clip and
        // is skipped.
        if (paintView(g2d, new Rectangle(0, (int)-offset, (int)editor.getMinimumSize().getWidth(), (int)editor.getPreferredSize().getHeight()), rootView)) {
            return PAGE_EXISTS;
        }
        // Nothing reached this page, so the job ends. The page tracking is reset so a later print
        // starts from the top.
        offset = 0;
        pageHeight = 0;
        lastPage = -1;
        if (hack) {
            EditorPane.buildCount++;
        }
        return NO_SUCH_PAGE;
    }

    public void startPrint(JEditorPane editor) {
        if (cancelled) {
            return;
        }
        this.editor = editor;
        printDocument();
    }

    /**
     * Returns true when this view or any descendant reaches down to the top of the clip or below,
     * which print takes to mean that the page has content.
     */
    private boolean paintView(Graphics2D g, Shape allocation, View view) {
        boolean hack = flag;
        Rectangle bounds;
        boolean painted = false;
        Rectangle clip = g.getClipBounds();
        if (view.getViewCount() > 0) {
            // Box views first paint their own background and border, then their list markers. Any
            // failure there is ignored so the children still print.
            if (view instanceof BoxView) {
                bounds = (Rectangle)allocation;
                try {
                    BoxPainter bp = new BoxPainter(view.getAttributes(), ((HTMLDocument)view.getDocument()).getStyleSheet(), view);
                    bp.paint(g, bounds.x, bounds.y, bounds.width, bounds.height, view);
                    HtmlListUtil.paintList(view, bounds, g);
                } catch (Throwable t) {
                }
            }
            for (int i = 0; i < view.getViewCount(); i++) {
                Shape childAllocation = view.getChildAllocation(i, allocation);
                if (childAllocation != null) {
                    childIndex = i;
                    this.clip = (Rectangle)allocation;
                    if (paintView(g, childAllocation, view.getView(i))) {
                        // A list item gets its marker drawn beside each child that was painted,
                        // with the child's index passed as the item position.
                        if (view instanceof ListItemView) {
                            StyleSheet ss = ((HTMLDocument)view.getDocument()).getStyleSheet();
                            StyleSheet.ListPainter lp = ss.getListPainter(view.getAttributes());
                            bounds = (Rectangle)childAllocation;
                            lp.paint(g, bounds.x, bounds.y, bounds.width, bounds.height, view, i);
                        }
                        painted = true;
                    }
                }
                if (hack) {
                    break;
                }
            }
            if (!hack) return painted;
        }
        // A leaf whose bottom reaches the clip top counts as page content even when it is not
        // drawn here, so printing carries on to later pages.
        if (allocation.getBounds().getMaxY() >= clip.getY()) {
            painted = true;
            // A view taller than a whole page that overlaps it is painted in full and cut by the
            // clip. As offset grows, each page then shows its next slice.
            if (allocation.getBounds().getHeight() > clip.getHeight() && allocation.intersects(clip)) {
                view.paint(g, allocation);
                if (!hack) return painted;
            }
            if (allocation.getBounds().getY() >= clip.getY() || ((Rectangle) allocation).y < 0) {
                // The view fits entirely on this page. Component views go through
                // paintComponentView because their Swing components cannot draw through the view's
                // own paint.
                if (allocation.getBounds().getMaxY() <= clip.getMaxY()) {
                    if (view instanceof ComponentHolderView || view instanceof EmbeddedComponentView) {
                        paintComponentView(view, g, (Rectangle)allocation);
                        return painted;
                    }
                    view.paint(g, allocation);
                    if (!(view instanceof ImageProvider) || !hack)
                        return painted;
                }
                // The view starts on this page but runs past its bottom, so it is left out.
                // pageHeight is lowered to its top. Example: with a clip 700 high and a view at y
                // 650, pageHeight becomes 650 and the next page begins there.
                if (allocation.getBounds().getY() < pageHeight) {
                    pageHeight = allocation.getBounds().getY();
                }
            }
        }
        return painted;
    }

    /**
     * Draws a Swing component by painting it into an off-screen image and copying that image to
     * the printer graphics at r. Any failure is ignored and leaves the area blank.
     */
    void paintComponentView(View view, Graphics g, Rectangle r) {
        boolean hack = flag;
        Component component;
        try {
            if (view instanceof EmbeddedComponentView) {
                // Embedded components are captured at their own current size, not at the size of
                // r.
                component = ((EmbeddedComponentView)view).getComponent();
                int width = component.getWidth();
                int height = component.getHeight();
                Image image = component.createImage(width, height);
                Graphics g2 = image.getGraphics();
                component.paintAll(g2);
                g.drawImage(image, r.x, r.y, width, height, component);
                return;
            }
            if (((ComponentHolderView)view).getComponent() == null) {
                return;
            }
            // For holder views, the component drawn is the first child of the holder's parent. If
            // that child is a JPanel, its own first child is used instead and resized to r.
            Container container = ((ComponentHolderView)view).getComponent().getParent();
            if (container.getComponent(0) instanceof JPanel) {
                component = ((JPanel)container.getComponent(0)).getComponent(0);
                component.setBounds(r);
                if (hack)
                    component = container.getComponent(0);
            } else {
                component = container.getComponent(0);
            }
            if (component instanceof ImageProvider) {
                // Image providers are drawn from their stored image at its natural size.
                Image image = ((ImageProvider)component).getImage();
                int width = image.getWidth(component);
                int height = image.getHeight(component);
                g.drawImage(image, r.x, r.y, width, height, component);
                if (!hack)
                    return;
            }
            int width = r.width;
            int height = r.height;
            Image image = component.createImage(width, height);
            Graphics g2 = image.getGraphics();
            component.paintAll(g2);
            g.drawImage(image, r.x, r.y, width, height, component);
        } catch (Throwable t) {
        }
    }

    private void printDocument() {
        boolean hack = flag;
        StyleSheet ss = null;
        // If the user cancels the print dialog, nothing is printed.
        if (printerJob.printDialog()) {
            printerJob.setPrintable(this, pageFormat);
            try {
                HTMLDocument doc = (HTMLDocument)editor.getDocument();
                ElementIterator iterator = new ElementIterator(editor.getDocument());
                Object key;
                AbstractDocument.AbstractElement elem;
                // Scans every element for LINK tags whose attribute named by strings[1] has, once
                // trimmed, the value strings[0], both compared ignoring case. Each such href,
                // resolved against the document base, is imported into one extra stylesheet.
                while ((elem = (AbstractDocument.AbstractElement)iterator.next()) != null) {
                    if (!elem.getAttribute(StyleConstants.NameAttribute).equals(HTML.Tag.LINK))
                        continue;
                    Enumeration<?> attrNames = elem.getAttributeNames();
                    while (attrNames.hasMoreElements()) {
                        key = attrNames.nextElement();
                        if (key != null && key.toString().equalsIgnoreCase(strings[1])) {
                            String type = (String)elem.getAttribute(key);
                            if (type != null && type.trim().equalsIgnoreCase(strings[0])) {
                                String href = (String)elem.getAttribute(HTML.Attribute.HREF);
                                if (href != null) {
                                    if (ss == null) {
                                        ss = new StyleSheet();
                                    }
                                    ss.importStyleSheet(new URL(doc.getBase(), href));
                                }
                            }
                        }
                        if (hack)
                            break;
                    }
                    if (hack)
                        break;
                }
                // The extra sheet applies only for this job and is removed again after printing or
                // on failure.
                if (ss != null) {
                    ((HTMLDocument)editor.getDocument()).getStyleSheet().addStyleSheet(ss);
                }
                HtmlListUtil.getState(editor).setPrinting(true);
                View view = editor.getUI().getRootView(editor);
                try {
                    // A change event on the root element makes the views rebuild with the printing
                    // state and styles before the job runs.
                    view.changedUpdate(((EditorDocument) view.getDocument()).createChangeEvent(view.getElement()), editor.getVisibleRect(), view.getViewFactory());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Blocks while the job calls print for each page.
                printerJob.print();
                HtmlListUtil.getState(editor).setPrinting(false);
                if (ss != null) {
                    ((HTMLDocument)editor.getDocument()).getStyleSheet().removeStyleSheet(ss);
                }
                try {
                    // Rebuilds the views again so the screen returns to its normal, non-printing
                    // layout.
                    view.changedUpdate(((EditorDocument) view.getDocument()).createChangeEvent(view.getElement()), editor.getVisibleRect(), view.getViewFactory());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } catch (Throwable ple) {
                ple.printStackTrace();
                HtmlListUtil.getState(editor).setPrinting(false);
                if (ss != null) {
                    ((HTMLDocument)editor.getDocument()).getStyleSheet().removeStyleSheet(ss);
                }
                // On failure the page tracking is reset here, since print's own reset never ran.
                offset = 0;
                pageHeight = 0;
                lastPage = -1;
            }
        }
    }
}
