/*
 * Shared store of page hierarchy records, kept in the file named by
 * configuration.file.pagehierarchy and keyed by page_hierarchy_id. getInstance calls load rather
 * than reloadIfChanged, so every call replaces the in-memory array with the file's content
 * whenever the read succeeds. Any unsaved changes to the shared instance are discarded.
 */
package com.ibm.ife.configuration;

public class PageHierarchyConfiguration extends JSONConfiguration {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    private static Object lock = new Object();    
    
    //Singleton instances
    protected static PageHierarchyConfiguration INSTANCE = null;    
    
    private PageHierarchyConfiguration() {
        fileName = properties.getProperty("configuration.file.pagehierarchy");
        primaryKeys = new String[]{"page_hierarchy_id"};
    }

	public static PageHierarchyConfiguration getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new PageHierarchyConfiguration();
		}
		INSTANCE.load();
		return INSTANCE;
	}

	@Override
	public void save() {
        synchronized(lock) {
            super.save();
        }
	}
    
}
