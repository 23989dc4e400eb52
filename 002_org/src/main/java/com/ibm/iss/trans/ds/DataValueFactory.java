/*
 * Holds the single DataValueFactory instance, loaded by reflection from a fixed class name, whose
 * createDataValue turns a name and a value into a DataImpl.
 */
package com.ibm.iss.trans.ds;

import com.ibm.ioc.rest.DataImpl;

public abstract class DataValueFactory {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";


	private static DataValueFactory instance;

	private static final String DEFAULT_DATA_VALUE_FACTORY = "com.ibm.iss.trans.ds.factory.impl.DataValueFactoryImpl";


	/**
	 * Creates the instance on first call under the class lock. If the class is missing, cannot be
	 * instantiated or is not a DataValueFactory, an IllegalStateException is thrown and creation
	 * is tried again on the next call.
	 */
	public static synchronized DataValueFactory singleton() {
		Class clazz;
		Object ret;
		if (instance == null) {
			try {
				clazz = Class.forName(DEFAULT_DATA_VALUE_FACTORY);
				ret = clazz.newInstance();
				if (!(ret instanceof DataValueFactory))
					throw new Exception("DataServiceFactory().singleton(): bad class["+DEFAULT_DATA_VALUE_FACTORY+"]");
				instance = (DataValueFactory) ret;
			}
			catch (Exception ex) {
				throw new IllegalStateException("DataValueFactory.singleton(): cannot create ["+DEFAULT_DATA_VALUE_FACTORY+"]", ex);
			}
		}
		return instance;
	}

	public abstract DataImpl createDataValue(String name, Object value) throws Exception;

}
