package comx;

/**
 * Walks the words of a text by the rules AutoCompleter uses for the word at a
 * point: a word starts at a letter and runs over letters, quote chars and
 * dots; trailing quotes go unless they follow an 's', and trailing dots go
 * unless the word is an abbreviation such as "e.g." (no more than two letters
 * between its dots).
 */
public class WordIterator implements ParseContext {
   private final String text;
   private final boolean joinDots;
   private int next;
   private int offset = -1;
   private String word;

   /**
    * @param joinDots
    *           false splits words at every dot
    */
   public WordIterator(String text, boolean joinDots) {
      this.text = text;
      this.joinDots = joinDots;
      advance();
   }

   public boolean hasMoreElements() {
      return word != null;
   }

   public String getWord() {
      return word;
   }

   /** Offset of the current word in the text */
   public int getOffset() {
      return offset;
   }

   /** Move on to the next word */
   public void advance() {
      word = null;
      int i = next;
      while (i < text.length() && !TextUtil.isLetterChar(text.charAt(i))) {
         i++;
      }
      int end = i;
      while (end < text.length() && isWordChar(text.charAt(end))) {
         end++;
      }
      next = end;
      if (i < end) {
         offset = i;
         word = trim(text.substring(i, end));
      }
   }

   private boolean isWordChar(char c) {
      return TextUtil.isLetterChar(c) || TextUtil.isQuoteChar(c)
            || (c == '.' && joinDots);
   }

   private static String trim(String w) {
      boolean dots = false;
      for (int i = 1; i < w.length() - 1; i++) {
         if (w.charAt(i) == '.' && TextUtil.isLetterChar(w.charAt(i - 1))
               && TextUtil.isLetterChar(w.charAt(i + 1))) {
            dots = true;
         }
      }
      int run = 0;
      for (int i = 0; dots && i < w.length(); i++) {
         run = TextUtil.isLetterChar(w.charAt(i)) ? run + 1 : 0;
         dots = run <= 2;
      }
      int n = w.length();
      while (n > 1) {
         char c = w.charAt(n - 1);
         if ((TextUtil.isQuoteChar(c) && Character.toLowerCase(w.charAt(n - 2)) != 's')
               || (c == '.' && !dots)) {
            n--;
         }
         else {
            break;
         }
      }
      return w.substring(0, n);
   }
}
