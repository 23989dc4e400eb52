/*
 * Carries a notification query's base timestamp and the sets of target groups and users, with
 * value-based equality over all three fields.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.IData;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Set;

public class CategoryQuery implements IData, Serializable
{
	  private static final long serialVersionUID = 1L;
	  
	  public static final String COPYRIGHT = "\n\n"
				+ "Licensed Materials - Property of Example\n\n"
				+ "5725-D69\n\n"
				+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	  //Base time to be used in the notification query
	  public Timestamp nltTimestamp = null;
	  /**
	   * The setters store the given sets by reference and the getters return them directly, with
	   * no copying in this class.
	   */
	  public Set<String> sentToGroups = null;
	  public Set<String> sentToUsers = null;
	  
	  public Timestamp getNltTimestamp() {
	    return this.nltTimestamp;
	  }
	  
	  public void setNltTimestamp(Timestamp nltTimestamp) {
	    this.nltTimestamp = nltTimestamp;
	  }
	  
	  public Set<String> getSentToGroups() {
	    return this.sentToGroups;
	  }
	  
	  public void setSentToGroups(Set<String> sentToGroups) {
	    this.sentToGroups = sentToGroups;
	  }

	  public Set<String> getSentToUsers() {
	    return this.sentToUsers;
	  }
	  
	  public void setSentToUsers(Set<String> sentToUsers) {
	    this.sentToUsers = sentToUsers;
	  }

	  /**
	   * Null fields contribute 0; the fields are folded in with the multiplier 31 in the order
	   * timestamp, users, groups, which keeps hashCode consistent with equals.
	   */
	  public int hashCode()
	  {
	    int result = 1;
	    result = 31 * result + (this.nltTimestamp == null ? 0 : this.nltTimestamp.hashCode());
	    result = 31 * result + (this.sentToUsers == null ? 0 : this.sentToUsers.hashCode());
	    result = 31 * result + (this.sentToGroups == null ? 0 : this.sentToGroups.hashCode());
	    return result;
	  }
	  
	  public boolean equals(Object o)
	  {
	    if (this == o) return true;
	    // The instanceof test lets a subclass instance compare equal when all three fields match.
	    if (!(o instanceof CategoryQuery)) return false;
	    CategoryQuery nd = (CategoryQuery)o;
	    return (this.nltTimestamp == null ? nd.nltTimestamp == null : this.nltTimestamp.equals(nd.nltTimestamp)) && 
	      (this.sentToUsers == null ? nd.sentToUsers == null : this.sentToUsers.equals(nd.sentToUsers)) && 
	      (this.sentToGroups == null ? nd.sentToGroups == null : this.sentToGroups.equals(nd.sentToGroups));
	  }
	  
	  /**
	   * Produces NotificationData [nltTimestamp=..., sentToUsers=..., sentToGroups=...], with the
	   * three fields substituted by ICU MessageFormat.
	   */
	  public String toString()
	  {
	    return MessageFormat.format("NotificationData [nltTimestamp={0}, sentToUsers={1}, sentToGroups={2}]", 
	      new Object[] { this.nltTimestamp, this.sentToUsers, this.sentToGroups });
	  }
}
