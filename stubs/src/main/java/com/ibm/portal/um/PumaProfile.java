// Stand-in for the portal user-management API (com.ibm.portal.um, "PUMA"): users and groups kept in
// memory by MemoryPumaHome, which is bound in JNDI at portal:service/usermanagement/Puma.
package com.ibm.portal.um;

import java.util.List;
import java.util.Map;

/** Reads the attributes of users and groups. */
public interface PumaProfile {
	Map<String, Object> getAttributes(Principal principal, List<String> attributeNames);

	Map<Principal, Map<String, Object>> getAttributes(List<Principal> principals, List<String> attributeNames);
}
