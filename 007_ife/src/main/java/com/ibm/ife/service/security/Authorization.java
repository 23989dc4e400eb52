/*
 * Finds which access rule applies to a url for each of a user's groups. Each rule holds a url
 * pattern, a group and create, read, update and delete flags. getAuthorization scores every rule
 * with match, stores that score on the rule, sorts by it and keeps the lowest non-negative score
 * for each group.
 */
package com.ibm.ife.service.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Authorization {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	public static void main(String[] args) {
		List<Authorization> authorizations = new ArrayList<Authorization>();
		authorizations.add(new Authorization("1", "/a/b/c", "group2", true, true, true, true));
		authorizations.add(new Authorization("2", "/a/b/c/*", "group1", true, true, true, true));
		authorizations.add(new Authorization("3", "/a/b/c/d", "group1", true, true, true, true));
		authorizations.add(new Authorization("4", "/a/b/*", "group1", true, true, true, true));
		authorizations.add(new Authorization("5", "/*/b/c", "group1", true, true, true, true));
		authorizations.add(new Authorization("6", "/a/*", "group1", true, true, true, true));
		authorizations.add(new Authorization("7", "/*", "group1", true, true, true, true));

		Set<String> groups = new HashSet<String>();
		groups.add("group1");
		groups.add("group2");

		Map<String, Authorization> groupAuth = getAuthorization("/a/b/c", groups, authorizations);
		System.out.println(groupAuth);
		System.out.println(groupAuth.get("group1").getUrl());
		System.out.println(groupAuth.get("group2").getUrl());
	}

	public static Map<String, Authorization> getAuthorization(String url, Collection<String> groups,
	        List<Authorization> authroizations) {
		Map<String, Authorization> groupAuth = new HashMap<String, Authorization>(groups.size());
		// The score is written into the match field of each passed rule, and the comparator and
		// the selection loop below read it from there.
		for (Authorization auth : authroizations) {
			auth.match = auth.match(url);
		}

		Authorization[] orderedAuthroizations = authroizations.toArray(new Authorization[0]);
		// Ascending order puts non-matching rules (-1) first and then the most specific matches,
		// so the first match seen for a group is its best.
		Arrays.sort(orderedAuthroizations, new Comparator<Authorization>() {
			@Override
			public int compare(Authorization o1, Authorization o2) {
				long n = o1.match - o2.match;
				if (n == 0) {
					return 0;
				}
				else if (n < 0) {
					return -1;
				}
				else {
					return 1;
				}
			}
		});

		for (int i = 0; i < orderedAuthroizations.length; i++) {
			String group = orderedAuthroizations[i].getGroup();
			long match = orderedAuthroizations[i].match;
			// Only the caller's groups are kept, and only the first rule for each group wins; a
			// group with no matching rule is left out of the result.
			if (match >= 0 && groups.contains(group) && !groupAuth.containsKey(group)) {
				groupAuth.put(group, orderedAuthroizations[i]);
			}
		}

		return groupAuth;
	}

	private String resourceId;
	private String url;
	private String group;
	private boolean c_access;
	private boolean r_access;
	private boolean u_access;
	private boolean d_access;
	private long match;

	public Authorization(String resourceId, String url, String group, boolean c_access, boolean r_access,
	        boolean u_access, boolean d_access) {
		this.resourceId = resourceId;
		this.url = url;
		this.group = group;
		this.c_access = c_access;
		this.r_access = r_access;
		this.u_access = u_access;
		this.d_access = d_access;
	}

	public long match(String url) {
		long level = 0;
		String[] u1 = splitUrl(url.trim());
		String[] u2 = splitUrl(this.url.trim());

		int i = 0;
		for (i = 0; i < u1.length && i < u2.length; i++) {
			level = level << 1;
			if (u2[i].equals("*")) {
				level = level | 1;
			}
			else if (!u2[i].equals(u1[i])) {
				return -1;
			}
		}

		if (u1.length == i && u2.length == i) {
			level = level << 1;
		}

		if (u1.length == i && u2.length > i && u2[i].equals("*")) {
			if (u2.length != i + 1) {
				return -1;
			}
			level = level << 1;
			level = level | 1;
		}
		if (u1.length == i && u2.length > i && !u2[i].equals("*")) {
			return -1;
		}

		if (u1.length > i && u2.length == i) {
			for (int j = i; j <= u1.length; j++) {
				level = level << 1;
				level = level | 1;
			}
		}

		return level;
	}

	/**
	 * Empty pieces are dropped, so leading, trailing and doubled slashes are ignored: /a//b/ gives
	 * [a, b].
	 */
	private String[] splitUrl(String url) {
		String[] split = url.split("/");
		List<String> result = new ArrayList<String>(split.length);
		for (int i = 0; i < split.length; i++) {
			if (split[i] != null && !split[i].isEmpty()) {
				result.add(split[i]);
			}
		}

		return result.toArray(new String[0]);
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getUrl() {
		return url;
	}

	public String getGroup() {
		return group;
	}

	public boolean hasReadAccess() {
		return r_access;
	}

	public boolean hasCreateAccess() {
		return c_access;
	}

	public boolean hasUpdateAccess() {
		return u_access;
	}

	public boolean hasDeleteAccess() {
		return d_access;
	}

}
