package comx;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * The mark of a rejected word: a highlight in the completer's text component
 * whose ends move with the edits of the document, as the highlight's do.
 */
public class WordSpan {
   private final JTextComponent component;
   private final Object tag;
   private Position start;
   private Position end;

   public WordSpan(AutoCompleter completer, String word, int position)
         throws BadLocationException {
      this.component = completer.textComponent;
      this.tag = component.getHighlighter().addHighlight(position,
            position + word.length(), completer.painter);
      place(position, position + word.length());
   }

   public int getStart() {
      return start.getOffset();
   }

   public int getLength() {
      return end.getOffset() - start.getOffset();
   }

   /** Move the start to a position, keeping the end */
   public void moveStart(int position) throws BadLocationException {
      place(position, end.getOffset());
   }

   public void setLength(int length) throws BadLocationException {
      place(getStart(), getStart() + length);
   }

   /** Take the highlight away */
   public void remove() {
      component.getHighlighter().removeHighlight(tag);
   }

   private void place(int from, int to) throws BadLocationException {
      Document doc = component.getDocument();
      component.getHighlighter().changeHighlight(tag, from, to);
      start = doc.createPosition(from);
      end = doc.createPosition(to);
   }
}
