package unnamed;

import javax.swing.text.Element;
import javax.swing.text.html.ObjectView;

/** View of an OBJECT element: the component its class id names; printed as an image of the component. */
class EmbeddedComponentView extends ObjectView {

	EmbeddedComponentView(Element elem) {
		super(elem);
	}
}
