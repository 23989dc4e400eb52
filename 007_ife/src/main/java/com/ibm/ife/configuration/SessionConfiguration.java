/*
 * Shared store of session records, kept in the file named by configuration.file.session. A record
 * is identified by the pair uid and namespace, so records with the same uid but a different
 * namespace are distinct. getInstance refreshes the store from disk on each call, and save writes
 * under this class's lock.
 */
package com.ibm.ife.configuration;

public class SessionConfiguration extends JSONConfiguration {
	
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	private static Object lock = new Object();
	
	//Singleton instances
	protected static SessionConfiguration INSTANCE = null;
	
    private SessionConfiguration() {
        fileName = properties.getProperty("configuration.file.session");
        primaryKeys = new String[]{"uid", "namespace"};
    }
    
    /**
     * The file is reread into the single shared instance only when it changed on disk.
     */
    public static SessionConfiguration getInstance() {
    	if(INSTANCE == null) {
    		INSTANCE = new SessionConfiguration();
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
