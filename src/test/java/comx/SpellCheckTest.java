/*
 * Checks the spell checker on a text area. Before each test, install writes a word list to a temp
 * directory and installs an AutoCompleter on a fresh JTextArea. Text is typed one character at a
 * time on the event thread, and the highlights drawn with the test's own painter show which words
 * are marked. The tests cover marking and unmarking while editing, popup suggestions, adding a
 * word to the user file, and the rules that cut text into words.
 */
package comx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpellCheckTest {
   /**
    * This is a runnable that may throw checked exceptions, so steps can call methods such as
    * remove directly.
    */
   interface Step { void run() throws Exception; }

   @TempDir Path dir;
   /**
    * The painter is shared with the checker so marks() can tell its highlights apart from any
    * others.
    */
   final Highlighter.HighlightPainter painter = new ColorHighlightPainter(Color.red);
   JTextArea area;
   AutoCompleter checker;

   @BeforeEach
   void install() throws Exception {
      Path list = dir.resolve("words.txt");
      Files.write(list, Arrays.asList("the", "cat", "sat", "write", "saw", "it", "e.g.", "dogs", "Paris"),
            StandardCharsets.UTF_8);
      // The user file does not exist yet; only the word list has been written.
      WordSource words = new WordSource(list.toFile(), dir.resolve("user.txt").toFile());
      onEdt(() -> {
         area = new JTextArea();
         area.setSize(400, 100);
         checker = new AutoCompleter(words, painter);
         checker.install(area);
      });
   }

   /** Runs a step on the event thread, then the checks it deferred */
   static void onEdt(Step step) throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         // Checked exceptions are wrapped, and invokeAndWait then reports them as an
         // InvocationTargetException, failing the test.
         try { step.run(); } catch (Exception e) { throw new RuntimeException(e); }
      });
      SwingUtilities.invokeAndWait(() -> { });
   }

   void type(String text) throws Exception {
      // Each character is a separate insertion, as with real typing, so the checker sees every
      // intermediate word.
      for (char c : text.toCharArray()) onEdt(() -> area.replaceSelection("" + c));
   }

   List<String> marks() {
      List<String> marked = new ArrayList<>();
      for (Highlighter.Highlight h : area.getHighlighter().getHighlights())
         if (h.getPainter() == painter && h.getEndOffset() > h.getStartOffset())
            marked.add(area.getText().substring(h.getStartOffset(), h.getEndOffset()));
      return marked;
   }

   JPopupMenu popupAt(int pos) throws Exception {
      Rectangle r = area.modelToView(pos);
      // The popup is requested at a point one pixel right of the left edge of the character at pos
      // and halfway down it. "none" is the text expected when there is no suggestion.
      return checker.createPopupMenu(r.x + 1, r.y + r.height / 2, 5, "Add word", null, "none");
   }

   @Test
   void typingMarksUnknownWordAndFixingItClearsTheMark() throws Exception {
      // "wrte" is marked once the following space ends it. Offset 10 lies between r and t, so
      // typing i there makes "write" and clears the mark.
      type("the cat wrte it ");
      assertEquals(Arrays.asList("wrte"), marks());
      onEdt(() -> area.setCaretPosition(10));
      type("i");
      assertEquals(Arrays.asList(), marks());
      onEdt(() -> area.setCaretPosition(area.getText().length()));
      type("sta");
      onEdt(() -> area.setCaretPosition(area.getText().length() - 1));
      onEdt(() -> area.setCaretPosition(0));
      // The mark for "sta" is checked only after the caret has moved inside the word and then away
      // from it.
      assertEquals(Arrays.asList("sta"), marks());
      // Uninstalling removes all of the checker's highlights.
      onEdt(() -> checker.uninstall());
      assertEquals(Arrays.asList(), marks());
   }

   @Test
   void chosenSuggestionReplacesTheWord() throws Exception {
      onEdt(() -> area.setText("the cat wrte it"));
      // Offset 9 is inside "wrte", and the first menu item is the suggestion "write".
      JPopupMenu menu = popupAt(9);
      assertEquals("write", ((JMenuItem) menu.getComponent(0)).getText());
      onEdt(() -> ((JMenuItem) menu.getComponent(0)).doClick());
      assertEquals("the cat write it", area.getText());
      assertEquals(Arrays.asList(), marks());
      onEdt(() -> area.setText("Tha zzzz"));
      // For the capitalised "Tha" the suggestion keeps the capital: "The".
      assertEquals("The", ((JMenuItem) popupAt(1).getComponent(0)).getText());
      assertEquals("none", ((JMenuItem) popupAt(6).getComponent(0)).getText());
   }

   @Test
   void addedWordLosesItsMarksAndIsSaved() throws Exception {
      onEdt(() -> area.setText("the blorp sat blorp"));
      assertEquals(Arrays.asList("blorp", "blorp"), marks());
      // The user file is rewritten without a final line break. The reread must still find both
      // gamma and blorp, so the added word is kept separate from gamma.
      Files.write(dir.resolve("user.txt"), "gamma".getBytes(StandardCharsets.UTF_8)); // no final line break
      JPopupMenu menu = popupAt(5);
      // The last popup item is the add-word entry, and choosing it removes both blorp marks at
      // once.
      onEdt(() -> ((JMenuItem) menu.getComponent(menu.getComponentCount() - 1)).doClick());
      assertEquals(Arrays.asList(), marks());
      WordSource reread = new WordSource(dir.resolve("words.txt").toFile(), dir.resolve("user.txt").toFile());
      assertEquals(WordSource.KNOWN, reread.checkWord("blorp", new StringBuffer()));
      assertEquals(WordSource.KNOWN, reread.checkWord("gamma", new StringBuffer()));
   }

   @Test
   void wordRules() throws Exception {
      // abbreviations keep their dots, other words lose trailing dots and quotes
      // unless the quote follows an 's'; a dot between longer runs stays inside;
      // a listed capital may not go
      String text = "e.g. The cat. dogs' cat' the.cat IT paris PARIS";
      type(text + " ");
      // Only "the.cat" (a dot between longer runs) and "paris" (listed only as Paris) are marked.
      // "e.g.", "The", "cat.", "dogs'", "cat'", "IT" and "PARIS" all pass, and the result is the
      // same whether the text is typed or set at once.
      assertEquals(Arrays.asList("the.cat", "paris"), marks());
      onEdt(() -> area.setText(text));
      assertEquals(Arrays.asList("the.cat", "paris"), marks());
      // removal across the end of a marked word re-checks what is left of it
      onEdt(() -> area.setText("the sawx it"));
      // Offsets 7 to 10 hold "x it", so removing them leaves "the saw", and the shortened word
      // must lose its mark.
      onEdt(() -> area.getDocument().remove(7, 4));
      assertEquals(Arrays.asList(), marks());
   }
}
