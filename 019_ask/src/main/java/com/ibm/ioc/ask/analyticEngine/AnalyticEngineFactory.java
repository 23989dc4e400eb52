/*
 * Builds analytic engine implementations by reflection from the class name stored on a data-store
 * engine record. One eagerly created instance is reached through getAnalyticEngineFactory.
 */
package com.ibm.ioc.ask.analyticEngine;

import java.lang.reflect.Constructor;

public class AnalyticEngineFactory {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
			" GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static AnalyticEngineFactory instance = new AnalyticEngineFactory();
	/**
	 * Holds the context class loader of the thread that first initialises this class. It is only
	 * handed out by getCurrentLoader, because createAnalyticEngine uses Class.forName.
	 */
	private ClassLoader loader = Thread.currentThread().getContextClassLoader();

	private AnalyticEngineFactory() {

	}

	public static AnalyticEngineFactory getAnalyticEngineFactory() {
		return instance;
	}

	public ClassLoader getCurrentLoader() {
		return loader;
	}

	/**
	 * The named class needs a public no-argument constructor. If it is not an AnalyticEngine, null
	 * is returned. NoClassDefFoundError is wrapped in an Exception, and other reflection failures
	 * propagate as they are.
	 */
	public AnalyticEngine createAnalyticEngine(com.ibm.ioc.ask.dataStore.entity.AnalyticEngine engine) throws Exception {
		try {
			AnalyticEngine anEngine = null;
			String classObject = engine.getEngineClass();

			Class<?> c = Class.forName(classObject);
			Class<?>[] partypes = new Class[0]; // no arguments
			Constructor<?> ct = c.getConstructor(partypes); // the constructor to call
			Object[] arglist = new Object[0]; // no arguments
			Object retobj = ct.newInstance(arglist);
			if (retobj instanceof AnalyticEngine) {
				anEngine = (AnalyticEngine) retobj;
			}
			return anEngine;
		} catch (NoClassDefFoundError e) {
			throw new Exception(e);
		}
	}

}
