// Stand-in for the application server's com.ibm.ws.security.auth.Identity: a named principal.
package com.ibm.ws.security.auth;

import java.security.Principal;

public class Identity implements Principal {

	private final String name;

	public Identity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
