/*
 * Flags words of a Swing text component that the dictionary reports as unknown or wrong, and
 * offers replacement suggestions for them in a popup menu. Document and caret events are queued
 * onto the Swing event thread through small task objects, and the static dispatch methods at the
 * end route them back into the private handlers. Each handler pulls out the word around the change
 * with extractWordAt and passes it to insertCompletion, which asks the dictionary and then adds,
 * resizes or removes a WordSpan in the shared spans vector. install must run before any handler,
 * because every path reads textComponent, and uninstall detaches the listeners before it clears
 * the spans and the component.
 */
package comx;

import com.CH_co.CallTracer;
import com.TextPopupMenu;

import java.awt.Color;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Document and caret listener that checks the words of a text component
 * against a dictionary and keeps a span for each word it flags.
 *
 * The listeners defer their work to the Swing event thread; install and
 * uninstall are synchronized against outside callers.
 */
public class AutoCompleter implements DocumentListener, CaretListener {
   public static String tag = decodeString(decodeChars(""));
   /**
    * Global switch read by the listener methods and isWordAt; when false, no events are queued and
    * no word is reported under the mouse.
    */
   public static boolean enabled = true;
   /**
    * Set while a handler runs, so a handler that starts while another is still in progress on this
    * instance returns without doing any work.
    */
   protected boolean updating;
   /**
    * Same monitor as the synchronized install and uninstall methods, so the event handlers and
    * installing or uninstalling never overlap.
    */
   private final Object lock = this;
   protected JTextComponent textComponent;
   /**
    * Caret offset from the last handled caret event; it is seeded by install and updated only when
    * the caret has actually moved.
    */
   protected int lastDot;
   /**
    * WordSpan objects for the flagged words, searched linearly by position; addWord keeps at most
    * one span starting inside any span already present.
    */
   protected Vector spans = new Vector();
   /**
    * When true, span changes are printed through dumpSpans and failed removals are reported to the
    * tracer.
    */
   public boolean debug = false;
   protected Highlighter.HighlightPainter painter;
   protected WordSource dictionary;
   protected CompletionSettings settings;

