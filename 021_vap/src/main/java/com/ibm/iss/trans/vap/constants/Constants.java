/*
 * Holds shared constant strings: a licensing notice and the JNDI resource names of three JDBC data
 * sources.
 */
package com.ibm.iss.trans.vap.constants;

public class Constants {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725D70\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
	
	public static final String IOC_DB_JNDI = "jdbc/ioc";
	public static final String TIH_HS_JNDI = "jdbc/tih_hs";
	public static final String TIH_OP_JNDI = "jdbc/trans_op";
}
