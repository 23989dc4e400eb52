/*
 * Resolves translated strings by group, key and locale from a cache that is filled lazily per
 * group. Each group comes either from .properties bundle files in one configured directory or from
 * a database table, and those bundle files can also be edited. The static initializer reads
 * service.properties once for the data source, table, directory, default source and the
 * comma-separated group lists. checkGroupSource picks FILE or DATABASE for a group,
 * getI18NCacheByGroup loads the group into a map stored through Context, and translate reads that
 * map. addOrUpdateIntoFile and deleteFromFile rescan the directory on every call, hold a shared
 * static lock, and never touch the cached maps.
 */
package com.ibm.ife.service.i18n;

import com.ibm.ife.service.Context;
import com.ibm.ife.service.exceptions.ServiceException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.FileConfiguration;
import org.apache.commons.configuration.PropertiesConfiguration;

public class FederatedI18NHelper extends I18NHelper {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n" +
            "(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    /**
     * Key under which the group cache is kept in Context; IFEI18NHelper uses the same key string
     * for its cache.
     */
    private static final String CONTEXT_NAME = "i18ncache";
    private static final String DATABASE_JNDI;
    private static final String DATABASE_TABLE_NAME;
    private static final String DATABASE_GROUP_QUERY_SQL;

    private static final String FILE_PATH;

    /**
     * Bundle directory built from FILE_PATH; loader is a URLClassLoader that adds this directory
     * to its lookup, so ResourceBundle.getBundle with this loader finds the group's files there.
     */
    private static File filePath = null;
    private static ClassLoader loader = null;
    private static final String DEFAULT_SOURCE;
    public static final String FILE = "FILE";
    public static final String DATABASE = "DATABASE";
    private static final String FILE_GROUPS;
    private static final String DATABASE_GROUPS;
    public static final String DEFAULT_LOCALE_TAG = "default";
    /**
     * Static so that every instance serializes file writes and deletes on the same monitor.
     */
    private static Object lock = new Object();

