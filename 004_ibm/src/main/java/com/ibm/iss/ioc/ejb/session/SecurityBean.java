package com.ibm.iss.ioc.ejb.session;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The security bean (ejb/com/ibm/iss/Security): the user name and password of a credentials alias,
 * read from the aliases file auth-aliases.properties on the class path (alias.user, alias.password).
 */
public class SecurityBean implements SecurityRemote {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private final Properties aliases = new Properties();

	private String userName;

	private String password;

	public SecurityBean() throws IOException {
		try (InputStream in = SecurityBean.class.getResourceAsStream("/auth-aliases.properties")) {
			if (in != null) aliases.load(in);
		}
	}

	public synchronized boolean connect(String alias) {
		userName = aliases.getProperty(alias + ".user");
		password = aliases.getProperty(alias + ".password");
		return userName != null;
	}

	public synchronized String getUserName() {
		return userName;
	}

	public synchronized String getPassword() {
		return password;
	}
}
