package com.ibm.ife.configuration;

/**
 * Records are identified by resource_type, resource_id and group together; two records match only
 * when all three values are equal.
 */
public class AccessControlConfiguration extends JSONConfiguration {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    private static Object lock = new Object();    
    
    //Singleton instances
    protected static AccessControlConfiguration INSTANCE = null;
    
    private AccessControlConfiguration() {
        fileName = properties.getProperty("configuration.file.accesscontrol");
        primaryKeys = new String[]{"resource_type", "resource_id", "group"};
    }
    
    /**
     * Rereads the file on every call, replacing any unsaved in-memory changes on the shared
     * instance.
     */
    public static AccessControlConfiguration getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new AccessControlConfiguration();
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
