/*
 * Supplies one shared logger for the analytics component, built on the base logger class with this
 * class's name as the component and a fixed message resource bundle.
 */
package com.ibm.ife.common.utils.logger;

import com.ibm.ife.framework.util.logging.IFEBaseLogger;

public class AnalyticsLogger extends IFEBaseLogger
{
	public static final String COPYRIGHT =
				  "\n\nLicensed Materials - Property of IBM\n\n"
				+ "5725-W39\n\n"
				+ "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure "
				+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	// Private data members
	// ------------------------------------------------------
	private static AnalyticsLogger singleton;
	private static final String COMPONENT = AnalyticsLogger.class.getName();
	private static final String RESOURCE_BUNDLE = "com.ibm.ife.resources.Messages";

	/**
	 * Returns the singleton instance for this component.
	 * 
	 * @return AnalyticsLogger
	 */
	public static AnalyticsLogger singleton()
	{
		// The instance is created lazily on the first call and stored, and later calls return that
		// same stored instance.
		AnalyticsLogger logger = singleton;
		if (logger == null)
		{
			logger = new AnalyticsLogger();
			singleton = logger;
		}
		return logger;
	}

	/**
	 * AnalyticsLogger constructor.
	 */
	private AnalyticsLogger()
	{
		// The constructor is private, so instances come only from singleton(); it hands the fixed
		// component name and bundle to the base logger.
		super(COMPONENT, RESOURCE_BUNDLE);
	}
}
