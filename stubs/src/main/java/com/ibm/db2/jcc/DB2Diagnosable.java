/* Stand-in for the DB2 JDBC driver's diagnosable exception interface (com.ibm.db2.jcc.DB2Diagnosable). */
package com.ibm.db2.jcc;

import java.io.PrintWriter;

public interface DB2Diagnosable {

	Throwable getThrowable();

	DB2Sqlca getSqlca();

	void printTrace(PrintWriter printWriter, String header);
}
