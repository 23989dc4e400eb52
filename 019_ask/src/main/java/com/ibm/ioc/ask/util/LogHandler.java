/*
 * Configures log4j from a properties resource picked by operating system when the class is first
 * loaded, then hands out five named loggers that are looked up on first request and cached in
 * static fields. Because the configuration runs in the static initializer, the language guarantees
 * it has run before any static method here returns a logger. setLogLevel pushes one level onto all
 * five loggers and returns a success Message, while getLogLevel reads the level back from the
 * schema logger only.
 */
package com.ibm.ioc.ask.util;

import com.ibm.ioc.ask.rest.client.entity.AskEnum;
import com.ibm.ioc.ask.client.entity.Message;

import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;

public class LogHandler {
	// // Internal Class Constants
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static Properties p;
	private static org.apache.log4j.Logger solutionLogger;
	private static org.apache.log4j.Logger schemaLogger;
	private static org.apache.log4j.Logger modelLogger;
	private static org.apache.log4j.Logger executionLogger;
	private static org.apache.log4j.Logger sequenceLogger;
	private static String logProperties;

	static {
		// Any failure here is printed and leaves log4j unconfigured. This includes a missing
		// resource, since getResourceAsStream then returns null and load throws, and a null
		// os.name.
		try {
			p = new Properties();

			String osName = System.getProperty("os.name");
			// Only a name containing "Windows" gets the Windows file; the Linux branch and the
			// fallback pick the same unix file, so for example "Mac OS X" also loads
			// log4junix.properties.
			if (osName.contains("Windows")) {
				logProperties = "/com/ibm/bams/asf/logging/log4j.properties";
			} else if (osName.contains("Linux")) {
				logProperties = "/com/ibm/bams/asf/logging/log4junix.properties";
			} else {
				logProperties = "/com/ibm/bams/asf/logging/log4junix.properties";
			}

			// The try-with-resources closes the resource stream right after loading, before log4j
			// is configured from the already filled Properties.
			try (java.io.InputStream in = LogHandler.class.getResourceAsStream(logProperties)) {
				p.load(in);
			}
			// Loggers fetched later by name pick up whatever this configuration defines for those
			// names.
			PropertyConfigurator.configure(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @return Logger for Solution
	 */
	public static org.apache.log4j.Logger getSolutionLogger() {
		// Logger.getLogger returns the same instance for the same name, so the cached field only
		// saves the repository lookup on later calls.
		if (solutionLogger == null) {
			solutionLogger = org.apache.log4j.Logger.getLogger("SolutionLog");
		}
		return solutionLogger;
	}

	/**
	 * 
	 * @return Logger for Schema
	 */
	public static org.apache.log4j.Logger getSchemaLogger() {
		if (schemaLogger == null) {
			schemaLogger = org.apache.log4j.Logger.getLogger("SchemaLog");
		}
		return schemaLogger;
	}

	/**
	 * 
	 * @return Logger for Model
	 */
	public static org.apache.log4j.Logger getModelLogger() {
		if (modelLogger == null) {
			modelLogger = org.apache.log4j.Logger.getLogger("ModelLog");
		}
		return modelLogger;
	}

	/**
	 * 
	 * @return Logger for Execution
	 */
	public static org.apache.log4j.Logger getExecutionLogger() {
		if (executionLogger == null) {
			executionLogger = org.apache.log4j.Logger.getLogger("ExecutionLog");
		}
		return executionLogger;
	}
	/**
	 * 
	 * @return Logger for Sequence
	 */
	public static org.apache.log4j.Logger getSequenceLogger() {
		if (sequenceLogger == null) {
			sequenceLogger = org.apache.log4j.Logger.getLogger("SequenceLog");
		}
		return sequenceLogger;
	}

	/**
	 * Sets the log level of all loggers.
	 * 
	 * @param logLevel
	 * @return Message
	 */
	public static Message setLogLevel(AskEnum.LogLevel logLevel) {
		// Every branch below assigns msg, so the method never returns null for a non-null
		// argument.
		Message msg = null;
		java.util.ArrayList<String> msgLog = new java.util.ArrayList<String>();

		// A null argument throws NullPointerException here, since equals is called on it before
		// any logger is changed.
		if (logLevel.equals(AskEnum.LogLevel.OFF)) {
			getSolutionLogger().setLevel(Level.OFF);
			getSchemaLogger().setLevel(Level.OFF);
			getModelLogger().setLevel(Level.OFF);
			getExecutionLogger().setLevel(Level.OFF);
			getSequenceLogger().setLevel(Level.OFF);

			msgLog.add("Succesfully changed the logging level to OFF");
			// Each branch builds the same kind of reply: an empty first argument, success status
			// and a one-line list naming the new level.
			msg = new Message("", Message.Status.success, msgLog);
		} else if (logLevel.equals(AskEnum.LogLevel.FATAL)) {
			getSolutionLogger().setLevel(Level.FATAL);
			getSchemaLogger().setLevel(Level.FATAL);
			getModelLogger().setLevel(Level.FATAL);
			getExecutionLogger().setLevel(Level.FATAL);
			getSequenceLogger().setLevel(Level.FATAL);

			msgLog.add("Succesfully changed the logging level to FATAL");
			msg = new Message("", Message.Status.success, msgLog);
		} else if (logLevel.equals(AskEnum.LogLevel.ERROR)) {

			getSolutionLogger().setLevel(Level.ERROR);
			getSchemaLogger().setLevel(Level.ERROR);
			getModelLogger().setLevel(Level.ERROR);
			getExecutionLogger().setLevel(Level.ERROR);
			getSequenceLogger().setLevel(Level.ERROR);

			msgLog.add("Succesfully changed the logging level to ERROR");
			msg = new Message("", Message.Status.success, msgLog);
		} else if (logLevel.equals(AskEnum.LogLevel.WARN)) {
			getSolutionLogger().setLevel(Level.WARN);
			getSchemaLogger().setLevel(Level.WARN);
			getModelLogger().setLevel(Level.WARN);
			getExecutionLogger().setLevel(Level.WARN);
			getSequenceLogger().setLevel(Level.WARN);

			msgLog.add("Succesfully changed the logging level to WARN");
			msg = new Message("", Message.Status.success, msgLog);
		} else if (logLevel.equals(AskEnum.LogLevel.INFO)) {
			getSolutionLogger().setLevel(Level.INFO);
			getSchemaLogger().setLevel(Level.INFO);
			getModelLogger().setLevel(Level.INFO);
			getExecutionLogger().setLevel(Level.INFO);
			getSequenceLogger().setLevel(Level.INFO);

			msgLog.add("Succesfully changed the logging level to INFO");
			msg = new Message("", Message.Status.success, msgLog);
		} else if (logLevel.equals(AskEnum.LogLevel.DEBUG)) {
			getSolutionLogger().setLevel(Level.DEBUG);
			getSchemaLogger().setLevel(Level.DEBUG);
			getModelLogger().setLevel(Level.DEBUG);
			getExecutionLogger().setLevel(Level.DEBUG);
			getSequenceLogger().setLevel(Level.DEBUG);

			msgLog.add("Succesfully changed the logging level to DEBUG");
			msg = new Message("", Message.Status.success, msgLog);
		} else {
			getSolutionLogger().setLevel(Level.ALL);
			getSchemaLogger().setLevel(Level.ALL);
			getModelLogger().setLevel(Level.ALL);
			getExecutionLogger().setLevel(Level.ALL);
			getSequenceLogger().setLevel(Level.ALL);

			msgLog.add("Succesfully changed the logging level to ALL");
			msg = new Message("", Message.Status.success, msgLog);
		}
		return msg;
	}

	/**
	 * <p>Obtains the log level of the Schema Logger; if it cannot be read,
	 * ALL is returned
	 * 
	 * @return log level as a String
	 */
	public static String getLogLevel() {
		String logLevel = null;
		try{
			// getLevel returns only a level set directly on this logger, not an inherited one, so
			// if neither the properties nor setLogLevel set one for SchemaLog it is null, toString
			// throws, and the catch below reports "ALL".
			logLevel = LogHandler.getSchemaLogger().getLevel().toString();
		}catch (Exception ex){
			ex.printStackTrace();
			System.out.println("using default level: ALL");
			// The returned "ALL" is a fixed fallback string and does not reflect the level the
			// logger actually inherits.
			logLevel = "ALL";
		}
		return logLevel;
	}

}
