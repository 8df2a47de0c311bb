package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * View of an IMG element as a component: a panel holding a label that shows the
 * image (an ImageProvider, so the printer draws the image itself). An image that
 * cannot be loaded shows as a blank placeholder of the element's size.
 */
class ComponentHolderView extends ComponentView {

	ComponentHolderView(Element elem) {
		super(elem);
	}

	@Override
	protected Component createComponent() {
		AttributeSet a = getElement().getAttributes();
		Image image = null;
		try {
			Object src = a.getAttribute(HTML.Attribute.SRC);
			URL base = ((HTMLDocument) getDocument()).getBase();
			if (src != null) {
				ImageIcon icon = new ImageIcon(base == null ? new URL(src.toString()) : new URL(base, src.toString()));
				if (icon.getIconWidth() > 0) {
					image = icon.getImage();
				}
			}
		} catch (Exception e) {
		}
		if (image == null) {
			image = new BufferedImage(size(a.getAttribute(HTML.Attribute.WIDTH)), size(a.getAttribute(HTML.Attribute.HEIGHT)), BufferedImage.TYPE_INT_ARGB);
		}
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		ImageLabel label = new ImageLabel(image);
		panel.add(label);
		panel.setMaximumSize(label.getPreferredSize());
		if (getContainer() instanceof JEditorPane) {
			new ImageClickHandler((JEditorPane) getContainer(), getElement(), label);
		}
		return panel;
	}

	private static int size(Object value) {
		try {
			return Math.max(1, Integer.parseInt(value.toString().trim()));
		} catch (Exception e) {
			return 32;
		}
	}

	/** The label that shows the image. */
	static class ImageLabel extends JLabel implements ImageProvider {

		private final Image image;

		ImageLabel(Image image) {
			super(new ImageIcon(image));
			this.image = image;
		}

		public Image getImage() {
			return image;
		}
	}
}
