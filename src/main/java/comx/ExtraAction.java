package comx;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * The extra item, offered when the dictionary has plug-in settings: accepts
 * the word for this session only and takes the marks off its occurrences.
 */
public class ExtraAction extends AbstractAction {
   private final AutoCompleter completer;
   private final String word;

   public ExtraAction(AutoCompleter completer, String text, String word) {
      super(text);
      this.completer = completer;
      this.word = word;
   }

   public void actionPerformed(ActionEvent e) {
      try {
         completer.dictionary.addWord(word, false);
      }
      catch (IOException x) {
         // nothing is written for this session only
      }
      completer.completeOccurrences(word);
   }
}
