// Stand-in for the portal user-management API (com.ibm.portal.um, "PUMA"): users and groups kept in
// memory by MemoryPumaHome, which is bound in JNDI at portal:service/usermanagement/Puma.
package com.ibm.portal.um;

import java.util.List;
import java.util.Map;

/** Creates, changes and deletes users and groups. */
public interface PumaController {
	User createUser(String name, String parentDN, Map<String, ?> attributes);

	Group createGroup(String name, String parentDN, Map<String, ?> attributes);

	void setAttributes(Principal principal, Map<String, ?> attributes);

	void addToGroup(Group group, List<? extends Principal> principals);

	void removeFromGroup(Group group, List<? extends Principal> principals);

	void deleteUser(User user);

	void deleteGroup(Group group);
}
