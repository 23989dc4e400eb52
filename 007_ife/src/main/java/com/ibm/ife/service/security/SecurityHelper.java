package com.ibm.ife.service.security;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * Provides security related service to query groups and its associated users.
 */
public abstract class SecurityHelper {
	
	public static final String COPYRIGHT =
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Instance of this singleton class.
	 */
	private static SecurityHelper INSTANCE = null;
	static {
		// Any failure here becomes a RuntimeException, so the class fails to initialize: a missing
		// file or key, an unloadable class, or a type that is not a SecurityHelper.
		Properties properties = new Properties();
		try {
			try (InputStream in = SecurityHelper.class.getResourceAsStream("/service.properties")) {
				properties.load(in);
			}
			String className = properties.getProperty("securityHelper");
			// Resolved through the thread's context class loader, and built with its no-argument
			// constructor.
			INSTANCE = (SecurityHelper) Thread.currentThread().getContextClassLoader().loadClass(className).newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Get the instance of this singleton class.
	 * @return the intance of this very class.
	 */
	public static SecurityHelper getInstance() {
		// This is never null once the class has initialized, because a failed lookup throws
		// instead.
		return INSTANCE;
	}
	
	/**
	 * Return the user's name of the current user.
	 * @return the name of the current user.
	 */
	public abstract String getUserId();
	
	/**
	 * Return the list of groups to which the current user belongs.
	 * @return the list of groups (by name) to which the current user belongs.
	 */
	public abstract List<String> getGroups();
	
	/**
	 * Return the list of all groups (by name) defined in the system.
	 * @return the list of all groups (by name) defined in the system.
	 */
	public abstract List<String> listAllGroups();
	
	/**
	 * Return the list of all users (by name) defined in the system.
	 * @return the list of all users (by name) defined in the system.
	 */
	public abstract List<String> listAllUsers();
	
	/**
	 * Return the list of groups (by name) to which the given user belongs.
	 * @param userId the user whose membership needs to be queried.
	 * @return the list of groups (by name) to which the given user belongs.
	 */
	public abstract List<String> getGroupsForUser(String userId);
}
