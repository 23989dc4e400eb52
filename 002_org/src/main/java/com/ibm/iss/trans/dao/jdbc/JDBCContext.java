package com.ibm.iss.trans.dao.jdbc;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.DBContext;

import java.sql.Connection;

/**
 * This class holds a reference to a {@link Connection}, on behalf of a jdbc implementation of {@link DBContext}
 */
public class JDBCContext extends DBContext<Connection> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725D70\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n";

	/** transient fields */ 

		private static final TransCommonLogger logger = TransLogger.singleton();

	/** constructor */
	
	public JDBCContext(Connection connection) throws Exception {
		// DBContext keeps the connection; the factory reads it back through getConnectionHandle to
		// commit, roll back or close it.
		super(connection);
		
	}

	/** instance methods */
	
	/** useful for debugging */
	@Override
	public String toString() {
		// The concrete class name lets traces tell JDBC contexts apart from other DBContext kinds.
		return this.getClass() + "[" + super.toString() + "]";
	}


}
