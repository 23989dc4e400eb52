/*
 * Returns every group the security helper lists as one response row. Its "groups" property holds a
 * JSON array of the names in the helper's order.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.security.SecurityHelper;
import com.ibm.json.java.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class GroupsServiceImpl extends DefaultServiceImpl {
	public static final String COPYRIGHT = "\n" +
			"\n" +
			"Licensed Materials - Property of Exampleco\n" +
			"\n" +
			"5725-W39\n" +
			"\n" +
			"(C) Copyright Exampleco 2014, 2016  All Rights Reserved\n" +
			"\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleco.\n" +
	"\n";
	public void doGet(GetRequest request, Response response) {
		TypedMap mapResult = new TypedMap(request.getPropertyDefinitions());
		JSONArray groupNames = new JSONArray();

		List<String> groupList = new ArrayList<String>();
		// The empty list built just above is replaced at once by the helper's list.
		groupList = SecurityHelper.getInstance().listAllGroups();

		for (int i = 0; i < groupList.size(); i++) {
			groupNames.add(groupList.get(i));
		}
		// All names go into this single row. An empty group list still produces one row, holding
		// an empty array.
		mapResult.put("groups", groupNames);
		response.addRow(mapResult);

	}
}
