// Stand-in for the portal user-management API (com.ibm.portal.um, "PUMA"): users and groups kept in
// memory by MemoryPumaHome, which is bound in JNDI at portal:service/usermanagement/Puma.
package com.ibm.portal.puma;

/** Cause of the failure to create a user or group whose identifier is taken. */
public class MemberAlreadyExistsException extends Exception {
	private static final long serialVersionUID = 1L;

	public MemberAlreadyExistsException(String message) {
		super(message);
	}
}
