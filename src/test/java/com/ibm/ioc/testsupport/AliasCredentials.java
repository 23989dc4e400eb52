package com.ibm.ioc.testsupport;

import com.ibm.iss.ioc.ejb.session.SecurityRemote;

/** The credentials of an auth alias, as the security bean at ejb/com/ibm/iss/Security gives them (test fixture). */
public class AliasCredentials implements SecurityRemote {
	private final String user;
	private final String password;
	private boolean connected;

	public AliasCredentials(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public boolean connect(String alias) {
		connected = alias != null;
		return connected;
	}

	public String getUserName() {
		return connected ? user : null;
	}

	public String getPassword() {
		return connected ? password : null;
	}
}
