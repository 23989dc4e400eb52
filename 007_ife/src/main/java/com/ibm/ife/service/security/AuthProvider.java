/*
 * Holds the one authorization provider chosen by configuration. On class load it reads the
 * authProvider key from /service.properties on the classpath and creates that class through the
 * thread's context class loader, using its no-argument constructor. Callers get it from
 * getInstance and pass one of the method codes with a url.
 */
package com.ibm.ife.service.security;

import java.io.InputStream;
import java.util.Properties;

public abstract class AuthProvider {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Method codes passed to authorized; the providers map 0 to read, 1 to create, 2 to update and
	 * 3 to delete.
	 */
	public static int GET = 0;
	public static int CREATE = 1;
	public static int UPDATE = 2;
	public static int DELETE = 3;

	private static AuthProvider INSTANCE = null;

	public static AuthProvider getInstance() {
		return INSTANCE;
	}

	static {
		Properties properties = new Properties();
		try (InputStream in = AuthProvider.class.getResourceAsStream("/service.properties")) {
			properties.load(in);
			String className = properties.getProperty("authProvider");
			INSTANCE = (AuthProvider) Thread.currentThread().getContextClassLoader().loadClass(className).newInstance();
		}
		catch (Exception e) {
			// Any failure to read the file or create the class aborts class initialization, so the
			// first use of AuthProvider throws ExceptionInInitializerError.
			throw new RuntimeException(e);
		}
	}

	public abstract boolean authorized(int method, String url);

}
