/*
 * A combo box renderer that applies GraphicsSetup hints before the default painting runs.
 */
package com;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class ComboRenderer extends BasicComboBoxRenderer {
    public void paint(final Graphics g){
        GraphicsSetup.applyHints(g);
        super.paint(g);
    }
}
