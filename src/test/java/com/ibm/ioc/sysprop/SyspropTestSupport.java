package com.ibm.ioc.sysprop;

import java.sql.Connection;
import java.sql.PreparedStatement;

import suite.TestEnv;

/** Seeds IOC.SYSPROP rows the way an installation has them (the service's insert SQL names GROUP, which H2 can't take). */
public final class SyspropTestSupport {
	private SyspropTestSupport() {
	}

	public static void put(String group, String name, String value) throws Exception {
		try (Connection c = TestEnv.connection();
				PreparedStatement ps = c.prepareStatement("MERGE INTO IOC.SYSPROP (\"GROUP\", NAME, \"VALUE\") KEY(NAME) VALUES (?, ?, ?)")) {
			ps.setString(1, group);
			ps.setString(2, name);
			ps.setString(3, value);
			ps.executeUpdate();
		}
	}
}
