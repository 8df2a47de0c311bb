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

   public AddWordAction(AutoCompleter completer, String text, String word) {
      super(text);
      this.completer = completer;
      this.word = word;
   }

   public void actionPerformed(ActionEvent e) {
      try {
         completer.dictionary.addWord(word, true);
      }
      catch (IOException x) {
         // the word stays known for this session
         x.printStackTrace();
      }
      completer.completeOccurrences(word);
   }
}
