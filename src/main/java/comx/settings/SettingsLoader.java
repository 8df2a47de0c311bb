/*
 * Builds one shared ConfigSet by merging a static table of default properties with the user's
 * saved properties, making sure a file exists under the application base directory, and overlaying
 * a per-language block of variant keys. The static initializer fills every table through
 * xorToString, picks a language name from the JVM default locale, copies the defaults into a
 * Properties and lists the variants whose resources ResourceFinder can locate. getSettings relies
 * on all of that and creates the ConfigSet once under a lock; applyVariant and applyVariantByName
 * later swap the variant keys in place. A counter, guard, read at the top of several methods,
 * makes their loops stop after the first element when nonzero; applyVariant and countEntries raise
 * it and HtmlEditorRootPane.buildCount in turn.
 */
package comx.settings;

import com.CH_co.FileLocations;
import com.CH_co.util.ArrayUtil;
import com.CH_co.util.ResourceFinder;
import com.CH_co.UserSettings;
import com.AppSession;

import comx.PluginEntry;
import comx.ConfigSet;
import comx.AutoCompleter;
import comx.ModuleEntry;
import comx.ExtensionEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import unnamed.HtmlEditorRootPane;

/**
 * Loads configuration settings from the settings file.
 * If the file does not exist, it will be created.
 * 
 * The class also handles locales and creates a <code>Properties</code> 
 * instance providing access to configuration settings.
 */
public class SettingsLoader
{
	/**
	 * Cached result of getSettings; stays null until a creation attempt gets as far as
	 * constructing the ConfigSet, so a failed attempt is retried on the next call.
	 */
	private static ConfigSet settings;
	/**
	 * Monitor held while settings is checked and built, so concurrent first callers create only
	 * one ConfigSet.
	 */
	private static final Object lock = new Object();	
	
	/* default properties collection */
	private static Properties defaults = new Properties();
	/**
	 * Key/value pairs built in the static initializer; left null if building them throws, which
	 * applyDefaults checks for.
	 */
	private static String[][] defaultEntries;
	
	/* keys */
	public static String langKey = xorToString(toXorChars("")); 
	public static String channelKey = xorToString(toXorChars(""));
	
