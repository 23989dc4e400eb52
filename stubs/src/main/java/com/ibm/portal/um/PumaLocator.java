// Stand-in for the portal user-management API (com.ibm.portal.um, "PUMA"): users and groups kept in
// memory by MemoryPumaHome, which is bound in JNDI at portal:service/usermanagement/Puma.
package com.ibm.portal.um;

import java.util.List;

/** Finds users and groups. Lookups by identifier give null when nothing has that identifier. */
public interface PumaLocator {
	User findUserByIdentifier(String identifier);

	Group findGroupByIdentifier(String identifier);

	/** @throws com.ibm.portal.um.exceptions.MemberNotFoundException when nothing has that identifier */
	Principal findPrincipalByIdentifier(String identifier);

	/** value "*" matches every principal having the attribute; a trailing or leading * matches a part */
	List<Group> findGroupsByAttribute(String attribute, String value);

	List<Group> findGroupsByPrincipal(Principal principal, boolean nested);

	List<Principal> findMembersByGroup(Group group, boolean nested);
}
