/*
 * Writes the elements of an HTMLDocument as HTML markup, keeping only elements that overlap the
 * offset range and writing void and unknown empty tags in self-closing form. write walks the
 * elements in document order, keeps non-leaf elements on elementStack and sends leaves through
 * emptyTag, while writeElementTree and writeChildren recurse over subtrees instead. emptyTag can
 * replace a marked form input with its current text, which it also stores in
 * EditorPane.formValues. When EditorDocument.breakAfterFirst is set, most loops stop after their
 * first pass and early returns fall through to later branches.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Stack;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public class SpanAwareHtmlWriter extends HtmlWriter {
	
	/**
	 * Holds four strings that isSelfClosing and emptyTag use as attribute keys and values; the
	 * static block fills slots 0 to 3 once.
	 */
	private static String[] lookups;
	
	// decode the obfuscated lookup strings
	static {
		// Each string is built by XOR-ing every character with one of five keys, chosen by the
		// character's position modulo 5, and is then interned.
		String[] d = new String[4];
		char[] p = "".toCharArray();
		for (int a = 0; a < p.length; a++) {
			p[a] = (char) (p[a] ^ (a %5 == 0 ? 67 : a %5 == 1? 104 : a %5 ==2 ? 78 : a %5 ==3 ? 111 : 89));
		}
		d[0] = new String(p).intern();
		p = "".toCharArray();
		for (int a = 0; a < p.length; a++) {
			p[a] = (char) (p[a] ^ (a %5 == 0 ? 67 : a %5 == 1? 104 : a %5 ==2 ? 78 : a %5 ==3 ? 111 : 89));
		}
		d[1] = new String(p).intern();
		p = "".toCharArray();
		for (int a = 0; a < p.length; a++) {
			p[a] = (char) (p[a] ^ (a %5 == 0 ? 67 : a %5 == 1? 104 : a %5 ==2 ? 78 : a %5 ==3 ? 111 : 89));
		}
		d[2] = new String(p).intern();
		p = "".toCharArray();
		for (int a = 0; a < p.length; a++) {
			p[a] = (char) (p[a] ^ (a %5 == 0 ? 67 : a %5 == 1? 104 : a %5 ==2 ? 78 : a %5 ==3 ? 111 : 89));
		}
		d[3] = new String(p).intern();
		lookups = d;
	}
	
    /**
     * Holds the non-leaf elements pushed during write; an entry is popped when a sibling follows
     * it, and the rest are drained at the end.
     */
    Stack elementStack = new Stack();
    int rangeStart = 0;
    int rangeEnd = 0;
    
    public static boolean compactOutput = false;
    
    public SpanAwareHtmlWriter(Writer w, HTMLDocument doc, int pos, int len) {
		super(w, doc, pos, len);
		// For pos 10 and len 5, these fields hold 10 and 15.
		rangeStart = pos;
		rangeEnd = pos + len;
	}

	@Override
	public void write() throws IOException, BadLocationException  {
		// The flag is read once per call, so changing it while a write is running does not affect
		// that pass.
		boolean test = EditorDocument.breakAfterFirst;
        ElementIterator ei = getElementIterator();
        Element elem = null;
        Element last = null;
        
        setCurrentLineLength(0);
        setCanWrapLines(false);
        while ((elem = ei.next()) != null) {
        	// Elements outside inRange are skipped unless the flag is set; in that case the first
        	// element is handled regardless, and the loop then breaks.
        	if(inRange(elem) || test ) {
	            if (last != null) {
	            	// A previous element that is a sibling of this one and still on top of the
	            	// stack is popped; leaves are never pushed, so they never match the peek.
	            	if(((last.getParentElement() == elem.getParentElement())
	            			|| test)
	            			&& last.getParentElement() == elem.getParentElement() && elementStack.peek() == last) {
	            		elementStack.pop();
	            	}
	            }
	            if (elem.isLeaf()) {
	                emptyTag(elem);
	            }
	            else {
	                elementStack.push(elem);
	                if(test) {
	                	emptyTag(elem);
	                }
	            }
	            last = elem;
	            if(test) {
	            	break;
	            }
        	}
        }
        // Called with null once every element has been visited, before the stack is drained.
        closeOutUnwantedEmbeddedTags(null);
        // The stack drains top-first, so the most recently pushed element reaches
        // synthesizedElement first; with the flag set, draining stops at the first element for
        // which that call returns false.
        while (!elementStack.empty()) {
            if(!synthesizedElement((Element)elementStack.pop())) {
            	if(test) {
            		break;
            	}
            }
        }
	}

	@Override
    public void writeElementTree(Element elem) throws IOException, BadLocationException 
    {
		boolean test = EditorDocument.breakAfterFirst;
		
		setCanWrapLines(false);
	
    	// TEXTAREA and SELECT get only a start tag and an end tag, and their children are not
    	// visited; with the flag set, control goes on to the generic path below.
    	if(matchNameAttribute(elem.getAttributes(), HTML.Tag.TEXTAREA)) {
            startTag(elem);
            endTag(elem);
            if(!test) {
            	return;
            }
    	}
    	
    	if(matchNameAttribute(elem.getAttributes(), HTML.Tag.SELECT)) {
            startTag(elem);
            endTag(elem);
            if(!test) {
            	return;
            }
    	}
    	
    	if (elem.isLeaf()) {
            emptyTag(elem);
            if(!test) {
            	return;
            }
        }
        // Each child subtree is written recursively between this element's start and end tags;
        // with the flag set, only the first child is written.
        startTag(elem);
        int n = elem.getElementCount();
        for (int i = 0; i < n; i++) {
            Element e = elem.getElement(i);
            writeElementTree(e);
            if(test) {
            	break;
            }
        }
        endTag(elem);
    }
	
	@Override
    public void writeChildren(Element elem) throws IOException, BadLocationException {

		boolean test = EditorDocument.breakAfterFirst;
		setCanWrapLines(false);
		
    	// Unlike writeElementTree, this writes no tags for elem itself, only the subtrees of its
    	// children.
    	if (elem.isLeaf()) {
            emptyTag(elem);
            if(!test) {
            	return;
            }
        }
        int n = elem.getElementCount();
        for (int i = 0; i < n; i++) {
            Element e = elem.getElement(i);
            writeElementTree(e);
            if(test) {
            	break;
            }
        }
    }
	
	protected boolean inRange(Element elem) {
		int start = getStartOffset();
		int end =  getEndOffset();
		// The html, body and head containers are never in range, so write never pushes or writes
		// them.
		if((matchNameAttribute(elem.getAttributes(), HTML.Tag.HTML))
				|| (matchNameAttribute(elem.getAttributes(), HTML.Tag.BODY))
				|| (matchNameAttribute(elem.getAttributes(), HTML.Tag.HEAD))) {
			return false;
		}
		// True when the element starts inside [start, end), or when start lies inside the element;
		// with start 10 and end 20, an element spanning 5 to 12 passes the second test, while one
		// spanning 20 to 30 fails both.
		if((elem.getStartOffset() >= start && elem.getStartOffset() < end)
				|| (start >= elem.getStartOffset() && start < elem.getEndOffset())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true for registered empty elements; otherwise it returns false if a sibling with the
	 * same name has an ENDTAG attribute equal to lookups[3], and true if none does; any exception,
	 * such as a parent that is not an AbstractElement, gives false.
	 */
	public boolean isSelfClosing(Element elem) 
	{
		boolean test = EditorDocument.breakAfterFirst;
		
	    try {
	      	elem.getAttributes();
	        String name = elem.getName();
	        if (HtmlTagRegistry.isRegistered(name)) {
	        	if(HtmlTagRegistry.isEmptyElement(name)) {
	        		return true;
	        	}
	        }
	        Enumeration e = ((AbstractDocument.AbstractElement)elem.getParentElement()).children();
	        while (e.hasMoreElements()) {
	            AbstractDocument.AbstractElement next = (AbstractDocument.AbstractElement)e.nextElement();
	            if (name.equals(next.getName())) {
	            	if(next.containsAttribute(HTML.Attribute.ENDTAG,lookups[3])) {
	            		return false;
	            	}
	            }
	            // With the flag set, only the first sibling is examined.
	            if(test) {
	            	break;
	            }
	        }
	    }
	    catch (Throwable t) {
	    	return false;
	    }
	    return true;
	}
	
	protected void emptyTag(Element elem) throws BadLocationException, IOException 
	{
		boolean test = EditorDocument.breakAfterFirst;
		
		AttributeSet attr = elem.getAttributes();
		String cssClass = (String)elem.getAttributes().getAttribute(HTML.Attribute.CLASS);
		String value = (String)elem.getAttributes().getAttribute(HTML.Attribute.VALUE);
		
		// An INPUT whose class equals lookups[1] and which holds a FormControlValue under
		// lookups[2] is written as the text of its value instead of as a tag.
		if((cssClass!=null) && cssClass.equals(lookups[1])
				&& matchNameAttribute(attr, HTML.Tag.INPUT)) {
			FormControlValue controlValue = (FormControlValue)attr.getAttribute(lookups[2]);
			if(controlValue!= null) {
				String name = (String)elem.getAttributes().getAttribute(lookups[0]);
				// The control's current value is stored in the shared EditorPane.formValues under
				// the element's VALUE attribute.
				EditorPane.formValues.put(elem.getAttributes().getAttribute(HTML.Attribute.VALUE), controlValue.getValue());
				closeOutUnwantedEmbeddedTags(attr);
	            writeEmbeddedTags(attr);
				// Ampersands are escaped first so that the & inside the later &lt; and &gt; is not
				// escaped again; "a<b&c" becomes "a&lt;b&amp;c".
				write(controlValue.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
				return;
			}
		}
		
        // An unknown tag with no ENDTAG attribute is written as a self-closing tag when
        // isSelfClosing agrees; with the flag set, the method goes on and may write the element
        // again below.
        if (((HTML.Tag)attr.getAttribute(StyleConstants.NameAttribute) instanceof HTML.UnknownTag)&&
        			(attr.getAttribute(HTML.Attribute.ENDTAG) == null)) {
        	if (isSelfClosing(elem)) {
        		closeOutUnwantedEmbeddedTags(attr);
	            writeEmbeddedTags(attr);
	            write('<');
	            write(elem.getName());
	            writeAttributes(attr);
	            this.write(' ');
	            this.write('/');
	            this.write('>');
	            if(!test) {
	            	return;
	            }
            }
        }
        
        // Known void tags start on a new indented line and are written as "<", the name, the
        // attributes, then a space and "/>".
        if(matchNameAttribute(elem.getAttributes(), HTML.Tag.IMG)
        	|| matchNameAttribute(elem.getAttributes(), HTML.Tag.BR)	
        	|| matchNameAttribute(elem.getAttributes(), HTML.Tag.HR)
        	|| matchNameAttribute(elem.getAttributes(), HTML.Tag.LINK)
        	|| matchNameAttribute(elem.getAttributes(), HTML.Tag.META)
        	|| matchNameAttribute(elem.getAttributes(), HTML.Tag.INPUT)
        	|| matchNameAttribute(elem.getAttributes(), HTML.Tag.PARAM)
        	|| matchNameAttribute(elem.getAttributes(), HTML.Tag.BASE)) {
        	
	        indent();
	        writeLineSeparator();
	    	
            closeOutUnwantedEmbeddedTags(attr);
            writeEmbeddedTags(attr);
            write('<');
            write(elem.getName());
            writeAttributes(attr);
            this.write(' ');
            this.write('/');
            this.write('>');
            if(!test) {
            	return;
            }
        }
        
        // Every other element, and with the flag set every element, falls back to the superclass
        // emptyTag.
        super.emptyTag(elem);
    }
	
	public void writeEmbeddedTags(AttributeSet attr) throws IOException {
        AttributeSet    embedded = (AttributeSet)attr.getAttribute(HTML.Tag.SPAN);
        
        // A SPAN entry that itself has an ENDTAG attribute is removed from attr, between lockWrite
        // and unlockWrite, before the superclass writes the remaining embedded tags; in this case
        // attr must be a MutableAttributeSet and the document an EditorDocument, or the casts
        // throw ClassCastException.
        if (embedded != null && embedded.getAttribute(HTML.Attribute.ENDTAG) != null) {
        	((EditorDocument)this.getDocument()).lockWrite();
        	((MutableAttributeSet)attr).removeAttribute(HTML.Tag.SPAN);
        	((EditorDocument)this.getDocument()).unlockWrite();
        }
        
        super.writeEmbeddedTags(attr);
	}
}
