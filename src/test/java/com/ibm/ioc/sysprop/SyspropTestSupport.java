package com.ibm.ioc.sysprop;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import suite.TestEnv;

/**
 * Seeds IOC.SYSPROP rows the way an installation has them (the service's insert SQL names GROUP, which H2 can't take),
 * and runs the tests' seeding statements with their values bound as parameters.
 */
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

	/** Runs one statement on the connection, the values bound to its markers in order. */
	public static void execute(Connection c, String sql, Object... values) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.execute();
		}
	}
}
