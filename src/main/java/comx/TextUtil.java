package comx;

/**
 * Character classes of the word rules.
 */
public class TextUtil {
   /** A letter starts a word and makes up most of it */
   public static boolean isLetterChar(char c) {
      return Character.isLetter(c);
   }

   /** An apostrophe, plain or typographic, may stand inside or after a word */
   public static boolean isQuoteChar(char c) {
      return c == '\'' || c == '\u2019';
   }
}
