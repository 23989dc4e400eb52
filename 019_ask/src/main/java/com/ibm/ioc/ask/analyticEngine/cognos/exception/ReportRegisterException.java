package com.ibm.ioc.ask.analyticEngine.cognos.exception;

/**
 * Thrown when registering a server or report in the report service configuration fails.
 */
public class ReportRegisterException extends RegisterException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static final long serialVersionUID = 1L;

	public ReportRegisterException(String message) {
		super(message);
	}
}
