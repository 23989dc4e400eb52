package com.ibm.ioc.about;

/**
 * An inventory (tag) file could not be read or parsed.
 */
public class InventoryParserException extends Exception {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public InventoryParserException(Throwable cause) {
		super(cause);
	}
}
