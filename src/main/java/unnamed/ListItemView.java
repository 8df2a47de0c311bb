package unnamed;

import javax.swing.text.Element;
import javax.swing.text.html.ListView;

/** View of a UL or OL list; the printer paints the markers of its items through the style sheet's list painter. */
class ListItemView extends ListView {

	ListItemView(Element elem) {
		super(elem);
	}
}
