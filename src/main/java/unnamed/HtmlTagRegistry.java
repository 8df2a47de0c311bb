package unnamed;

import java.io.IOException;

import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.Element;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * The tags the HTML parser's DTD defines; empty elements are those that take
 * no end tag.
 */
class HtmlTagRegistry {

	static boolean isRegistered(String name) {
		return element(name) != null;
	}

	static boolean isEmptyElement(String name) {
		Element e = element(name);
		return e != null && e.isEmpty();
	}

	private static Element element(String name) {
		try {
			new ParserDelegator(); // loads the default DTD once
			return DTD.getDTD("html32").elementHash.get(name);
		} catch (IOException e) {
			return null;
		}
	}
}
