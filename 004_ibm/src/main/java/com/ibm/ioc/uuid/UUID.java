package com.ibm.ioc.uuid;

/**
 * Creates unique identifiers.
 */
public class UUID {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	/**
	 * @return a new random UUID in its 36-character string form
	 */
	public static String createUUID() {
		return java.util.UUID.randomUUID().toString();
	}
}
