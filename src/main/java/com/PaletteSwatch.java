/*
 * A swatch panel shows one SwatchIcon over a background colour, using the palette's normal border.
 * A click on the panel or the icon runs choose. choose asks the palette to select the swatch by
 * its icon, then fires the palette's action. markSelected swaps between the palette's selected and
 * normal borders.
 */
package com;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * One swatch of a {@link ColorPalettePanel}: clicking it selects it in its palette and fires the
 * palette's action.
 */
class PaletteSwatch extends JPanel
{
    private final ColorPalettePanel palette;
    private final SwatchIcon icon;
    private final Integer swatchIndex;

    PaletteSwatch(ColorPalettePanel palette, Color background, SwatchIcon icon, Integer swatchIndex, Dimension size)
    {
        super(new BorderLayout());
        this.palette = palette;
        this.icon = icon;
        this.swatchIndex = swatchIndex;
        setBackground(background);
        setPreferredSize(size);
        setBorder(palette.normalBorder);
        add(icon);
        MouseAdapter click = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) { choose(); }
        };
        // The same adapter goes on the panel and on the icon, so a click anywhere on the swatch
        // reaches choose.
        addMouseListener(click);
        icon.addMouseListener(click);
    }

    void choose()
    {
        // The swatch is selected before the palette fires, so the fired action follows the new
        // selection.
        palette.selectComponent(icon);
        palette.fireSelected();
    }

    void markSelected(boolean selected)
    {
        setBorder(selected ? palette.selectedBorder : palette.normalBorder);
    }

    Integer getSwatchIndex()
    {
        return swatchIndex;
    }
}
