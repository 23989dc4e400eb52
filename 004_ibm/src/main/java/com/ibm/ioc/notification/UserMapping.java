package com.ibm.ioc.notification;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;
import java.util.List;

/**
 * A user's subscription to notifications of a category/sub-category/status, delivered by an
 * action (SYSTEM, EMAIL, SMS) at a time (Immediate, Daily, Weekly, Monthly or a day count).
 */
public class UserMapping implements IData, Serializable {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public int id;
	public long lastUpdateDate;
	public String uid;
	public String category;
	public String subCategory;
	public String status;
	public String action;
	public boolean disabled;
	public String time;

	/** messages returned with the mapping */
	public List<IData> messages;

	public int getId() { return id; }
	public long getLastUpdateDate() { return lastUpdateDate; }
	public void setDisabled(boolean disabled) { this.disabled = disabled; }

	public String toString() {
		return "UserMapping [id=" + id + ", uid=" + uid + ", category=" + category + ", subCategory=" + subCategory
				+ ", status=" + status + ", action=" + action + ", disabled=" + disabled + ", time=" + time
				+ ", lastUpdateDate=" + lastUpdateDate + "]";
	}
}
