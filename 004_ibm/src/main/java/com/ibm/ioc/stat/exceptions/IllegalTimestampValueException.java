/*
 * Unchecked argument error for a timestamp string that could not be read. It keeps the raw text
 * and puts it into the message.
 */
package com.ibm.ioc.stat.exceptions;

/**
 * A timestamp is neither ISO 8601 nor milliseconds.
 */
public class IllegalTimestampValueException extends IllegalStatArgumentException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	private final String value;

	public IllegalTimestampValueException(String value) {
		// A value of abc gives the message Illegal timestamp value: abc.
		super("Illegal timestamp value: " + value);
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
