/*
 * Authorizes requests from JSON configuration instead of SQL. Access-control entries with
 * resource_type 2 give the group and the flags, and each entry's url comes from the service entry
 * whose service_id equals its resource_id. Rules are rebuilt on every call. The best match for
 * each group is chosen by Authorization.getAuthorization, and access is granted if any chosen rule
 * allows the method.
 */
package com.ibm.ife.service.security;

import com.ibm.ife.configuration.AccessControlConfiguration;
import com.ibm.ife.configuration.ServiceConfiguration;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IFEJSONAuthProvider extends AuthProvider {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	@Override
	public boolean authorized(int method, String url) {
		List<String> groups = SecurityHelper.getInstance().getGroups();
		List<Authorization> authorizations = getAuthorizations();
		Map<String, Authorization> groupAuth = Authorization.getAuthorization(url, groups, authorizations);

		if (groupAuth.isEmpty()) {
			return false;
		}

		boolean hasAccess = false;
		// Stops at the first group whose chosen rule grants the method; codes outside 0 to 3 deny.
		for (String group : groupAuth.keySet()) {
			Authorization auth = groupAuth.get(group);
			switch (method) {
			case 0:
				hasAccess = auth.hasReadAccess();
				break;
			case 1:
				hasAccess = auth.hasCreateAccess();
				break;
			case 2:
				hasAccess = auth.hasUpdateAccess();
				break;
			case 3:
				hasAccess = auth.hasDeleteAccess();
				break;
			default:
				hasAccess = false;
			}
			if (hasAccess) {
				break;
			}
		}

		return hasAccess;
	}

	private List<Authorization> getAuthorizations() {
		List<Authorization> result = new ArrayList<Authorization>();

		AccessControlConfiguration acc = AccessControlConfiguration.getInstance();
		ServiceConfiguration sc = ServiceConfiguration.getInstance();
		Map<String, String> filterParameters = new HashMap<String, String>();
		filterParameters.put("resource_type", "2");

		JSONArray configuration = acc.filter(filterParameters);

		for (Object obj : configuration) {
			JSONObject jsonObject = (JSONObject) obj;

			String resourceId = (String) jsonObject.get("resource_id");
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("service_id", resourceId);
			JSONArray serviceConfiguration = sc.filter(parameters);
			String url = null;
			// Only the first matching service entry is used. With none, url stays null and the
			// rule is dropped below.
			if (serviceConfiguration.size() > 0) {
				url = (String) ((JSONObject) serviceConfiguration.get(0)).get("url");
			}

			String group = (String) jsonObject.get("group");
			// Values are parsed from their string form, so 1 and "1" both count and anything above
			// zero grants. A non-numeric value throws NumberFormatException out of authorized.
			int c_access = Integer.parseInt(jsonObject.get("c_access").toString());
			int r_access = Integer.parseInt(jsonObject.get("r_access").toString());
			int u_access = Integer.parseInt(jsonObject.get("u_access").toString());
			int d_access = Integer.parseInt(jsonObject.get("d_access").toString());

			if (url != null) {
				Authorization auth = new Authorization(resourceId, url, group, (c_access > 0), (r_access > 0),
				        (u_access > 0), (d_access > 0));
				result.add(auth);
			}

		}

		return result;
	}

}
