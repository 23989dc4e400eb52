// Stand-in for the application server's user registry (com.ibm.websphere.security.UserRegistry),
// kept in memory. Users and groups come from the class path resource /user-registry.properties:
// "user.<name>=<group>,<group>..." (a group's display name is its name); "caller=<name>" is the
// user taken as signed in when the server signed no one in (WSSubject.getCallerPrincipal).
package com.ibm.websphere.security;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Builds an in-memory registry once from the properties resource, where each user.<name> key lists
 * that user's groups; a missing resource leaves it empty. Unlike the application server's
 * UserRegistry, which is an interface backed by the server's configured registry, this is a
 * concrete class with an extra getDefaultCaller.
 */
public class UserRegistry {
	private final Map<String, List<String>> userGroups = new LinkedHashMap<String, List<String>>();
	private final Set<String> groups = new LinkedHashSet<String>();
	private String caller;

	public UserRegistry() {
		Properties p = new Properties();
		try (InputStream in = UserRegistry.class.getResourceAsStream("/user-registry.properties")) {
			if (in != null) {
				p.load(in);
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		caller = p.getProperty("caller");
		for (String key : p.stringPropertyNames()) {
			if (key.startsWith("user.")) {
				List<String> list = new ArrayList<String>();
				for (String g : p.getProperty(key).split(",")) {
					if (!g.trim().isEmpty()) {
						list.add(g.trim());
					}
				}
				userGroups.put(key.substring(5), list);
				groups.addAll(list);
			}
		}
	}

	public String getDefaultCaller() {
		return caller;
	}

	public List<String> getGroupsForUser(String userSecurityName) throws EntryNotFoundException {
		List<String> list = userGroups.get(userSecurityName);
		if (list == null) {
			throw new EntryNotFoundException(userSecurityName);
		}
		return new ArrayList<String>(list);
	}

	public Result getGroups(String pattern, int limit) {
		return search(groups, pattern, limit);
	}

	public Result getUsers(String pattern, int limit) {
		return search(userGroups.keySet(), pattern, limit);
	}

	public String getGroupDisplayName(String groupSecurityName) throws EntryNotFoundException {
		if (!groups.contains(groupSecurityName)) {
			throw new EntryNotFoundException(groupSecurityName);
		}
		return groupSecurityName;
	}

	/** pattern: "*" stands for any text; limit 0 means no limit. */
	private Result search(Set<String> names, String pattern, int limit) {
		String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q");
		List<String> found = new ArrayList<String>();
		for (String name : names) {
			if (name.matches(regex)) {
				if (limit > 0 && found.size() == limit) {
					return new Result(found);
				}
				found.add(name);
			}
		}
		Collections.sort(found);
		return new Result(found);
	}

	public static class EntryNotFoundException extends Exception {
		private static final long serialVersionUID = 1L;

		public EntryNotFoundException(String name) {
			super("Not found in the registry: " + name);
		}
	}
}
