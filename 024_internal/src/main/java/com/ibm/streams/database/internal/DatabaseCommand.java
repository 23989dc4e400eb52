package com.ibm.streams.database.internal;

import com.ibm.streams.admin.internal.api.StreamsException;
import com.ibm.streams.admin.internal.api.trace.Trace;
import com.ibm.streams.admin.internal.core.command.Command;
import com.ibm.streams.messages.MessageUtilities;
import com.ibm.streams.messages.StreamsCLIMessagesKey;

import java.io.IOException;
import java.util.Arrays;

/**
 * Handles the setup and chpassword sub-commands. It acts as its own DatabaseListener so that the
 * utilities report progress through this command's messages.
 */
public class DatabaseCommand extends Command implements DatabaseListener {

	public static final String IBM_COPYRIGHT = " Licensed Materials-Property of IBM                               5724-Y95                                                         (C) Copyright IBM Corp.  2011, 2011    All Rights Reserved.      US Government Users Restricted Rights - Use, duplication or      disclosure restricted by GSA ADP Schedule Contract with          IBM Corp.                                                                                                                        ";

	/**
	 * Stays 0 until a sub-command starts. With 0, printCompletionMessage prints nothing, for
	 * example for an unknown sub-command.
	 */
	private int commandoption = 0;
	private final int SETUP = 1;
	private final int CHANGE = 2;

	/**
	 * @param args
	 *            - the command line arguments.
	 */
	public static void main(String[] args) {
		DatabaseCommand db = new DatabaseCommand(args);
		ExitCode exitCode = db.run();
		System.exit(exitCode.getCode());
	}

	/**
	 * DatabaseCommand constructor.
	 * 
	 * @param args
	 *            - the command line arguments.
	 */
	protected DatabaseCommand(String[] args) {
		super(args);
	}

	/**
	 * @return - the usage text for the command.
	 */
	@Override
	protected String usage() {
		// The usage text depends on the already parsed --command value. Only setup lists the extra
		// options.
		if (getOption("command", "").equals("setup"))
			return super.usage()
					+ " --command <command> {--dbadmin <db-admin> --dbname <db-name> --dbuser <db-user> --host <host> [--port <port-num>] [--overwrite true] [--verbose true]}";
		else
			return super.usage() + " --command <command>";
	}

	/**
	 * @return - the command options required
	 */
	@Override
	protected String[] getRequiredOptions() {
		// chpassword needs only --command. Its other inputs come from prompts and the existing
		// configuration file.
		if (getOption("command", "").equals("setup"))
			return new String[] { "command", "dbadmin", "dbname", "dbuser", "host" };
		else
			return new String[] { "command" };
	}

	/**
	 * Runs the requested sub-command.
	 * 
	 * @return - 0 if the sub-command was run, 1 for an unknown sub-command.
	 */
	@Override
	protected int performCommandProcessing() throws StreamsException {
		// Exact, case-sensitive match. Any other value returns 1 without running anything.
		String command = getOption("command");
		if (command.equals("setup")) {
			dosetupdb();
			return 0;
		}
		if (command.equals("chpassword")) {
			dochangepwd();
			return 0;
		}
		return 1;
	}

	/**
	 * Prints the completion message for the sub-command that was run.
	 * 
	 * @param exitCode
	 *            - the exit code of the command.
	 */
	@Override
	protected void printCompletionMessage(ExitCode exitCode) {
		if (exitCode != ExitCode.OK) {
			switch (commandoption) {
			case SETUP:
				printErrorMessage(StreamsCLIMessagesKey.Key.ERROR_COMPLETION_DATABASE_SETUP_FAILED);
				break;
			case CHANGE:
				printErrorMessage(StreamsCLIMessagesKey.Key.ERROR_COMPLETION_DATABASE_CHANGE_FAILED);
				break;
			}
		} else { 
			switch (commandoption) {
			case SETUP:
				printInfoMessage(StreamsCLIMessagesKey.Key.COMPLETION_DATABASE_SETUP_COMPLETED);
				break;
			case CHANGE:
				printInfoMessage(StreamsCLIMessagesKey.Key.COMPLETION_DATABASE_CHANGE_COMPLETED);
				break;
			}
		}
	}

