/*
 * Describes one group of taskbar buttons: the solution and page it belongs to, its name, its
 * ordinal and its buttons in list order. The button list starts empty, and getButtons returns the
 * live list, so changes made through it show in the group.
 */
package com.ibm.ioc.taskbar;

import com.ibm.ioc.rest.DataImpl;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of taskbar buttons on a page of a solution (IOC.TASKBAR_GROUP).
 */
public class TaskbarGroup extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public String solution;
	public String page;
	public String groupName;
	/**
	 * An Integer, so it is null when no position has been set.
	 */
	public Integer ordinal;
	public List<TaskbarButton> buttons = new ArrayList<TaskbarButton>();

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}

	public List<TaskbarButton> getButtons() {
		return buttons;
	}

	public void setButtons(List<TaskbarButton> buttons) {
		this.buttons = buttons;
	}

	/**
	 * Recreates the list when it is null, as after setButtons(null), then appends; with the
	 * default ArrayList a null button is appended as it is.
	 */
	public void addButton(TaskbarButton button) {
		if (buttons == null)
			buttons = new ArrayList<TaskbarButton>();
		buttons.add(button);
	}

	public String toString() {
		return "TaskbarGroup [" + "solution=" + solution + ", " + "page=" + page + ", " + "groupName=" + groupName + ", " + "ordinal=" + ordinal + ", " + "buttons=" + buttons + "]";
	}
}
