/*
 * Provides the one process-wide DataServiceFactory, created by reflection from a fixed
 * implementation class name, and declares getDataService for looking up a data service by name.
 */
package com.ibm.iss.trans.ds;

import com.ibm.ioc.rest.DataServiceImpl;

public abstract class DataServiceFactory {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";


	private static DataServiceFactory instance;

	private static final String DEFAULT_DATA_SERVICE_FACTORY = "com.ibm.iss.trans.ds.factory.impl.DataServiceFactoryImpl";


	/**
	 * Synchronized so that concurrent first calls create only one instance. Load or type failures
	 * become an IllegalStateException and leave instance null, so a later call tries again.
	 */
	public static synchronized DataServiceFactory singleton() {
		Class clazz;
		Object ret;
		if (instance == null) {
			try {
				clazz = Class.forName(DEFAULT_DATA_SERVICE_FACTORY);
				ret = clazz.newInstance();
				if (!(ret instanceof DataServiceFactory))
					throw new Exception("DataServiceFactory().singleton(): bad class["+DEFAULT_DATA_SERVICE_FACTORY+"]");
				instance = (DataServiceFactory) ret;
			}
			catch (Exception ex) {
				throw new IllegalStateException("DataServiceFactory().singleton(): cannot create ["+DEFAULT_DATA_SERVICE_FACTORY+"]", ex);
			}
		}
		return instance;
	}

	public abstract DataServiceImpl getDataService(String name) throws Exception;

}
