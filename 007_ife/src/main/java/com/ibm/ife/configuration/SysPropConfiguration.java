/*
 * Shared store of system properties, kept in the file named by configuration.file.sysprop, where
 * each record is identified by its group and name pair. getInstance refreshes the store from disk,
 * and save writes under this class's lock. getValue looks up one record's value by group and name
 * and falls back to a default.
 */
package com.ibm.ife.configuration;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SysPropConfiguration extends JSONConfiguration {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	private static Object lock = new Object();    
    
    //Singleton instances
    protected static SysPropConfiguration INSTANCE = null;
    
    private SysPropConfiguration() {
        fileName = properties.getProperty("configuration.file.sysprop");
        primaryKeys = new String[]{"group", "name"};
    }
    
    public static SysPropConfiguration getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new SysPropConfiguration();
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
	
	public String getValue(String group, String name, String defaultValue) {
		Map<String, String> filterParameters = new HashMap<String, String>();
		filterParameters.put("group", group);
		filterParameters.put("name", name);
		// filter compares text, so group and name must match exactly. A null argument matches no
		// record, since filter never matches on null.
		JSONArray filteredConfiguration = filter(filterParameters);
		if(filteredConfiguration!=null && !filteredConfiguration.isEmpty()) {
			// If several records share the pair, the first in stored order wins.
			return ((JSONObject)filteredConfiguration.get(0)).get("value").toString();
		} else {
			return defaultValue;
		}
	}
}
