/*
 * Defines a notification as bean-style REST data: its category, secondary and message ids, a
 * duplicate count, the sent timestamp, the sender, the recipient users and groups, and headline
 * and description text. Sent-from, headline and description each have a plain value accessor plus
 * label and params accessors.
 */
package com.ibm.ioc.notification;

import com.ibm.ioc.rest.IData;

import java.util.Set;

public interface INotification extends IData
{
	String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	String getCategory();
	void setCategory(String category);
	
	String getSecondaryID();
	void setSecondaryID(String secondaryID);

	String getMessageID();
	void setMessageID(String messageID);
	
	int getDuplicateCount();
	void setDuplicateCount(int duplicateCount);
	
	/**
	 * The sent timestamp is exchanged as a String rather than a time type.
	 */
	String getSentTimestamp();
	void setSentTimestamp(String sentTimestamp);
	
	String getSentFrom();
	void setSentFrom(String sentFrom);
	
	String getSentFromLabel();
	void setSentFromLabel(String sentFroLabel);
	
	String getSentFromParams();
	void setSentFromParams(String SentFromParams);
	
	/**
	 * Recipients are split into a user set and a group set, matching the sentToUsers and
	 * sentToGroups fields of CategoryQuery.
	 */
	Set<String> getSentToUsers();
	void setSentToUsers(Set<String> sentToUsers);
	
	String getHeadline();
	void setHeadline(String headline);
	
	String getHeadlineLabel();
	void setHeadlineLabel(String headlineLabel);
	
	String getHeadlineParams();
	void setHeadlineParams(String headlineParams);
	
	String getDescription();
	void setDescription(String description);
	
	String getDescriptionLabel();
	void setDescriptionLabel(String descriptionLabel);
	
	String getDescriptionParams();
	void setDescriptionParams(String descriptionParams);
	
	Set<String> getSentToGroups();
	void setSentToGroups(Set<String> groups);

}
