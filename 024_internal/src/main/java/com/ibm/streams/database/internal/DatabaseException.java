/*
 * Wraps a database failure in a StreamsException whose message is the text that MessageUtilities
 * resolves for a message key and its arguments, so the text is fixed when the exception is built.
 */
package com.ibm.streams.database.internal;

import com.ibm.streams.admin.internal.api.StreamsException;
import com.ibm.streams.messages.MessageUtilities;
import com.ibm.streams.messages.StreamsCLIMessagesKey;

/**
 * A database command failure, carrying the text of its message key.
 */
public class DatabaseException extends StreamsException {

	public static final String IBM_COPYRIGHT = " Licensed Materials-Property of Example Vendor                               5724-Y95                                                         (C) Copyright Example Vendor.  2009, 2011    All Rights Reserved.      US Government Users Restricted Rights - Use, duplication or      disclosure restricted by GSA ADP Schedule Contract with          Example Vendor.                                                                                                                        ";

	private static final long serialVersionUID = 1L;

	public DatabaseException(StreamsCLIMessagesKey.Key key, String... args) {
		// args may be empty; they are handed to the lookup together with the key.
		super(MessageUtilities.getMessage(key, args));
	}
}
