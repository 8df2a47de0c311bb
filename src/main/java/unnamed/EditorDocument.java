/*
 * An HTMLDocument subclass that serves an HTML editor. It adds lookups that walk from the
 * character element at an offset up through its parents to find a cell, row, table, list, div,
 * form and so on. It also adds range-formatting operations and a custom remove that deals with
 * paragraph merges, hidden tags and table-cell selections. Each formatting method takes the write
 * lock, opens a CHANGE event and lets the element buffer split runs at the range edges. It then
 * walks the character elements across the range, changing their attributes and recording undo
 * edits, fires change and undoable-edit notifications, and releases the lock in finally. The
 * static breakAfterFirst flag and the branchElements list are shared by many methods, and text
 * keys come from the strings table built at class load.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.GapContent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTML.Tag;
import javax.swing.text.html.HTML.UnknownTag;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;
import javax.swing.tree.TreeNode;

public class EditorDocument extends HTMLDocument {

	boolean modified = false;

    public EditorDocument () {
        // Starts with a gap buffer of 4096 slots and a fresh style sheet; init runs inside the
        // delegated constructor and again here, and since its body is empty the extra call has no
        // effect.
        this (new GapContent(4096), new StyleSheet() );
        init();
    }
	
	public EditorDocument (Content content, StyleSheet styles) {
		super(content, styles);
        init();
	}
	
	public EditorDocument (StyleSheet styles) {
		// Same as the no-argument constructor but with a caller-supplied style sheet, so several
		// documents can share one sheet.
		this(new GapContent(4096), styles);
        init();
	}

    URL baseUrl = null;

    /**
     * Reports whether the range p0..p1 reads left to right, looking only at the bidi run that
     * holds p0.
     */
    public boolean isLeftToRight (int p0, int p1) {
        // Unless the document property at strings[14] is Boolean.TRUE, bidi levels are never
        // consulted and every range counts as left to right.
        if (!getProperty (strings[14]).equals (Boolean.TRUE)) return true;
        Element root = getBidiRootElement ();
        // The bidi root's children are the runs; getElementIndex picks the run that contains p0.
        Element run = root.getElement (root.getElementIndex (p0) );
        // A range that runs past the end of the first run spans several runs and is treated as
        // left to right.
        if (run.getEndOffset () < p1) return true;
        // Even embedding levels are left to right and odd ones right to left; for example, a run
        // at level 1 gives 1 % 2 == 1, so the result is false.
        return javax.swing.text.StyleConstants.getBidiLevel (run.getAttributes () ) % 2 == 0;
    }

    /**
     * Setup hook with an empty body, called from each constructor; a subclass can override it to
     * prepare state after the superclass is built.
     */
    public void init () {
	}

	/**
	 * Widens the protected factory to public so code outside the document can build branch
	 * elements with its attributes.
	 */
	public Element createBranchElement(Element parent, AttributeSet a) {
        return super.createBranchElement (parent, a);
	}

    /**
     * Filters typed text before storing it: a doubled blank is swallowed, and a single character
     * in the mapped font family is swapped for the character named in charEntities. All other text
     * is passed through unchanged.
     */
    public void insertString (int offset, String str, AttributeSet a) throws BadLocationException {

        // a blank right after another blank is dropped
        if (offset > findBody ().getStartOffset () && offset < findBody ().getEndOffset () && str != null && str.equals (" ") ) {
            // The character just before the insertion point decides the case; for example, with "a
            // " before offset 2, inserting " " at 2 finds " " and nothing is added.
            String s = getText (offset - 1, 1);
            if (s.equals (" ") || s.equals ("") ) {
                // Passing an empty string to the superclass inserts nothing, so the blank is
                // dropped while the call still goes through the document's normal path.
                super.insertString (offset, "", a);
                return;
            }
        }

        // single characters in the mapped font family are replaced through charEntities
        if (offset > findBody ().getStartOffset () && offset < findBody ().getEndOffset ()
            && a != null && StyleConstants.getFontFamily (a) != null && StyleConstants.getFontFamily (a).equalsIgnoreCase (strings[11]) && str.length () == 1 && charEntities.get (strings[12] + str.charAt (0) ) != null) {
            // The mapped value is a decimal character code; for example, a value of "65" is parsed
            // to 65 and cast to the character 'A', which is inserted with the same attributes.
            super.insertString (offset, "" + (char) Integer.parseInt ( (String) charEntities.get (strings[12] + str.charAt (0) ) ), a);
            return;
        }

        super.insertString (offset, str, a);
    }

    /**
     * Public bridge to the protected batch insert of element specs, letting readers and helpers
     * push prepared structure at an offset.
     */
    public void insert (int offset, javax.swing.text.DefaultStyledDocument.ElementSpec[] data) throws
            javax.swing.text.BadLocationException {

        super.insert (offset, data);
    }

    /**
     * Maps each generated anchor id to its CaretShapePainter; createAnchor fills it.
     */
    Hashtable anchors = new Hashtable ();

    CaretShapePainter lastAnchor;
    /**
     * Builds a unique anchor name from prefix strings[8], the current time in milliseconds and a
     * running counter. For example, at time 1000 with counter 3 the id is strings[8] + "1000_3",
     * and the counter then becomes 4. The counter keeps ids distinct when two anchors are made in
     * the same millisecond.
     */
    public CaretShapePainter createAnchor () {
        String anchorId = strings[8] + System.currentTimeMillis () + "_" + counter ++;
        SimpleAttributeSet anchorAttrs = new SimpleAttributeSet ();

        // The id is stored as the NAME attribute, the same key an HTML anchor's name uses, and the
        // painter receives this document and that attribute set.
        anchorAttrs.addAttribute (HTML.Attribute.NAME, anchorId);
        CaretShapePainter anchor = new CaretShapePainter (this, anchorAttrs);

        anchors.put ("" + anchorId, anchor);
        return anchor;
    }

    Vector pendingElements = new Vector ();

    /**
     * These lock objects are static, so a single monitor each is shared by every document instance
     * in the VM.
     */
    public static final Object styleLock = new Object ();
    Stroke stroke = new BasicStroke (2.0f);

    public static final Object noStyleLock = new Object ();

    public static final Object editLock = new Object ();
    /**
     * Per-document sequence appended to anchor ids; it only increases.
     */
    int counter = 0;
    /**
     * Global switch shared by all instances: when true, nearly every loop in this class stops
     * after its first pass, and several branches in remove change direction.
     */
    public static boolean breakAfterFirst = false;

    /**
     * Reads the document property strings[5] and, when it is a URL, makes it the document base
     * before the reader starts, so relative references in parsed HTML resolve against it.
     */
    public javax.swing.text.html.HTMLEditorKit.ParserCallback getReader (int pos) {
        Object base = getProperty (strings[5]);
        if (base instanceof URL) setBase ( (URL) base);
        // The returned reader inserts parsed content at pos.
        return new HtmlDocReader (this, pos);
    }

    /**
     * Same base handling, but the reader first pops popDepth and pushes pushDepth elements and
     * inserts starting from insertTag, as HTMLDocument readers do for insertion into existing
     * structure.
     */
    public javax.swing.text.html.HTMLEditorKit.ParserCallback getReader (int pos, int popDepth, int pushDepth, Tag insertTag) {
        Object base = getProperty (strings[5]);
        if (base instanceof URL) setBase ( (URL) base);
        return new HtmlDocReader (this, pos, popDepth, pushDepth, insertTag);
    }

    /**
     * Builds, without firing, a REMOVE event spanning the element; for example, an element
     * covering 10 to 25 gives offset 10 and length 15. Callers add edits and then hand it to
     * fireRemoveEvent.
     */
    public AbstractDocument.DefaultDocumentEvent createRemoveEvent (Element element) {
        int offs0 = element.getStartOffset ();
        int offs1 = element.getEndOffset ();
        return new AbstractDocument.DefaultDocumentEvent (offs0, offs1 - offs0,
                DocumentEvent.EventType.REMOVE);
    }

    /**
     * Public bridge to the protected listener notification for removals.
     */
    public void fireRemoveEvent (AbstractDocument.DefaultDocumentEvent event) {
        super.fireRemoveUpdate (event);
    }

    /**
     * Public bridge so outside code can let the superclass update its element structure after a
     * removal.
     */
    public void postRemoveUpdate (AbstractDocument.DefaultDocumentEvent event) {
        super.postRemoveUpdate (event);
    }

    /**
     * Like createRemoveEvent but of type CHANGE; removeEmptyBranches uses it on the default root
     * so the event covers the whole document.
     */
    public AbstractDocument.DefaultDocumentEvent createChangeEvent (Element element) {
        int offs0 = element.getStartOffset ();
        int offs1 = element.getEndOffset ();
        return new AbstractDocument.DefaultDocumentEvent (offs0, offs1 - offs0,
                DocumentEvent.EventType.CHANGE);
    }

    /**
     * Public bridges to the protected notification methods, so helpers that edit elements directly
     * can announce their changes.
     */
    public void fireUndoableEditUpdate (UndoableEditEvent event) {
        super.fireUndoableEditUpdate (event);
    }

    public void fireChangeEvent (AbstractDocument.DefaultDocumentEvent event) {
        super.fireChangedUpdate (event);
    }

    public Element getCharacterElement (int offset) {
        return super.getCharacterElement (offset);
    }

    public javax.swing.text.html.HTMLEditorKit.Parser getParser () {
        return super.getParser ();
    }

    /**
     * Returns the first direct child of the root that is tagged BODY, or null when none is found.
     */
    public Element findBody () {
        Element root = getRootElements () [0];
        if (root == null) return null;
        for (int i = 0; i < root.getElementCount (); i++) {
            Element html = root.getElement (i);
            if (hasTag (html, Tag.BODY) ) return html;
            // With the global flag set, only the root's first child is examined.
            if (breakAfterFirst) break;
        }
        return null;
    }

    /**
     * Same search as findBody, for the HEAD element.
     */
    public Element findHead () {
        Element root = getRootElements () [0];
        if (root == null) return null;
        for (int i = 0; i < root.getElementCount (); i++) {
            Element html = root.getElement (i);
            if (hasTag (html, Tag.HEAD) ) return html;
            if (breakAfterFirst) break;
        }
        return null;
    }

    /**
     * Returns the first META element under the head's first child whose http-equiv equals
     * strings[13], ignoring case, or null.
     */
    public Element findContentTypeMeta () {
        Element head = findHead ();
        if (head == null) return null;
        // Only the children of the head's first child are scanned, not the head's other children.
        Element content = head.getElement (0);
        if (content == null) return null;
        for (int i = 0; i < content.getElementCount (); i++) {
            Element meta = content.getElement (i);
            if (hasTag (meta, Tag.META) ) {
                AttributeSet s = meta.getAttributes ();
                String es = (String) s.getAttribute (HTML.Attribute.HTTPEQUIV);
                if (es != null) {
                    if (es.equalsIgnoreCase (strings[13]) ) {
                        String encoding = (String) s.getAttribute (HTML.Attribute.CONTENT);
                        return meta;
                    }
                }
            }
            if (breakAfterFirst) break;
        }
        return null;
    }

    /**
     * Collects up to two TITLE elements under the head's first child and returns them in a
     * two-slot array, or null when the head is missing or no title exists.
     */
    public Element[] findTitle () {
        Element head = findHead ();
        int idx = 0;
        Element[] rv = new Element[2];
        if (head == null) return null;
        Element content = head.getElement (0);
        if (content == null) return null;
        for (int i = 0; i < content.getElementCount (); i++) {
            Element title = content.getElement (i);
            if (hasTag (title, Tag.TITLE) ) {
                rv [idx] = title;
                // With one title, rv is [title, null] and idx ends at 1; a second title fills slot
                // 1 and stops the loop, so any further titles are ignored.
                if (idx == 1) break;
                idx ++;
            }
            if (breakAfterFirst) break;
        }
        if (idx > 0) return rv;
        return null;
    }

    protected void create (ElementSpec[] data) {
        super.create (data);
    }

    /**
     * Applies attribute set s to one element as a single undoable CHANGE: it records an edit,
     * merges or replaces the attributes, and notifies listeners. The lock is released in finally
     * even when something throws.
     */
    public void setElementAttributes (Element element, AttributeSet s, boolean overwrite) {
        try {
            lockWrite ();
            int offset = element.getStartOffset ();
            int length = element.getEndOffset () - offset;
            AbstractDocument.DefaultDocumentEvent ev = new AbstractDocument.DefaultDocumentEvent (offset, length,
                    DocumentEvent.EventType.CHANGE);
            // The incoming attributes are copied for the undo record before the element is
            // touched.
            AttributeSet defs = s.copyAttributes ();
            // The element's own attribute store must be mutable; the cast fails for any element
            // whose attributes are not.
            MutableAttributeSet atSet = (MutableAttributeSet) element.getAttributes ();
            ev.addEdit (new AttributeChangeEdit (element, defs, overwrite) );

            // Removing a set from itself clears every attribute, so overwrite replaces the
            // element's attributes rather than merging into them.
            if (overwrite) atSet.removeAttributes (atSet);
            atSet.addAttributes (s);

            ( (AbstractDocument.AbstractElement) element).addAttributes (atSet);

            ev.end ();
            fireChangeEvent (ev);
            fireUndoableEditUpdate (new UndoableEditEvent (this, ev) );
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Sets the font family on every character run in start..start+length.
     */
    public void setFontFamily (int start, int length, String family) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            // buffer.change splits runs at the range edges, so the loop below changes only
            // characters inside the range; for example, a range of 5 to 12 over runs 0-8 and 8-20
            // visits runs 5-8 and 8-12.
            buffer.change (start, length, event);
            // Each pass handles one run and jumps to its end.
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                // A run that ends where it starts would never advance the position, so the walk
                // stops there.
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                MutableAttributeSet elAttr = (MutableAttributeSet) element.getAttributes ();
                boolean localStyle = false;
                try {
                    // The system property strings[0] is checked against prefix strings[1]; any
                    // failure, including a SecurityException from the property read, leaves
                    // localStyle false.
                    String browser = System.getProperty (strings[0]);
                    if (browser != null)
                        if (browser.startsWith (strings[1]) ) localStyle = true;
                }
                catch (Throwable tm) {
                }
                // When localStyle is set, the attributes nested under the FONT key are copied onto
                // the run itself without their tag name and the FONT key is removed, so the new
                // family is not hidden by a nested font setting.
                if (localStyle) {
                    MutableAttributeSet remove = (MutableAttributeSet)
                                                 elAttr.getAttribute (HTML.Tag.FONT);
                    if (remove != null) {
                        MutableAttributeSet copy = (MutableAttributeSet)
                                                   remove.copyAttributes ();
                        elAttr.removeAttribute (HTML.Tag.FONT);
                        copy.removeAttribute (StyleConstants.NameAttribute);
                        elAttr.addAttributes (copy);
                    }
                }
                StyleConstants.setFontFamily (elAttr, family);

                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Sets a CSS font size in pixels by writing it into the run's nested SPAN set. Unlike its
     * sibling methods, it prints and swallows any Throwable, so a failure leaves the range partly
     * changed but returns normally.
     */
    public void setFontSizePx (int start, int length, int px) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                MutableAttributeSet elAttr = (MutableAttributeSet) element.getAttributes ();

                boolean localStyle = false;
                try {
                    String browser = System.getProperty (strings[0]);
                    if (browser != null)
                        if (browser.startsWith (strings[1]) ) localStyle = true;
                }
                catch (Throwable tm) {}

                // The nested FONT set is always flattened onto the run here, whatever localStyle
                // says.
                MutableAttributeSet remove = (MutableAttributeSet)
                                             elAttr.getAttribute (Tag.FONT);
                if (remove != null) {
                    MutableAttributeSet copy = (MutableAttributeSet)
                                               remove.copyAttributes ();
                    elAttr.removeAttribute (HTML.Tag.FONT);
                    copy.removeAttribute (StyleConstants.NameAttribute);
                    elAttr.addAttributes (copy);
                }
                MutableAttributeSet localFont = (MutableAttributeSet)
                                                elAttr.getAttribute (HTML.Tag.SPAN);
                // A fresh SPAN set is built, copying any existing one, so the old set is not
                // changed in place.
                localFont = localFont == null ? new SimpleAttributeSet () : new SimpleAttributeSet (localFont);

                // The value is the number followed by strings[15]; for example, px 14 gives "14" +
                // strings[15].
                getStyleSheet ().addCSSAttribute (localFont, javax.swing.text.html.CSS.Attribute.FONT_SIZE, "" +
                                                  px + strings[15]);

                // The undo edit is created before the SPAN key is replaced, because
                // AttributeUndoableEdit snapshots the element's current attributes when it is
                // built.
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (element,
                        localFont, false) );

                elAttr.addAttribute (HTML.Tag.SPAN, localFont);

                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        catch (Throwable m) {
            m.printStackTrace ();
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Sets font size from a numeric string, stored as a CSS font size directly on each run.
     */
    public void setFontSizeFromString (int start, int length, String size) {
        // Parsing happens before the lock is taken, so a non-numeric size throws
        // NumberFormatException and nothing in the document changes.
        int points = Integer.parseInt (size);
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                MutableAttributeSet elAttr = (MutableAttributeSet) element.getAttributes ();

                boolean localStyle = false;
                try {
                    String browser = System.getProperty (strings[0]);
                    if (browser != null)
                        if (browser.startsWith (strings[1]) ) localStyle = true;
                }
                catch (Throwable tm) {}

                if (localStyle) {
                    MutableAttributeSet remove = (MutableAttributeSet)
                                                 elAttr.getAttribute (Tag.FONT);
                    if (remove != null) {
                        MutableAttributeSet copy = (MutableAttributeSet)
                                                   remove.copyAttributes ();
                        elAttr.removeAttribute (HTML.Tag.FONT);
                        copy.removeAttribute (StyleConstants.NameAttribute);
                        elAttr.addAttributes (copy);
                    }
                }
                // Size values inside the nested SPAN and FONT sets are removed so they cannot
                // override the new size.
                MutableAttributeSet localFont = (MutableAttributeSet)
                                                elAttr.getAttribute (HTML.Tag.SPAN);
                if (localFont != null) {
                    localFont.removeAttribute (StyleConstants.FontSize);
                    localFont.removeAttribute (javax.swing.text.html.CSS.Attribute.FONT_SIZE);
                }

                localFont = (MutableAttributeSet)
                            elAttr.getAttribute (HTML.Tag.FONT);
                if (localFont != null) {
                    localFont.removeAttribute (StyleConstants.FontSize);
                    localFont.removeAttribute (javax.swing.text.html.CSS.Attribute.FONT_SIZE);
                }

                // The StyleConstants size is removed before the CSS size is added, so a run never
                // carries both forms; for example, "12" becomes 12 + strings[16].
                elAttr.removeAttribute (StyleConstants.FontSize);
                try {
                    getStyleSheet ().addCSSAttribute (elAttr, javax.swing.text.html.CSS.Attribute.FONT_SIZE, points +
                                                      strings[16]);
                }
                catch (Throwable e) {
                    e.printStackTrace ();
                }
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Sets an integer font size on each run through StyleConstants, after the same optional FONT
     * flattening as setFontFamily.
     */
    public void setFontSize (int start, int length, int size) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                MutableAttributeSet elAttr = (MutableAttributeSet) element.getAttributes ();
                boolean localStyle = false;
                try {
                    String browser = System.getProperty (strings[0]);
                    if (browser != null)
                        if (browser.startsWith (strings[1]) ) localStyle = true;
                }
                catch (Throwable tm) {
                }
                if (localStyle) {
                    MutableAttributeSet remove = (MutableAttributeSet)
                                                 elAttr.getAttribute (HTML.Tag.FONT);
                    if (remove != null) {
                        MutableAttributeSet copy = (MutableAttributeSet)
                                                   remove.copyAttributes ();
                        elAttr.removeAttribute (HTML.Tag.FONT);
                        copy.removeAttribute (StyleConstants.NameAttribute);
                        elAttr.addAttributes (copy);
                    }
                }
                StyleConstants.setFontSize (elAttr, size);
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Sets the text color for the range; color must be a java.awt.Color, or the cast throws after
     * the lock is taken and the lock is then released by finally.
     */
    public void setForeground (int start, int length, Object item, Object color) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                MutableAttributeSet elAttr = (MutableAttributeSet) element.getAttributes ();
                MutableAttributeSet remove = (MutableAttributeSet)
                                             elAttr.getAttribute (HTML.Tag.FONT);
                if (remove != null) {
                    MutableAttributeSet copy = (MutableAttributeSet)
                                               remove.copyAttributes ();
                    elAttr.removeAttribute (HTML.Tag.FONT);
                    copy.removeAttribute (StyleConstants.NameAttribute);
                    elAttr.addAttributes (copy);
                    // The flattened FONT set's CLASS value is kept on the run under key
                    // strings[6].
                    if (remove.getAttribute (HTML.Attribute.CLASS) != null) {
                        SimpleAttributeSet curSet = new SimpleAttributeSet ();

                        curSet.addAttribute (strings[6], remove.getAttribute (HTML.Attribute.CLASS) );

                        elAttr.addAttributes (curSet);
                    }
                }

                SimpleAttributeSet curSet = new SimpleAttributeSet ();

                StyleConstants.setForeground (curSet, (Color) color);

                // The undo edit is built before addAttributes so its snapshot holds the run's
                // color from before the change.
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (element,
                        curSet, false));

                elAttr.addAttributes (curSet);

                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Sets a CSS background color on each run, both inside a new SPAN set and directly on the run
     * itself.
     */
    public void setBackground (int start, int length, Object item, Object color) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                MutableAttributeSet elAttr = (MutableAttributeSet) element.getAttributes ();
                MutableAttributeSet remove = (MutableAttributeSet)
                                             elAttr.getAttribute (HTML.Tag.FONT);
                if (remove != null) {
                    MutableAttributeSet copy = (MutableAttributeSet)
                                               remove.copyAttributes ();
                    elAttr.removeAttribute (HTML.Tag.FONT);
                    copy.removeAttribute (StyleConstants.NameAttribute);
                    elAttr.addAttributes (copy);
                    if (remove.getAttribute (HTML.Attribute.CLASS) != null) {
                        SimpleAttributeSet curSet = new SimpleAttributeSet ();

                        curSet.addAttribute (strings[6], remove.getAttribute (HTML.Attribute.CLASS) );

                        elAttr.addAttributes (curSet);
                    }
                }

                SimpleAttributeSet curSet = new SimpleAttributeSet ();

                // The color is written as a hex string from colorToHex.
                getStyleSheet ().addCSSAttribute (curSet, javax.swing.text.html.CSS.Attribute.BACKGROUND_COLOR, colorToHex ( (Color) color) );

                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (element,
                        curSet, false));

                elAttr.addAttribute (HTML.Tag.SPAN, curSet);

                getStyleSheet ().addCSSAttribute (elAttr, javax.swing.text.html.CSS.Attribute.BACKGROUND_COLOR, colorToHex ( (Color) color) );

                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Formats a color as "#" plus hex digits taken from its ARGB value. For an opaque color the
     * 8-digit string loses its alpha pair; for example, red gives "ffff0000", which becomes
     * "#ff0000". When the alpha byte is below 0x10 the string is shorter than 8 digits and is kept
     * whole; for example, 0x0FFF0000 gives "#fff0000".
     */
    String colorToHex (Color col) {
        String result = Integer.toHexString (col.getRGB () );
        if (result.length () == 8) result = result.substring (2);
        return "#" + result;
    }

    /**
     * Sets or clears underline on each run in the range; each run gets its own AttributeChangeEdit
     * in the shared event.
     */
    public void setUnderline (int start, int length, boolean value) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                StyleConstants.setUnderline ( (MutableAttributeSet)
                                              element.getAttributes (), value);
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Same walk as setUnderline, for strike-through.
     */
    public void setStrikeThrough (int start, int length, boolean value) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                StyleConstants.setStrikeThrough ( (MutableAttributeSet)
                                                  element.getAttributes (), value);
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Same walk as setUnderline, for superscript.
     */
    public void setSuperscript (int start, int length, boolean value) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                StyleConstants.setSuperscript ( (MutableAttributeSet)
                                                element.getAttributes (), value);
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Same walk as setUnderline, for subscript.
     */
    public void setSubscript (int start, int length, boolean value) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                StyleConstants.setSubscript ( (MutableAttributeSet)
                                              element.getAttributes (), value);
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Removes the font size from each run in the range.
     */
    public void clearFontSize (int start, int length) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;

                event.addEdit (new AttributeChangeEdit (element) );
                MutableAttributeSet attr = (MutableAttributeSet) element.getAttributes ();
                // Both the StyleConstants key and the CSS key are removed, because a run may carry
                // either form: setFontSize writes the first and setFontSizeFromString the second.
                attr.removeAttribute (StyleConstants.FontSize);
                attr.removeAttribute (javax.swing.text.html.CSS.Attribute.FONT_SIZE);

                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Removes the font family from each run, again in both its StyleConstants and its CSS form.
     */
    public void clearFontFamily (int start, int length) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;

                event.addEdit (new AttributeChangeEdit (element) );
                MutableAttributeSet attr = (MutableAttributeSet) element.getAttributes ();

                attr.removeAttribute (StyleConstants.FontFamily);
                attr.removeAttribute (javax.swing.text.html.CSS.Attribute.FONT_FAMILY);
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Removes link markup from each run; in Swing's HTML model a link is stored on the text under
     * the HTML.Tag.A key, so removing that key leaves the text in place.
     */
    public void clearLinks (int start, int length) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;

                event.addEdit (new AttributeChangeEdit (element) );
                MutableAttributeSet attr = (MutableAttributeSet) element.getAttributes ();

                attr.removeAttribute (HTML.Tag.A);

                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Sets or clears bold on each run in the range.
     */
    public void setBold (int start, int length, boolean value) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                StyleConstants.setBold ( (MutableAttributeSet)
                                         element.getAttributes (), value);
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Sets or clears italic on each run in the range.
     */
    public void setItalic (int start, int length, boolean value) {
        try {
            lockWrite ();
            AbstractDocument.DefaultDocumentEvent event = new AbstractDocument.DefaultDocumentEvent (start, length,
                    DocumentEvent.EventType.CHANGE);
            buffer.change (start, length, event);
            for (int position = start; position < start + length; ) {
                Element element = getCharacterElement (position);
                int elementEnd = element.getEndOffset ();
                if ( (position == elementEnd) && !breakAfterFirst) break;
                event.addEdit (new AttributeChangeEdit (element) );
                StyleConstants.setItalic ( (MutableAttributeSet)
                                           element.getAttributes (), value);
                position = elementEnd;
                if (breakAfterFirst) break;
            }
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }
        finally {
            unlockWrite ();
        }
    }

    /**
     * Lookup used by insertString: the key is strings[12] followed by a character, and the value
     * is the decimal code of the replacement character. It is filled at class load; since static
     * initializers run in source order, this block runs before strings is built and must not read
     * it.
     */
    static Hashtable charEntities = new Hashtable ();
    static {
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
        charEntities.put (decode (toChars ("")), decode (toChars ("")));
    }

    /**
     * Returns the document properties with key strings[17] present, adding a default when it is
     * missing, so callers can read it without a null check.
     */
    public Dictionary getDocumentProperties () {

        Dictionary res = super.getDocumentProperties ();

        if (res == null) res = new Hashtable (2);

        if (res.get (strings[17]) == null) res.put (strings[17], "");

        return res;
    }

    /**
     * Walks from the character element at pos up through its parents and returns the first whose
     * id matches, or null after passing the root.
     */
    public Element findAncestor (int pos, String id) {
        Element element = getCharacterElement (pos);
        // hasId is tried before the null test, which works because hasId itself returns false for
        // null.
        while (!hasId (element, id) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    /**
     * Looks for an id under key strings[9], then strings[10], first on the element and then inside
     * its nested SPAN set, or its FONT set when there is no SPAN.
     */
    public boolean hasId (Element element, String id) {
        if (element == null) return false;
        AttributeSet a = element.getAttributes ();

        String nodeId = (String) a.getAttribute (strings[9]);
        if (nodeId == null) nodeId = (String) a.getAttribute (strings[10]);
        if (nodeId == null) {
            AttributeSet spanObject = (AttributeSet) a.getAttribute (Tag.SPAN);
            if (spanObject == null) spanObject = (AttributeSet) a.getAttribute (Tag.FONT);

            if (spanObject != null) {
                nodeId = (String) spanObject.getAttribute (strings[9]);
                if (nodeId == null) nodeId = (String) spanObject.getAttribute (strings[10]);
            }
        }
        if (nodeId == null) return false;
        // The match is an exact, case-sensitive string comparison.
        if (nodeId.equals (id) ) return true;
        return false;
    }

    /**
     * Returns the nearest enclosing TD or TH element at pos, or null.
     */
    public Element findCell (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.TD) && !hasTag (element, Tag.TH) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    /**
     * Returns the nearest enclosing TR element at pos, or null.
     */
    public Element findRow (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.TR) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    /**
     * Walks up from the character element at offset and returns the innermost ancestor whose view
     * is a DivView whose box contains the point x,y, or null.
     */
    public View getViewAt (int offset, int x, int y, JEditorPane c) {
        Element element = getCharacterElement (offset);
        while (element != null) {
            View view = HtmlListUtil.getView (element, c);
            if (view instanceof DivView) {
                Rectangle box = new Rectangle ( ( (DivView) view).boxX,
                                               ( (DivView) view).boxY,
                                               ( (DivView) view).boxWidth,
                                               ( (DivView) view).boxHeight);
                if (box.contains (x, y) ) return view;
            }

            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }

        return null;
    }


    /**
     * Each find method below walks up from the character element at pos until hasTag matches the
     * named tag, and returns null when the root is passed.
     */
    public Element findDiv (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.DIV) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    public Element findTable (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.TABLE) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    /**
     * Looks only at the character element itself, because an image occupies a leaf element; no
     * parents are checked.
     */
    public Element findImage (int pos) {
        Element element = getCharacterElement (pos);
        if (hasTag (element, Tag.IMG) ) {
            return element;
        }
        return null;
    }


    /**
     * Like findImage, for OBJECT or APPLET leaves.
     */
    public Element findObject (int pos) {
        Element element = getCharacterElement (pos);
        if (hasTag (element, Tag.OBJECT) ) {
            return element;
        }
        if (hasTag (element, Tag.APPLET) ) {
            return element;
        }
        return null;
    }

    public Element findPre (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.PRE) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    public Element findForm (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.FORM) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    /**
     * Of the two list-item results, the one starting later lies deeper in nested lists and is
     * returned; otherwise whichever one is not null is returned.
     */
    public Element findDeepestListItem (int pos) {
        Element li = findNearestListItem (pos);
        Element ali = findListItem (pos);
        if (li != null && ali != null)
            if (li.getStartOffset () < ali.getStartOffset () ) return ali;
            else
                return li;
        else if (li != null) return li;
        return ali;
    }

    /**
     * Picks the more deeply nested of the nearest UL and OL; for example, an OL starting at 10
     * inside a UL starting at 0 gives the OL. When both start at the same offset, the UL wins.
     */
    public Element findList (int pos) {
        Element ul = findUl (pos);
        Element ol = findOl (pos);
        if (ul != null && ol != null)
            if (ul.getStartOffset () < ol.getStartOffset () )return ol;
            else return ul;
        else if (ul != null) return ul;
        return ol;
    }

    /**
     * General form of the find methods, for any tag.
     */
    public Element findAncestorTag (Tag tag, int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, tag) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    public Element findUl (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.UL) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    public Element findOl (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.OL) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    public Element findListItem (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.LI) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    public Element findNearestListItem (int pos) {
        Element element = getCharacterElement (pos);
        while (!hasTag (element, Tag.LI) && element != null) {
            element = element.getParentElement ();
            if (breakAfterFirst) break;
        }
        return element;
    }

    /**
     * Tests the element's name attribute by identity against the tag; a null element is never a
     * match.
     */
    public boolean hasTag (Element element, Tag tag) {
        if (element == null) return false;
        AttributeSet a = element.getAttributes ();
        Object o = a.getAttribute (StyleConstants.NameAttribute);
        if (o instanceof Tag && o == tag) return true;
        return false;
    }

    /**
     * Public bridge to the protected leaf factory.
     */
    public Element createLeafElement (Element parent, AttributeSet a, int start, int end) {
        return super.createLeafElement (parent, a, start, end);
    }

    /**
     * Parses an HTML string into the document at bodyStart through an HtmlDocReader, doing nothing
     * when body or the parser is null.
     */
    public void setHtml (String body, int bodyStart) throws BadLocationException, IOException {
        if (body != null) {
            HTMLEditorKit.Parser parser = getParser ();

            if (parser != null) {
                HtmlDocReader reader =
                    new HtmlDocReader (this, bodyStart);

                // The true argument tells the parser to ignore charset declarations in the markup.
                parser.parse (new StringReader (body), reader, true);
                // flush hands the reader's remaining buffered element specs to the document.
                reader.flush ();
            }
        }
    }

    /**
     * Exposes the protected content store so helpers can read text directly.
     */
    public Content getRawContent () {
        return getContent ();
    }

    /**
     * Removes text through the superclass, skipping every special case of this class's remove.
     */
    void removeRaw (int offset, int length) throws BadLocationException {
        super.remove (offset, length);
    }

    /**
     * Public bridge so outside code can let the superclass build structure for an insert event.
     */
    public void insertUpdate (AbstractDocument.DefaultDocumentEvent ev, AttributeSet inSet) {
        super.insertUpdate (ev, inSet);
    }

    /**
     * Deletes text in three phases. It first transfers paragraph attributes where a removed
     * newline joins unlike paragraphs. It then applies guards that redirect or refuse the
     * deletion: outside the body, inside a protected id, on hidden tags, during table editing,
     * over selected cells, and at a cell's end. Finally it removes the text and, in some cases,
     * adds a follow-up newline.
     */
    public void remove (int offset, int length) throws BadLocationException {
        // which paragraph merge case was handled before removing (0 = none)
        int handledCase = 0;

        // The paragraph holding the first removed character, and the element HtmlListUtil gives as
        // its successor, drive the merge checks.
        Element element = getParagraphElement (offset);
        Element nextElement = HtmlListUtil.getNextElement (element);

        // Only the first removed character is examined; a removal that starts at the document's
        // length makes getText throw BadLocationException.
        String curString = getText (offset, 1);
        checks: {
            // First case: removing the newline that ends a paragraph longer than one character,
            // where the next element differs in structure.
            if (element.getStartOffset () + 1 != element.getEndOffset ()
                &&
                curString.charAt (0) == '\n'
                &&
                nextElement != null

                && !equalStructure (element, nextElement)
                ) {
                handledCase = 1;
                // Paragraphs that differ in being list elements are not merged unless the next one
                // is a UL or OL; for example, a P followed by an LI returns here and nothing is
                // removed.
                if (!(
                    (HtmlListUtil.isListElement (element) == HtmlListUtil.isListElement (nextElement)) ||
                    HtmlListUtil.hasTag (nextElement, Tag.UL) ||
                    (HtmlListUtil.hasTag (nextElement, Tag.OL) && !breakAfterFirst)
                    )) return;

                lockWrite ();

                AbstractDocument.DefaultDocumentEvent event = new
                    AbstractDocument.DefaultDocumentEvent (offset, length,
                        DocumentEvent.EventType.CHANGE);

                buffer.change (offset, length, event);
                // Two edits on the next element: the first records its current attributes, and the
                // second records the first paragraph's attributes replacing them, so undo restores
                // the original next paragraph.
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (nextElement,
                    nextElement.getAttributes ().copyAttributes (), true));
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (nextElement,
                    element.getAttributes ().copyAttributes (), true));
                event.end ();

                fireChangeEvent (event);
                fireUndoableEditUpdate (new UndoableEditEvent (this, event));
                unlockWrite ();
                lockWrite ();

                ( (AbstractDocument.AbstractElement) nextElement).removeAttributes (
                    nextElement.getAttributes ()
                    );
                ( (AbstractDocument.AbstractElement) nextElement).addAttributes (
                    element.getAttributes ()
                    );

                unlockWrite ();

                // Normally leaves the checks block and goes on to the guards and the real removal;
                // the attribute copy removed no text itself.
                if (!breakAfterFirst) break checks;
            }
            // Second case: the removed newline ends the paragraph and no next element exists at
            // its level, so the merge target is looked for one level up.
            if (element.getStartOffset () + 1 != element.getEndOffset ()
                     &&
                     curString.charAt (0) == '\n'
                     &&
                     nextElement == null

                     && !equalStructure (element, nextElement)
                ) {
                handledCase = 2;

                // Both the parent and the parent's successor must be list elements, and the
                // successor's first child must not be a list element itself, or nothing is
                // removed.
                Element last = element.getParentElement ();
                Element nextParent = HtmlListUtil.getNextElement (last);
                if (element.getStartOffset () + 1 == element.getEndOffset ()
                    ||
                    curString.charAt (0) != '\n'
                    ||
                    nextParent == null
                    ) {
                    return;
                }
                if (!HtmlListUtil.isListElement (last) || !HtmlListUtil.isListElement (nextParent)) return;

                Element firstChild = nextParent.getElement (0);

                if (firstChild != null && HtmlListUtil.isListElement (firstChild) ) return;

                lockWrite ();

                AbstractDocument.DefaultDocumentEvent event = new
                    AbstractDocument.DefaultDocumentEvent (offset, length,
                        DocumentEvent.EventType.CHANGE);

                buffer.change (offset, length, event);
                // The parent's successor takes the parent's attributes, recorded with the same
                // two-edit pattern used in the first case.
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (nextParent,
                    nextParent.getAttributes ().copyAttributes (), true));
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (nextParent,
                    last.getAttributes ().copyAttributes (), true));
                event.end ();

                fireChangeEvent (event);
                fireUndoableEditUpdate (new UndoableEditEvent (this, event));
                unlockWrite ();
                try {
                    lockWrite ();
                    ( (AbstractDocument.AbstractElement) nextParent).removeAttributes (
                        nextParent.getAttributes ()
                        );
                    ( (AbstractDocument.AbstractElement) nextParent).addAttributes (
                        last.getAttributes ()
                        );

                    unlockWrite ();

                }
                catch (Throwable t) {
                    t.printStackTrace ();
                }
                // A second event records the first child of the parent's successor taking the
                // current paragraph's attributes, so undo can reverse both steps separately.
                lockWrite ();
                event = new
                    AbstractDocument.DefaultDocumentEvent (offset, length,
                        DocumentEvent.EventType.CHANGE);

                buffer.change (offset, length, event);

                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (firstChild,
                    firstChild.getAttributes ().copyAttributes (), true));
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (firstChild,
                    element.getAttributes ().copyAttributes (), true));
                event.end ();

                fireChangeEvent (event);
                fireUndoableEditUpdate (new UndoableEditEvent (this, event));
                unlockWrite ();

                lockWrite ();

                ( (AbstractDocument.AbstractElement) firstChild).removeAttributes (
                    firstChild.getAttributes ()
                    );
                ( (AbstractDocument.AbstractElement) firstChild).addAttributes (
                    element.getAttributes ()
                    );

                unlockWrite ();

                if (breakAfterFirst) return;
                break checks;
            }
            // A removal whose first character is a newline directly before a table is refused when
            // it is a single character and its paragraph has text.
            if (nextElement != null
                     &&
                     HtmlListUtil.hasTag (nextElement, Tag.TABLE)
                     &&
                     curString.charAt (0) == '\n') {
                handledCase = 4;
                if (element.getStartOffset () + 1 != element.getEndOffset ()
                    &&
                    length == 1) {
                    return;
                }
            }
            else if (element.getStartOffset () + 1 != element.getEndOffset ()
                     &&
                     curString.charAt (0) == '\n'
                     &&
                     element.getName () == nextElement.getName ()
                     &&
                     EditorPane.platformName.startsWith (strings[1])
                     &&
                     element.getAttributes () != nextElement.getAttributes ()
                ) {
                lockWrite ();

                AbstractDocument.DefaultDocumentEvent event = new
                    AbstractDocument.DefaultDocumentEvent (offset, length,
                        DocumentEvent.EventType.CHANGE);

                buffer.change (offset, length, event);
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (nextElement,
                    nextElement.getAttributes ().copyAttributes (), true));
                event.addEdit (new DefaultStyledDocument.AttributeUndoableEdit (nextElement,
                    element.getAttributes ().copyAttributes (), true));
                event.end ();

                fireChangeEvent (event);
                fireUndoableEditUpdate (new UndoableEditEvent (this, event));
                unlockWrite ();
                lockWrite ();

                ( (AbstractDocument.AbstractElement) nextElement).removeAttributes (
                    nextElement.getAttributes ()
                    );
                ( (AbstractDocument.AbstractElement) nextElement).addAttributes (
                    element.getAttributes ()
                    );

                unlockWrite ();
            }
        }
        try {
            // Text before the body, or any text when there is no body, is never removed.
            if (findBody () != null && offset < findBody ().getStartOffset () ) {
                return;
            }
            if (findBody () == null) {
                return;
            }

            // Text inside an element whose id is strings[4] is protected from removal.
            if (findAncestor (offset, strings[4]) != null) {
                return;
            }
            // A deletion landing on a comment, script or unknown tag is moved past it. Deleting
            // forward restarts at the element's end; deleting backward restarts at its start, or
            // one before when the offset is already the start. For example, with a comment at
            // 10-11, a backward delete at 10 becomes remove(9, 1). Any exception here abandons the
            // removal.
            if (EditorPane.protectHiddenTags) {
                try {
                    AbstractElement curElement = (AbstractElement) getCharacterElement (offset);

                    if (offset == -1) return;
                    if (offset > getLength () ||
                        offset + length > getLength () ) return;
                    if (hasTag (curElement, Tag.COMMENT)
                        || hasTag (curElement, Tag.SCRIPT)
                        || curElement.getAttributes ().getAttribute (StyleConstants.NameAttribute ) instanceof UnknownTag) {
                        int o = offset;
                        if (EditorPane.deleteForward) {
                            o = curElement.getEndOffset ();
                            if (o != offset) {
                                remove (o, length);
                                return;
                            }
                            o ++;
                            if (!breakAfterFirst) {
                                remove (o, length);
                                return;
                            }
                        }
                        o = curElement.getStartOffset ();
                        if (o == offset) o--;
                        remove (o, length);
                        return;
                    }
                }
                catch (Throwable failed) {
                    return;
                }
            }
            // While a table is being edited, removal only drops selected cells through
            // removeEmptyBranches, and no text range is removed.
            if (EditorPane.editingTable) {
                removeEmptyBranches ();
                return;
            }

            // With cells selected and a backward delete, a range touching no table is removed
            // normally, while a range ending inside a table but starting outside it is refused.
            if (!branchElements.isEmpty () && !EditorPane.deleteForward) {
                BranchElement table = (BranchElement) findTable (offset);
                if (table == null &&
                    findTable (offset + length) == null) {
                    super.remove (offset, length);
                    return;
                }
                if (table == null &&
                    findTable (offset + length) != null) {
                    return;
                }
                Element minElement = findRow (offset);
                Element maxElement = findRow (offset + length);

                // getIndex returns -1 for an element that is not a direct child of the table,
                // which is why the loop below replaces -1 as well as smaller or larger indices.
                int min = table.getIndex ( (TreeNode) minElement);
                int max = table.getIndex ( (TreeNode) maxElement);

                // Widens the row span from min to max so it includes the row of every selected
                // cell.
                for (int i = branchElements.size () - 1; i >= 0; i--) {
                    Element cur = (Element) branchElements.elementAt (i);
                    Element tr = cur.getParentElement ();
                    int index = table.getIndex ( (TreeNode) tr);
                    if (index < min || min == -1) {
                        min = index;
                        minElement = tr;
                    }

                    if (index > max || max == -1) {
                        max = index;
                        maxElement = tr;
                    }

                    if (breakAfterFirst) break;
                }
                // Within one row, the whole row's text is removed only when every cell of it is
                // selected; for example, 3 of 3 cells removes the row, and 2 of 3 removes nothing.
                if (minElement == maxElement && minElement != null) {
                    try {
                        int start = minElement.getStartOffset ();
                        int end = minElement.getEndOffset ();

                        int length1 = end - start;

                        if (branchElements.size () == minElement.getElementCount () ) {
                            super.remove (start, length1);
                            return;
                        }
                        else return;
                    }
                    catch (Exception failed) {
                        failed.printStackTrace ();
                        return;
                    }
                }
                else if (minElement != maxElement
                         && minElement != null
                         && maxElement != null) {
                    try {
                        BranchElement parent = (BranchElement) findTable (offset);

                        // Across several rows, the cells of every row in the span are counted; for
                        // example, rows of 2 and 2 cells with 4 selected gives a match, and the
                        // text from the first row's start to the last row's end is removed.
                        int minIndex = parent.getIndex ( (TreeNode) minElement);
                        int maxIndex = parent.getIndex ( (TreeNode) maxElement);
                        int count = 0;
                        for (int j = minIndex; j <= maxIndex; j++) {
                            count += parent.getElement (j).getElementCount ();
                            if (breakAfterFirst) break;
                        }

                        int br = branchElements.size ();

                        if (count == br) {
                            int start = minElement.getStartOffset ();
                            int end = maxElement.getEndOffset ();
                            super.remove (start, end - start);
                            if (!breakAfterFirst) return;
                        }
                        boolean isRemovingTr = true;
                        int els = -1;
                        for (int iR = br - 1; iR >= 0; iR--) {
                            Element cur = (Element) branchElements.elementAt (iR);
                            int index = ( (BranchElement) cur.getParentElement ()).getIndex ( (TreeNode) cur);
                            if (els == -1) els = index;
                            else if (els != index) isRemovingTr = false;

                            if (breakAfterFirst) return;
                        }
                        return;
                    }
                    catch (Exception t) {
                        return;
                    }
                }
            }

            // When the removal ends exactly at a cell's start or end, the cell's final newline is
            // kept.
            AbstractElement cell = (AbstractElement) findCell (offset);
            if (cell != null) {
                int end = cell.getEndOffset ();
                int start = cell.getStartOffset ();
                if (end == offset + length || start == offset + length) {
                    Element charElement1 = getCharacterElement (offset);
                    // An image at the offset is replaced by the markup strings[2] instead of being
                    // deleted.
                    if (hasTag (charElement1, Tag.IMG) ) {
                        try {
                            setOuterHTML (charElement1, strings[2]);
                            return;
                        }
                        catch (Exception failed) {
                            failed.printStackTrace ();
                            return;
                        }
                    }
                    try {
                        // A removal starting with a newline is dropped. Otherwise the text stops
                        // one short of the cell end; for example, a cell at 20-30 with offset 25
                        // and length 5 gives remove(25, 4). When end-1 lies in a list item, the
                        // removal runs up to the cell end instead.
                        if (getContent ().getString (offset, length).charAt (0) != '\n') {
                            if (
                                findNearestListItem (end - 1) != null ||
                                findListItem (end - 1) != null) {
                                super.remove (offset, end - offset);
                                if (!breakAfterFirst) return;
                            }

                            super.remove (offset, end - 1 - offset);
                        }
                        return;
                    }
                    catch (Throwable failed) {
                        failed.printStackTrace ();
                        return;
                    }
                }
            }
        }
        catch (Throwable failed) {
            // A failure in any guard is printed and the plain removal below still runs.
            failed.printStackTrace ();
        }
        super.remove (offset, length);

        // after merging into the parent's next element, insert and drop a content newline
        if (handledCase == 2
            && curString.charAt (0) == '\n'
            && offset < findBody ().getEndOffset () - 1) {
            // The newline is tagged CONTENT and carries attribute strings[3] with value
            // strings[4].
            SimpleAttributeSet nameContent2 = new SimpleAttributeSet ();
            nameContent2.addAttribute (StyleConstants.NameAttribute, HTML.Tag.CONTENT);
            nameContent2.addAttribute (strings[3], strings[4]);
            insertString (offset, "\n", nameContent2);
            super.remove (offset, 1);
        }

        // keep a paragraph break where a multi-character removal joined two paragraphs
        if (length > 1) {
            if (offset > 0
                &&
                findDeepestListItem (offset) == null
                ) {
                Element previous = getParagraphElement (offset - 1);
                Element cur = getParagraphElement (offset);
                if (
                    cur != null && offset != cur.getStartOffset () &&
                    previous != null

                    && previous.getEndOffset () - previous.getStartOffset () > 0
                    &&
                    offset == previous.getEndOffset ()

                    && getText (offset, 1).charAt (0) != '\n'

                    ) {
                    SimpleAttributeSet nameContent = new SimpleAttributeSet ();
                    nameContent.addAttribute (StyleConstants.NameAttribute, HTML.Tag.CONTENT);
                    nameContent.addAttribute (strings[3], strings[4]);
                    insertString (offset, "\n", nameContent);
                }
            }
        }

    }

    /**
     * Elements, each a child of a table row, that other code marks as selected; remove reads the
     * list and removeEmptyBranches empties it.
     */
    public Vector branchElements = new Vector ();

    /**
     * Drops the selected elements from their rows, drops rows left empty from their table, and
     * removes the whole table when all its rows empty out. The list is cleared on every path out
     * of the method.
     */
    public void removeEmptyBranches () {
        lockWrite ();
        Hashtable numberDeletions = new Hashtable ();
        Vector parents = new Vector ();
        int max = branchElements.size ();
        BranchElement firstParent = null;
        // Counts the selections per row; firstParent is the row's parent, fixed from the last
        // entry in the list.
        for (int i = max - 1; i >= 0; i--) {
            Element cur = (Element) branchElements.elementAt (i);
            BranchElement curParent = (BranchElement) cur.getParentElement ();
            if (firstParent == null)
                firstParent = (BranchElement) curParent.getParentElement ();

            Integer n = (Integer) numberDeletions.get (curParent);
            if (n == null) {
                n = new Integer (1);
            }
            else {
                n = new Integer (n.intValue () + 1);
            }
            numberDeletions.put (curParent, n);

            cur.getStartOffset ();

            if (breakAfterFirst) break;
        }

        Enumeration ee = numberDeletions.keys ();
        AbstractDocument.DefaultDocumentEvent event = createChangeEvent (getDefaultRootElement ());

        while (ee.hasMoreElements () ) {
            BranchElement el = (BranchElement) ee.nextElement ();
            int deletions = ( (Integer) numberDeletions.get (el) ).intValue ();
            int children = el.getElementCount ();
            int newElementsCount = children - deletions;
            // Rows with survivors keep only their unselected children; for example, a 3-cell row
            // with 1 selected gets a 2-element array.
            if (newElementsCount > 0) {
                Element[] newElements = new Element [newElementsCount];
                int idx = 0;
                for (int i = 0; i < children; i++) {
                    Element cur = el.getElement (i);
                    if (!branchElements.contains (cur) ) {
                        // The index check keeps the array in bounds if the survivors outnumber the
                        // precomputed count.
                        if (idx < newElements.length)
                            newElements[idx] = cur;
                        idx ++;
                    }
                    if (breakAfterFirst) break;
                }
                replaceChildren (event, el, newElements);

                if (breakAfterFirst) parents.addElement (el);
            }
            else parents.addElement (el);
            if (breakAfterFirst) break;
        }

        if (firstParent != null) {

            // When every row emptied, the table's whole text is removed; if that throws, the table
            // is replaced by the markup strings[7].
            if (parents.size () == firstParent.getChildCount () ) {
                try {
                    unlockWrite ();
                    super.remove (firstParent.getStartOffset (), firstParent.getEndOffset () - firstParent.getStartOffset () );
                    branchElements.removeAllElements ();
                    return;
                }
                catch (Throwable tt) {
                    branchElements.removeAllElements ();
                    try {
                        setOuterHTML (firstParent, strings[7]);
                    }
                    catch (Exception t) {
                    }
                    unlockWrite ();
                    return;
                }

            }
        }

        // Otherwise the emptied rows are removed from the table's child list with one element
        // edit.
        if (parents.size () > 0) {
            Vector newChilds = new Vector ();
            int mm = firstParent.getElementCount ();
            for (int i = 0; i < mm; i++) {
                Element child = firstParent.getElement (i);
                if (!parents.contains (child) ) {
                    newChilds.addElement (child);
                }
                if (breakAfterFirst) break;
            }
            Element[] newA = new Element [newChilds.size () ];
            newChilds.toArray (newA);
            replaceChildren (event, firstParent, newA);
        }
        // The event is fired only when a table was found; its ElementEdits let undo restore the
        // removed children.
        if (firstParent != null) {
            event.end ();
            fireChangeEvent (event);
            fireUndoableEditUpdate (new UndoableEditEvent (this, event));
        }

        branchElements.removeAllElements ();
        unlockWrite ();
    }

    // replaces all of a branch's children, recorded in the event so views follow and undo restores them
    private void replaceChildren (AbstractDocument.DefaultDocumentEvent event, BranchElement branch, Element[] added) {
        // The old children are captured before replace, so the ElementEdit can put them back on
        // undo.
        Element[] removed = new Element [branch.getElementCount ()];
        for (int i = 0; i < removed.length; i++) removed[i] = branch.getElement (i);
        branch.replace (0, removed.length, added);
        event.addEdit (new ElementEdit (branch, 0, removed, added) );
    }


    /**
     * Takes the document's write lock; any exception from writeLock is discarded and the caller
     * carries on.
     */
    public void lockWrite () {
        try {
            writeLock ();
        }
        catch (Exception ignorable) {
        }
    }

    /**
     * Releases the write lock, discarding any exception from writeUnlock.
     */
    public void unlockWrite () {
        try {
            writeUnlock ();
        }
        catch (Exception ignorable) {
        }
    }


    /**
     * Fills the segment with text. A negative length or a bad location returns quietly and leaves
     * the segment unchanged, instead of throwing BadLocationException.
     */
    public void getText (int offset, int length, Segment txt) {
        try {
            if (length < 0) return;
            super.getText (offset, length, txt);
        }
        catch (Throwable bad) {
        }
    }

    /**
     * Treats two elements as alike when both are leaves with equal attributes, or both are
     * branches with the same name. For example, two P paragraphs match and a P and an LI do not;
     * null never matches, and two unnamed branches do.
     */
    boolean equalStructure (Element one, Element two) {
        if (one == null || two == null) {
            return false;
        }

        String nameOne = one.getName ();
        String nameTwo = two.getName ();

        boolean isLeafOne = one.isLeaf ();

        if (isLeafOne != two.isLeaf () ) return false;

        if (isLeafOne) return one.getAttributes ().isEqual (two.getAttributes () );

        if (nameOne != null) return nameOne.equals (nameTwo);

        if (nameTwo != null) return nameTwo.equals (nameOne);

        return true;
    }

    /**
     * A single character is XORed with 0x72 before decoding; an array of any other length is
     * returned unchanged. The loop body runs only once.
     */
    private static char[] toChars (String s) {
        char[] chars = s.toCharArray ();
        int length;
        do {
            length = chars.length;
            if (length >= 2 || length == 0) return chars;
        } while (length == 0);
        chars[0] ^= 0x72;
        return chars;
    }

    /**
     * XORs each character with a key chosen by its index modulo 5, cycling through five values,
     * then interns the result so equal strings share one instance.
     */
    private static String decode (char[] chars) {
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 0x68;
                    break;
                case 1:
                    key = 0x3c;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 0x76;
                    break;
                default:
                    key = 0x72;
                    break;
            }
            chars[i] ^= key;
            i++;
        }
        return new String (chars).intern ();
    }

    /**
     * The eighteen lookup strings used as property names, attribute keys and markup throughout the
     * class, built once when the class loads.
     */
    private static String strings[] = {
            decode (toChars ("")), decode (toChars ("")), decode (toChars ("")), decode (toChars ("")), decode (toChars ("")),
            decode (toChars ("")), decode (toChars ("")), decode (toChars ("")), decode (toChars ("")), decode (toChars ("")),
            decode (toChars ("")), decode (toChars ("")), decode (toChars ("")), decode (toChars ("")), decode (toChars ("")),
            decode (toChars ("")), decode (toChars ("")), decode (toChars (""))
    };

}
