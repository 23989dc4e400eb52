/*
 * Shared store of service definitions, kept in the file named by configuration.file.service, where
 * service_id alone identifies a record. getInstance creates the instance on first use and
 * refreshes it from disk, and save writes it back while holding this class's lock.
 */
package com.ibm.ife.configuration;

public class ServiceConfiguration extends JSONConfiguration {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    private static Object lock = new Object();
    
    //Singleton instances
    protected static ServiceConfiguration INSTANCE = null;    
    
    private ServiceConfiguration() {
        fileName = properties.getProperty("configuration.file.service");
        // add rejects a record whose service_id is missing or empty.
        primaryKeys = new String[]{"service_id"};
    }
    
    /**
     * The file is reread into the single shared instance only when it changed on disk.
     */
    public static ServiceConfiguration getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new ServiceConfiguration();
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
