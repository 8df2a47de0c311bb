package unnamed;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

public class EditableComponentView extends ComponentView {
	
	public static int instances;

	EditableComponentView(Element elem) {
		super(elem);
	}

	private boolean editable = false;
	
	/**
	 * Determines the minimum span for this view along an axis.
	 *
	 * @param axis may be either X_AXIS or Y_AXIS
	 * @return the span the view would like to be rendered into;
	 *           typically the view is told to render into the span
	 *           that is returned, although there is no guarantee;
	 *           the parent may choose to resize or break the view
	 * @see javax.swing.text.View#getMinimumSpan
	 */
	@Override
	public float getMinimumSpan(int axis) {
		if (editable)
			return super.getMinimumSpan(axis);
		return 0;
	}

	/**
	 * Determines the preferred span for this view along an axis.
	 *
	 * @param axis may be either X_AXIS or Y_AXIS
	 * @return the span the view would like to be rendered into;
	 *           typically the view is told to render into the span
	 *           that is returned, although there is no guarantee;
	 *           the parent may choose to resize or break the view
	 * @see javax.swing.text.View#getPreferredSpan
	 */
	@Override
	public float getPreferredSpan(int axis) {
		if (editable)
			return super.getPreferredSpan(axis);
		return 0;
	}

	/**
	 * Determines the maximum span for this view along an axis.
	 *
	 * @param axis may be either X_AXIS or Y_AXIS
	 * @return the span the view would like to be rendered into;
	 *           typically the view is told to render into the span
	 *           that is returned, although there is no guarantee;
	 *           the parent may choose to resize or break the view
	 * @see javax.swing.text.View#getMaximumSpan
	 */
	@Override
	public float getMaximumSpan(int axis) {
		if (editable)
			return super.getMaximumSpan(axis);
		return 0;
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public void paint(Graphics g, Shape allocation) {}

	@Override
	public void setParent(View parent) {
		if (parent != null) {
			Container c = parent.getContainer();
			if (c != null) {
				editable = ((JTextComponent)c).isEditable();
			}
		}
		super.setParent(parent);
	}
	
}
