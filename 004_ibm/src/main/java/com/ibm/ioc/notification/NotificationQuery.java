/*
 * Holds the filter for a notification lookup: a timestamp, a time zone, target group and user
 * names, and an immediate-delivery flag. All of these are public and null until set, so callers
 * may use the fields directly or through the getters and setters. Equality, hashing and the string
 * form use only the timestamp, the user set and the group set. Two queries that differ only in
 * time zone or in the immediate flag therefore compare equal and hash alike.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.TimeZone;
import com.ibm.ioc.rest.IData;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Set;

public class NotificationQuery implements IData, Serializable {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft Inc. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";

	public Timestamp nltTimestamp = null;
    public TimeZone timezone = null;
	public Set<String> sentToGroups = null;
	public Set<String> sentToUsers = null;
	public Boolean isImmediateNotification = null;

	
	public Timestamp getNltTimestamp() {
		return nltTimestamp;
	}

	public void setNltTimestamp(Timestamp nltTimestamp) {
		this.nltTimestamp = nltTimestamp;
	}	
	
	public TimeZone getTimezone() {
		return timezone;
	}

	public void setTimezone(TimeZone timezone) {
		this.timezone = timezone;
	}

	public Set<String> getSentToGroups() {
		return sentToGroups;
	}

	public void setSentToGroups(Set<String> sentToGroups) {
		this.sentToGroups = sentToGroups;
	}

	public Set<String> getSentToUsers() {
		return sentToUsers;
	}

	public void setSentToUsers(Set<String> sentToUsers) {
		this.sentToUsers = sentToUsers;
	}


	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, using 0 for a null field; with all
		// three null the result runs 1, then 31*1 = 31, then 31*31 = 961, then 31*961 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((nltTimestamp == null) ? 0 : nltTimestamp.hashCode());
		result = prime * result
				+ ((sentToUsers == null) ? 0 : sentToUsers.hashCode());
		result = prime * result
				+ ((sentToGroups == null) ? 0 : sentToGroups.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if ((obj instanceof NotificationQuery) == false)
			return false;
		
		NotificationQuery nd = (NotificationQuery)obj;
		// A null field matches only a null field on the other side; the sets are compared with
		// Set.equals, so the order of their names does not matter.
		if (((nltTimestamp == null) ? (nd.nltTimestamp == null) : nltTimestamp.equals(nd.nltTimestamp)) &&
			((sentToUsers == null) ? (nd.sentToUsers == null) : sentToUsers.equals(nd.sentToUsers)) &&
			((sentToGroups == null) ? (nd.sentToGroups == null) : sentToGroups.equals(nd.sentToGroups))) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public String toString() {
		return MessageFormat
				.format("NotificationData [nltTimestamp={0}, sentToUsers={1}, sentToGroups={2}]",
						new Object[] { nltTimestamp, sentToUsers, sentToGroups });
	}


	public Boolean getIsImmediateNotification() {
		return isImmediateNotification;
	}


	public void setIsImmediateNotification(Boolean isImmediateNotification) {
		this.isImmediateNotification = isImmediateNotification;
	}
}
