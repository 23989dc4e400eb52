/*
 * Finds the database configuration file under the install owner's home directory, checks that it
 * exists, and rewrites the user and password entries in every section of it. Callers must resolve
 * the home directory first, through verifyChangeEnv or setInstallOwnerDir. Otherwise the change
 * methods build a path that starts with "null". When a change has been saved, the listener, if one
 * was given, is told which file changed.
 */
package com.ibm.streams.database.internal;

import com.ibm.streams.admin.internal.api.StreamsUtilities;
import com.ibm.streams.admin.internal.api.trace.Trace;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

public class DatabaseChangeUtility {

	private DatabaseListener dblistener;
	private boolean verbose;
	/**
	 * Cached home directory of the install owner; it stays null until setInstallOwnerDir runs, and
	 * every file path in this class is built from it.
	 */
	private String installownerdir = null;

	public DatabaseChangeUtility(DatabaseListener dblistener, boolean verbose) {
		this.dblistener = dblistener;
		this.verbose = verbose;
	}

	/**
	 * The lookup runs only once; later calls keep the first value even if the install owner
	 * changes.
	 */
	public void setInstallOwnerDir() throws IOException {
		if (installownerdir == null)
			installownerdir = StreamsUtilities.getUserHome(StreamsUtilities.getInstallOwner());
	}

	/**
	 * Returns RC_CHANGE_DB_CONFIG_NOT_EXIST (110) when the file is missing, otherwise
	 * RC_SUCCESSFUL (0); the initial -1 is never returned.
	 */
	public int verifyChangeEnv() throws IOException {
		int result = -1;
		if (installownerdir == null)
			setInstallOwnerDir();
		File dbfile = new File(getFullConfigFile());
		if (!dbfile.exists()) {
			return DatabaseConstants.RC_CHANGE_DB_CONFIG_NOT_EXIST;
		}
		result = DatabaseConstants.RC_SUCCESSFUL;
		return result;
	}

	public String getFullConfigFile() {
		return installownerdir + "/" + DatabaseConstants.CONFIG_FILE_RELATIVE_PATH + "/" + DatabaseConstants.CONFIG_FILE_NAME;
	}

	public void changeUserPassword(String newpwd) throws IOException {
		// Same path that getFullConfigFile builds.
		String fullfilename = installownerdir + "/" + DatabaseConstants.CONFIG_FILE_RELATIVE_PATH + "/" + DatabaseConstants.CONFIG_FILE_NAME;
		Trace.logDebug("Changing database user password in configuration file: " + fullfilename);
		ConfigFileUtility configFile = new ConfigFileUtility(fullfilename);
		configFile.load();
		List<String> sections = configFile.getSectionIDs();
		// Every section gets the new password, not only DBConfig. The whole file is rewritten by
		// save after each section.
		for (int i = 0; i < sections.size(); i++) {
			String sectionID = sections.get(i);
			Properties p = configFile.getSection(sectionID);
			String curdbpwd = (String) p.get(DatabaseConstants.DBPWD_PROP);
			// Both branches store the same "enc:"-prefixed value; the null check only changes the
			// trace message.
			if (curdbpwd == null) {
				Trace.logDebug("Odd dbpwd property did not exist, just add it.");
				p.put(DatabaseConstants.DBPWD_PROP, "enc:" + EncodeString.encodeToString(newpwd));
				configFile.save();
			} else {
				Trace.logDebug("Setting database user pwd in configuration file.");
				p.setProperty(DatabaseConstants.DBPWD_PROP, "enc:" + EncodeString.encodeToString(newpwd));
				configFile.save();
			}
		}
		// Reached only if load and every save succeeded, because an IOException leaves before the
		// listener is told.
		if (dblistener != null) {
			dblistener.changeConfigurationFile(fullfilename, verbose);
		}
		Trace.logDebug("End of changing database user password in configuration file.");
	}

	/**
	 * Like changeUserPassword, but each section gets both the new user name and the new encoded
	 * password.
	 */
	public void changeUser(String newuser, String newpwd) throws IOException {
		String fullfilename = installownerdir + "/" + DatabaseConstants.CONFIG_FILE_RELATIVE_PATH + "/" + DatabaseConstants.CONFIG_FILE_NAME;
		Trace.logDebug("Changing database user in configuration file: " + fullfilename);
		ConfigFileUtility configFile = new ConfigFileUtility(fullfilename);
		configFile.load();
		List<String> sections = configFile.getSectionIDs();
		for (int i = 0; i < sections.size(); i++) {
			String sectionID = sections.get(i);
			Properties p = configFile.getSection(sectionID);
			String curdbusr = (String) p.get(DatabaseConstants.DBUSER_PROP);
			if (curdbusr == null) {
				Trace.logDebug("Odd user property did not exist, just add it.");
				p.put(DatabaseConstants.DBUSER_PROP, newuser);
				configFile.save();
			} else {
				Trace.logDebug("Setting database user  in configuration file.");
				p.setProperty(DatabaseConstants.DBUSER_PROP, newuser);
				configFile.save();
			}
			String curdbpwd = (String) p.get(DatabaseConstants.DBPWD_PROP);
			if (curdbpwd == null) {
				Trace.logDebug("Odd dbpwd property did not exist, just add it.");
				p.put(DatabaseConstants.DBPWD_PROP, "enc:" + EncodeString.encodeToString(newpwd));
				configFile.save();
			} else {
				Trace.logDebug("Setting database user pwd in configuration file.");
				p.setProperty(DatabaseConstants.DBPWD_PROP, "enc:" + EncodeString.encodeToString(newpwd));
				configFile.save();
			}
		}
		if (dblistener != null) {
			dblistener.changeConfigurationFile(fullfilename, verbose);
		}
		Trace.logDebug("End of changing database user and user password in configuration file.");
	}

}
