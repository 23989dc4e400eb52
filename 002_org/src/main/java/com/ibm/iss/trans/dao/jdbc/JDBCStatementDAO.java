package com.ibm.iss.trans.dao.jdbc;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.GenericStatementDAO;
import com.ibm.iss.trans.dao.StatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * JDBC implementation of a statement DAO
 */
public class JDBCStatementDAO extends GenericStatementDAO {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725D70\n\n"
			+ "(C) Copyright Northwind Ltd. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights "
			+ "- Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Northwind Ltd.\n\n";

	private static final ISSLogger logger = TransLogger.singleton();

	public JDBCStatementDAO(StatementTemplate statementTemplate) throws Exception {
		super(statementTemplate);
	}

	/**
	 * @see com.ibm.iss.trans.dao.jdbc.JDBCStatementDAO#executeUpdate(com.ibm.iss.trans.dao.DBContext,
	 *      java.lang.Object[])
	 */
	@Override
	public int executeUpdate(DBContext dbContext) throws Exception {
		// Runs the statement with no parameters bound.
		return executeUpdate(dbContext, (Object[]) null);
	}

	@Override
	public int executeUpdate(DBContext dbContext, Object[] parameters) throws Exception {
		PreparedStatement statement = null;

		// validate input

		if (dbContext == null) {
			throw new Exception("JDBCSelectorDAO.open(): bad args");
		}

		// prepare the statement and execute the update

		Connection conn = (Connection)dbContext.getConnectionHandle();
		// The template's selector is the SQL text. parameters[k] binds to placeholder k + 1, and a
		// null array binds nothing.
		statement = conn.prepareStatement(statementTemplate.getSelector());
		try {
			if (parameters != null) {
				int j = 1;	// database uses 1-based indexing
				for (int i = 0; i < parameters.length; i++) {
					statement.setObject(j++, parameters[i]);   // PreparedStatement uses 1-based indexing
				}
			}
			return statement.executeUpdate();
		} finally {
			statement.close();
		}
	}

	/**
	 * This method open a query to a database, produces a result set and returns a cursor (ResultSet) filter.
	 * 
	 * @throws Exception
	 */
	@Override
	public Object openQuery(com.ibm.iss.trans.dao.DBContext dbContext, Object[] parameters) throws Exception {
		PreparedStatement statement = null;

		// validate input

		if (dbContext == null) {
			throw new Exception("JDBCSelectorDAO.open(): bad args");
		}

		// get a select statement and open a result set

		Connection conn = (Connection)dbContext.getConnectionHandle();
		statement = conn.prepareStatement(statementTemplate.getSelector());
		try {
			if (parameters != null) {
				int j = 1;	// database uses 1-based indexing
				for (int i = 0; i < parameters.length; i++) {
					statement.setObject(j++, parameters[i]);   // PreparedStatement uses 1-based indexing
				}
			}
			// The ResultSet is returned as an opaque filter and stays open with its statement. Pass it
			// to readQuery until null comes back, or to closeQuery, to release both.
			return statement.executeQuery();
		} catch (Exception e) {
			statement.close();
			throw e;
		}
	}

	/**
	 * This method close a query to a database and cleans up the cursor
	 * 
	 * @param filter
	 *            a result set filter
	 */
	@Override
	public void closeQuery(Object filter) throws Exception {
		// A filter that is already closed is left alone, including its statement. Null or a
		// non-ResultSet filter throws.
		if ((filter != null) && (filter instanceof ResultSet)) {
			ResultSet rs = (ResultSet)filter;
			if (!rs.isClosed()) {
				// The statement is fetched first, because a closed ResultSet no longer answers
				// getStatement().
				Statement statement = rs.getStatement();

				// important: close the ResultSet before closing the statement

				rs.close();
				if (!statement.isClosed()) {
					statement.close();
				}
			}
		} else {
			throw new Exception("JDBCSelectorDAO.close(): bad args");
		}
	}

	/**
	 * This method gets the next row of results from a query. If there are no more results, the associated
	 * resources are cleaned up.
	 * 
	 * @param filter
	 *            the query filter
	 * @return an Entity object or null if no more results
	 */
	@Override
	public Entity readQuery(Object filter) throws Exception {

		if ((filter == null) || !(filter instanceof ResultSet)) {
			throw new Exception("JDBCSelectorDAO.read(): bad args");
		}

		ResultSet resultSet = (ResultSet)filter;
		try {
			// At the end of the rows the result set and its statement are closed, so no closeQuery
			// is needed once null is returned.
			if (!resultSet.next()) {

				// if there are no rows, close the result set and its statement

				Statement statement = resultSet.getStatement();
				resultSet.close();
				statement.close();
				return null;
			} else {
				// Each row is copied into a JDBCEntity, so the entity outlives the cursor.
				return new JDBCEntity((ResultSet)filter);
			}
		} catch (Exception e) {
			// Any failure, including building the entity, releases the cursor and its statement
			// before rethrowing.
			Statement statement = resultSet.getStatement();
			resultSet.close();
			statement.close();
			throw e;
		}
	}

	@Override
	public String toString() {
		return getClass() + "[" + super.toString() + "]";
	}
}
