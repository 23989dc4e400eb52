/*
 * Unchecked argument error for a criterion string that could not be split into its parts. It keeps
 * the raw criterion and puts it into the message.
 */
package com.ibm.ioc.stat.exceptions;

/**
 * A criterion is not of the form column operator value.
 */
public class IncorrectCriterionFormatException extends IllegalStatArgumentException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	private final String criterion;

	public IncorrectCriterionFormatException(String criterion) {
		// A criterion of speed gives the message Incorrect criterion format: speed.
		super("Incorrect criterion format: " + criterion);
		this.criterion = criterion;
	}

	public String getCriterion() {
		return criterion;
	}
}
