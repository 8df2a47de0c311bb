/*
 * A popup menu entry that shows a suggested word and, when chosen, writes that word over a fixed
 * span of the completer's document.
 */
package comx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.UIManager;
import javax.swing.JMenuItem;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A suggestion in the popup menu: choosing it replaces the marked word.
 */
public class SuggestionMenuItem extends JMenuItem implements ActionListener {
   private final AutoCompleter completer;
   private final String word;
   private final int start;
   private final int length;

   public SuggestionMenuItem(AutoCompleter completer, String word, int start,
         int length) {
      super(word);
      this.completer = completer;
      this.word = word;
      this.start = start;
      this.length = length;
      addActionListener(this);
   }

   /**
    * Start and length are plain offsets taken when the menu was built. So with start 10 and length
    * 3 over "teh", it removes offsets 10 to 12 and inserts the word at 10. The completer is told
    * about the word at start before the text there changes.
    */
   public void actionPerformed(ActionEvent e) {
      Document doc = completer.textComponent.getDocument();
      try {
         completer.removeWordAt(start);
         doc.remove(start, length);
         doc.insertString(start, word, null);
      }
      catch (BadLocationException x) {
         // the text changed since the menu opened
         UIManager.getLookAndFeel().provideErrorFeedback(completer.textComponent);
      }
   }
}
