/*
 * Holds one server's security settings: an enabled flag, username, password and namespace. If no
 * username or password was set, getUsername and getPassword fetch them from the credential alias
 * "analyticDispatchAuth" through getCredentials. getCredentials keeps the fetched credentials on
 * the instance once the lookup returns them. Passwords are decoded by EncodeString when set, and
 * getPassword decodes again those beginning with "{AES}". toString masks the password.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans;

import com.ibm.ioc.ask.analyticEngine.properties.EncodeString;
import com.ibm.ioc.ask.rest.client.AskCredentials;
import com.ibm.ioc.ask.rest.client.AskCredentialsUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Security {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" +
			"5725-D69\n\n" +
			"(C) Copyright Acme Corp. 2011, 2015  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	
	private static final String CLASS_NAME = Security.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME); 

	/**
	 * Package-private fields; securityEnabled starts false until setSecurityEnabled(true) is
	 * called.
	 */
	boolean securityEnabled;
	String username;
	String password;
	String namespace;
	/**
	 * Stays null until a lookup succeeds, so a failed lookup is tried again on the next call.
	 */
	AskCredentials credentials = null;
	
	public boolean isSecurityEnabled() {
		return securityEnabled;
	}

	public void setSecurityEnabled(boolean securityEnabled) {
		this.securityEnabled = securityEnabled;
	}

	/**
	 * A username from the credential store is kept in the field, so later calls skip the store. If
	 * no credentials are found, it stays null and the next call looks again.
	 */
	public String getUsername() {
		final String method_name = "getUsername()";
		if (username == null) {
			if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, method_name, "Retrieving Norbevia username from credentials");
			AskCredentials creds = getCredentials();
			if (creds != null) {
				username = creds.getUserid();
			}
			if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, method_name, "username: " + username);
		}
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Three cases: null fetches and keeps the stored credential password. A value starting with
	 * "{AES}" or "{aes}" is decoded and returned but not stored back. Anything else is returned as
	 * stored.
	 */
	public String getPassword() {
		final String method_name = "getPassword()";
		// Try getting the password from the credential store
		if (password == null) {
			if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, method_name, "Retrieving Norbevia user password from credentials");
			AskCredentials creds = getCredentials();	
			if (creds != null) {
				password = creds.getPassword();
			}
			if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, method_name, "Encoded password: " + (password != null ? "XXXXXX" : "null"));
		} else if (password.startsWith("{AES}") || password.startsWith("{aes}")) {
			// Both prefixes are five characters long, so substring(5) drops exactly the prefix:
			// "{AES}abc" passes "abc" to decodeString.
			return EncodeString.decodeString(password.substring(5));
		}

		return password;
	}

	public void setPassword(String password) {
		final String method_name = "setPassword(password)";
		if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, method_name, "Setting password with encoded string: XXXXXX");
		// The value is decoded at set time, so the field holds the result of decodeString, not the
		// text given.
		this.password = EncodeString.decodeString(password);
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	@Override
	public String toString() {
		// The password is always written as XXXXXX; username and namespace are printed as stored,
		// null included.
		StringBuffer buffy = new StringBuffer();
		buffy.append("{");
		buffy.append("Security Enabled:"+securityEnabled+",");
		buffy.append("Username:"+username+",");
		buffy.append("Password:XXXXXX,");
		buffy.append("Namespace:"+namespace);
		buffy.append("}");
		return buffy.toString();
	}
	
	/**
	 * Fetches from the "analyticDispatchAuth" alias only while nothing is stored. Being protected,
	 * a subclass can replace where credentials come from.
	 */
	protected AskCredentials getCredentials() {
		final String method_name = "getCredentials)";
	    if(credentials == null)
	    {
	    	credentials = AskCredentialsUtil.getInstance().getCredentials("analyticDispatchAuth");
			if (logger.isLoggable(Level.FINE)) {
				if (credentials != null) {
					logger.logp(Level.FINE, CLASS_NAME, method_name, "Retrieved operator credentials from alias analyticDispatchAuth: "+ credentials.getUserid() + ", password=XXXXXX");
				} else {
					logger.logp(Level.WARNING, CLASS_NAME, method_name, "Failed retrieving operator credentials from alias analyticDispatchAuth");
				}
			}
	    }
	    return credentials;
	}

}
