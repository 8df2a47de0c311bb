package com;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The picture of one palette swatch; the palette finds a swatch by this component.
 */
class SwatchIcon extends JLabel
{
    SwatchIcon(ImageIcon image)
    {
        super(image);
    }
}
