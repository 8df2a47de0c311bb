package unnamed;

/** A control that shows whether the mouse is over it, pressing it, or it is the active choice. */
public interface Highlightable {

	void setHovered(boolean hovered);

	void setPressed(boolean pressed);

	void setActive(boolean active);
}
