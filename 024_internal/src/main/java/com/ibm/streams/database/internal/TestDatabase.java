/*
 * Checks a database connection described in the DBConfig section of the configuration file.
 * testDatabaseConfiguration tells the optional listener that it is starting and reads host, port,
 * name, user and password from that section. It passes these values, together with the shared
 * error helper, to DatabaseSetupUtility.testconnection. The listener then receives the helper's
 * error text and the result code, and getDBError exposes the same text afterwards.
 */
package com.ibm.streams.database.internal;

import com.ibm.streams.admin.internal.api.trace.Trace;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Tests the connection described by the DBConfig section of the database configuration file and
 * reports through the DatabaseListener.
 */
public class TestDatabase {

	public static final String IBM_COPYRIGHT = " Licensed Materials-Property of Example Vendor                               5724-Y95                                                         (C) Copyright Example Vendor.  2009, 2011    All Rights Reserved.      US Government Users Restricted Rights - Use, duplication or      disclosure restricted by GSA ADP Schedule Contract with          Example Vendor.                                                                                                                        ";

	private DatabaseListener dblistener;
	private boolean verbose;
	private String debugswitch;
	/**
	 * Shared with testconnection and the catch block, so it holds the latest error text of a test.
	 */
	private DatabaseErrorHelper dbhelper = new DatabaseErrorHelper();

	public TestDatabase(DatabaseListener dblistener, boolean verbose, String debugswitch) {
		this.dblistener = dblistener;
		this.verbose = verbose;
		this.debugswitch = debugswitch;
	}

	/**
	 * @return DatabaseConstants.RC_SUCCESSFUL, a connection status of DatabaseSetupUtility.testconnection,
	 *         or RC_TEST_DB_FAILED when the configuration file cannot be read
	 */
	public int testDatabaseConfiguration() {
		if (dblistener != null)
			dblistener.testDBStart(verbose);
		Trace.logDebug("Testing database configuration, debug switch: " + debugswitch);
		int result;
		File dbfile = DatabaseUtility.getDbFile();
		try {
			ConfigFileUtility configFile = new ConfigFileUtility(dbfile);
			configFile.load();
			Properties p = configFile.getSection(DatabaseConstants.DBCONFIGSECTION);
			// A missing section is turned into an IOException, so it takes the same failure path
			// as an unreadable file.
			if (p == null)
				throw new IOException("No " + DatabaseConstants.DBCONFIGSECTION + " section in " + dbfile);
			// A missing password becomes an empty string; for a value starting with enc:, the four
			// prefix characters are removed and EncodeString decodes the rest.
			String pwd = p.getProperty(DatabaseConstants.DBPWD_PROP, "");
			if (pwd.startsWith("enc:"))
				pwd = EncodeString.decodeFromString(pwd.substring(4));
			// Any other missing property is passed as null.
			result = DatabaseSetupUtility.testconnection(p.getProperty(DatabaseConstants.DBHOSTNAME_PROP),
					p.getProperty(DatabaseConstants.DBPORT_PROP), p.getProperty(DatabaseConstants.DBNAME_PROP),
					p.getProperty(DatabaseConstants.DBUSER_PROP), pwd, dbhelper);
		} catch (IOException e) {
			Trace.logTrace("Cannot read the database configuration file " + dbfile, e);
			dbhelper.setDBerror(e.getLocalizedMessage());
			// Only IOException is caught here; any other exception leaves the method before the
			// listener receives the result.
			result = DatabaseConstants.RC_TEST_DB_FAILED;
		}
		if (dblistener != null)
			dblistener.testDBResults(dbhelper.getDBerror(), result, verbose);
		return result;
	}

	public String getDBError() {
		return dbhelper.getDBerror();
	}
}
