package com.ibm.ife.service.exceptions;

/**
 * Reported as HTTP 405.
 */
public class NotAllowedException extends ServiceException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public NotAllowedException() {
		super("Not Allowed"); //$NON-NLS-1$
	}

	public NotAllowedException(String message) {
		super(message);
	}

	public NotAllowedException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotAllowedException(Throwable cause) {
		super("Not Allowed", cause); //$NON-NLS-1$
	}

	@Override
	public int getHttpCode() {
		return 405;
	}
}
