/*
 * Unchecked base class for rejected stat request arguments. Besides its text, it carries a mutable
 * list of RestMessage entries that a handler can fill and read when answering.
 */
package com.ibm.ioc.stat.exceptions;

import com.ibm.ioc.rest.RestMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * An argument of a stat request is not valid. It carries the messages to answer with.
 */
public class IllegalStatArgumentException extends RuntimeException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list, so addMessage works on a fresh exception.
	 */
	private List<RestMessage> messages = new ArrayList<RestMessage>();

	public List<RestMessage> getMessages() {
		return messages;
	}

	/**
	 * Replaces the list itself, not its contents. A null argument makes a later addMessage throw
	 * NullPointerException.
	 */
	public void setMessages(List<RestMessage> messages) {
		this.messages = messages;
	}

	public void addMessage(RestMessage message) {
		messages.add(message);
	}

	public IllegalStatArgumentException(String message) {
		super(message);
	}
}
