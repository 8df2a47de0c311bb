package comx;

/**
 * The extension module: at most one in a settings set.
 */
public class ExtensionEntry extends ModuleEntry {
   public ExtensionEntry(String key, String value) {
      super(key, value);
   }
}