    static {
        Properties properties = new Properties();

        try {
            // Read from the classpath root; a missing file fails class initialization through the
            // catch below.
            try (InputStream in = IFEI18NHelper.class.getResourceAsStream("/service.properties")) {
                properties.load(in);
            }
            DATABASE_JNDI = properties.getProperty("i18NHelper.database.dataSource");
            DATABASE_TABLE_NAME = properties.getProperty("i18NHelper.database.tableName");
            // Only the group is a bound parameter; the table name is concatenated as configured.
            DATABASE_GROUP_QUERY_SQL = "SELECT * FROM " + DATABASE_TABLE_NAME + " WHERE GROUP = ?";
            FILE_PATH = properties.getProperty("i18NHelper.file.path");

            filePath = new File(FILE_PATH);
            // The directory's file URL becomes the loader's search root, so a bundle base name
            // resolves to files directly inside that directory.
            URL[] urls = { filePath.toURI().toURL() };
            loader = new URLClassLoader(urls);

            DEFAULT_SOURCE = properties.getProperty("i18NHelper.defaultSource");
            // The default source must equal FILE or DATABASE exactly, case-sensitive; anything
            // else, or a missing property, fails initialization.
            if (!DEFAULT_SOURCE.equals(FILE) && !DEFAULT_SOURCE.equals(DATABASE))
                throw new ServiceException("Error default source: " + DEFAULT_SOURCE);
            FILE_GROUPS = properties.getProperty("i18NHelper.file.i18nGroups");
            DATABASE_GROUPS = properties.getProperty("i18NHelper.database.i18nGroups");
        } catch (Exception e) {
            // Wrapping in RuntimeException makes class initialization fail, so the class becomes
            // unusable in this class loader.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String translate(String group, String key, Locale locale, String defaultValue) {
        // The first lookup of a group loads it from its source; later lookups read the cached map.
        Map<String, Map<String, String>> groupCache = getI18NCacheByGroup(group);
        Map<String, String> valueCache = groupCache.get(key);

        if (valueCache == null)
            return defaultValue;

        String value = null;
        // A null locale reads only the "default" entry.
        if (locale == null) {
            value = valueCache.get(DEFAULT_LOCALE_TAG);
        } else {
            // Tags are matched in lowercase: for Locale pt-BR the order is "pt-br", then "pt",
            // then "default". File-loaded groups store exactly such lowercase tags, while database
            // groups match only if the LOCALE column holds these forms.
            value = valueCache.get(locale.toLanguageTag().toLowerCase());

            if (value == null) // Try language
                value = valueCache.get(locale.getLanguage());
            
            if (value == null) // Try default
                value = valueCache.get(DEFAULT_LOCALE_TAG);
        }

        // Also reached when the key exists but none of the tried tags has a value.
        if (value == null)
            return defaultValue;

        return value;
    }

    /**
     * Creates the cache map and stores it in Context on first use. The cast is unchecked, so
     * whatever is stored under CONTEXT_NAME must have the nested shape group to key to locale tag
     * to value.
     */
    public Map<String, Map<String, String>> getI18NCacheByGroup(String group) {
        Map<String, Map<String, Map<String, String>>> i18nCache = (Map<String, Map<String, Map<String, String>>>) Context
                .get(CONTEXT_NAME);
        if (i18nCache == null) {
            i18nCache = new HashMap<>();
            Context.put(CONTEXT_NAME, i18nCache);
        }

        Map<String, Map<String, String>> groupCache = i18nCache.get(group);
        if (groupCache == null) {
            // Any source other than FILE, including DATABASE, goes to the database loader.
            if (FILE.equals(checkGroupSource(group)))
                groupCache = loadGroupFromFile(group);
            else
                groupCache = loadGroupFromDB(group);
            // An empty result is cached too, so a group with no entries is not reloaded on later
            // calls.
            i18nCache.put(group, groupCache);
        }

        return groupCache;
    }

    /**
     * Builds key to (locale tag to value) from every bundle file of the group. Entries from
     * "<group>.properties" go under "default", and all others go under the bundle locale's
     * lowercase language tag.
     */
    private Map<String, Map<String, String>> loadGroupFromFile(String group) {
        Map<String, Map<String, String>> result = new HashMap<>();

       
        HashMap<File, ResourceBundle> bundleFilesMap = getAllBundles(filePath, group, loader);

        Set<File> bundleFiles = bundleFilesMap.keySet();
        for (File bundleFile : bundleFiles) {
            ResourceBundle bundle = bundleFilesMap.get(bundleFile);
            // ResourceBundle.keySet includes the parent bundles' keys, so a key present only in
            // the base file is also stored under each locale's tag with the base value.
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Map<String, String> localeValueMap = result.get(key);
                if (localeValueMap == null)
                    localeValueMap = new HashMap<>();

                String value = bundle.getString(key);
                if (value != null) {
                    if (isDefaultBundleFile(bundleFile, group))
                        localeValueMap.put(DEFAULT_LOCALE_TAG, value);
                    else
                        localeValueMap.put(bundle.getLocale().toLanguageTag().toLowerCase(), value);
                }

                // Put back on every pass because a newly created inner map is not yet in result.
                result.put(key, localeValueMap);
            }
        }

        return result;
    }

    private boolean isDefaultBundleFile(File bundleFile, final String baseName) {
        return bundleFile.getName().equals(baseName + ".properties");
    }

