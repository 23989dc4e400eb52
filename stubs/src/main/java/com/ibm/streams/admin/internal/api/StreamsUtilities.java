/*
 * Stand-in for the streams admin utilities (com.ibm.streams.admin.internal.api.StreamsUtilities): the
 * install owner and user home directories. The install owner is the system property streams.install.owner
 * (default: the current user); the current user's home is the system property user.home, another user's
 * home comes from /etc/passwd.
 */
package com.ibm.streams.admin.internal.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class StreamsUtilities {

	public static String getInstallOwner() {
		return System.getProperty("streams.install.owner", System.getProperty("user.name"));
	}

	public static String getUserHome(String user) throws IOException {
		if (user.equals(System.getProperty("user.name")))
			return System.getProperty("user.home");
		BufferedReader r = new BufferedReader(new FileReader("/etc/passwd"));
		try {
			String line;
			while ((line = r.readLine()) != null) {
				String[] f = line.split(":");
				if (f.length > 5 && f[0].equals(user))
					return f[5];
			}
		} finally {
			r.close();
		}
		throw new IOException("No home directory found for user " + user);
	}

	public static File getUserHomeDirectory(String user) throws IOException {
		return new File(getUserHome(user));
	}
}
