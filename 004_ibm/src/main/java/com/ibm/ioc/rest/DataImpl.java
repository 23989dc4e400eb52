/*
 * Gives data objects a nullable id, a last update date in milliseconds and a list of messages
 * returned with the object. Equality and the hash code use only id and lastUpdateDate, so attached
 * messages never change either result. Two objects with the same id but different update dates are
 * therefore unequal.
 */
package com.ibm.ioc.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the data objects: id, last update date (ms) and the messages returned with the object.
 */
public class DataImpl implements IData {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public Integer id;

	public Long lastUpdateDate;

	/**
	 * Stays null until a list is set or addMessage is first called.
	 */
	public List<RestMessage> messages;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Long lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public List<RestMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<RestMessage> messages) {
		this.messages = messages;
	}

	public void addMessage(RestMessage message) {
		// The list is created lazily, so callers can add a message without checking for null
		// first.
		if (messages == null) messages = new ArrayList<RestMessage>();
		messages.add(message);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Worked example: with id = 5 and lastUpdateDate null, result becomes 31*1+5 = 36, then
		// 31*36+0 = 1116.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((lastUpdateDate == null) ? 0 : lastUpdateDate.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// getClass rather than instanceof is used, so a subclass instance never equals a DataImpl
		// instance even when id and date match.
		if (obj == null || getClass() != obj.getClass()) return false;
		DataImpl other = (DataImpl) obj;
		return (id == null ? other.id == null : id.equals(other.id))
				&& (lastUpdateDate == null ? other.lastUpdateDate == null : lastUpdateDate.equals(other.lastUpdateDate));
	}
}
