package comx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The dictionary: the words of plain word lists, one word a line (UTF-8).
 * The last list is the user's own: it may not exist yet, and addWord appends
 * to it.
 */
public class WordSource {
   /** checkWord: the word is known */
   public static final int KNOWN = 0;
   /** checkWord: the word is known only with other capitals */
   public static final int WRONG_CASE = 1;
   /** checkWord: the word is unknown */
   public static final int UNKNOWN = 2;
   /** checkContext: the iterator has no word left */
   public static final int END = 8;
   /** Option: split words at every dot, abbreviations too */
   public static final int SPLIT_DOTS = 4096;

   private static final Charset UTF8 = Charset.forName("UTF-8");

   private final File[] lists;
   private final Set<String> words = new LinkedHashSet<String>();
   private final Map<String, String> folded = new HashMap<String, String>();
   /** Options of this dictionary; plain word lists set none */
   protected int flags;

   /**
    * @param lists
    *           word lists, the user's own last
    */
   public WordSource(File... lists) throws IOException {
      this.lists = lists.clone();
      for (int i = 0; i < lists.length; i++) {
         if (i < lists.length - 1 || lists[i].exists()) {
            read(lists[i]);
         }
      }
   }

   private void read(File file) throws IOException {
      BufferedReader in = new BufferedReader(new InputStreamReader(
            new FileInputStream(file), UTF8));
      try {
         for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().length() > 0) {
               remember(line.trim());
            }
         }
      }
      finally {
         in.close();
      }
   }

   private void remember(String word) {
      words.add(word);
      String lower = word.toLowerCase(Locale.ROOT);
      if (!folded.containsKey(lower)) {
         folded.put(lower, word);
      }
   }

   public File[] getWordLists() {
      return lists.clone();
   }

   /**
    * Add a word to the dictionary.
    * 
    * @param save
    *           true also appends it to the user's list, false keeps it for
    *           this session only
    */
   public void addWord(String word, boolean save) throws IOException {
      remember(word);
      if (save) {
         File list = lists[lists.length - 1];
         String start = "";
         if (list.length() > 0) {
            RandomAccessFile end = new RandomAccessFile(list, "r");
            try {
               end.seek(list.length() - 1);
               int last = end.read();
               if (last != '\n' && last != '\r') {
                  start = "\n";
               }
            }
            finally {
               end.close();
            }
         }
         Writer out = new OutputStreamWriter(new FileOutputStream(list, true),
               UTF8);
         try {
            out.write(start + word + "\n");
         }
         finally {
            out.close();
         }
      }
   }

   /**
    * Check a word. A word listed in lower case may also be written with a
    * capital initial or in capitals; a possessive ('s or a trailing quote) is
    * known when its base is.
    * 
    * @param sb
    *           receives the listed form of a word known with other capitals
    * @return KNOWN, WRONG_CASE or UNKNOWN
    */
   public int checkWord(String word, StringBuffer sb) {
      sb.setLength(0);
      String w = word.replace('\u2019', '\'');
      if (isKnown(w) || (w.endsWith("'s") && isKnown(w.substring(0, w.length() - 2)))
            || (w.endsWith("'") && isKnown(w.substring(0, w.length() - 1)))) {
         return KNOWN;
      }
      String listed = folded.get(w.toLowerCase(Locale.ROOT));
      if (listed != null) {
         sb.append(listed);
         return WRONG_CASE;
      }
      return UNKNOWN;
   }

   private boolean isKnown(String w) {
      if (w.length() == 0 || words.contains(w)) {
         return true;
      }
      String lower = w.toLowerCase(Locale.ROOT);
      if (w.equals(w.toUpperCase(Locale.ROOT)) && folded.containsKey(lower)) {
         return true;
      }
      return w.substring(1).equals(lower.substring(1)) && words.contains(lower);
   }

   /** Check the iterator's current word, or return END past the last one */
   public int checkContext(ParseContext context, StringBuffer sb) {
      if (!context.hasMoreElements()) {
         return END;
      }
      return checkWord(context.getWord(), sb);
   }

   /**
    * Collect the known words within depth edits (insert, delete, change or
    * swap of neighbours, capitals aside) of a word, written with its capitals.
    */
   public void suggest(String word, int depth, int flags, CandidateList candidates) {
      String lower = word.toLowerCase(Locale.ROOT);
      for (String known : words) {
         if (Math.abs(known.length() - word.length()) <= depth && !known.equals(word)) {
            int d = distance(lower, known.toLowerCase(Locale.ROOT));
            if (d <= depth) {
               candidates.add(matchCase(known, word), d);
            }
         }
      }
   }

   private static String matchCase(String known, String word) {
      if (word.length() > 1 && word.equals(word.toUpperCase(Locale.ROOT))) {
         return known.toUpperCase(Locale.ROOT);
      }
      if (Character.isUpperCase(word.charAt(0))) {
         return Character.toUpperCase(known.charAt(0)) + known.substring(1);
      }
      return known;
   }

   /** Edit distance, a swap of two neighbours counting as one edit */
   static int distance(String a, String b) {
      int[][] d = new int[a.length() + 1][b.length() + 1];
      for (int i = 0; i <= a.length(); i++) {
         for (int j = 0; j <= b.length(); j++) {
            if (i == 0 || j == 0) {
               d[i][j] = i + j;
               continue;
            }
            int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
            d[i][j] = Math.min(Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1), d[i - 1][j - 1] + cost);
            if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2)
                  && a.charAt(i - 2) == b.charAt(j - 1)) {
               d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + 1);
            }
         }
      }
      return d[a.length()][b.length()];
   }

   public int getSuggestDepth() {
      return 2;
   }

   public int getSuggestFlags() {
      return flags;
   }

   public boolean hasFlag(int flag) {
      return (flags & flag) != 0;
   }

   /** Plug-ins of this dictionary: plain word lists have none */
   public PluginEntry[] getPluginEntries() {
      return null;
   }
}
