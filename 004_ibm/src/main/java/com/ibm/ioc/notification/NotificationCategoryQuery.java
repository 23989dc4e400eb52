package com.ibm.ioc.notification;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

/**
 * Query for notification categories: one category by name (with its sub-categories), or all of them.
 */
public class NotificationCategoryQuery implements IData, Serializable {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** name of the category asked for; null or empty asks for all */
	public String category = null;
	/** with all categories: include the sub-categories */
	public boolean descendants = false;

	public String toString() {
		return "NotificationCategoryQuery [category=" + category + ", descendants=" + descendants + "]";
	}
}
