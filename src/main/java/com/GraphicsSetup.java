package com;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * The rendering hints that the client's painting shares: antialiased text and shapes.
 */
public class GraphicsSetup
{
    static final RenderingHints hints = new RenderingHints(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

    static
    {
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    public static void applyHints(Graphics g)
    {
        if (g instanceof Graphics2D)
            ((Graphics2D) g).addRenderingHints(hints);
    }
}
