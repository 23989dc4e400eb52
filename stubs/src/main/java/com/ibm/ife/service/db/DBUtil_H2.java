// Stands in for DB2 itself under the service framework's dialect helpers: the H2 database (DB2
// mode) reports itself as "H2", so DBUtil_DB2 would not accept it. This runs DBUtil_DB2's SQL on
// H2 (the DB2 driver stand-in gives DB2's ROWNUMBER() its H2 name ROW_NUMBER()).
package com.ibm.ife.service.db;

import java.sql.Connection;
import java.sql.SQLException;

public class DBUtil_H2 extends DBUtil_DB2 {

	@Override
	public boolean accept(Connection connection) throws SQLException {
		return connection.getMetaData().getDatabaseProductName().startsWith("H2");
	}
}