    /**
     * Clears the ResourceBundle cache for this loader first so that getBundle re-reads files
     * changed on disk since the last call; without this, edits made by addOrUpdateIntoFile would
     * not be seen. Returns one bundle per listed file, keyed by that file.
     */
    private HashMap<File, ResourceBundle> getAllBundles(File filePath, final String baseName, ClassLoader loader) {

        // Clear Resourcebundle cache before reloading
        ResourceBundle.clearCache(loader);

        HashMap<File, ResourceBundle> bundlesMap = new HashMap<File, ResourceBundle>();
        File[] bundleFiles = filePath.listFiles(new FilenameFilter() {
            String prefixString = baseName;

            @Override
            public boolean accept(File dir, String name) {
                // Prefix match only: for base "Grp" this also accepts "GrpOther.properties", whose
                // suffix is then parsed as a locale and kept only if isValidLocale accepts it.
                if (name.endsWith(".properties") && name.startsWith(prefixString)) {
                    return true;
                }
                return false;
            }
        });

        for (File bundleFile : bundleFiles) {
            String fileName = bundleFile.getName();
            Locale locale = getLocaleFromFilename(fileName, baseName);
            // Files whose suffix names no JDK-known locale are skipped; a suffix of four or more
            // underscore parts throws IllegalArgumentException from parseLocale instead.
            if (isValidLocale(locale)) {
                try {
                    // getBundle applies the normal fallback chain, so a locale bundle inherits
                    // from the base file when it exists.
                    ResourceBundle bundle = ResourceBundle.getBundle(baseName, locale, loader);
                    bundlesMap.put(bundleFile, bundle);

                }catch(MissingResourceException e){
                    throw new ServiceException("Static Error load i18n group: " + baseName, e);
                }
            }
        }
       
        return bundlesMap;
    }

    /**
     * For example, "Grp_pt-BR.properties" with base "Grp" gives suffix "_pt-BR", then "pt_BR",
     * then Locale("pt","BR"). "Grp.properties" gives the root locale.
     */
    public static Locale getLocaleFromFilename(String fileName, String baseName) {

        // Relies on the name containing baseName and ".properties", which the listing filter
        // ensures.
        String localeString = fileName.substring(fileName.indexOf(baseName) + baseName.length(),
                fileName.indexOf(".properties"));
        if ("".equals(localeString)){
            return Locale.ROOT;
        }
        if (localeString.startsWith("_")) {
            localeString = localeString.substring(1);
        }
        // Hyphens are turned into underscores so that names written with language tags and names
        // written by Locale.toString both parse.
        if (localeString.contains("-")) {
            localeString = localeString.replaceAll("-", "_");
        }

        return parseLocale(localeString);

    }
    
	/**
	 * Splits on underscores into language, country and variant; for example "de_CH" gives
	 * Locale("de","CH"). A null or empty string gives the JVM default locale rather than the root
	 * locale, and four or more parts throw IllegalArgumentException.
	 */
	public static  Locale parseLocale(String localeString) {
		if (localeString ==null || "".equals(localeString)){
			return Locale.getDefault();
		}
		String[] parts = localeString.split("_");
		switch (parts.length) {
		case 1:
			return new Locale(parts[0]);

		case 2:
			return new Locale(parts[0], parts[1]);

		case 3:
			return new Locale(parts[0], parts[1], parts[2]);

		default:
			throw new IllegalArgumentException("Invalid locale: " + localeString);
		}

	}
	
	/**
	 * Accepted when the JDK knows three-letter codes for the language and country. Empty parts
	 * yield empty codes, so the root locale and language-only locales pass, while an unknown code
	 * raises MissingResourceException and gives false.
	 */
	public static boolean isValidLocale(Locale locale){
		try{
			return locale.getISO3Language()!=null && locale.getISO3Country()!=null;
		}catch(MissingResourceException e){
			//Not a valid locale
			return false;
		}
		
	}

