package unnamed;

import javax.swing.text.GapContent;

/** The text storage of an EditorDocument. */
class GapTextContent extends GapContent {

	GapTextContent(int initialLength) {
		super(initialLength);
	}
}
