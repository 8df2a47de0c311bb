package com;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Icons by id. There are no image files: each id gets a blank, transparent placeholder icon
 * of 16 by 16 pixels, made once and kept.
 */
public class Images
{
    private static final java.util.Map<Integer, ImageIcon> icons = new java.util.HashMap<Integer, ImageIcon>();

    public static synchronized ImageIcon get(int id)
    {
        ImageIcon icon = icons.get(id);
        if (icon == null)
        {
            icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
            icons.put(id, icon);
        }
        return icon;
    }
}