    /**
     * Looks up the DataSource through JNDI on each call and maps rows to key to (LOCALE to VALUE),
     * using the LOCALE column as stored; a later row with the same key and locale overwrites the
     * earlier one.
     */
    private Map<String, Map<String, String>> loadGroupFromDB(String group) {
        Map<String, Map<String, String>> result = new HashMap<>();

        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            InitialContext ctx = new InitialContext();
            DataSource dataSource = (DataSource) ctx.lookup(DATABASE_JNDI);
            connection = dataSource.getConnection();
            stmt = connection.prepareStatement(DATABASE_GROUP_QUERY_SQL);
            stmt.setString(1, group);

            rs = stmt.executeQuery();

            while (rs.next()) {
                String key = rs.getString("KEY");
                String locale = rs.getString("LOCALE");
                String value = rs.getString("VALUE");

                if (!result.containsKey(key))
                    result.put(key, new HashMap<String, String>());

                result.get(key).put(locale, value);
            }
        } catch (Exception e) {
        	// Any failure, including the JNDI lookup, becomes a ServiceException; nothing is
        	// cached for the group because the exception leaves getI18NCacheByGroup before its
        	// put.
        	throw new ServiceException("Error load i18n group: " + group, e);
        } finally {
            // Resources close in reverse order of opening; close errors are ignored so that one
            // failure does not keep the others open.
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException e) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException e) {
                }
            if (connection != null)
                try {
                    connection.close();
                } catch (SQLException e) {
                }
        }

        return result;
    }

    /**
     * The file list is checked first, so a group named in both lists is FILE. Entries are compared
     * exactly, without trimming: with FILE_GROUPS "A, B" the group "B" does not match " B" and
     * falls through to the database list or DEFAULT_SOURCE.
     */
    public String checkGroupSource(String group) {
        String sourceType = DEFAULT_SOURCE;
        String[] fileGroups = FILE_GROUPS.split(",");
        for (String g : fileGroups) {
            if (g.equals(group))
                return FILE;
        }

        String[] databaseGroups = DATABASE_GROUPS.split(",");
        for (String g : databaseGroups) {
            if (g.equals(group))
                return DATABASE;
        }
        return sourceType;
    }

    /**
     * The static lock serializes file writes and deletes within this JVM. Configuration errors are
     * rethrown as ServiceException.
     */
    public void addOrUpdateIntoFile(String group, String key, String localeString, String value) {

        // Finds the file whose bundle locale tag equals localeString ignoring case (for example
        // "pt-BR" matches the bundle with locale pt_BR), and also finds the base file; "default"
        // always targets the base file.
        synchronized (lock) {
            try {
                HashMap<File, ResourceBundle> bundleFilesMap = getAllBundles(filePath, group, loader);

                Set<File> bundleFiles = bundleFilesMap.keySet();
                File currentBundleFile = null;
                File defaultBundleFile = null;
                for (File bundleFile : bundleFiles) {
                    ResourceBundle bundle = bundleFilesMap.get(bundleFile);
                    if (localeString.toLowerCase().equals(bundle.getLocale().toLanguageTag().toLowerCase()))
                        currentBundleFile = bundleFile;            
                    if (isDefaultBundleFile(bundleFile, group))
                        defaultBundleFile = bundleFile;
                }

                if (DEFAULT_LOCALE_TAG.equals(localeString))
                    currentBundleFile = defaultBundleFile;

                if (currentBundleFile == null) { // add a new language-bundle file
                    Locale locale = parseLocale(localeString.replaceAll("-", "_"));
                    // For example, "pt-BR" becomes locale pt_BR and the file name
                    // "<group>_pt_BR.properties".
                    File newBundleFile = new File(FILE_PATH + File.separator + group + "_"
                            + locale.toString() + ".properties");
                    // A locale with no file gets a new file that starts from the base file with
                    // all its keys cleared, then holds just this key.
                    FileConfiguration config = createFromDefaultTemplate(defaultBundleFile);
                    config.addProperty(key, value);
                    config.save(newBundleFile);
                } else { // add a value into the bundle file
                    FileConfiguration config = new PropertiesConfiguration(currentBundleFile);

                    // An existing file with no properties is replaced by the cleared base
                    // template, but is still saved back to its own path.
                    if (config.isEmpty())
                        config = createFromDefaultTemplate(defaultBundleFile);

                    // setProperty replaces an existing value, whereas addProperty on a present key
                    // would add a second value in commons-configuration; the check avoids that.
                    if (config.containsKey(key))
                        config.setProperty(key, value);
                    else

                        config.addProperty(key, value);

                    config.save(currentBundleFile);
                }
            } catch (ConfigurationException e) {
                throw new ServiceException("Error save i18n group: " + group, e);
            }
        }
    }

    /**
     * Create a bundle file from the default bundle file as the template
     */
    private FileConfiguration createFromDefaultTemplate(File defaultBundleFile)
            throws ConfigurationException {
        // Loads the base file and clears each key, so the returned configuration has no
        // properties; callers then add a key and save it under another file name.
        FileConfiguration defaultConfig = new PropertiesConfiguration(defaultBundleFile);
        Iterator<String> keys = defaultConfig.getKeys();
        while (keys.hasNext()) {
            String _key = keys.next();
            defaultConfig.clearProperty(_key);
        }
        return defaultConfig;
    }

    /**
     * delete value from a file for a specific language
     */
    public void deleteFromFile(String group, String key, String localeString) {

        // A null locale removes the key from every bundle file of the group, base included, and
        // saves each one. Otherwise only the file matched as in addOrUpdateIntoFile is changed,
        // and nothing is written when no file matches or the key is absent.
        synchronized (lock) {
            try {
                HashMap<File, ResourceBundle> bundleFilesMap = getAllBundles(filePath, group, loader);

                Set<File> bundleFiles = bundleFilesMap.keySet();
                if (localeString == null) { // delete all
                    for (File bundleFile : bundleFiles) {
                        FileConfiguration config = new PropertiesConfiguration(bundleFile);
                        config.clearProperty(key);
                        config.save();
                    }
                } else { // delete by locale
                    File currentBundleFile = null;
                    File defaultBundleFile = null;
                    for (File bundleFile : bundleFiles) {
                        ResourceBundle bundle = bundleFilesMap.get(bundleFile);
                        if (localeString.toLowerCase().equals(bundle.getLocale().toLanguageTag().toLowerCase()))
                            currentBundleFile = bundleFile;
                        if (isDefaultBundleFile(bundleFile, group))
                            defaultBundleFile = bundleFile;
                    }

                    if (DEFAULT_LOCALE_TAG.equals(localeString))
                        currentBundleFile = defaultBundleFile;

                    if (currentBundleFile != null) {
                        //cannot use bundle here, there is no way to remove keys from resource bundle.
                        FileConfiguration config = new PropertiesConfiguration(currentBundleFile);
                        // delete key and save a file

                        if (config.containsKey(key)) {
                            config.clearProperty(key);
                            config.save();
                        }
                    }
                }
            } catch (ConfigurationException e) {
                throw new ServiceException("Error save i18n group: " + group, e);
            }
        }
    }

    /**
     * Writes every cached (key, locale, value) into the group's bundle files through
     * addOrUpdateIntoFile, so a group loaded from the database can be exported to files; entries
     * under "default" go to the base file. Each entry rescans the directory, rewrites one file,
     * and is printed to standard out.
     */
    public void generateBandleFilesFromCache(String groupName) {
        Map<String, Map<String, String>> groupCache = getI18NCacheByGroup(groupName);
        Set<String> keys = groupCache.keySet();
        for (String key : keys) {
            Map<String, String> localeValueMap = groupCache.get(key);
            Set<String> locales = localeValueMap.keySet();
            for (String locale : locales) {
                System.out.println("Locale: " + locale + " key: " + key + " value: " + localeValueMap.get(locale));
                addOrUpdateIntoFile(groupName, key, locale, localeValueMap.get(locale));
            }
        }

    }

}
