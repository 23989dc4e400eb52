package com.ibm.ioc.exceptions;

import com.ibm.ioc.rest.RestMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Base exception of the services; carries the REST messages that describe the error to the caller.
 */
public class ISSException extends Exception {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/** Messages returned to the caller in the response body. */
	private List<RestMessage> messages = new ArrayList<RestMessage>();

	public ISSException() {
		super();
	}

	public ISSException(String message) {
		super(message);
	}

	public ISSException(Throwable cause) {
		super(cause);
	}

	public ISSException(String message, Throwable cause) {
		super(message, cause);
	}

	public List<RestMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<RestMessage> messages) {
		this.messages = messages;
	}

	public void addMessage(RestMessage message) {
		if (messages == null) messages = new ArrayList<RestMessage>();
		messages.add(message);
	}
}
