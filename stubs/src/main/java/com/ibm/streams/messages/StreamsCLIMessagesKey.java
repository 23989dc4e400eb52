/* Stand-in for the streams command-line message keys (com.ibm.streams.messages.StreamsCLIMessagesKey): the keys the database command uses, with their texts. */
package com.ibm.streams.messages;

public class StreamsCLIMessagesKey {

	public enum Key {
		COMPLETION_DATABASE_CHANGE_COMPLETED("The database change command completed."),
		COMPLETION_DATABASE_SETUP_COMPLETED("The database setup command completed."),
		COMPLETION_SETUPDB_SUCCESS("The database was set up and the configuration file was created."),
		ERROR_CANNOT_CREATE_BACKUP_CONFIG_FILE("The backup of the configuration file {0} cannot be created."),
		ERROR_COMPLETION_DATABASE_CHANGE_FAILED("The database change command failed."),
		ERROR_COMPLETION_DATABASE_SETUP_FAILED("The database setup command failed."),
		ERROR_CONFIG_FILE_EXISTS_NO_OVERWRITE("The configuration file {0} exists and --overwrite was not specified."),
		ERROR_DATABASE_CANNOT_CREATE_CONFIGDIR("The configuration directory {0} cannot be created."),
		ERROR_DATABASE_CANNOT_CREATE_CONFIGFILE("The configuration file {0} cannot be created."),
		ERROR_DATABASE_CHANGE_CONF_NOT_EXIST("The database configuration file does not exist."),
		ERROR_DATABASE_LAST_ERROR("The database returned an error: {0}"),
		ERROR_DATABASE_TEST_FAILED("The database connection test failed."),
		ERROR_DATABASE_UNEXPECTED_ERROR("An unexpected error occurred: {0}"),
		INFO_DATABASE_TEST_START("Testing the database connection."),
		INFO_DB_TEST_SUCCESS("The database connection test succeeded."),
		INFO_PROGRESS_BUFFER_POOL_EXISTS("The buffer pool {0} already exists."),
		INFO_PROGRESS_CONFIG_FILE_ALREADY_EXISTS("The configuration file {0} already exists; it is backed up."),
		INFO_PROGRESS_CONFIG_FILE_CREATE("Creating the configuration file {0}."),
		INFO_PROGRESS_CREATE_BUFFER_POOL("Creating the buffer pool {0}."),
		INFO_PROGRESS_CREATE_TABLE_SPACE("Creating the table space {0}."),
		INFO_PROGRESS_DATABASE_CHANGE_CONFIG("The configuration file {0} was changed."),
		INFO_PROGRESS_GRANT_PUBLIC("Granting the use of table space {0} to public."),
		INFO_PROGRESS_TABLE_SPACE_EXISTS("The table space {0} already exists."),
		MSG_PROMPT_ADMIN_PASSWORD("Enter the password of the database administrator: "),
		MSG_PROMPT_USER_PASSWORD("Enter the password of the database user: ");

		private final String text;

		Key(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
