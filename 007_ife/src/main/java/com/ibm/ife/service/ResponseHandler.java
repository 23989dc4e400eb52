package com.ibm.ife.service;

/**
 * Receives the rows of a request and, for ranged reads, the range actually returned.
 */
public interface ResponseHandler {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public void handleRow(TypedMap row);

	public void handleRange(int start, int end, int total);
}
