package comx;

/**
 * The extra item, offered when the dictionary has plug-in settings: accepts
 * the word for this session only and takes the marks off its occurrences.
 */
public class ExtraAction extends AddWordAction {
   public ExtraAction(AutoCompleter completer, String text, String word) {
      super(completer, text, word, false);
   }
}
