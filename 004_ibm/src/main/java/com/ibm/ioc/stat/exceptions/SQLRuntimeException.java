package com.ibm.ioc.stat.exceptions;

import java.sql.SQLException;

/**
 * A database failure of a stat query that the caller is not expected to handle.
 */
public class SQLRuntimeException extends RuntimeException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	public SQLRuntimeException(SQLException cause) {
		super(cause);
	}
}
