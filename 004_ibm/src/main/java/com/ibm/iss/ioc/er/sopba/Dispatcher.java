package com.ibm.iss.ioc.er.sopba;

/**
 * Sends a message to the automation system and returns its answer.
 */
public interface Dispatcher {
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor\n" +
		"\n5725-D69\n" +
		"\n(C) Copyright Example Vendor Ltd. 2011, 2014  All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	/**
	 * @param connParams [0] URL, [1] user name, [2] password
	 * @param message the message to send
	 * @return the answer of the server
	 * @throws Exception if the message cannot be sent or the server answers with an error
	 */
	String post(String[] connParams, String message) throws Exception;
}
