package com.ibm.ife.service.exceptions;

/**
 * Reported as HTTP 403.
 */
public class AccessDeniedException extends ServiceException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public AccessDeniedException() {
		super("Access Denied"); //$NON-NLS-1$
	}

	public AccessDeniedException(String message) {
		super(message);
	}

	public AccessDeniedException(String message, Throwable cause) {
		super(message, cause);
	}

	public AccessDeniedException(Throwable cause) {
		super("Access Denied", cause); //$NON-NLS-1$
	}

	@Override
	public int getHttpCode() {
		return 403;
	}
}
