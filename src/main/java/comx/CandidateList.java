package comx;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions ordered by cost (closest first), at most a given number.
 */
public class CandidateList {
   private final int limit;
   private final List<String> words = new ArrayList<String>();
   private final List<Integer> costs = new ArrayList<Integer>();

   public CandidateList(int limit) {
      this.limit = limit;
   }

   /** Add a word after those that cost no more; the costliest drop out past the limit */
   public void add(String word, int cost) {
      if (words.contains(word)) {
         return;
      }
      int i = 0;
      while (i < costs.size() && costs.get(i).intValue() <= cost) {
         i++;
      }
      if (i < limit) {
         words.add(i, word);
         costs.add(i, Integer.valueOf(cost));
         if (words.size() > limit) {
            words.remove(limit);
            costs.remove(limit);
         }
      }
   }

   public int size() {
      return words.size();
   }

   public String get(int i) {
      return words.get(i);
   }
}
