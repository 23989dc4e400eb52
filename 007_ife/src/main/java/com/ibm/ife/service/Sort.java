package com.ibm.ife.service;

/**
 * One term of a sort: the property and its direction.
 */
public class Sort {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public String propertyName;
	public boolean asc = true;
}
