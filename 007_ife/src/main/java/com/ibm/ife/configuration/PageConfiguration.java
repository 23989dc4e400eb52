/*
 * Shared store of page records, kept in the file named by configuration.file.page and keyed by
 * page_id alone. getInstance creates and refreshes the instance while holding this class's lock,
 * and save writes under the same lock. As a result, a refresh and a save on this class never
 * overlap.
 */
package com.ibm.ife.configuration;

public class PageConfiguration extends JSONConfiguration {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    private static Object lock = new Object();    
    
    //Singleton instances
    protected static PageConfiguration INSTANCE = null;    
    
    private PageConfiguration() {
        fileName = properties.getProperty("configuration.file.page");
        primaryKeys = new String[]{"page_id"};
    }

	/**
	 * The file is reread into the single shared instance only when it changed on disk since then.
	 */
	public static PageConfiguration getInstance() {
		synchronized(lock) {
			if(INSTANCE == null) {
				INSTANCE = new PageConfiguration();
			}
			INSTANCE.reloadIfChanged();
		}
		return INSTANCE;
	}

	@Override
	public void save() {
        synchronized(lock) {
            super.save();
        }
	}
    
}
