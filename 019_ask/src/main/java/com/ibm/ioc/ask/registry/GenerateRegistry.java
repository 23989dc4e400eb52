package com.ibm.ioc.ask.registry;

import java.util.UUID;

/**
 * Makes the ids under which solutions, schemas, models and sequences are registered.
 */
public class GenerateRegistry {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public static String getRegistryId() {
		return UUID.randomUUID().toString();
	}
}
