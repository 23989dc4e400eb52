package com.ibm.ioc.stat.exceptions;

import com.ibm.ioc.stat.utils.DB2SQLStates;

/**
 * DB2 refused an argument of a stat query (a known SQL state, e.g. an invalid geometry).
 */
public class IllegalDB2ArgumentException extends RuntimeException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	private final DB2SQLStates.State state;

	public IllegalDB2ArgumentException(DB2SQLStates.State state) {
		super(state.name());
		this.state = state;
	}

	public DB2SQLStates.State getState() {
		return state;
	}
}
