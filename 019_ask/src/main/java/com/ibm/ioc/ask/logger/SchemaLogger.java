/*
 * Supplies the schema component's single trace logger, built once when the class initializes; the
 * private constructor blocks any other instance.
 */
package com.ibm.ioc.ask.logger;

/**
 * Trace logger of the schema component; one instance is shared.
 */
public class SchemaLogger extends BaseLogger
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * The fully qualified class name, which the constructor hands to BaseLogger as the component
	 * name.
	 */
	public static final String COMPONENT = SchemaLogger.class.getName();

	private static final ILogger singleton = new SchemaLogger();

	private SchemaLogger()
	{
		super(COMPONENT);
	}

	public static ILogger singleton()
	{
		return singleton;
	}
}