	/**
	 * Called to perform the database setup sub-command.
	 * @throws StreamsException 
	 */
	private void dosetupdb() throws StreamsException 	{
		int result = -1;
		// Set first so that a failure anywhere below selects the setup failure message.
		commandoption = SETUP;
		String dbadmin = getOption("dbadmin");
		String dbname = getOption("dbname");
		String dbuser = getOption("dbuser");
		String host = getOption("host");
		// The port defaults to "50000" when --port is absent.
		String port = getOption("port", "50000");
		boolean overwrite = getOptionBoolean("overwrite", false);
		boolean verbose = getOptionBoolean("verbose", false);

		// Passwords are null here and set later, so no one is prompted when the environment check
		// stops the command.
		DatabaseSetupUtility du = new DatabaseSetupUtility(this, host, port, dbname, dbadmin, null, dbuser, null, overwrite, verbose);
		try {
			du.setInstallOwnerDir();
			result = du.verifySetupEnv();
			// Only the existing-file-without-overwrite code stops here. Any other non-success
			// result continues to the prompts.
			if (result != DatabaseConstants.RC_SUCCESSFUL) {
				switch (result) {
				case DatabaseConstants.RC_CREATE_CONFIG_EXISTS_NO_OVERWRITE:
					throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_CONFIG_FILE_EXISTS_NO_OVERWRITE , du.getFullConfigFile() );
				}
			}
		} catch (IOException e) {
			Trace.logTrace("Unexpected IO exception initializing database. Exception is: " + e.getMessage(), e);
			throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_DATABASE_UNEXPECTED_ERROR, e.getLocalizedMessage());
		}
		char[] tmppwd = promptForPassword(MessageUtilities.getMessage(StreamsCLIMessagesKey.Key.MSG_PROMPT_ADMIN_PASSWORD));
		String dbadminpwd = new String(tmppwd);
		// The prompt buffer is blanked once it has been copied into a String.
		Arrays.fill(tmppwd, ' ');
		du.setAdminpwd(dbadminpwd);
		result = du.initialize();
		if (result != DatabaseConstants.RC_SUCCESSFUL) {
			throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_DATABASE_LAST_ERROR, du.getLastDBError());
		}

		// If we're successful in initializing let's create the configuration
		// file.
		char[] tmpusrpwd = promptForPassword(MessageUtilities.getMessage(StreamsCLIMessagesKey.Key.MSG_PROMPT_USER_PASSWORD));
		String dbuserpwd = new String(tmpusrpwd);
		Arrays.fill(tmpusrpwd, ' ');
		du.setDBuserpwd(dbuserpwd);
		try {
			result = du.createConfig();
			switch (result) {
			case DatabaseConstants.RC_CREATE_CONFIG_DIR_FAILED:
				throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_DATABASE_CANNOT_CREATE_CONFIGDIR, du.getConfigDirectoryName());
			case DatabaseConstants.RC_CREATE_CONFIG_FILE_BAK_FAILED:
				throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_CANNOT_CREATE_BACKUP_CONFIG_FILE, du.getFullConfigFile());
			case DatabaseConstants.RC_CREATE_CONFIG_FILE_FAILED:
				throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_DATABASE_CANNOT_CREATE_CONFIGFILE, du.getFullConfigFile());
			// Any code other than the three failures, including RC_SUCCESSFUL, is logged as
			// created.
			default:
			    // RC_SUCCESSFUL
					// Let's put a message out to trace to say the config file was created.
					Trace.logInfo("Configuration file "+du.getFullConfigFile()+" created.");
					break;
			}
		} catch (IOException e) {
			throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_DATABASE_UNEXPECTED_ERROR, e.getLocalizedMessage());
		}
		// Tell 'em we were successful in setting up the database and creating
		// the config.
		printInfoMessage(StreamsCLIMessagesKey.Key.COMPLETION_SETUPDB_SUCCESS);
		// Test the database connection after we finish up the setup.
		testDatabase(verbose, getStreamtoolDebugSwitch());
	}

	/**
	 * Called to perform the change database password sub-command.
	 * @throws StreamsException 
	 */
	private void dochangepwd() throws StreamsException {
		Trace.logInfo("Starting change pwd");
		commandoption = CHANGE;
		int result = -1;
		boolean verbose = getOptionBoolean("verbose", false);
		// No setInstallOwnerDir call is needed here; verifyChangeEnv resolves the directory.
		DatabaseChangeUtility cu = new DatabaseChangeUtility(this, verbose);
		try {
			result = cu.verifyChangeEnv();
			switch (result) {
			case DatabaseConstants.RC_CHANGE_DB_CONFIG_NOT_EXIST:
				throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_DATABASE_CHANGE_CONF_NOT_EXIST);
			// Any result other than a missing file, including RC_SUCCESSFUL, goes on to prompt and
			// rewrite the password.
			default:
				char[] password = promptForPassword(MessageUtilities.getMessage(StreamsCLIMessagesKey.Key.MSG_PROMPT_USER_PASSWORD));
				String userpwd = new String(password);
				Arrays.fill(password, ' ');
				cu.changeUserPassword(userpwd);
			}
		} catch (IOException e) {
			Trace.logTrace("Unexpected IO exception changing database user password. Exception is: " + e.getMessage(), e);
			throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_DATABASE_UNEXPECTED_ERROR, e.getLocalizedMessage());
		}
		// Test the database connection after changing the password.
		testDatabase(verbose, getStreamtoolDebugSwitch());
	}

	/**
	 * Called to test the database connection.
	 * @param verbose
	 * @param debugswitch
	 * @throws DatabaseException 
	 */
	private void testDatabase(boolean verbose, String debugswitch) throws DatabaseException {
		// TestDatabase reports back through testDBStart and testDBResults on this object.
		TestDatabase tb = new TestDatabase(this, verbose, debugswitch);
		int result = tb.testDatabaseConfiguration();
		if (result != DatabaseConstants.RC_SUCCESSFUL) {
			String dberror = tb.getDBError();
			if (dberror != null) {
				// The database error goes to standard output before the generic test failure is
				// thrown.
				System.out.println(dberror);
			}
			throw new DatabaseException(StreamsCLIMessagesKey.Key.ERROR_DATABASE_TEST_FAILED);
		}
		printInfoMessage(StreamsCLIMessagesKey.Key.INFO_DB_TEST_SUCCESS);
	}

	/**
	 * Database monitoring callback for DatabaseTest test results.
	 * 
	 * @param msgs
	 *            - the test results as a string.
	 * @param result
	 *            - the return code for the results .
	 * @param verbose
	 *            - indicates whether or not verbose information is requested.
	 */
	@Override
	public void testDBResults(String msgs, int result, boolean verbose) {
		// Results are only traced, never printed, whatever the verbose flag is.
		Trace.logInfo("Database test results return code is: " + result + ". Database test results are: " + msgs);
	}

	/**
	 * Database monitoring callback for DatabaseTest test start.
	 * 
	 * @param verbose
	 *            - indicates whether or not verbose information is requested.
	 */
	@Override
	public void testDBStart(boolean verbose) {
		printInfoMessage(StreamsCLIMessagesKey.Key.INFO_DATABASE_TEST_START);
	}

	/**
	 * Called to display the progress in setting up a database.
	 * 
	 * @param poolname
	 *            - the name of the buffer pool.
	 * @param alreadyexists
	 *            - true indicates the buffer pool already exists.
	 * @param verbose
	 *            - verbose indicator.
	 */
	@Override
	public void createBufferPoolProgress(String poolname, boolean alreadyexists, boolean verbose) {
		// Progress is shown only when verbose is true.
		if (verbose) {
			if (alreadyexists)
				printInfoMessage(StreamsCLIMessagesKey.Key.INFO_PROGRESS_BUFFER_POOL_EXISTS, poolname);
			else
				printInfoMessage(StreamsCLIMessagesKey.Key.INFO_PROGRESS_CREATE_BUFFER_POOL, poolname);
		}
	}

	/**
	 * Called to display the progress in setting up a database.
	 * 
	 * @param tablespacename
	 *            - the name of the table space.
	 * @param alreadyexists
	 *            - true indicates the table space already exists.
	 * @param verbose
	 *            - verbose indicator.
	 */
	@Override
	public void createTableSpaceProgress(String tablespacename, boolean alreadyexists, boolean verbose) {
		if (verbose) {
			if (alreadyexists)
				printInfoMessage(StreamsCLIMessagesKey.Key.INFO_PROGRESS_TABLE_SPACE_EXISTS, tablespacename);
			else
				printInfoMessage(StreamsCLIMessagesKey.Key.INFO_PROGRESS_CREATE_TABLE_SPACE, tablespacename);
		}
	}

	/**
	 * Called to display the progress in granting access to a database
	 * 
	 * @param tablespacename
	 *            - the name of the table space.
	 * @param verbose
	 *            - verbose indicator.
	 */
	@Override
	public void grantAccessProgress(String tablespacename, boolean verbose) {
		if (verbose) {
			printInfoMessage(StreamsCLIMessagesKey.Key.INFO_PROGRESS_GRANT_PUBLIC, tablespacename);
		}
	}

	/**
	 * Called to display the progress in creating a configuration file.
	 * 
	 * @param name
	 *            - the name of the configuration file.
	 * @param exists
	 *            - true indicates the configuration file already exists.
	 * @param verbose
	 *            - verbose indicator.
	 */
	@Override
	public void createConfigurationFile(String name, boolean exists, boolean verbose) {
		if (verbose) {
			if (exists)
				printInfoMessage(StreamsCLIMessagesKey.Key.INFO_PROGRESS_CONFIG_FILE_ALREADY_EXISTS, name);
			else
				printInfoMessage(StreamsCLIMessagesKey.Key.INFO_PROGRESS_CONFIG_FILE_CREATE, name);
		}
	}

	/**
	 * Called to display the progress in changing a configuration file.
	 * 
	 * @param name
	 *            - the name of the configuration file.
	 */
	@Override
	public void changeConfigurationFile(String name, boolean verbose) {
		// Printed regardless of verbose.
		printInfoMessage(StreamsCLIMessagesKey.Key.INFO_PROGRESS_DATABASE_CHANGE_CONFIG, name);
	}

}
