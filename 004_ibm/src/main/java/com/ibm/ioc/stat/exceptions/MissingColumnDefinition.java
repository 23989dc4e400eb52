package com.ibm.ioc.stat.exceptions;

/**
 * A criterion or sort option names a column the data source does not have.
 */
public class MissingColumnDefinition extends IllegalStatArgumentException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	private final String column;

	public MissingColumnDefinition(String column) {
		super("Missing column definition: " + column);
		this.column = column;
	}

	public String getColumn() {
		return column;
	}
}
