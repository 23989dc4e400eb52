/*
 * Authorizes requests from rules stored in a database. Each call looks up the caller's groups and
 * reads all service access rules through a JNDI data source. It then picks the best-matching rule
 * for each group with Authorization.getAuthorization and grants access if any chosen rule allows
 * the requested method. The data source name comes from the authProvider.dataSource key, read once
 * at class load.
 */
package com.ibm.ife.service.security;

import com.ibm.ife.service.exceptions.ServiceException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * @deprecated
 */

@Deprecated
public class IFEAuthProvider extends AuthProvider {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static final String DATA_SOURCE_JNDI;
	private static final String SQL;

	static {
		Properties properties = new Properties();
		try {
			try (InputStream in = AuthProvider.class.getResourceAsStream("/service.properties")) {
				properties.load(in);
			}
			DATA_SOURCE_JNDI = properties.getProperty("authProvider.dataSource");
			// Only rows with resource_type 2 are read. The url comes from the joined service row
			// whose service_id equals the rule's resource_id.
			SQL = "select resource_id, url, group, c_access, r_access, u_access, d_access from cfg.access_control a left join cfg.service s on s.service_id = a.resource_id where a.resource_type = 2";
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean authorized(int method, String url) {
		List<String> groups = SecurityHelper.getInstance().getGroups();
		List<Authorization> authorizations = getAuthorizations();
		Map<String, Authorization> groupAuth = Authorization.getAuthorization(url, groups, authorizations);

		// No matching rule for any of the caller's groups means denial.
		if (groupAuth.isEmpty()) {
			return false;
		}

		boolean hasAccess = false;
		// Groups are checked in map order and the loop stops at the first grant, so one permissive
		// group is enough. A method code outside 0 to 3 always denies.
		for (String group : groupAuth.keySet()) {
			Authorization auth = groupAuth.get(group);
			switch (method) {
			case 0:
				hasAccess = auth.hasReadAccess();
				break;
			case 1:
				hasAccess = auth.hasCreateAccess();
				break;
			case 2:
				hasAccess = auth.hasUpdateAccess();
				break;
			case 3:
				hasAccess = auth.hasDeleteAccess();
				break;
			default:
				hasAccess = false;
			}
			if (hasAccess) {
				break;
			}
		}

		return hasAccess;
	}

	private List<Authorization> getAuthorizations() {
		List<Authorization> result = new ArrayList<Authorization>();

		InitialContext ctx = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			ctx = new InitialContext();
			DataSource dataSource = (DataSource) ctx.lookup(DATA_SOURCE_JNDI);

			conn = dataSource.getConnection();
			pstmt = conn.prepareStatement(SQL);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				String resourceId = rs.getString("resource_id");
				String url = rs.getString("url");
				String group = rs.getString("group");
				int c_access = rs.getInt("c_access");
				int r_access = rs.getInt("r_access");
				int u_access = rs.getInt("u_access");
				int d_access = rs.getInt("d_access");

				// The left join yields a null url when no service row matches, and such rules are
				// skipped. An access column above zero counts as granted.
				if (url != null) {
					Authorization auth = new Authorization(resourceId, url, group, (c_access > 0), (r_access > 0),
					        (u_access > 0), (d_access > 0));
					result.add(auth);
				}
			}
		}
		catch (Exception e) {
			// Any lookup or SQL failure is wrapped in ServiceException, so authorized throws
			// instead of returning a result.
			throw new ServiceException(e);
		}
		finally {

			// Each resource is closed on its own and close errors are ignored, so one failed close
			// does not leave the others open.
			if (ctx != null) {
				try {
					ctx.close();
				}
				catch (NamingException e) {
				}
			}

			if (rs != null) {
				try {
					rs.close();
				}
				catch (SQLException e) {
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				}
				catch (SQLException e) {
				}
			}

			if (conn != null) {
				try {
					conn.close();
				}
				catch (SQLException e) {
				}
			}

		}

		return result;
	}
}
