/*
 * Holds the ordered groups of a page's taskbar and finds a group by its id. The list starts empty,
 * and getGroups hands callers the live list.
 */
package com.ibm.ioc.taskbar;

import com.ibm.ioc.rest.IData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The taskbar of a page: its groups of buttons, in order.
 */
public class Taskbar implements IData {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public List<TaskbarGroup> groups = new ArrayList<TaskbarGroup>();

	public List<TaskbarGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<TaskbarGroup> groups) {
		this.groups = groups;
	}

	/**
	 * Appends at the end, so list order follows the order in which groups were added.
	 */
	public void addGroup(TaskbarGroup group) {
		groups.add(group);
	}

	/**
	 * @return the group with the given id, or null
	 */
	public TaskbarGroup find(Integer id) {
		// Returns the first match in list order; groups with a null id are skipped, so find(null)
		// returns null.
		for (TaskbarGroup group : groups) {
			if (group.id != null && group.id.equals(id))
				return group;
		}
		return null;
	}

	public String toString() {
		return "Taskbar [" + "groups=" + groups + "]";
	}
}
