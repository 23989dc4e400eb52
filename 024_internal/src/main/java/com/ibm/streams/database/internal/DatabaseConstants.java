/*
 * Return codes and configuration-file names and keys shared by the database setup, change and test
 * code, which compare results against these values and build file paths from them.
 */
package com.ibm.streams.database.internal;

public class DatabaseConstants {

	public static final String IBM_COPYRIGHT = " Licensed Materials-Property of IBM                               5724-Y95                                                         (C) Copyright IBM Corp.  2009, 2011    All Rights Reserved.      US Government Users Restricted Rights - Use, duplication or      disclosure restricted by GSA ADP Schedule Contract with          IBM Corp.                                                                                                                        ";

	/**
	 * Codes must stay distinct, since DatabaseCommand uses them as switch case labels; 0 means
	 * success, -1 an unexpected error, and 100 to 110 specific failures.
	 */
	public static final int RC_SUCCESSFUL = 0;
	public static final int RC_UNEXPECTED_ERROR = -1;
	public static final int RC_CREATE_CONFIG_EXISTS_NO_OVERWRITE = 100;
	public static final int RC_CREATE_CONFIG_DIR_FAILED = 101;
	public static final int RC_CREATE_CONFIG_FILE_FAILED = 102;
	public static final int RC_DB_CONNECTION_REFUSED = 103;
	public static final int RC_DB_CONNECT_FAILED = 104;
	public static final int RC_DB_INVALID_CREDENTIAL = 105;
	public static final int RC_DB_INSUFFICIENT_PRIVILEGE = 106;
	public static final int RC_DB_UNKNOWN_HOST = 107;
	public static final int RC_CREATE_CONFIG_FILE_BAK_FAILED = 108;
	public static final int RC_TEST_DB_FAILED = 109;
	public static final int RC_CHANGE_DB_CONFIG_NOT_EXIST = 110;

	/**
	 * Relative to the install owner's home, so a home of /home/u gives
	 * /home/u/.streams/config/dbglobalconfig.conf.
	 */
	public static final String CONFIG_FILE_RELATIVE_PATH = ".streams/config";
	public static final String CONFIG_FILE_NAME = "dbglobalconfig.conf";
	/**
	 * Section name and property keys of that file; DatabaseChangeUtility rewrites dbuser and dbpwd
	 * in each section.
	 */
	public static final String DBCONFIGSECTION = "DBConfig";
	public static final String DBPROTOCOL_PROP = "dbprotocol";
	public static final String DBPWD_PROP = "dbpwd";
	public static final String DBHOSTNAME_PROP = "dbhostname";
	public static final String DBUSER_PROP = "dbuser";
	public static final String DBPORT_PROP = "dbport";
	public static final String DBNAME_PROP = "dbname";

}