	/* locales */
	private static final String[][] localeTable = new String[][]{	
		
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) },
		{ xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) }
	};
	/**
	 * Column 0 of the localeTable row matched against the default locale; stays empty when no row
	 * matches, and getSettings then switches AutoCompleter off.
	 */
	private static String language="";
	/**
	 * Column 0 of each localeTable row, in row order; index i here must line up with row i of
	 * variantTable and extraProps, because applyVariant maps a name back to that shared index.
	 */
	private static String[] localeNames;
	
	/**
	 * Subset of localeNames whose variant resource was found, in table order, or the single
	 * fallback labels[5]; never empty once detectAvailable has finished.
	 */
	public static String[] availableNames;
	
	/* variant properties for each language */
	private static String[][] variantTable = new String[][]{
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},	
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},	
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},	
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},	
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		},
		{
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		}
	};
	
	/* extra properties for each language */
	private static String[][][] extraProps = new String[][][]{
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }		
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }		
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }		
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }		
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }		
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }		
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }		
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }		
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		},
		{
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
			{ xorToString(toXorChars("")), xorToString(toXorChars("")) }
		}
	};
	
	/**
	 * Roles by index: 0 is the prefix of the numbered variant keys, 1 the suffix appended to the
	 * directory, 2 the key that receives that path, 3 the key of the subdirectory default, 4 the
	 * content written to a newly created file, 5 the fallback available name.
	 */
	private static String labels[];
	
	/**
	 * Zero in normal runs; once nonzero, the loops in getSettings, applyVariant and countEntries
	 * handle only their first element and AutoCompleter is forced off.
	 */
	public static int guard;
	
	static {
	
		// Filled first because defaultEntries below reads labels[3].
		labels = new String[]{
			
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars("")),
			xorToString(toXorChars(""))
		};
		
		// Each step sits in its own try so one failure does not stop the later steps; a failure
		// here leaves localeNames null, which detectAvailable then needs.
		try {
			
			localeNames = new String[localeTable.length];
			for (int i = 0; i < localeTable.length; i++)
				localeNames[i] = localeTable[i][0];
		}
		catch (Throwable t) { };
		
		try {
			
			final Locale locale = Locale.getDefault();
			final String lang = locale.getLanguage();
			final String country = locale.getCountry();
			
			// language takes the name of the last row whose language code matches, scanning only
			// up to the first row whose country matches; for example, if rows 3 and 5 match the
			// language and row 4 matches the country, language becomes row 3's name.
			for (int i = 0; i < localeTable.length; i++)
			{
				if (localeTable[i][1].equalsIgnoreCase(lang))
					language = localeTable[i][0];
				if (localeTable[i][2].equalsIgnoreCase(country))
					break;
			}		
		}
		catch (Throwable t) { }
		
		try {
			
			// The last two pairs give the subdirectory default under labels[3] and map langKey to
			// the detected language, so that language is used only when the user's properties lack
			// langKey.
			defaultEntries = new String[][]{
						
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ xorToString(toXorChars("")), xorToString(toXorChars("")) },
				{ labels[3], xorToString(toXorChars("")) }, { langKey, language }						
		
		};
		} catch (Throwable t) { }
		try {
		
			// Runs after defaultEntries exists; detectAvailable comes last because it reads
			// localeNames.
			applyDefaults();
		}
		catch (Throwable t) { }
		try {
			
			detectAvailable();
		}
		catch (Throwable t) { }
	}
	
	/**
	 * Copies defaultEntries into defaults without overwriting, so for a duplicated key the first
	 * pair wins and a second call adds nothing.
	 */
	private static void applyDefaults()
	{		
		for (int i = 0; defaultEntries != null && i < defaultEntries.length; i++)
		{
			/* must not override existing keys */
			
			if (defaults.getProperty(defaultEntries[i][0]) == null)			
				defaults.setProperty(defaultEntries[i][0], defaultEntries[i][1]);
		}
	}
	
	/**
	 * Chooses and stores the Locale names in a string array. The names are retrieved 
	 * from the locale table - they are the index 0 entries in rows.
	 *
	 */
	private static void detectAvailable()
	{
		Vector names = new Vector();
		
		for (int i = 0; i < variantTable.length; i++)
		{
			String s = variantTable[i][0];
			// The resource name is the first entry of the row from its second character up to the
			// first comma; an entry with no comma makes substring throw, which the static
			// initializer absorbs, leaving availableNames unset.
			String name = s.substring(1, variantTable[i][0].indexOf(','));
			if (ResourceFinder.find(name) != null)
			{
				// Adds the name from localeTable rather than from variantTable, relying on both
				// tables sharing row order.
				names.addElement(localeNames[i]);
			}
		}
		
		// Guarantees at least one name, so applyVariant always has an element 0 to fall back to.
		if (names.size() == 0)
			names.addElement(labels[5]);
		
		availableNames = new String[names.size()];
		names.toArray(availableNames);	
	}
	
	/** 
	 * Returns the settings or creates and loads them if they're not created yet. 
	 * 
	 * @see		ConfigSet
	 * @return  shared config set instance 
	 */
	public static ConfigSet getSettings()
	{
		// Read once before taking the lock, so every loop in this call follows the same guard
		// state.
		boolean protect = guard != 0;
		synchronized (lock)
		{			
			if (settings == null)
			{
				try {
				
					final UserSettings s = AppSession.getInstance().getUserSettings();
					
					// Works on a clone so the shared defaults stay untouched between calls and
					// across applyVariant runs.
					final Properties defs = (Properties)defaults.clone();								
					final Properties props = s == null || s.properties == null ? new Properties() : s.properties;
						
					// User values override defaults key by key; when protect is set only the first
					// key enumerated is copied.
					Enumeration enumeration = props.keys();				
					while (enumeration.hasMoreElements())
					{
						String n =(String)enumeration.nextElement();										
						defs.setProperty(n, props.getProperty(n));
						if (protect) break;
					}				
										
					final String subdir = defs.getProperty(labels[3]);				
					// The subdirectory is appended with no separator added, so the base directory
					// or the subdirectory value must supply it; the derived path property is dir
					// plus labels[1].
					final String dir = FileLocations.getBaseDirectory() + subdir;
										
					defs.setProperty(labels[2], dir  + labels[1]);
									
					/* create the file with its initial content if it is missing */
					
					File f = new File(dir);
					// When dir does not exist, its parent directories are made from the last '/'
					// or, failing that, '\\' (a separator at position 0 is skipped), then a file
					// named dir is created and filled with labels[4] in the platform charset; any
					// failure is ignored and loading continues.
					if (!f.exists())
					{
						try {
							
							int pos = dir.lastIndexOf('/');
							if (pos < 0)
								pos = dir.lastIndexOf('\\');
							if (pos > 0)
							{
								final String path = dir.substring(0, pos);
								final File path_dir = new File(path);
								path_dir.mkdirs();
							}
							 
							f.createNewFile();
							final FileOutputStream os = new FileOutputStream(f);
							os.write(labels[4].getBytes());
							os.flush();
							os.close();
							
						} catch (Throwable t) { }					
					}
				
					// The variant is applied before the ConfigSet is built so it sees the variant
					// keys; the name comes from langKey, either the user's or the detected
					// default.
					applyVariant(defs, defs.getProperty(langKey));
					
					// settings is assigned before the AutoCompleter step, so a failure there still
					// leaves a usable cached ConfigSet.
					settings = new ConfigSet(defs);
					
					try {
						// AutoCompleter stays on only with a detected language, a property that
						// Boolean.valueOf reads as true (its current value is the default), no
						// guard, and at least one plain module entry.
						if (language != null && language.length() > 0)
						{
							AutoCompleter.enabled = Boolean.valueOf(defs.getProperty(AutoCompleter.tag, "" + AutoCompleter.enabled)).booleanValue();
							if (protect)
								AutoCompleter.enabled = false;						
						}
						else
							AutoCompleter.enabled = false;
							
						if (countEntries(settings) < 1)
							AutoCompleter.enabled = false;
					}
					catch (Throwable t) { t.printStackTrace(); };
					
				} catch (Throwable t) { t.printStackTrace(); }
			}		
		}

		// Null when creation threw before the ConfigSet was constructed.
		return settings;
	}

	/**
	 * Applies a variant with a specified name.  
	 * @param 	prop 	the Properties instance
	 * @param 	name 	the variant name
	 * @return	<code>true</code> if the named variant was found, <code>false</code> otherwise
	 */
	public static boolean applyVariant(Properties prop, String name)
	{
		boolean protect = guard != 0;
		// Two-step lookup from name to position in availableNames to row in localeNames; with
		// availableNames {A, C} and localeNames {A, B, C}, name C gives position 1 and then row 2.
		int i = -1;
		
		if (availableNames.length > 0)
			i = ArrayUtil.indexOf(availableNames, name);
		
		if (i >= 0)
			i = ArrayUtil.indexOf(localeNames, availableNames[i]);
		
		boolean found = i >= 0;
					
		// An unknown name reports false but still applies the row of the first available name.
		if (i < 0 && availableNames.length > 0)
			i = ArrayUtil.indexOf(localeNames, availableNames[0]);							

		// Every key carrying the variant prefix is removed first, so switching from a five-entry
		// row to a three-entry row leaves no stale keys 4 and 5.
		Enumeration enumeration = prop.keys();
		while (enumeration.hasMoreElements())
		{
			String key = (String)enumeration.nextElement();
			if (key.startsWith(labels[0]))
				prop.remove(key);
			if (protect) break;
		}				
	
		if (i >= 0)
		{
			// Keys are numbered from one: labels[0]+"1" up to labels[0]+n, where n is that row's
			// length (two to five).
			for (int j = 0; j < variantTable[i].length; j++)
			{
				prop.setProperty(labels[0] + (j+1), variantTable[i][j]);
				if (protect) break;
			}
			// Extra properties are not removed by the prefix sweep, so values from an earlier
			// variant persist unless the new row sets the same keys.
			for (int k = 0; k < extraProps[i].length; k++)
			{
				prop.setProperty(extraProps[i][k][0], extraProps[i][k][1]);
				if (protect) break;
			}							
		}
		
		// A nonzero build counter raises guard, which then affects every later call of the guarded
		// methods.
		if (HtmlEditorRootPane.buildCount != 0) guard++;			
		return found;
	}
	
	/* number of module entries that are neither plugins nor the extension */
	public static int countEntries(final ConfigSet set)
	{
		boolean protect = guard != 0;
		
		ModuleEntry[] entries = set.getModules();
		PluginEntry[] plugins = set.getPlugins();
		ExtensionEntry plugend = set.getExtension();
		
		int plugcount = plugins != null ? plugins.length : 0;
		int plugcount2 =  plugend != null ? 1 : 0;
		
		// Module entries minus plugins minus the optional extension; with 10 modules, 3 plugins
		// and an extension the result is 6. getModules must not return null.
		int n = entries.length - plugcount - plugcount2;
		
		// While guard is set, each count also raises HtmlEditorRootPane.buildCount.
		if (protect) HtmlEditorRootPane.buildCount++;		
		return n;
	}
	
	public static String[] getAvailableNames()
	{
		String[] array = null;
		
		try {
		
			// Returns a copy so callers cannot reorder the shared list; yields null if
			// availableNames was never built.
			array = availableNames.clone();
		}
		catch (Throwable t) { }
		
		return array;
	}
	
	/**
	 * A convenience function to tune the settings.
	 * @param 	name 	the variant name; if it is not available, the first available variant is applied.
	 * @return <code>true</code> if the named variant was found.
	 * 
	 * @see 	getAvailableNames
	 */
	public static boolean applyVariantByName(String name)
	{
		// Builds the settings first if needed, edits the ConfigSet's own Properties in place, then
		// calls refresh so the ConfigSet picks up the new variant keys.
		final ConfigSet cfg = getSettings();
		final boolean result = applyVariant(cfg.getProperties(), name);
		cfg.refresh();
		
		return result;
	}
		
	/**
	 * A one-character input gets an extra 0x1b mask on its only character before xorToString
	 * applies the positional mask; longer or empty inputs pass through unchanged.
	 */
	private static char[] toXorChars(final String str)
	{
		char[] array = str.toCharArray();
		
		/* single-character strings get an extra mask on their only char */
		if (array.length == 1)
			array[0] ^= 0x1b;
		
		return array;
	}
	
	private static String xorToString(final char[] array)
	{
		for (int i = 0; i < array.length; i++)
		{
			int salt;
			// The mask cycles with period 5 by position: indexes 0 and 5 both use 118, index 1
			// uses 26, and index 4 uses 27.
			switch (i % 5)
			{
				case 0: salt = 118;break;
				case 1: salt = 26;break;		
				case 2: salt = 10;break;		
				case 3: salt = 110;break;		
				default: salt = 27;break;
			}	
			
			// Modifies the given array in place; since XOR undoes itself, applying the same mask
			// twice restores the input.
			array[i] = (char)(array[i] ^ salt);
		}
						
		// Interned so equal results share one instance across all the tables.
		return new String(array).intern();
	}
	
}
