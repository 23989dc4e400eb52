// Stands in for DB2 itself under the service framework's dialect helpers: the H2 database (DB2
// mode) reports itself as "H2", so DBUtil_DB2 would not accept it. This runs DBUtil_DB2's SQL on
// H2, giving DB2's ROWNUMBER() window function its H2 name ROW_NUMBER().
package com.ibm.ife.service.db;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

public class DBUtil_H2 extends DBUtil_DB2 {

	@Override
	public boolean accept(Connection connection) throws SQLException {
		return connection.getMetaData().getDatabaseProductName().startsWith("H2");
	}

	@Override
	public NamedParameterResultSet query(Connection connection, Query q) throws SQLException {
		Connection h2 = (Connection) Proxy.newProxyInstance(DBUtil_H2.class.getClassLoader(),
				new Class<?>[] { Connection.class }, (proxy, method, args) -> {
					if (method.getName().startsWith("prepare") && args != null && args[0] instanceof String) {
						args[0] = ((String) args[0]).replace("ROWNUMBER() OVER ()", "ROW_NUMBER() OVER ()");
					}
					try {
						return method.invoke(connection, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
		return super.query(h2, q);
	}
}
