/*
 * Checked, message-only exception declared by the automation interface methods;
 * AutomationAlreadyActiveException extends it, so catching this type also covers that case.
 */
package com.ibm.iss.ioc.er.sopba.exceptions;

/**
 * The automation system refused or failed the request.
 */
public class InvalidAutomationException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	public InvalidAutomationException(String message) {
		super(message);
	}
}
