package com.ibm.ife.framework.util.concurrent;

/**
 * Creates the object registered under a name; called by {@link InitializerCoordinator} at most once a name.
 */
public interface Initializer
{
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Acme Industries\n\n" +
			"5725-W39\n\n" +
			"(C) Copyright Acme Industries 2014, 2016  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Industries.\n\n";

	public Object init( String objectName );
}
