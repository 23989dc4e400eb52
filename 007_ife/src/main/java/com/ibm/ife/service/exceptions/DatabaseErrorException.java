/*
 * Signals a database failure as a ServiceException whose HTTP code is fixed at 500, with
 * constructors that default the message to "Database Error" when none is given.
 */
package com.ibm.ife.service.exceptions;

public class DatabaseErrorException extends ServiceException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public DatabaseErrorException() {
		super("Database Error "); //$NON-NLS-1$
	}

	public DatabaseErrorException(String message, Throwable cause) {
		super(message, cause);
	}

	public DatabaseErrorException(String message) {
		super(message);
	}

	public DatabaseErrorException(Throwable cause) {
		super("Database Error", cause); //$NON-NLS-1$
	}

	/**
	 * This ignores which constructor was used, so every database error reaches the client as a
	 * server error.
	 */
	@Override
	public int getHttpCode() {
		return 500;
	}

}
