package com.ibm.ife.gridclient.Client;

/**
 * Checked exception for grid service failures. GSclient throws it for send failures, unparseable
 * replies and non-zero return codes, always with the message-only constructor, so getCause() is
 * null for those.
 */
public class GridServiceException extends Exception {
	
        public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-W39\n\n(C) Copyright Sample Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * Constructs a new grid service exception with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a call to <code>Throwable.initCause(java.lang.Throwable)</code>.
	 * 
	 * @param s
	 *            the detail message. The detail message is saved for later retrieval by the <code>Throwable.getMessage()</code> method.
	 */
	public GridServiceException(String s) {
		super(s);
	}

	/**
	 * Constructs a new grid service exception with the specified detail message and cause.
	 * 
	 * @param s
	 *            the detail message. The detail message is saved for later retrieval by the <code>Throwable.getMessage()</code> method.
	 * @param t
	 *            the cause (which is saved for later retrieval by the <code>Throwable.getCause()</code> method). A null value is permitted, and indicates that the
	 *            cause is nonexistent or unknown.
	 */
	public GridServiceException(String s, Throwable t) {
		super(s, t);
	}

	/**
	 * Constructs a new grid service exception with the specified cause and a detail message of (cause==null ? null : cause.toString()) (which typically
	 * contains the class and detail message of cause). This constructor is useful for runtime exceptions that are little more
	 * than wrappers for other throwables.
	 * 
	 * @param t
	 *            the cause (which is saved for later retrieval by the <code>Throwable.getCause()</code> method). A null value is permitted, and indicates that the
	 *            cause is nonexistent or unknown.
	 */
	public GridServiceException(Throwable t) {
		super(t);
	}

}
