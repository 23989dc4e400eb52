/*
 * Returns the user id reported by the security helper as one response row with a single "user"
 * property. No database access is made.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.security.SecurityHelper;

public class UserServiceImpl extends DefaultServiceImpl {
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

		String username = SecurityHelper.getInstance().getUserId();

		// The row carries only this one property, whatever other property definitions the request
		// supplies.
		mapResult.put("user", username);
		response.addRow(mapResult);
	}
}
