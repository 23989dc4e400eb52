/* Stand-in for the streams platform's operator logging (com.ibm.streams.operator.Logging): writes through java.util.logging. */
package com.ibm.streams.operator;

import java.util.Arrays;
import java.util.logging.Logger;

public class Logging {

	public enum Level {
		ERROR(java.util.logging.Level.SEVERE), WARN(java.util.logging.Level.WARNING), INFO(java.util.logging.Level.INFO), TRACE(java.util.logging.Level.FINE);

		private final java.util.logging.Level julLevel;

		Level(java.util.logging.Level julLevel) {
			this.julLevel = julLevel;
		}
	}

	private final Logger logger;

	public Logging(String name) {
		logger = Logger.getLogger(name);
	}

	public void log(Level level, String message) {
		logger.log(level.julLevel, message);
	}

	public void logException(Level level, Throwable t, String... params) {
		logger.log(level.julLevel, params.length == 0 ? String.valueOf(t) : t + " " + Arrays.toString(params), t);
	}
}
