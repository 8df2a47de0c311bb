package comx;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The spell checker's settings: a Properties set and the module entries read
 * from it. A module is a setting whose key ends with its number (1, 2, ...)
 * and whose value reads "<kind><resource>,<options>" (see ModuleEntry).
 */
public class ConfigSet {
   private final Properties properties;
   private ModuleEntry[] modules;
   private PluginEntry[] plugins;
   private ExtensionEntry extension;

   public ConfigSet(Properties properties) {
      this.properties = properties;
      refresh();
   }

   /** The settings themselves; call refresh after changing them */
   public Properties getProperties() {
      return properties;
   }

   /** Read the module entries again from the settings, in key order */
   public void refresh() {
      TreeMap<String, String> found = new TreeMap<String, String>();
      Enumeration names = properties.propertyNames();
      while (names.hasMoreElements()) {
         String key = (String) names.nextElement();
         String value = properties.getProperty(key);
         if (key.length() > 0 && Character.isDigit(key.charAt(key.length() - 1))
               && value.indexOf(',') > 1) {
            found.put(key, value);
         }
      }
      List<ModuleEntry> all = new ArrayList<ModuleEntry>();
      List<PluginEntry> plugs = new ArrayList<PluginEntry>();
      extension = null;
      for (String key : found.keySet()) {
         String value = found.get(key);
         ModuleEntry entry;
         if (value.charAt(0) == ModuleEntry.PLUGIN) {
            PluginEntry plugin = new PluginEntry(key, value);
            plugs.add(plugin);
            entry = plugin;
         }
         else if (value.charAt(0) == ModuleEntry.EXTENSION && extension == null) {
            extension = new ExtensionEntry(key, value);
            entry = extension;
         }
         else {
            entry = new ModuleEntry(key, value);
         }
         all.add(entry);
      }
      modules = all.toArray(new ModuleEntry[all.size()]);
      plugins = plugs.toArray(new PluginEntry[plugs.size()]);
   }

   public ModuleEntry[] getModules() {
      return modules;
   }

   public PluginEntry[] getPlugins() {
      return plugins;
   }

   public ExtensionEntry getExtension() {
      return extension;
   }
}
