package com.ibm.ioc.sop;

/**
 * A failure of an SOP service call, carrying the HTTP status to answer with and the
 * (localized) message.
 */
public class SopRestException extends RuntimeException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	private final int status;

	public SopRestException(int status, String message) {
		super(message);
		this.status = status;
	}

	/**
	 * @return the HTTP status code
	 */
	public int getStatus() {
		return status;
	}
}
