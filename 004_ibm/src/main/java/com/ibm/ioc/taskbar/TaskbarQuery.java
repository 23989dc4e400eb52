/*
 * Carries the page whose taskbar is asked for; page is its only query value, and toString prints
 * it.
 */
package com.ibm.ioc.taskbar;

import com.ibm.ioc.rest.IData;

/**
 * Query for the taskbar of a page.
 */
public class TaskbarQuery implements IData {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Public and unset by default, so a query built without it has a null page.
	 */
	public String page;


	public String toString() {
		return "TaskbarQuery [" + "page=" + page + "]";
	}
}
