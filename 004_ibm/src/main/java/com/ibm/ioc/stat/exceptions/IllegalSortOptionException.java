/*
 * Unchecked argument error for a sort option that could not be parsed. The raw option becomes both
 * the message and a field that a handler can read back.
 */
package com.ibm.ioc.stat.exceptions;

/**
 * A sort option is not of the form column|order.
 */
public class IllegalSortOptionException extends IllegalStatArgumentException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	private final String sortOption;

	public IllegalSortOptionException(String sortOption) {
		// Unlike the sibling exceptions, the message is the bare option with no prefix text.
		super(sortOption);
		this.sortOption = sortOption;
	}

	public String getSortOption() {
		return sortOption;
	}
}
