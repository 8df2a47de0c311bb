/*
 * A JLabel that carries an arbitrary object through getValue and setValue; its Highlightable
 * callbacks for hover, press and active state do nothing.
 */
package unnamed;

import javax.swing.JLabel;

public class LabelValueHolder extends JLabel implements Highlightable {
	Object value;
	public LabelValueHolder(String text) {
		super(text);
	}
	
	public Object getValue() {
		return value;
	}
	public void setValue(Object valueParam) {
		value = valueParam;
	}
	
	public void setHovered(boolean hovered) {}
	public void setPressed(boolean pressed) {}
	public void setActive(boolean active) {}
	
	public static int counter = 0;
}
