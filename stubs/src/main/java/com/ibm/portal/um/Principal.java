// Stand-in for the portal user-management API (com.ibm.portal.um, "PUMA"): users and groups kept in
// memory by MemoryPumaHome, which is bound in JNDI at portal:service/usermanagement/Puma.
package com.ibm.portal.um;

/** A user or a group known to the user management. */
public interface Principal {
	/** @return the distinguished name, e.g. uid=alice,o=defaultWIMFileBasedRealm */
	String getIdentifier();
}