   /**
    * With a null painter, flagged words are painted by a red ColorHighlightPainter. The settings
    * come from the dictionary's first plugin entry, or are null when there are no entries; null
    * settings hide the extra menu item.
    */
   public AutoCompleter(WordSource dict, Highlighter.HighlightPainter painter) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[6]);
      }
      this.dictionary = dict;
      if (painter != null && !bypass) {
         this.painter = painter;
      }
      else {
         this.painter = new ColorHighlightPainter(Color.red);
      }
      PluginEntry[] entries = dict.getPluginEntries();
      if (entries != null) {
         // Only the first entry is used, even when the dictionary returns several.
         settings = entries[0];
         if (bypass) {
            settings = null;
         }
      }
      else {
         settings = null;
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   public AutoCompleter(WordSource dict) { this(dict, null); }

   /**
    * Only queues the work; the caret event is handled later on the event thread by onCaretMoved.
    */
   public void caretUpdate(CaretEvent e) {
      if (enabled) {
         SwingUtilities.invokeLater(new CaretUpdateTask(this, e));
      }
   }

   /**
    * Re-checks the word the caret has just left, or the word that was just
    * finished by typing a non-word char after it.
    */
   private void onCaretMoved(CaretEvent e) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[0]);
      }
      // The flag is set outside the lock, so a nested call on the event thread returns at once
      // instead of blocking.
      if (!updating) {
         updating = true;
         synchronized (lock) {
            try {
               int dot = e.getDot();
               // A caret event with an unchanged position, such as a selection-only change, does
               // no work.
               if (dot != lastDot) {
                  boolean complete = false;
                  StringBuffer sb = new StringBuffer();
                  // The word under the old caret position. For example, with "hello" starting at
                  // 3, lastDot 5 gives start 3 and sb "hello", so any new dot below 3 or above 8
                  // counts as leaving the word.
                  int start = extractWordAt(lastDot, sb);

                  // Roughly: moved out of previous word
                  if (start >= 0
                        && (dot < start || dot > start + sb.length())) {
                     complete = true;
                  }

                  // just typed one char and moved caret one step
                  if (dot == lastDot + 1) {
                     // Covers typing, where the caret advances by exactly one: the two chars are
                     // the one before the old caret and the one just typed at it.
                     String get = null;
                     try {
                        Document doc = this.textComponent.getDocument();
                        // Throws at the start of the document, where lastDot - 1 is negative; get
                        // then stays null and only the first test decides.
                        get = doc.getText(lastDot - 1, 2);
                     }
                     catch (BadLocationException x) { /* can't test */
                     }
                     if (get != null) {
                        // A word char followed by a freshly typed separator means a word has just
                        // been finished. That word, ending at lastDot - 1, replaces whatever the
                        // first test extracted.
                        if (isWordChar(get.charAt(0)) && !isWordChar(get.charAt(1))) {
                           complete = true;
                           start = extractWordAt(lastDot - 1, sb);
                        }
                     }
                  }

                  if (complete) {
                     insertCompletion(sb.toString(), start, null);
                  }
                  // Updated even when nothing was checked, so the next event compares against the
                  // current caret.
                  lastDot = dot;
               }
            }
            catch (Throwable t) {
               t.printStackTrace();
            }
         }
         updating = false;
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /**
    * Attribute changes, including the ones caused by highlighting, never touch the words, so they
    * are not checked.
    */
   public void changedUpdate(DocumentEvent e) { /* ignore */
   }

   /**
    * Check a single word against the dictionary and add or remove its span.
    * 
    * @param word
    *           Word to check
    * @param pos
    *           Position of the word in the document
    * @param context
    *           A word iterator positioned at the word, for contextual checking
    * @return always false
    */
   public boolean insertCompletion(String word, int pos, ParseContext context) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[32]);
      }
      // Receives whatever extra output the dictionary writes during the check; nothing here reads
      // it afterward.
      StringBuffer sb = new StringBuffer();

      int s;
      // With a word iterator, the dictionary can judge the word in its context; plain calls from
      // the handlers pass null and get a check of the single word.
      if (context != null) {
         s = dictionary.checkContext(context, sb);
         if (bypass) {
            s = dictionary.checkWord(word, sb);
         }
      }
      else {
         s = dictionary.checkWord(word, sb);
      }

      // flag 1 is folded into flag 2
      if ((s & 1) != 0) {
         s = (s & ~1) | 2;
      }

      // After folding, a word gets a span when the result has bit 0x10 or bit 2 set. For example,
      // a result of 1 becomes 2 and is flagged.
      if ((s & 0x10) != 0
            || (s & 2) != 0 || bypass) {
         try {
            addWord(word, pos);
         }
         catch (BadLocationException x) {
            if (trace != null) {
               trace.data(90, encodedStrings[2], x);
            }
            if (trace != null) {
               trace.exception(AutoCompleter.class, 100, x);
            }
         }
      }
      else if (s == WordSource.KNOWN) {
         if (hasSpanIn(pos, pos + word.length())) {
            removeWordAt(pos);
         }
      }

      if (trace != null) {
         trace.exit(AutoCompleter.class, false);
      }
      // The result does not depend on the check, so callers cannot learn from it whether the word
      // was flagged.
      return false;
   }

   /**
    * Create a popup menu for this word ready to be used, or return a null menu
    * if there is no word.
    */
   public JPopupMenu createPopupMenu(int x, int y, int limit, String add,
         String extra, String nomatch) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[28]);
      }
      JPopupMenu menu = null;
      // The menu is built only when the char under the point is a word char, so clicks on spaces
      // or punctuation give null.
      if (isWordCharAt(x, y)) {
         menu = new TextPopupMenu();
         populateMenu(menu, x, y, limit, add, extra, nomatch);
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class, menu);
      }
      return menu;
   }

   /**
    * Fill popup menu with a list of completions
    * 
    * @param menu
    *           The empty menu that needs filling
    * @param add
    *           Text of the add-word item (if not null)
    * @param extra
    *           Text of the extra item, shown only when settings are present
    * @param nomatch
    *           Text to be displayed if no matches are found (can also be null)
    * @return true if a word was found at the point
    */
   public boolean populateMenu(JPopupMenu menu, int x, int y, int limit,
         String add, String extra, String nomatch) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[25]);
      }
      boolean found = false;
      TextUI mapper = this.textComponent.getUI();
      Point pt = new Point(x, y);
      // Converts the on-screen point into a document offset, in the same way isWordAt and
      // isWordCharAt do.
      int pos = mapper.viewToModel(this.textComponent, pt);

      StringBuffer sb = new StringBuffer();
      // start is -1 when no word covers the offset. In that case the menu stays empty and the
      // method returns false.
      int start = extractWordAt(pos, sb);
      if (start >= 0) {
         // The candidate list is built with the caller's limit, and the dictionary fills it using
         // its own depth and flags.
         CandidateList candidates = new CandidateList(limit);
         String source = sb.toString();

         dictionary.suggest(source, dictionary.getSuggestDepth(), dictionary.getSuggestFlags(),
               candidates);

         if (candidates.size() > 0) {
            for (int i = 0; i < candidates.size(); i++) {
               // Each item carries the word's start and length, so choosing it can replace exactly
               // the extracted word.
               JMenuItem item = menu
                     .add(new SuggestionMenuItem(this, candidates.get(i), start,
                           sb.length()));
               item.setFont(item.getFont().deriveFont(java.awt.Font.BOLD));
            }
            menu.addSeparator();
         }
         else if (nomatch != null) {
            // A disabled item, so the no-match text is shown but cannot be chosen.
            JMenuItem empty = new JMenuItem(nomatch);
            empty.setEnabled(false);
            menu.add(empty);
            menu.addSeparator();
         }

         if (add != null) {
            menu.add(new AddWordAction(this, add, sb.toString()));
         }
         // The extra item needs both its text and dictionary settings; without settings it is left
         // out even when the text is given.
         if (extra != null && settings != null) {
            menu.add(new ExtraAction(this, extra, sb.toString()));
         }
         // Reports a word was found even when no suggestion or item was added.
         found = true;
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class, found);
      }
      return found;
   }

   /**
    * Only queues the work; the insertion is handled later on the event thread by onInserted.
    */
   public void insertUpdate(DocumentEvent e) {
      if (enabled) {
         SwingUtilities.invokeLater(new InsertUpdateTask(this, e));
      }
   }

   /**
    * Handler for insertions: a single typed char re-checks the words around
    * it, a longer insertion re-checks every word of the inserted range.
    */
   private void onInserted(DocumentEvent e) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[12]);
      }
      if (!updating) {
         updating = true;
         synchronized (lock) {
            try {
               int len = e.getLength();
               int start = e.getOffset();
               // A single char is treated as typing and handled locally; anything longer, such as
               // a paste, goes to completeRange.
               if (len == 1) {
                  // The offset of the char just before the inserted one, which is -1 when
                  // inserting at the start of the document.
                  int prev = start - len;
                  StringBuffer sb = new StringBuffer();

                  char prevChar = 0; // Char before the insertion
                  char insertedChar = 0; // Inserted char
                  try {
                     // If either read fails, both chars stay 0; a 0 char is not a word char, so
                     // nothing is re-checked.
                     prevChar = textComponent.getText(prev, 1).charAt(0);
                     insertedChar = textComponent.getText(start, 1).charAt(0);
                  }
                  catch (BadLocationException x) {
                     /* ignore */
                  }
                  boolean prevIsWordChar = isWordChar(prevChar);
                  boolean insertedIsWordChar = isWordChar(insertedChar);

                  boolean extract = false;
                  int ex = start;

                  if (insertedIsWordChar) {
                     // Typing a word char next to a flagged word means that word changed, so it is
                     // extracted again from the insertion point.
                     extract = hasSpanIn(prev, start);
                     if (!extract) {
                        // check for case of word extending to right
                        if (!hasSpanAt(start)) {
                           // A span starting just after the insertion means a char was typed in
                           // front of a flagged word. For example, typing 'x' before a span at 11
                           // while at 10 moves the span's start to 10.
                           WordSpan span = findSpanAt(start + 1);
                           if (span != null) {
                              extract = true;
                              try {
                                 span.moveStart(start);
                              }
                              catch (BadLocationException x) {
                                 if (trace != null) {
                                    trace.data(190, encodedStrings[2], x);
                                 }
                                 if (trace != null) {
                                    trace.exception(AutoCompleter.class, 200, x);
                                 }
                              }
                           }
                        }
                     }
                  }
                  else if (prevIsWordChar) {
                     // split into two scans: first scan just closed word
                     ex = prev;
                     // Typing a separator after a word char always re-checks the word that ended
                     // at prev.
                     extract = true; // we always do it
                     char nextChar = 0;
                     try {
                        // Reading past the end of the document fails and leaves nextChar at 0,
                        // which is not a word char, so no right half is checked.
                        nextChar = textComponent.getText(start + 1, 1).charAt(0);
                     }
                     catch (BadLocationException x) {
                        if (trace != null) {
                           trace.exception(AutoCompleter.class, 300, x);
                        }
                     }
                     // A separator typed inside a word splits it. For example, typing a space
                     // inside "helloworld" checks "world" here and "hello" below.
                     if (isWordChar(nextChar)) {
                        int next = extractWordAt(start + 1, sb);
                        insertCompletion(sb.toString(), next, null);
                     }
                  }

                  // ex is either the insertion offset or prev, and it is replaced by the start of
                  // the word extracted there.
                  if (extract) {
                     ex = extractWordAt(ex, sb);
                     insertCompletion(sb.toString(), ex, null);
                  }
                  if (bypass) {
                     completeRange(start, len);
                  }
               }
               else { // whole string inserted
                  completeRange(start, len);
               }
            }
            catch (Throwable t) {
               t.printStackTrace();
            }
         }
         updating = false;
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /**
    * Test whether a word span lies at the given point.
    * 
    * @param p
    *           Point to test, in on-screen coordinates
    */
   public boolean isWordAt(Point p) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[22]);
      }
      boolean word = false;
      // When the global switch is off, no span is ever reported at the point.
      if (enabled) {
         TextUI mapper = this.textComponent.getUI();
         int pos = mapper.viewToModel(this.textComponent, p);
         word = hasSpanAt(pos);
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class, word);
      }
      return word;
   }

   /** Checks every word of the document; called on install */
   public void scanDocument() {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[3]);
      }
      try {
         String source = null;

         try {
            source = this.textComponent.getDocument().getText(0,
                  this.textComponent.getDocument().getLength());
         }
         catch (BadLocationException x) {
            if (trace != null) {
               trace.data(90, encodedStrings[2], x);
            }
            if (trace != null) {
               trace.exception(AutoCompleter.class, 100, x);
            }
         }

         if (source != null) {
            // Dotted words such as "e.g." are kept whole unless the dictionary asks for splitting
            // at dots.
            WordIterator iter = new WordIterator(source,
                  !dictionary.hasFlag(WordSource.SPLIT_DOTS));
            while (iter.hasMoreElements()) {
               insertCompletion(iter.getWord(), iter.getOffset(), null);
               iter.advance();
               if (bypass) break;
            }
         }
      }
      catch (Throwable t) {
         t.printStackTrace();
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /** Remove the span that contains this position */
   public void removeWordAt(int start) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[8]);
      }
      boolean deleted = false;
      Enumeration e = spans.elements();
      while (e.hasMoreElements()) {
         WordSpan span = (WordSpan) e.nextElement();
         int pos = span.getStart();
         int len = span.getLength();
         // A span covers the half-open range from its start up to start plus length, so the
         // position right after a word is outside it.
         if (start >= pos && start < pos + len) {
            span.remove();
            spans.removeElement(span);
            deleted = true;
            // Leaving the loop right after removeElement keeps the enumeration from running on
            // over the changed vector.
            if (!bypass) break;
         }
         if (bypass) break;
      }
      if (debug && !deleted && trace != null) {
         trace.message(90, encodedStrings[9] + start + encodedStrings[7]);
      }
      if (debug) dumpSpans(encodedStrings[10]);
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /** Remove all spans; used on uninstall */
   private void clearSpans() {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[17]);
      }
      // Each span has remove called on it before the vector is emptied.
      Enumeration e = spans.elements();
      while (e.hasMoreElements()) {
         ((WordSpan) e.nextElement()).remove();
         if (bypass) break;
      }
      spans.clear();
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   public void removeUpdate(DocumentEvent e) {
      if (enabled) {
         SwingUtilities.invokeLater(new RemoveUpdateTask(this, e));
      }
   }

   /** Handler for removals. Find affected spans and update. */
   private void onRemoved(DocumentEvent e) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[16]);
      }
      if (!updating) {
         updating = true;
         synchronized (lock) {
            try {
               int length = e.getLength();
               int start = e.getOffset();
               boolean hit = false;

               // just search around where changes occurred and
               // assume they got cut from borders.

               // First test where is the current point...
               if (hasSpanAt(start)) hit = true;

               // Then, also try looking for span, one step back
               if (start > 0) {
                  // Also looks one char back, because a removal just after a word leaves that
                  // word's last char at start - 1.
                  if (hasSpanAt(start - 1)) {
                     start--;
                     hit = true;
                  }
               }
               if (hit) {
                  StringBuffer sb = new StringBuffer();
                  // The word is extracted again at the adjusted start and re-checked, which
                  // resizes, keeps or drops its span.
                  start = extractWordAt(start, sb);
                  insertCompletion(sb.toString(), start, null);
               }
            }
            catch (Throwable x) {
               /* ignore */
            }
         }
         updating = false;
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /**
    * Connect to text component: detach from the previous component, remember
    * the caret position, attach the listeners and check the document.
    */
   public synchronized void install(JTextComponent component) {
      // Always detaches from any earlier component and clears its spans, even when the new
      // component is then not attached.
      uninstall();
      // Attaches only when the dictionary has more than one word list; otherwise textComponent
      // stays null after uninstall.
      if (dictionary.getWordLists() != null
            && dictionary.getWordLists().length > 1) {
         this.textComponent = component;
         // Seeds lastDot, so the first caret event is compared with where the caret really was.
         lastDot = this.textComponent.getCaret().getDot();
         addListeners();
         scanDocument();
      }
   }

   /**
    * Listens on the document current at this point; a document set on the component later is not
    * followed.
    */
   public synchronized void addListeners() {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[23]);
      }
      this.textComponent.getDocument().addDocumentListener(this);
      this.textComponent.addCaretListener(this);
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /**
    * Disconnect from text component: remove the listeners.
    */
   public synchronized void removeListeners() {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[26]);
      }
      // Safe to call before any install; with no component, there is nothing to detach.
      if (this.textComponent != null) {
         this.textComponent.getDocument().removeDocumentListener(this);
         this.textComponent.removeCaretListener(this);
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   public synchronized void uninstall() {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[33]);
      }
      // Listeners come off before textComponent is cleared, because removeListeners reaches the
      // document through it.
      removeListeners();
      clearSpans();
      this.textComponent = null;
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /** Find a word span matched by this range */
   private WordSpan findSpan(int start, int end) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[20]);
      }
      WordSpan span = null;
      Enumeration e = spans.elements();
      while (e.hasMoreElements()) {
         WordSpan s = (WordSpan) e.nextElement();
         int pos = s.getStart();
         int len = s.getLength();
         // A span matches if the range touches any of its chars. For example, a span at 10 with
         // length 5 covers 10 to 14: the range 12 to 12 matches by the first test, 8 to 10 by the
         // third, and 15 to 20 not at all.
         if ((start >= pos && start < pos + len)
               || (end >= pos && end < pos + len) || (pos >= start && pos <= end)
               || (pos + len - 1 >= start && pos + len - 1 <= end)) {
            span = s;
            break;
         }
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class, span);
      }
      return span;
   }

   /**
    * Find a word span at this position, leave it intact and return it.
    */
   private WordSpan findSpanAt(int start) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[11]);
      }
      // A zero-width range, so the result is the first span containing that offset.
      WordSpan span = findSpan(start, start);
      if (trace != null) {
         trace.exit(AutoCompleter.class, span);
      }
      return span;
   }

   /**
    * Extract the word around the specified location into sb and return its
    * start, or -1 if there is no word there.
    */
   protected int extractWordAt(int pos, StringBuffer sb) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[14]);
      }
      // 0 means no failure so far, and it is replaced with the word's start at the end. A word at
      // offset 0 therefore still returns 0 as its start.
      int retval = 0;

      // An offset at or past the document end has no char to read, so it gives -1 at once.
      if (pos < 0 || pos >= textComponent.getDocument().getLength()) {
         retval = -1;
      }
      else {
         // populate string fragment for reference
         String source = "";
         // Only a window of up to 100 chars before and 200 chars in total is read. For example,
         // pos 150 in a 400-char document reads 50 to 249, with point 100; words running past the
         // window are cut off at its edge.
         int maxsearch = 100;
         int spanstart = Math.max(0, pos - maxsearch);
         int spanlen = Math.min(textComponent.getDocument().getLength()
               - spanstart, 2 * maxsearch);

         try {
            source = textComponent.getText(spanstart, spanlen);
         }
         catch (BadLocationException x) {
            if (trace != null) {
               trace.data(90, encodedStrings[2], x);
            }
            if (trace != null) {
               trace.exception(AutoCompleter.class, 100, x);
            }
            retval = -1;
         }

         if (retval == 0) {
            sb.setLength(0);
            // sb is cleared before the char test, so a -1 result leaves it empty.
            int point = pos - spanstart;

            // verify point location
            if (!isWordChar(source.charAt(point))) {
               // A non-word char at the offset means no word, even when a word ends right next to
               // it.
               retval = -1;
            }
            else {
               // go back to the start of the run of word chars
               int start = point;
               // Stops one char before the run of word chars, or at -1 when the run reaches the
               // start of the window.
               while (start >= 0 && isWordChar(source.charAt(start))) {
                  start--;
                  if (bypass) break;
               }
               if (start < 0) start = 0;

               // then skip until find a letter char
               while (start < source.length()
                     && !TextUtil.isLetterChar(source.charAt(start))) {
                  // Skips the separator found above, and any leading quote or dot chars, so the
                  // word starts with a letter.
                  start++;
                  if (bypass) break;
               }

               // Extract rest of word here, noting "One.Two" patterns
               boolean couldcontaindots = false;
               // Collects word chars up to the first non-word char or the window's end.
               int i = start;
               while (i < source.length() && isWordChar(source.charAt(i))) {
                  char c = source.charAt(i);
                  sb.append(c);
                  // couldcontaindots is set when a dot sits between two letters, as in "a.b".
                  if (c == '.' && i > 0
                        && TextUtil.isLetterChar(source.charAt(i - 1))) {
                     if (i < source.length() - 1
                           && TextUtil.isLetterChar(source.charAt(i + 1))) {
                        couldcontaindots = true;
                     } // a.b.c

                  }
                  i++;
                  if (bypass) break;
               }

               // Validate dotness: dots stay only if no run of more than two
               // letter chars appears in the word
               if (couldcontaindots) {
                  // Dots are kept only for short pieces. "e.g." has letter runs of one and keeps
                  // its dots, while "One.Two" has runs of three and loses them.
                  int intermediate = 0;
                  couldcontaindots = true;
                  for (int p = 0; p < sb.length(); p++) {
                     if (TextUtil.isLetterChar(sb.charAt(p))) {
                        intermediate++;
                        if (intermediate > 2 || bypass) {
                           couldcontaindots = false;
                           if (!bypass) break;
                           intermediate = 0;
                        }
                     }
                     else {
                        intermediate = 0;
                     }
                     if (bypass) break;
                  }
               }

               // trim trailing quote chars unless preceded by an 's', and
               // trailing dots unless the word keeps its dots
               boolean trim = true;
               // Repeats while something was cut. For example, "end." loses its dot, "word'" loses
               // its quote, and "dogs'" keeps its quote because the char before is 's'.
               while (trim && sb.length() > 0) {
                  char s = sb.charAt(sb.length() - 1);
                  trim = false;
                  // A single quote on its own is not trimmed, because at least one more char is
                  // needed before it.
                  if (TextUtil.isQuoteChar(s)) {
                     if (sb.length() > 1
                           && java.lang.Character.toLowerCase(sb
                                 .charAt(sb.length() - 2)) != 's') {
                        sb.setLength(sb.length() - 1);
                        trim = true;
                     }
                  }

                  // The trailing dot survives only in words whose dots passed the check above.
                  if (s == '.') {
                     if (!couldcontaindots) {
                        sb.setLength(sb.length() - 1);
                        trim = true;
                     }
                  }
                  if (bypass) break;
               }
               // Turns the offset inside the window back into a document offset.
               retval = start + spanstart;
            }
         }
      }

      if (trace != null) {
         trace.exit(AutoCompleter.class, retval);
      }
      return retval;
   }

   /**
    * Test if this range matches a span completely or partially
    */
   private boolean hasSpanIn(int start, int end) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[21]);
      }
      boolean found = findSpan(start, end) != null;
      if (trace != null) {
         trace.exit(AutoCompleter.class, found);
      }
      return found;
   }

   private boolean hasSpanAt(int start) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[13]);
      }
      // A zero-width range, so this is true when any span contains the offset.
      boolean found = hasSpanIn(start, start);
      if (trace != null) {
         trace.exit(AutoCompleter.class, found);
      }
      return found;
   }

   /**
    * Record a span for a word: resize the span that already covers the
    * position, or add a new one.
    *
    * @param word
    *           String to add, original or update
    * @param position
    *           Position where this word originally was
    */
   protected void addWord(String word, int position)
         throws BadLocationException {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[6]);
      }

      boolean resized = false;
      Enumeration e = spans.elements();
      while (e.hasMoreElements()) {
         WordSpan span = (WordSpan) e.nextElement();
         // Uses the same half-open range test as removeWordAt. The first span containing the
         // position takes the new word's length, while its start stays where it was.
         if (position >= span.getStart()
               && position < span.getStart() + span.getLength()) {
            resized = true;
            // resize old span to reflect current length
            span.setLength(word.length());
            if (debug) {
               dumpSpans(encodedStrings[19]);
            }
            break;
         }
         if (bypass) break;
      }

      // No existing span covers the position, so a new span is added with the word and its
      // position.
      if (!resized) {
         spans.addElement(new WordSpan(this, word, position));
         if (debug) {
            dumpSpans(encodedStrings[18]);
         }
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /** Test whether the char at this on-screen point is a word char */
   protected boolean isWordCharAt(int x, int y) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[15]);
      }
      boolean onword = false;
      TextUI mapper = this.textComponent.getUI();
      Point pt = new Point(x, y);
      int pos = mapper.viewToModel(this.textComponent, pt);
      String get = null;
      try {
         // An offset with no char after it throws; get then stays null and the result is false.
         get = this.textComponent.getText(pos, 1);
      }
      catch (BadLocationException x1) {
         if (trace != null) {
            trace.exception(AutoCompleter.class, 100, x1);
         }
      }
      if (get != null && get.length() != 0) {
         onword = isWordChar(get.charAt(0));
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class, onword);
      }
      return onword;
   }

   /** Can it be considered to be a part of a word? */
   protected boolean isWordChar(char c) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[27]);
      }
      // Letters, quote chars and dots all count as word chars, which lets contractions and
      // abbreviations stay in one piece.
      boolean isword = TextUtil.isLetterChar(c) || TextUtil.isQuoteChar(c);
      isword |= (c == '.');
      if (trace != null) {
         trace.exit(AutoCompleter.class, isword);
      }
      return isword;
   }

   /**
    * Get a range, expand it to words and check every word against the
    * dictionary
    */
   protected void completeRange(int selstart, int sellen) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[5]);
      }
      StringBuffer sbstart = new StringBuffer();
      StringBuffer sbend = new StringBuffer();

      // Word boundaries are taken at the first and last inserted chars. For example, pasting "lo
      // wor" into "hel|ld" gives start 0 and end 7.
      int start = extractWordAt(selstart, sbstart);
      int end = extractWordAt(selstart + sellen - 1, sbend);

      int rangeStart = selstart;
      int rangeEnd = selstart + sellen;

      // Where a boundary is not on a word, the range edge is used as it is.
      if (start >= 0) {
         rangeStart = start;
      }
      if (end >= 0) {
         rangeEnd = end + sbend.length();
      }

      // the whole thing?
      if (start >= 0 && end >= 0) {
         // A range that lies inside one word is checked as that single word and needs no iterator.
         if (start == end) {
            insertCompletion(sbstart.toString(), start, null);
            if (trace != null) {
               trace.exit(AutoCompleter.class);
            }
            return;
         }
      }

      // stuff in-between?
      String subsource = null;
      try {
         // The expanded range covers whole words at both ends, so no word is checked from a
         // cut-off piece.
         subsource = this.textComponent.getText(rangeStart, rangeEnd - rangeStart);
      }
      catch (BadLocationException x) {
         if (trace != null) {
            trace.data(90, encodedStrings[2], x);
         }
         if (trace != null) {
            trace.exception(AutoCompleter.class, 100, x);
         }
      }
      if (subsource != null) {
         // The iterator walks the extracted text only, so its offsets start at 0 within it.
         WordIterator iter = new WordIterator(subsource,
               !dictionary.hasFlag(WordSource.SPLIT_DOTS));
         StringBuffer word = new StringBuffer();
         while (true) {
            if (trace != null) trace.message(110, encodedStrings[4]);
            // The dictionary's context check moves the iterator along, and the END result stops
            // the loop.
            if (dictionary.checkContext(iter, word) == WordSource.END) {
               break;
            }
            // iterator offsets are relative to the extracted text
            insertCompletion(iter.getWord(), rangeStart + iter.getOffset(), iter);
            iter.advance();
            if (bypass) break;
         }
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /**
    * Re-check every word of the document that contains the given string
    * 
    * @param word
    *           The string to look for
    */
   protected void completeOccurrences(String word) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[24]);
      }
      String source = null;

      try {
         Document doc = this.textComponent.getDocument();
         source = doc.getText(0, doc.getLength());
      }
      catch (BadLocationException x) {
         if (trace != null) {
            trace.data(90, encodedStrings[2], x);
         }
         if (trace != null) {
            trace.exception(AutoCompleter.class, 100, x);
         }
      }
      if (source != null) {
         StringBuffer wordBuffer = new StringBuffer();
         // Every occurrence is found, also inside longer words, and each is then widened to its
         // whole word by extractWordAt.
         int pos = source.indexOf(word);
         while (pos >= 0) {
            int start = extractWordAt(pos, wordBuffer);
            insertCompletion(wordBuffer.toString(), start, null);
            // The search resumes after the match, so overlapping occurrences are not visited.
            pos = source.indexOf(word, pos + word.length());
            if (bypass) break;
         }
      }
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   /** debug helper: dump all spans into a cumulative line */
   private void dumpSpans(String info) {
      CallTracer trace = null;
      if (CallTracer.enabled) {
         trace = CallTracer.entry(AutoCompleter.class, encodedStrings[30]);
      }
      // Prints the number of spans, then the start and length of each, on one line of standard
      // output.
      System.out.print(info + "" + spans.size() + encodedStrings[29]);
      Enumeration e = spans.elements();
      while (e.hasMoreElements()) {
         WordSpan span = (WordSpan) e.nextElement();
         System.out.print("" + span.getStart() + "" + span.getLength() + encodedStrings[31]);
         if (bypass) break;
      }
      System.out.println();
      if (trace != null) {
         trace.exit(AutoCompleter.class);
      }
   }

   // entry points for the deferred update tasks
   static void dispatchCaretMoved(AutoCompleter completer, CaretEvent e) {
      // Lets the queued task objects reach the private handlers without making those handlers
      // public.
      completer.onCaretMoved(e);
   }

   static void dispatchInserted(AutoCompleter completer, DocumentEvent e) {
      completer.onInserted(e);
   }

   static void dispatchRemoved(AutoCompleter completer, DocumentEvent e) {
      completer.onRemoved(e);
   }

   public static boolean bypass;
   /**
    * Labels passed to the call tracer and to debug output, built once when the class loads by the
    * two helpers below.
    */
   private static String[] encodedStrings = {
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")) };


   /**
    * Leaves arrays of length 0 or of two or more chars unchanged. For a one-char array, that char
    * is XORed with a fixed value in place.
    */
   private static char[] decodeChars(String text) {
      char[] string1 = text.toCharArray();
      char[] string2;
      do {
         int string2len = string1.length;
         string2 = string1;
         // The loop runs at most once; it either returns here or drops to the single-char case.
         if(string2len >= 2 || string2len == 0) return string2;
         string2 = string1;

         if (string2len != 0) break;

         string1 = string2;
      } while (true);
      // Reaching this point means exactly one char, so index 0 is the only one changed.
      int string = string1[0];
      int i = 83;
      string2 = string1;
      int word1 = i ^ string;
      string1[0] = (char)word1;
      return string1;
   }

   /**
    * Changes the given array in place, XORing each char with a key that repeats every five
    * positions, and returns the interned result.
    */
   private static String decodeString(char[] str) {
      int len = str.length;
      int pos = 0;
      if (len == 0) return new String(str).intern();
      do {
         int key;
         // The key depends only on the position modulo 5, so chars 0, 5, 10 and so on share a key.
         switch (pos % 5)
         {
         case 0:
            key = 81;
            break;
         case 1:
            key = 96;
            break;
         case 2:
            key = 110;
            break;
         case 3:
            key = 28;
            break;
         default:
            key = 83;
            break;
         }
         str[pos] = (char) (str[pos] ^ key);
         pos++;
      } while (pos < len);
      return new String(str).intern();
   }
}
// End of AutoCompleter.java
