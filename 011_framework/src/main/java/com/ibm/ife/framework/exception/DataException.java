/*
 * Framework error for failed data reads or writes. It is unchecked through IFEException, so
 * catching IFEException also catches it. Unlike its parent, it has no message-and-cause
 * constructor.
 */
package com.ibm.ife.framework.exception;

/**
 * A failure reading or writing data.
 */
public class DataException extends IFEException
{

	public static final String COPYRIGHT = 
			 "\n\nLicensed Materials - Property of Acme Industries\n\n" +
			 "5725-W39\n\n" +
			 "(C) Copyright Acme Industries 2014, 2016  All Rights Reserved\n\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Industries.\n\n";

	private static final long serialVersionUID = 1L;

	public DataException() {
		super();
	}

	public DataException(String msg) {
		super(msg);
	}

	/**
	 * The message becomes cause.toString(), or null when cause is null, as RuntimeException does.
	 */
	public DataException(Throwable cause) {
		super(cause);
	}
}
