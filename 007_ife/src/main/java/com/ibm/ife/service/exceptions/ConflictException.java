package com.ibm.ife.service.exceptions;

/**
 * Reported as HTTP 409.
 */
public class ConflictException extends ServiceException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public ConflictException() {
		super("Conflict"); //$NON-NLS-1$
	}

	public ConflictException(String message) {
		super(message);
	}

	public ConflictException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConflictException(Throwable cause) {
		super("Conflict", cause); //$NON-NLS-1$
	}

	@Override
	public int getHttpCode() {
		return 409;
	}
}
