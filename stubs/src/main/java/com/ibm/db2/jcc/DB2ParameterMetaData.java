/* Stand-in for the DB2 JDBC driver's parameter metadata (com.ibm.db2.jcc.DB2ParameterMetaData). */
package com.ibm.db2.jcc;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

public interface DB2ParameterMetaData extends ParameterMetaData {

	/** The names of the statement's named parameter markers in order; null when it has none. */
	String[] getParameterMarkerNames() throws SQLException;
}
