/*
 * Shared store of access-control records, kept in the file named by
 * configuration.file.accesscontrol. A record is identified by resource_type, resource_id and group
 * together, so add rejects a new record only when all three values match a stored one. Callers
 * reach the store through getInstance.
 */
package com.ibm.ife.configuration;

public class AccessControlConfiguration extends JSONConfiguration {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    /**
     * Held during save, so two saves of this class never write the file at once.
     */
    private static Object lock = new Object();    
    
    //Singleton instances
    protected static AccessControlConfiguration INSTANCE = null;
    
    private AccessControlConfiguration() {
        fileName = properties.getProperty("configuration.file.accesscontrol");
        primaryKeys = new String[]{"resource_type", "resource_id", "group"};
    }
    
    /**
     * Rereads the file into the shared instance only when it changed on disk, so unsaved
     * in-memory changes are kept.
     */
    public static AccessControlConfiguration getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new AccessControlConfiguration();
        }
        INSTANCE.reloadIfChanged();
        return INSTANCE;
    }

	@Override
	public void save() {
        synchronized(lock) {
            super.save();
        }		
	}
    
}
