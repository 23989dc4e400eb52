/*
 * Holds a user id and that user's group names, as given to the constructor.
 */
package com.ibm.ife.framework.utils;

import java.util.ArrayList;
import java.util.List;

public class UserAndGroup {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	public String getUserId() {
		return _user;
	}
	public List<String> getGroupNames() {
		return _groups;
	}
	/**
	 * Copies the group entries into its own list, so later changes to the caller's list don't show
	 * here. getGroupNames returns that internal list itself.
	 */
	public UserAndGroup (String user, List<String> groups) {
		
		_user = new String(user);
		for (String group : groups) {
			_groups.add(group);
		}
	}
	
	public String _user = null;
	public List<String> _groups  = new ArrayList<String>();
}
