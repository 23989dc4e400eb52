package com.ibm.iss.trans.tmdd;

import org.ntcip.c2c_message_administration.C2CMessagePublication;

/**
 * Marker class to identify classes to which message publications may be sent for extracting
 * and processing TMDD message publications.
 *
 */
public interface PublicationProcessor {
	/**
	 * Returns nothing, so any outcome must be handled inside the implementation; failures reach
	 * the caller only as a thrown Exception.
	 */
	public void process( C2CMessagePublication pub ) throws Exception ;
	/**
	 * Product Copyright.
	 */
	public static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"5725D70\n\n" +
		"(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n" ;
}
