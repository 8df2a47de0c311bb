/*
 * Parser tag action for character-style tags read by an HtmlDocReader. A start tag pushes the
 * current style and records the tag with a copy of its attributes, and end pops the style again.
 * For B it also adds a CSS font-weight attribute to the reader's style attributes.
 */
package unnamed;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

class StyledTagAction extends HTMLDocument.HTMLReader.TagAction {
	
	StyledTagAction(HtmlDocReader h) {
		// The qualified super call binds this inner TagAction to the given reader instance.
		h.super();
		reader = h;
	}
	
	private final HtmlDocReader reader;

	public void start(HTML.Tag t, MutableAttributeSet a) {
		// A start tag that carries ENDTAG is handled as a closing tag.
		if (a.getAttribute(HTML.Attribute.ENDTAG) != null) {
			HtmlDocReader.closeStyledTag(reader);
		} else {
			HtmlDocReader.pushStyle(reader);
			// Drops the IMPLIED marker so that it is not copied into the character attributes.
			if (a.isDefined(HTMLEditorKit.ParserCallback.IMPLIED)) {
				a.removeAttribute(HTMLEditorKit.ParserCallback.IMPLIED);
			}
			// The tag is recorded in the character attributes only while
			// EditorPane.borderedButtons is false.
			if (!EditorPane.borderedButtons) 
				HtmlDocReader.getCharAttributes(reader).addAttribute(t, a.copyAttributes());
			if (t == HTML.Tag.B) {
				HtmlDocReader.getDocument(reader).getStyleSheet().addCSSAttribute(HtmlDocReader.getStyleAttributes(reader), CSS.Attribute.FONT_WEIGHT, fontWeightValue);
			}
		}
	}

	public void end(HTML.Tag t) {
		HtmlDocReader.popStyle(reader);
	}

	private static String fontWeightValue;
	static {
		fontWeightValue = decode("");
	}

	/**
	 * Each character is XORed with one of five keys chosen by its position modulo 5, and the
	 * result is interned.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 97;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 43;
					break;
				default:
					key = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}
}
