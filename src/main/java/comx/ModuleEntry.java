package comx;

/**
 * One module of the spell checker's settings: a numbered setting whose value
 * reads "<kind><resource>,<options>". The kind char tells a plug-in ('*')
 * and the extension ('!') from a plain module (any other char).
 */
public class ModuleEntry {
   public static final char PLUGIN = '*';
   public static final char EXTENSION = '!';

   protected final String key;
   protected final String value;

   public ModuleEntry(String key, String value) {
      this.key = key;
      this.value = value;
   }
}
