package unnamed;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Reads HTML into an EditorDocument; the character-style tags go through
 * StyledTagAction.
 */
class HtmlDocReader extends HTMLDocument.HTMLReader {

	private static final HTML.Tag[] STYLED_TAGS = {HTML.Tag.B, HTML.Tag.I, HTML.Tag.U, HTML.Tag.S,
		HTML.Tag.STRIKE, HTML.Tag.EM, HTML.Tag.STRONG, HTML.Tag.SUB, HTML.Tag.SUP};

	private final EditorDocument document;

	HtmlDocReader(EditorDocument document, int offset) {
		document.super(offset);
		this.document = document;
		registerStyledTags();
	}

	HtmlDocReader(EditorDocument document, int offset, int popDepth, int pushDepth, HTML.Tag insertTag) {
		document.super(offset, popDepth, pushDepth, insertTag);
		this.document = document;
		registerStyledTags();
	}

	private void registerStyledTags() {
		StyledTagAction action = new StyledTagAction(this);
		for (int i = 0; i < STYLED_TAGS.length; i++) {
			registerTag(STYLED_TAGS[i], action);
		}
	}

	static EditorDocument getDocument(HtmlDocReader reader) {
		return reader.document;
	}

	static MutableAttributeSet getCharAttributes(HtmlDocReader reader) {
		return reader.charAttr;
	}

	/** The attributes the text read next gets, where a tag's CSS goes. */
	static MutableAttributeSet getStyleAttributes(HtmlDocReader reader) {
		return reader.charAttr;
	}

	static void pushStyle(HtmlDocReader reader) {
		reader.pushCharacterStyle();
	}

	static void popStyle(HtmlDocReader reader) {
		reader.popCharacterStyle();
	}

	/** An end tag that came without its start closes the style run it ends. */
	static void closeStyledTag(HtmlDocReader reader) {
		reader.popCharacterStyle();
	}
}
