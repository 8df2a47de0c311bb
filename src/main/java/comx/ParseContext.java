package comx;

/**
 * Where a check stands in a run of text: the word at hand, if any is left.
 */
public interface ParseContext {
   boolean hasMoreElements();

   String getWord();
}
