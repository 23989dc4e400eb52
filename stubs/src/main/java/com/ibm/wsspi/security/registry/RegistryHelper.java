// Stand-in for the application server's com.ibm.wsspi.security.registry.RegistryHelper: one
// in-memory user registry for every realm.
package com.ibm.wsspi.security.registry;

import com.ibm.websphere.security.UserRegistry;

public class RegistryHelper {
	private static UserRegistry registry;

	public static synchronized UserRegistry getUserRegistry(String realmName) {
		if (registry == null) {
			registry = new UserRegistry();
		}
		return registry;
	}
}
