/*
 * Default highlighter that ignores painting errors and manages the selected-text color. When a
 * selection end lies in a cell listed in the document's branchElements, the selected text turns
 * black and no highlight is drawn. Otherwise the color is reset, and layered highlights are
 * painted unless disabled is set. getHighlights returns a fresh copy of the array.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Shape;
import java.util.Vector;

import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

public class SelectionHighlighter extends DefaultHighlighter {

    /**
     * When true, the selected-text color is still reset, but no layered highlight is painted.
     */
    public boolean disabled = false;
    JTextComponent textComponent;
    Color selectedColor;

    @Override
    public void install(JTextComponent c) {
        textComponent = c;
        // The component's original selected-text color is saved at install time so it can be
        // restored after being forced to black.
        selectedColor = textComponent.getSelectedTextColor();
        super.install(c);
    }

    @Override
    public void paint(Graphics g) {
        try {
            super.paint(g);
        } catch (Throwable t) {
        }
    }

    @Override
    public void paintLayeredHighlights(Graphics g, int p0, int p1, Shape viewBounds, JTextComponent editor, View view) {
        EditorDocument doc = (EditorDocument) editor.getDocument();
        // Each end of the range, p0 and then p1, is checked. If either falls in a branch cell, the
        // method returns early with black text and no highlight.
        if (!doc.branchElements.isEmpty() && doc.findCell(p0) != null && doc.branchElements.contains(doc.findCell(p0))) {
            editor.setSelectedTextColor(Color.black);
            return;
        }
        if (!doc.branchElements.isEmpty() && doc.findCell(p1) != null && doc.branchElements.contains(doc.findCell(p1))) {
            editor.setSelectedTextColor(Color.black);
            return;
        }
        // Outside branch cells the saved color is restored, or white is used if none was saved at
        // install.
        if (selectedColor != null) {
            editor.setSelectedTextColor(selectedColor);
            if (EditorDocument.breakAfterFirst) {
                editor.setSelectedTextColor(Color.white);
            }
        } else {
            editor.setSelectedTextColor(Color.white);
        }
        if (disabled) {
            return;
        }
        // Errors from the default painter are ignored so a bad highlight does not break painting
        // of the text component.
        try {
            super.paintLayeredHighlights(g, p0, p1, viewBounds, editor, view);
        } catch (Throwable t) {
        }
    }

    @Override
    public Highlighter.Highlight[] getHighlights() {
        boolean hack = EditorDocument.breakAfterFirst;
        // Copies the highlights into a new array, so callers changing the result do not touch the
        // highlighter's own list.
        Highlighter.Highlight[] t = super.getHighlights();
        Vector v = new Vector();
        for (int i = 0; i < t.length; i++) {
            v.addElement(t[i]);
            if (hack) {
                break;
            }
        }
        Highlighter.Highlight[] result = new Highlighter.Highlight[v.size()];
        v.copyInto(result);
        return result;
    }
}
