/*
 * Stand-in for the streams command-line command base (com.ibm.streams.admin.internal.core.command.Command):
 * parses "--name value" options, checks the required ones, runs the command, prints its messages and
 * prompts for passwords (on the console, else from standard input).
 */
package com.ibm.streams.admin.internal.core.command;

import com.ibm.streams.admin.internal.api.StreamsException;
import com.ibm.streams.messages.MessageUtilities;
import com.ibm.streams.messages.StreamsCLIMessagesKey;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public abstract class Command {

	public enum ExitCode {
		OK(0), FAILED(1), INVALID_ARGUMENTS(2);

		private final int code;

		ExitCode(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	private static BufferedReader stdin;
	private static java.io.InputStream stdinSource;

	private final Map<String, String> options = new HashMap<String, String>();

	protected Command(String[] args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i].startsWith("--")) {
				String name = args[i].substring(2);
				String value = "true";
				if (i + 1 < args.length && !args[i + 1].startsWith("--"))
					value = args[++i];
				options.put(name, value);
			}
		}
	}

	protected String usage() {
		return "Usage: " + getClass().getSimpleName();
	}

	protected abstract String[] getRequiredOptions();

	protected abstract int performCommandProcessing() throws StreamsException;

	protected void printCompletionMessage(ExitCode exitCode) {
	}

	protected String getOption(String name) {
		return options.get(name);
	}

	protected String getOption(String name, String defaultValue) {
		String value = options.get(name);
		return value == null ? defaultValue : value;
	}

	protected boolean getOptionBoolean(String name, boolean defaultValue) {
		String value = options.get(name);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	/** The --debug option handed on to the tools the command starts; null when not given. */
	protected String getStreamtoolDebugSwitch() {
		return options.get("debug");
	}

	protected void printInfoMessage(StreamsCLIMessagesKey.Key key, String... args) {
		System.out.println(MessageUtilities.getMessage(key, args));
	}

	protected void printErrorMessage(StreamsCLIMessagesKey.Key key, String... args) {
		System.err.println(MessageUtilities.getMessage(key, args));
	}

	protected char[] promptForPassword(String prompt) throws StreamsException {
		Console console = System.console();
		if (console != null)
			return console.readPassword("%s", prompt);
		System.out.print(prompt);
		System.out.flush();
		try {
			synchronized (Command.class) {
				if (stdin == null || stdinSource != System.in) {
					stdinSource = System.in;
					stdin = new BufferedReader(new InputStreamReader(System.in));
				}
				String line = stdin.readLine();
				return line == null ? new char[0] : line.toCharArray();
			}
		} catch (IOException e) {
			throw new StreamsException(e.getMessage(), e);
		}
	}

	public ExitCode run() {
		for (String required : getRequiredOptions()) {
			if (options.get(required) == null) {
				System.err.println(usage());
				return ExitCode.INVALID_ARGUMENTS;
			}
		}
		ExitCode exitCode;
		try {
			int rc = performCommandProcessing();
			exitCode = rc == 0 ? ExitCode.OK : ExitCode.FAILED;
			if (rc != 0)
				System.err.println(usage());
		} catch (StreamsException e) {
			System.err.println(e.getMessage());
			exitCode = ExitCode.FAILED;
		}
		printCompletionMessage(exitCode);
		return exitCode;
	}
}
