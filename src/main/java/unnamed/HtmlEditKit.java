/*
 * Creates the rich editor's documents and views. Each new EditorDocument gets its own style sheet
 * layered on the kit's shared one, and loads synchronously. The factory swaps in this package's
 * views for DIV, TABLE, UL, OL, IMG, OBJECT and comments, falling back to the standard HTML views.
 * A part of an EditorDocument is written with SpanAwareHtmlWriter, while a whole document uses the
 * standard writer.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * The editor kit of EditorPane's rich editor: creates EditorDocument, the
 * views of this package, and writes a part of a document with
 * SpanAwareHtmlWriter.
 */
public class HtmlEditKit extends HTMLEditorKit {

	private static final ViewFactory FACTORY = new Factory();

	@Override
	public Document createDefaultDocument() {
		// A per-document sheet on top of getStyleSheet keeps rules added to one document out of
		// the kit's shared sheet.
		StyleSheet styles = new StyleSheet();
		styles.addStyleSheet(getStyleSheet());
		EditorDocument doc = new EditorDocument(styles);
		doc.setParser(getParser());
		// A negative priority turns off asynchronous loading, so a read returns with the whole
		// text in place.
		doc.setAsynchronousLoadPriority(-1);
		// The parser buffers 100 tokens before each insertion into the document.
		doc.setTokenThreshold(100);
		return doc;
	}

	@Override
	public ViewFactory getViewFactory() {
		return FACTORY;
	}

	@Override
	public void write(Writer out, Document doc, int pos, int len) throws IOException, BadLocationException {
		// Example: pos 0 with len equal to the document length is the whole document and takes the
		// standard path.
		if (doc instanceof EditorDocument && (pos > 0 || len < doc.getLength())) {
			new SpanAwareHtmlWriter(out, (HTMLDocument) doc, pos, len).write();
		} else {
			super.write(out, doc, pos, len);
		}
	}

	static class Factory extends HTMLFactory {

		@Override
		public View create(Element elem) {
			Object name = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
			if (name instanceof HTML.Tag) {
				HTML.Tag kind = (HTML.Tag) name;
				if (kind == HTML.Tag.DIV) {
					return new DivView(elem, View.Y_AXIS);
				}
				if (kind == HTML.Tag.TABLE) {
					return new ElementView(elem);
				}
				if (kind == HTML.Tag.UL || kind == HTML.Tag.OL) {
					return new ListItemView(elem);
				}
				if (kind == HTML.Tag.IMG) {
					return new ComponentHolderView(elem);
				}
				if (kind == HTML.Tag.OBJECT) {
					return new EmbeddedComponentView(elem);
				}
				if (kind == HTML.Tag.COMMENT) {
					return new EditableComponentView(elem);
				}
			}
			return super.create(elem);
		}
	}
}
