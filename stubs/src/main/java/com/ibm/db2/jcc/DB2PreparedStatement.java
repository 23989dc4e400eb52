/* Stand-in for the DB2 JDBC driver's prepared statement (com.ibm.db2.jcc.DB2PreparedStatement): binding by
   named parameter marker (":name", with the driver property enableNamedParameterMarkers=1). */
package com.ibm.db2.jcc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface DB2PreparedStatement extends PreparedStatement {

	void setJccLongAtName(String parameterMarkerName, long x) throws SQLException;

	void setJccObjectAtName(String parameterMarkerName, Object x) throws SQLException;
}
