// Stand-in for the portal user-management API (com.ibm.portal.um, "PUMA"): users and groups kept in
// memory by MemoryPumaHome, which is bound in JNDI at portal:service/usermanagement/Puma.
package com.ibm.portal.um;

/** A portal group. */
public interface Group extends Principal {
}
