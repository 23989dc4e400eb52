/*
 * Holds shared constant values: JNDI lookup names, data source names and database names for three
 * databases, integer codes for the same three, and a few string keys. Nothing here has behaviour;
 * other code reads these fields directly.
 */
package com.ibm.iss.trans.common;

/**
 * Defines a set of commonly class of shared constants
 */
public class Constants {
	public static final String COPYRIGHT = 
	"\n\nLicensed Materials - Property of IBM\n\n" +
	"5725D70\n\n" +
	"(C) Copyright IBM Corp. 2013 All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n";
	/**
	 * The JNDI names, data source names and database names below line up in the same order:
	 * trans_hs first, then trans_op, then ioc.
	 */
	public static final String IOC_DB_JNDI = "jdbc/ioc";
	public static final String TIH_HS_JNDI = "jdbc/trans_hs";
	public static final String TIH_OP_JNDI = "jdbc/trans_op";
	
	public static final String TIH_HS_DS_NAME = "trans_hs";
	public static final String TIH_OP_DS_NAME = "trans_op";
	public static final String IOC_DS_NAME = "ioc";
	public static final String TIH_HS_DB_NAME = "TIH_HS";
	public static final String TIH_OP_DB_NAME = "TIH_OP";
	public static final String IOC_DB_NAME = "IOCDB";
	public static final String JNDINAME = "jndi";
	public static final String DATASOURCENAME = "dataSourceName";
	public static final String DATABASENAME = "dataBaseName";
	
	/**
	 * Consecutive codes from 0, in the same order as the names above.
	 */
	public static final int TIH_HS_DATABASE = 0;
	public static final int TIH_OP_DATABASE = 1;
	public static final int IOC_DATABASE = 2;	
	
	public static final String USE_DB_BATCH = "useDBBatch";
}
