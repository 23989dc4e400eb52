package com.ibm.ioc.ask.dataStore;

import com.ibm.ioc.ask.util.PropsUtils;

import java.util.Properties;

/**
 * DataStoreFactory that will return Default implementation of the DataStore unless it is configured differently.
 * 
 */
public class DataStoreFactory {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	
	/**
	 * Shared by every caller. loadDataStore assigns this field directly, so callers read the field
	 * rather than the return value.
	 */
	private static AbstractDataStore dataStore;

	/**
	 * Creates the appropriate data store subtype based on the properties file.
	 * Called from the getDataStore and reloadDataStore methods
	 * 
	 * @param force
	 * @return the loaded data store
	 */
	private static AbstractDataStore loadDataStore(boolean force){

		// A null Properties means no file was found. A file without dataStoreType leaves the type
		// null, which also falls through to the file store below.
		Properties p = PropsUtils.getProperties();
		String dataStoreType = null;
		// if p is null then there was no Props file found so use the file data store
		// and print a warning
		if (p == null) { 
			dataStoreType = "File"; 
			System.out.println("Warning - no properties file found - using defaults");
		} else {
			dataStoreType = p.getProperty("dataStoreType");
		}
		// Only the DB2 type selects a DB2 data store, any 
		// other value will revert to file
		if ("DB2".equalsIgnoreCase(dataStoreType)) {
			// create a new DB2 data store and load it.
			dataStore = new Db2DataStore();
		} else {
			// Create a new file data store and load it.
			// If the force flag is set then create a new
			// file data store (otherwise get a singleton)
			if (force) {
				// Forced loads skip the getFileDataStore singleton and always build a new
				// instance.
				dataStore = new FileDataStore();
			} else {
				dataStore = FileDataStore.getFileDataStore();
			}
		}
		return dataStore;
	}

	/**
	 * Set the framework's data store object back to null
	 * this is needed so the client can switch between 
	 * DB2 and file data store after it has been loaded
	 */
	public static void clearDataStore() {
		// Only drops the reference and does not call destroy. The next getDataStore loads afresh.
		dataStore = null;
	}
	/**
	 * Make sure an existing datastore is closed and then create a new one
	 * 
	 */
	public static AbstractDataStore reloadDataStore() {
		if (dataStore != null) {
			// The old store is destroyed before replacement, because after loadDataStore its
			// reference is gone.
			dataStore.destroy();
		}
		loadDataStore(true);
		return dataStore;
	}	
	/**
	 * Loads the data store field if it is not already loaded by calling loadDataStore(false)
	 * Returns the loaded field
	 * 
	 */
	public static AbstractDataStore getDataStore() {
		// Lazy load. A DB2 type still builds a new Db2DataStore, while the file type goes through
		// the singleton.
		if (dataStore == null){
			loadDataStore(false);
		}
		return dataStore;
	}


}
