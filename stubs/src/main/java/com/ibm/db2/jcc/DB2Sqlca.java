/* Stand-in for the DB2 JDBC driver's SQL communication area (com.ibm.db2.jcc.DB2Sqlca). */
package com.ibm.db2.jcc;

public interface DB2Sqlca {

	String getMessage() throws java.sql.SQLException;

	int getSqlCode();

	String getSqlErrmc();

	String[] getSqlErrmcTokens();

	String getSqlErrp();

	int[] getSqlErrd();

	char[] getSqlWarn();

	String getSqlState();
}
