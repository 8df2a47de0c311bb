/*
 * Checks SettingsLoader: with blank tables it offers no variant names and no settings and leaves
 * AutoCompleter enabled. countEntries counts only the list entries marked with +.
 */
package comx.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import comx.AutoCompleter;
import comx.ConfigSet;

class SpellSettingsTest {
   @Test
   void blankTablesGiveNoVariantsAndNoSettings() {
      assertNull(SettingsLoader.getAvailableNames());
      assertNull(SettingsLoader.getSettings());
      assertTrue(AutoCompleter.enabled);
   }

   @Test
   void countsModulesThatAreNeitherPluginsNorTheExtension() {
      Properties p = new Properties();
      p.setProperty("list1", "+en.dic,a");
      p.setProperty("list2", "*plugin.dic,b");
      p.setProperty("list3", "!ext.dic,c");
      p.setProperty("list4", "+user.dic,d");
      p.setProperty("colour", "red");
      // Two of the four list entries start with +. The * and ! entries and the colour key are not
      // counted, giving 2.
      assertEquals(2, SettingsLoader.countEntries(new ConfigSet(p)));
   }
}
