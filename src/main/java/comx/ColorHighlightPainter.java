package comx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Paints a wavy line in one colour under the highlighted text.
 */
public class ColorHighlightPainter implements Highlighter.HighlightPainter {
   private final Color color;

   public ColorHighlightPainter(Color color) {
      this.color = color;
   }

   public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
      try {
         Rectangle r0 = c.modelToView(p0);
         Rectangle r1 = c.modelToView(p1);
         // a word broken over lines is underlined to the end of its first line
         int x1 = r0.y == r1.y ? r1.x : bounds.getBounds().x + bounds.getBounds().width;
         int y = r0.y + r0.height - 3;
         g.setColor(color);
         for (int x = r0.x; x + 2 <= x1; x += 4) {
            g.drawLine(x, y + 2, x + 2, y);
            g.drawLine(x + 2, y, Math.min(x + 4, x1), y + 2);
         }
      }
      catch (BadLocationException x) {
         /* the text changed under the highlight: nothing to paint */
      }
   }
}
