package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;

/** The HTML writer of the editor: writes an element with its subtree, or only its children. */
public class HtmlWriter extends HTMLWriter {

	/** HTMLWriter's own closeOutUnwantedEmbeddedTags (protected since Java 9, private before). */
	private static final MethodHandle CLOSE_OUT = closeOutHandle();

	public HtmlWriter(Writer w, HTMLDocument doc, int pos, int len) {
		super(w, doc, pos, len);
	}

	public void writeElementTree(Element elem) throws IOException, BadLocationException {
		if (elem.isLeaf()) {
			emptyTag(elem);
			return;
		}
		startTag(elem);
		writeChildren(elem);
		endTag(elem);
	}

	public void writeChildren(Element elem) throws IOException, BadLocationException {
		for (int i = 0; i < elem.getElementCount(); i++) {
			writeElementTree(elem.getElement(i));
		}
	}

	/** Writes the end tags of the open character tags that attr (null: all) does not hold. */
	protected void closeOutUnwantedEmbeddedTags(AttributeSet attr) throws IOException {
		if (CLOSE_OUT == null) {
			return;
		}
		try {
			CLOSE_OUT.invoke(this, attr);
		} catch (IOException | RuntimeException | Error e) {
			throw e;
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	private static MethodHandle closeOutHandle() {
		try {
			return MethodHandles.lookup().findSpecial(HTMLWriter.class, "closeOutUnwantedEmbeddedTags",
					MethodType.methodType(void.class, AttributeSet.class), HtmlWriter.class);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
