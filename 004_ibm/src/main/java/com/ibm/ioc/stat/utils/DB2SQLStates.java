package com.ibm.ioc.stat.utils;

import com.ibm.ioc.stat.exceptions.IllegalDB2ArgumentException;
import com.ibm.ioc.stat.exceptions.SQLRuntimeException;

import java.sql.SQLException;

/**
 * Utility class with the DB2 SQL States.
 *
 */
public class DB2SQLStates {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725-D69\n\n"
		+ "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted" + " by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * This exception is thrown for SRS functions when an invalid WKT is attempted to be converted
	 * into a geometry.
	 */
	public static final String INVALID_WKT_INPUT = "38SV8";

	/**
	 * This exception is thrown for SRS functions when they are called with a geometry that contains
	 * coordinates that are out of range for its spatial reference system.
	 */
	public static final String COORDS_OUT_OF_BOUNDS = "38SSG";

	/**
	 * This exception is thrown for SRS functions when they are called with a polygon geometry that
	 * is not closed.
	 */
	public static final String POLYGON_NOT_CLOSED = "38SSL";

	/**
	 * This exception is thrown when a buffer computation results in coordinate values that fall
	 * outside the coordinate range of the user's buffer results table.
	 */
	public static final String BUFFER_OUT_OF_BOUNDS = "38SSE";

	/**
	 * Enum for supported DB2 errors with respective messages.
	 *
	 */
	public enum State {

		/**
		 * Constant names must be DB2_ followed by the SQLSTATE, because launderSQLError finds them
		 * by name. Each maps to a message ID and default text.
		 */
		DB2_38SV8("CIYRS0108E", "Invalid WKT input."), // //$NON-NLS-1$//$NON-NLS-2$
		DB2_38SSG("CIYRS0109E", "Coordinates out of bounds."), // //$NON-NLS-1$//$NON-NLS-2$
		DB2_38SSL("CIYRS0110E", "Invalid coordinates, polygon not closed."), // //$NON-NLS-1$//$NON-NLS-2$
		DB2_38SSE("CIYRS0111E", "Buffer out of bounds."); // //$NON-NLS-1$//$NON-NLS-2$

		public String iocErrorId;
		public String description;

		private State(String errorId, String description) {
			this.iocErrorId = errorId;
			this.description = description;
		}

	}

	/**
	 * Launders SQLException with the DB2 valid SQL state to IllegalDB2ArgumentException and in case
	 * of none will return SQLRuntimeException.
	 *
	 * @param inEx Exception to launder.
	 * @return Laundered RuntimeException
	 */
	public static RuntimeException launderSQLError(SQLException inEx) {

		// The exception is returned, not thrown; the caller must throw it.
		State state = null;

		try {
			// valueOf throws IllegalArgumentException for any state not listed. A null SQL state
			// becomes the name DB2_null and is likewise not found.
			state = State.valueOf(new StringBuilder("DB2_").append(inEx.getSQLState()).toString()); // //$NON-NLS-1$
		} catch (IllegalArgumentException iae) {
			// if the the state is not found, it will not throw 'state' will be null and handled in
			// the following statement
		}

		// Unlisted states are wrapped in SQLRuntimeException.
		if (state == null) {
			return new SQLRuntimeException(inEx);
		}

		IllegalDB2ArgumentException ex = new IllegalDB2ArgumentException(state);
		// The original stack trace is copied, so the trace shows where the SQLException was
		// raised.
		ex.setStackTrace(inEx.getStackTrace());

		return ex;

	}

}
