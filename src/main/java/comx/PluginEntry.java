package comx;

/**
 * A plug-in module; its entry is the settings it gives the completer.
 */
public class PluginEntry extends ModuleEntry implements CompletionSettings {
   public PluginEntry(String key, String value) {
      super(key, value);
   }
}
