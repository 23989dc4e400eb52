// Stand-in for the portal user-management service (com.ibm.portal.um, "PUMA"): users and groups
// kept in memory. Bind an instance in JNDI at portal:service/usermanagement/Puma.
package com.ibm.portal.um;

import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.um.exceptions.MemberNotFoundException;
import com.ibm.portal.um.exceptions.PumaModelException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Users and groups in memory. A user created with name n under parent DN p has the identifier
 * uid=n,p and the attribute uid=n; a group has cn=n,p and cn=n. Identifiers match ignoring case.
 */
public class MemoryPumaHome implements PumaHome, PumaLocator, PumaProfile, PumaController {

	private static class Member implements User, Group {
		final String identifier;
		final boolean group;
		final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
		final Set<Member> members = new LinkedHashSet<Member>();

		Member(String identifier, boolean group) {
			this.identifier = identifier;
			this.group = group;
		}

		public String getIdentifier() {
			return identifier;
		}

		public String toString() {
			return identifier;
		}
	}

	private final Map<String, Member> members = new LinkedHashMap<String, Member>();

	public PumaLocator getLocator() { return this; }
	public PumaProfile getProfile() { return this; }
	public PumaController getController() { return this; }

	private static String key(String identifier) {
		return identifier.replaceAll("\\s*,\\s*", ",").toLowerCase();
	}

	private synchronized Member find(String identifier) {
		return identifier == null ? null : members.get(key(identifier));
	}

	private Member member(Principal p) {
		Member m = p == null ? null : find(p.getIdentifier());
		if (m == null)
			throw new MemberNotFoundException("member not found: " + p);
		return m;
	}

	public User findUserByIdentifier(String identifier) {
		Member m = find(identifier);
		return m != null && !m.group ? m : null;
	}

	public Group findGroupByIdentifier(String identifier) {
		Member m = find(identifier);
		return m != null && m.group ? m : null;
	}

	public Principal findPrincipalByIdentifier(String identifier) {
		Member m = find(identifier);
		if (m == null)
			throw new MemberNotFoundException("member not found: " + identifier);
		return m;
	}

	private static boolean matches(Object actual, String pattern) {
		if (actual == null)
			return false;
		String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q");
		return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(String.valueOf(actual)).matches();
	}

	public synchronized List<Group> findGroupsByAttribute(String attribute, String value) {
		List<Group> result = new ArrayList<Group>();
		for (Member m : members.values())
			if (m.group && matches(m.attributes.get(attribute), value))
				result.add(m);
		return result;
	}

	public synchronized List<Group> findGroupsByPrincipal(Principal principal, boolean nested) {
		Member p = member(principal);
		Set<Group> result = new LinkedHashSet<Group>();
		List<Member> todo = new ArrayList<Member>();
		todo.add(p);
		while (!todo.isEmpty()) {
			Member cur = todo.remove(0);
			for (Member g : members.values())
				if (g.group && g.members.contains(cur) && result.add(g) && nested)
					todo.add(g);
		}
		return new ArrayList<Group>(result);
	}

	public synchronized List<Principal> findMembersByGroup(Group group, boolean nested) {
		Set<Principal> result = new LinkedHashSet<Principal>();
		List<Member> todo = new ArrayList<Member>();
		todo.add(member(group));
		while (!todo.isEmpty())
			for (Member m : todo.remove(0).members)
				if (result.add(m) && nested && m.group)
					todo.add(m);
		return new ArrayList<Principal>(result);
	}

	public synchronized Map<String, Object> getAttributes(Principal principal, List<String> attributeNames) {
		Member m = member(principal);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (String name : attributeNames)
			result.put(name, m.attributes.get(name));
		return result;
	}

	public synchronized Map<Principal, Map<String, Object>> getAttributes(List<Principal> principals, List<String> attributeNames) {
		Map<Principal, Map<String, Object>> result = new LinkedHashMap<Principal, Map<String, Object>>();
		for (Principal p : principals)
			result.put(p, getAttributes(p, attributeNames));
		return result;
	}

	private synchronized Member create(String rdn, String name, String parentDN, Map<String, ?> attributes, boolean group) {
		String identifier = rdn + "=" + name + (parentDN == null || parentDN.isEmpty() ? "" : "," + parentDN);
		if (find(identifier) != null)
			throw new PumaModelException("cannot create " + identifier, new MemberAlreadyExistsException(identifier));
		Member m = new Member(identifier, group);
		if (attributes != null)
			m.attributes.putAll(attributes);
		m.attributes.put(rdn, name);
		members.put(key(identifier), m);
		return m;
	}

	public User createUser(String name, String parentDN, Map<String, ?> attributes) {
		return create("uid", name, parentDN, attributes, false);
	}

	public Group createGroup(String name, String parentDN, Map<String, ?> attributes) {
		return create("cn", name, parentDN, attributes, true);
	}

	public synchronized void setAttributes(Principal principal, Map<String, ?> attributes) {
		member(principal).attributes.putAll(attributes);
	}

	public synchronized void addToGroup(Group group, List<? extends Principal> principals) {
		Member g = member(group);
		for (Principal p : principals)
			g.members.add(member(p));
	}

	public synchronized void removeFromGroup(Group group, List<? extends Principal> principals) {
		Member g = member(group);
		for (Principal p : principals)
			g.members.remove(member(p));
	}

	private synchronized void delete(Principal p) {
		Member m = member(p);
		members.remove(key(m.identifier));
		for (Member g : members.values())
			g.members.remove(m);
	}

	public void deleteUser(User user) {
		delete(user);
	}

	public void deleteGroup(Group group) {
		delete(group);
	}
}
