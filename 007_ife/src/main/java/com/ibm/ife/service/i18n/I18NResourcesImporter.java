/*
 * Imports one group from the command line: reads every bundle file of the group from a given
 * directory and writes each entry into the helper's configured bundle directory through
 * FederatedI18NHelper.addOrUpdateIntoFile, which creates files there for locales it lacks. The
 * process exits with status 1 on missing arguments or an unreadable directory, and with 0 after
 * all files are copied.
 */
package com.ibm.ife.service.i18n;

import com.ibm.ife.service.exceptions.ServiceException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.FileConfiguration;
import org.apache.commons.configuration.PropertiesConfiguration;

public class I18NResourcesImporter {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n" +
			"(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	public static void main(String[] args) {
		if(args.length < 2) {
			System.out.println("Usage: I18NResourcesImporter <group> <bundles path>");
            System.out.println("e.g. I18NResourcesImporter IFEAdminUI /i18nresources");
            
            System.exit(1);
		}
		String baseName = args[0];
		String filePathString = args[1];
		
        // Requires the configured helper instance to be a FederatedI18NHelper; any other type
        // throws ClassCastException here.
        FederatedI18NHelper helper = (FederatedI18NHelper) I18NHelper.getInstance();

        File filePath = new File(filePathString);
        // Uses the same prefix and extension rule as FederatedI18NHelper.getAllBundles, so the
        // same files count as part of the group.
        File[] bundleFiles = filePath.listFiles(new FilenameFilter() {
            String prefixString = baseName;

            @Override
            public boolean accept(File dir, String name) {
                if (name.endsWith(".properties") && name.startsWith(prefixString)) {
                    return true;
                }
                return false;
            }
        });

        if (bundleFiles == null) {
            System.out.println("Bundles path is not a readable directory: " + filePathString);
            System.exit(1);
        }
        for (File bundleFile : bundleFiles) {
            String fileName = bundleFile.getName();
            Locale locale = FederatedI18NHelper.getLocaleFromFilename(fileName, baseName);
            if (FederatedI18NHelper.isValidLocale(locale)) {
                try {

                    FileConfiguration config = new PropertiesConfiguration(bundleFile);

                    // A file such as "<group>_de_CH.properties" gives "de-CH", which
                    // addOrUpdateIntoFile matches against target bundle tags ignoring case; the
                    // base file maps to "default".
                    String localeString = locale.toLanguageTag();
                    if (fileName.equals(baseName + ".properties")){
                        localeString = FederatedI18NHelper.DEFAULT_LOCALE_TAG;
                    }
                    
                    Iterator<String> keys = config.getKeys();
                    while(keys.hasNext()){
                    	String key = keys.next();
                    	// One call per key, and each call rescans the target directory and
                    	// rewrites one file.
                    	helper.addOrUpdateIntoFile(baseName, key, localeString, config.getString(key));
                    }
                } catch (ConfigurationException e) {
                    // A file that cannot be read aborts the whole import, with entries from
                    // earlier files already written.
                    throw new ServiceException("Static Error load i18n group: " + baseName, e);
                }
            }
        }
                   
        
        System.out.println("New resources have been imported.");
        System.exit(0);
        
	}
}
