package comx;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * The add-word item: adds the word to the user's word list and takes the
 * marks off its occurrences.
 */
public class AddWordAction extends AbstractAction {
   private final AutoCompleter completer;
   private final String word;
   private final boolean save;

   public AddWordAction(AutoCompleter completer, String text, String word) {
      this(completer, text, word, true);
   }

   /**
    * @param save
    *           false keeps the word for this session only
    */
   protected AddWordAction(AutoCompleter completer, String text, String word, boolean save) {
      super(text);
      this.completer = completer;
      this.word = word;
      this.save = save;
   }

   public void actionPerformed(ActionEvent e) {
      try {
         completer.dictionary.addWord(word, save);
      }
      catch (IOException x) {
         // the word stays known for this session
         x.printStackTrace();
      }
      completer.completeOccurrences(word);
   }
}
