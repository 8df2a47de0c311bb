/*
 * Supplies an Image on request through getImage.
 */
package unnamed;

import java.awt.Image;

public interface ImageProvider {
	public Image getImage();
}
