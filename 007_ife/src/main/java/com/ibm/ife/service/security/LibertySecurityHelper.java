/*
 * Supplies user and group information for the current caller from the WebSphere Liberty user
 * registry. getGroups returns group display names, which the providers compare against rule
 * groups. getGroupsForUser returns group names as the registry gives them.
 */
package com.ibm.ife.service.security;

import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wsspi.security.registry.RegistryHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LibertySecurityHelper extends SecurityHelper {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	@Override
	public String getUserId() {
		return WSSubject.getCallerPrincipal();
	}

	@Override
	public List<String> getGroups() {
		String userId = WSSubject.getCallerPrincipal();
		List<String> groups;
		try {
			groups = RegistryHelper.getUserRegistry(null).getGroupsForUser(userId);
			return toDisplayName(groups);
		}
		catch (Exception e) {
			// A registry failure here gives null rather than an exception, unlike the listing
			// methods below, which rethrow.
			return null;
		}

	}

	@Override
	public List<String> listAllGroups() {
		try {
			Result result = RegistryHelper.getUserRegistry(null).getGroups("*", 0);
			List<String> groups = (List<String>) result.getList();
			return toDisplayName(groups);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Null or empty input is returned as is. Otherwise each entry is resolved to its display name
	 * with one registry lookup, and a failed lookup propagates to the caller.
	 */
	private List<String> toDisplayName(List<String> groups) throws Exception {
		if (groups == null || groups.isEmpty()) {
			return groups;
		}
		else {
			List<String> result = new ArrayList<String>();
			for (Iterator<String> it = groups.iterator(); it.hasNext();) {
				String dn = it.next();
				String displayName = RegistryHelper.getUserRegistry(null).getGroupDisplayName(dn);
				result.add(displayName);
			}

			return result;
		}
	}

	@Override
	public List<String> listAllUsers() {
		try {
			Result result = RegistryHelper.getUserRegistry(null).getUsers("*", 0);
			return (List<String>) result.getList();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<String> getGroupsForUser(String userId) {
		List<String> groups = null;

		try {
			groups = RegistryHelper.getUserRegistry(null).getGroupsForUser(userId);
			return groups;
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
