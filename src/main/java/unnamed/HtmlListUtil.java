package unnamed;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * Element and view look-ups over an HTML document: siblings, tags, lists and
 * the view that shows an element.
 */
class HtmlListUtil {

	/** The sibling after the element in its parent, or null for the last child. */
	static Element getNextElement(Element element) {
		if (element == null) {
			return null;
		}
		Element parent = element.getParentElement();
		if (parent == null) {
			return null;
		}
		for (int i = 0; i < parent.getElementCount() - 1; i++) {
			if (parent.getElement(i) == element) {
				return parent.getElement(i + 1);
			}
		}
		return null;
	}

	static boolean hasTag(Element element, HTML.Tag tag) {
		if (element == null) {
			return false;
		}
		AttributeSet a = element.getAttributes();
		return a.getAttribute(StyleConstants.NameAttribute) == tag;
	}

	/** A list (UL, OL) or a list item. */
	static boolean isListElement(Element element) {
		return hasTag(element, HTML.Tag.LI) || hasTag(element, HTML.Tag.UL) || hasTag(element, HTML.Tag.OL);
	}

	/** The view of the editor that shows the element, or null. */
	static View getView(Element element, JEditorPane editor) {
		View view = editor.getUI().getRootView(editor);
		while (view != null && view.getElement() != element) {
			int index = view.getViewIndex(element.getStartOffset(), Position.Bias.Forward);
			view = index < 0 ? null : view.getView(index);
		}
		return view;
	}

	/** The editor's print state, kept with the editor. */
	static State getState(JComponent editor) {
		State state = (State) editor.getClientProperty(State.class);
		if (state == null) {
			state = new State();
			editor.putClientProperty(State.class, state);
		}
		return state;
	}

	/** Whether the editor's document is being printed. */
	static class State {
		boolean printing;

		void setPrinting(boolean printing) {
			this.printing = printing;
		}
	}

	/**
	 * While printing, paints the item markers of a list that a view other than
	 * ListItemView shows (the printer paints those of a ListItemView itself).
	 */
	static void paintList(View view, Rectangle bounds, Graphics g) {
		Element list = view.getElement();
		if (view instanceof ListItemView || !(hasTag(list, HTML.Tag.UL) || hasTag(list, HTML.Tag.OL))
				|| !(view.getContainer() instanceof JComponent) || !getState((JComponent) view.getContainer()).printing) {
			return;
		}
		StyleSheet.ListPainter painter = ((HTMLDocument) view.getDocument()).getStyleSheet().getListPainter(view.getAttributes());
		for (int i = 0; i < view.getViewCount(); i++) {
			Rectangle r = view.getChildAllocation(i, bounds).getBounds();
			painter.paint(g, r.x, r.y, r.width, r.height, view, i);
		}
	}
}
