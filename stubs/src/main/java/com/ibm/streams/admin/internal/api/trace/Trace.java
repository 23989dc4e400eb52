/* Stand-in for the streams admin trace facility (com.ibm.streams.admin.internal.api.trace.Trace), on java.util.logging. */
package com.ibm.streams.admin.internal.api.trace;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Trace {

	private static final Logger LOG = Logger.getLogger("com.ibm.streams.admin.trace");

	public static void logError(String message) {
		LOG.severe(message);
	}

	public static void logInfo(String message) {
		LOG.info(message);
	}

	public static void logDebug(String message) {
		LOG.fine(message);
	}

	public static void logTrace(String message) {
		LOG.finer(message);
	}

	public static void logTrace(String message, Throwable t) {
		LOG.log(Level.FINER, message, t);
	}
}
