// Stand-in for the portal user-management API (com.ibm.portal.um, "PUMA"): users and groups kept in
// memory by MemoryPumaHome, which is bound in JNDI at portal:service/usermanagement/Puma.
package com.ibm.portal.um;

/** Entry point of the user management: finding, reading and changing users and groups. */
public interface PumaHome {
	PumaLocator getLocator();

	PumaProfile getProfile();

	PumaController getController();
}
