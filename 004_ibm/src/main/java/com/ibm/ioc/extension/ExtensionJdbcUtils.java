/*
 * Reads and writes rows of the ioc.extensions table as Extension objects over JDBC, through one
 * shared instance that getSingleton builds lazily. Each public method takes its own connection
 * from the inherited dataSource and runs one statement. It maps every returned row field by field
 * onto a new Extension, then releases the result set, statement and connection in a finally block,
 * with trace entry and exit around the work. The lastUpdateDate column serves as a version stamp:
 * reads and inserts copy it into the Extension as epoch milliseconds, and update matches on it
 * before storing a fresh value.
 */
package com.ibm.ioc.extension;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ExtensionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the inherited dataSource and logger, so one instance serves all callers;
 * the private constructor forces callers through getSingleton or singleton.
 */
class ExtensionJdbcUtils extends JdbcUtils {

	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Example Corp\n\n" +
			"5725-D69\n\n" +
			"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	private static final ISSLogger logger = ExtensionLogger.singleton();
	private static final Class<ExtensionJdbcUtils> thisClass = ExtensionJdbcUtils.class;
	
	/**
	 * Volatile so that a thread skipping the lock in getSingleton sees a fully constructed
	 * instance published by another thread.
	 */
	private static volatile ExtensionJdbcUtils singleton = null;
	
	private ExtensionJdbcUtils() { }
	
	/**
	 * Returns the lazily created shared instance; the trace uses the method name "singleton"
	 * rather than "getSingleton".
	 */
	public static ExtensionJdbcUtils getSingleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// The first check avoids taking the class lock once the instance exists; the second,
			// inside the lock, stops two threads that both saw null from each creating an
			// instance.
			if (singleton == null) {
				synchronized (ExtensionJdbcUtils.class) {
					if (singleton == null) {
						singleton = new ExtensionJdbcUtils(); 
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * All queries select every column so that the row mapping, which reads columns by name, finds
	 * each field including lastUpdateDate.
	 */
	private static final String SQL_GET_ALL = 
			"select * from ioc.extensions";
	private static final String SQL_GET_BY_ID =
			"select * from ioc.extensions" +
			" where id=?";
	
	/**
	 * Neither id nor lastUpdateDate appears here, so the database supplies both; insert reads them
	 * back as generated keys.
	 */
	private static final String SQL_INSERT =
			"insert into ioc.extensions" +
			" (" +
				"label, " +
				"description, " +
				"typeId, " +
				"solutionType, " +
				"default, " +
				"multiple, " +
				"pathLocation, " +
				"pathName, " +
				"module, " +
				"name, " +
				"write, " +
				"readOnly" +
			") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	
	/**
	 * The lastUpdateDate range is the optimistic lock: a row matches only if its stamp lies in the
	 * one-millisecond window starting at the caller's copy, so a row changed since the caller read
	 * it updates nothing.
	 */
	private static final String SQL_UPDATE =
			"update ioc.extensions" +
			" set " +
				"label =?, " +
				"description=?, " +
				"typeId =?, " +
				"solutionType=?, " +
				"default =?, " +
				"multiple =?, " +
				"pathLocation =?, " +
				"pathName =?, " +
				"module =?, " +
				"write=?, " +
				"name=?, " +
				"readOnly=? " +
			" where " +
				"id=? " +
				"and lastUpdateDate between ? and ?";

	private static final String SQL_DELETE =
			"delete from ioc.extensions" +
			" where id=?";
		
	/**
	 * Returns every row as a new list, empty when the table has none; each row needs a non-null
	 * lastUpdateDate or the getTime call throws.
	 */
	public List<Extension> getAll() throws SQLException {
		final String methodName = "getAll";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			logger.traceEntry(this, methodName);

			// A fresh connection per call; nothing is held between calls, so each method stands
			// alone.
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(SQL_GET_ALL);
			
			List<Extension> result = new ArrayList<Extension>();
			Extension extension = null;
			while (rs.next()) {
				extension = new Extension();
				extension.setId(rs.getInt("id"));
				extension.setName(rs.getString("name"));
				extension.setLabel(rs.getString("label"));
				extension.setDescription(rs.getString("description"));
				extension.setTypeId(rs.getInt("typeId"));
				extension.setSolutionType(rs.getString("solutionType"));
				extension.setDefaultExtension(rs.getInt("default"));
				extension.setReadOnly(rs.getInt("readOnly"));
				extension.setMultiple(rs.getInt("multiple"));
				extension.setWrite(rs.getInt("write"));
				extension.setPathLocation(rs.getString("pathLocation"));
				extension.setPathName(rs.getString("pathName"));
				extension.setModule(rs.getString("module"));
				
				/*
				 * Record the last update date from the current record.
				 */
				extension.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

				result.add(extension);
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		} catch (SQLException e) {
			throw e;
		} finally {
			// Runs on success and on failure, so the connection goes back even when mapping a row
			// throws.
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Gets the Extension with the specified ID from the table.
	 * @param id The Extension ID.
	 * @return The Extension, or null if none has this ID.
	 * @throws SQLException 
	 */
	public Extension getById(int id) throws SQLException {
		final String methodName = "getById";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id="+id);
			}

			// The id is bound as a parameter, and since only the first row is read, a missing id
			// leaves extension null.
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_ID);
			stmt.setInt(1, id);
			rs = stmt.executeQuery();

			Extension extension = null;
			if (rs.next()) {
				extension = new Extension();
				extension.setId(rs.getInt("id"));
				extension.setName(rs.getString("name"));
				extension.setLabel(rs.getString("label"));
				extension.setDescription(rs.getString("description"));
				extension.setTypeId(rs.getInt("typeId"));
				extension.setSolutionType(rs.getString("solutionType"));
				extension.setDefaultExtension(rs.getInt("default"));
				extension.setReadOnly(rs.getInt("readOnly"));
				extension.setMultiple(rs.getInt("multiple"));
				extension.setWrite(rs.getInt("write"));
				extension.setPathLocation(rs.getString("pathLocation"));
				extension.setPathName(rs.getString("pathName"));
				extension.setModule(rs.getString("module"));
				
				/*
				 * Record the last update date.
				 */
				extension.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+extension);
			}
			return extension;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	

	/**
	 * Gets a list of Extension that match the specified criteria from the table.
	 * @param typeId The Extension typeID.
	 * @param defaultExtension The default flag.
	 * @param solutionType The solution type.
	 * @param name The Extension name.
	 * @return The List of matching Extension.
	 * @throws SQLException 
	 */
	public List<Extension> getByTypeDefaultSolutionType(Integer typeId, Integer defaultExtension, String solutionType, String name) throws SQLException {
		final String methodName = "getByTypeDefault";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "typeId="+typeId);
				logger.trace(this, methodName, "defaultExtension="+defaultExtension);
				logger.trace(this, methodName, "solutionType="+solutionType);
				logger.trace(this, methodName, "name="+name);
			}

			conn = dataSource.getConnection();
			
			// Builds the WHERE clause from whichever filters are non-null, each adding a condition
			// that ends in " and" except the name filter, which always comes last.
			String sqlStatement = "select * from ioc.extensions where";
			// string values bound as statement parameters, in placeholder order
			List<String> params = new ArrayList<String>();
			
			// check for type
			if (typeId != null) {
				// The two integer filters are written straight into the SQL text, so they add no
				// entries to params.
				sqlStatement+= " typeId = "+typeId+" and";
			}

			// check for defaultExtension
			if (defaultExtension != null) {
				sqlStatement+= " default = "+defaultExtension+" and";
			}

			// check for solutionType
			if (solutionType != null) {
				// String filters use placeholders, and params keeps their values in the same order
				// as the question marks they fill.
				sqlStatement+= " solutionType = ? and";
				params.add(solutionType);
			}
			
			// check for name
			if (name != null) {
				// Having no trailing " and", this condition leaves nothing to trim when name is
				// given.
				sqlStatement+= " name = ?";
				params.add(name);
			}
			
			// check if SQL string ends with "AND" - remove the trailing "AND"
			if (sqlStatement.endsWith("and")) {
				sqlStatement = sqlStatement.substring(0, sqlStatement.length()-4);
			}
			// With every filter null the text still ends at " where", so the plain select-all
			// query runs instead and all rows come back.
			if (sqlStatement.endsWith(" where")) {
				sqlStatement = SQL_GET_ALL;
			}
			
			
			stmt = conn.prepareStatement(sqlStatement);
			// JDBC parameter indexes start at 1, hence i + 1; with solutionType and name both set,
			// solutionType fills 1 and name fills 2.
			for (int i = 0; i < params.size(); i++) {
				stmt.setString(i + 1, params.get(i));
			}
			rs = stmt.executeQuery();
			List<Extension> result = new ArrayList<Extension>();
			Extension extension = null;
			while (rs.next()) {
				extension = new Extension();
				extension.setId(rs.getInt("id"));
				extension.setName(rs.getString("name"));
				extension.setLabel(rs.getString("label"));
				extension.setDescription(rs.getString("description"));
				extension.setTypeId(rs.getInt("typeId"));
				extension.setSolutionType(rs.getString("solutionType"));
				extension.setDefaultExtension(rs.getInt("default"));
				extension.setReadOnly(rs.getInt("readOnly"));
				extension.setMultiple(rs.getInt("multiple"));
				extension.setWrite(rs.getInt("write"));
				extension.setPathLocation(rs.getString("pathLocation"));
				extension.setPathName(rs.getString("pathName"));
				extension.setModule(rs.getString("module"));
				
				/*
				 * Record the last update date from the current record.
				 */
				extension.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

				result.add(extension);
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+extension);
			}
			return result;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Inserts an Extension.
	 * @param principal The user performing the operation.
	 * @param tenantId The user's tenant ID.
	 * @param extension
	 * @return The updated Extension.
	 * @throws JdbcInsertException 
	 * @throws JdbcParameterException 
	 * @throws SQLException 
	 * @throws JdbcGeneratedKeysException 
	 */
	public Extension insert(ULocale locale, Principal principal, String tenantId, Extension extension) throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		final String methodName = "insert";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "extension="+extension);
			}
			
			// Label and module are required for an insert; a null Extension or either field
			// missing fails before any connection is opened.
			if ((extension == null)
					|| (extension.getLabel() == null)
					|| (extension.getModule() == null)) {
				throw new JdbcParameterException();
			}
	
			conn = dataSource.getConnection();
			// Asks the driver to return the database-assigned id and lastUpdateDate columns, which
			// getGeneratedKeys reads after the insert.
			stmt = conn.prepareStatement(ExtensionJdbcUtils.SQL_INSERT, new String[] {"id", "lastUpdateDate"});
			stmt.setString(1, extension.getLabel());
			stmt.setString(2, extension.getDescription());
			stmt.setInt(3, extension.getTypeId());
			stmt.setString(4, extension.getSolutionType());
			// Null flags for default, multiple and readOnly are stored as 0, so a caller may leave
			// them unset.
			stmt.setInt(5, extension.getDefaultExtension()==null?0:extension.getDefaultExtension());
			stmt.setInt(6, extension.getMultiple()==null?0:extension.getMultiple());
			stmt.setString(7, extension.getPathLocation());
			stmt.setString(8, extension.getPathName());
			stmt.setString(9, extension.getModule());
			stmt.setString(10, extension.getName());
			stmt.setInt(11, extension.getWrite());		
			stmt.setInt(12, extension.getReadOnly()==null?0:extension.getReadOnly());
			
			int count = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "count="+count);
			}
			
			// A zero count means no row was written, which is reported as an insert failure rather
			// than returning an Extension without an id.
			if (count == 0) {
				throw new JdbcInsertException("unable to insert extension; extension="+extension);
			}
			
			// The generated id and timestamp are written back into the caller's Extension, which
			// is then returned with a success message added.
			rs = stmt.getGeneratedKeys();
			if (rs.next()) {
				extension.id = rs.getInt("id");
				
				/*
				 * Record the last update date from the current record.
				 */
				extension.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				extension.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0203I", "Extension", "CIYRS0203I"));
			} else {
				throw new JdbcGeneratedKeysException("unable to get generated extension keys; extension="+extension);
			}
			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+extension);
			}
			return extension;
		} catch (DuplicateKeyException e) {
			// A duplicate key becomes a parameter error carrying a localized message, caught ahead
			// of the general SQLException handler so it is not rethrown as is.
			JdbcParameterException exc = new JdbcParameterException(e);
			RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0204E", "Extension", "CIYRS0204E");
			exc.addMessage(rm);
			throw exc;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Updates an Extension.
	 * @param extension
	 * @return The updated Extension.
	 * @throws JdbcUpdateException 
	 * @throws JdbcParameterException 
	 * @throws SQLException 
	 * @throws JdbcGeneratedKeysException 
	 */
	public Extension update(Extension extension) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "extension="+extension);
			}
			// Unlike insert, only module is checked; the other fields are written as given,
			// including nulls.
			if ((extension == null)
					|| (extension.getModule() == null)) {
				throw new JdbcParameterException();
			}
				
			conn = dataSource.getConnection();
			// Auto-commit is off so the update and the later read of the new timestamp form one
			// transaction, ended by commit or by rollback on error.
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement(SQL_UPDATE, new String[] {"lastUpdateDate"});
			stmt.setString(1, extension.getLabel());
			stmt.setString(2, extension.getDescription());
			stmt.setInt(3, extension.getTypeId());
			stmt.setString(4, extension.getSolutionType());
			stmt.setInt(5, extension.getDefaultExtension()==null?0:extension.getDefaultExtension());
			stmt.setInt(6, extension.getMultiple()==null?0:extension.getMultiple());
			stmt.setString(7, extension.getPathLocation());
			stmt.setString(8, extension.getPathName());
			stmt.setString(9, extension.getModule());
			stmt.setInt(10, extension.getWrite());		
			stmt.setString(11, extension.getName());
			stmt.setInt(12, extension.getReadOnly()==null?0:extension.getReadOnly());
			// Parameters 14 and 15 bound the stamp window; a stored stamp of 1000 ms matches a
			// caller holding 1000, since 1000 lies between 1000 and 1001.
			stmt.setInt(13, extension.getId());
			stmt.setTimestamp(14, new Timestamp(extension.getLastUpdateDate()));
			stmt.setTimestamp(15, new Timestamp(extension.getLastUpdateDate()+1));

			int count = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "count="+count);
			}
			// A zero count is either a missing row or a stale stamp; getById tells them apart on
			// its own connection.
			if (count == 0) { 
				Extension tExtension = getById(extension.getId());
				if (tExtension == null) {
					// A missing id yields null rather than an exception, so callers can treat it
					// as not found.
					return null;
				} else {
					// The row exists but its stamp no longer matches, meaning it changed after the
					// caller read it.
					throw new JdbcUpdateException("unable to update extension; extension="+extension);
				}
			}
			
			// Copies the new lastUpdateDate into the Extension so a later update from the same
			// object passes the stamp check.
			rs = stmt.getGeneratedKeys();
			if (rs.next()) {
				/*
				 * Record the last update date.
				 */
				extension.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			} else {
				throw new JdbcGeneratedKeysException("unable to get generated extension keys; extension="+extension);
			}

			// Committing only after the new stamp is read keeps a row from being updated while its
			// caller never learns the new stamp.
			conn.commit();
			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+extension);
			}
			return extension;
		} catch (SQLException e) {
			// Rolls back the uncommitted update before rethrowing; any failure of the rollback
			// itself is ignored so the original exception is the one thrown.
			try {conn.rollback();} catch (Exception e1) {}
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Deletes the Extension with the specified ID from the table.
	 * @param id The Extension ID.
	 * @return The number of deleted rows.
	 * @throws SQLException 
	 */
	public int delete(int id) throws SQLException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id="+id);
			}

			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_DELETE);
			stmt.setInt(1, id);
			int count = stmt.executeUpdate();

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+count);
			}
			return count;
		} catch (SQLException e) {
			throw e;
		} finally {
			// Each resource is closed on its own and close failures are ignored, so a failed
			// statement close still lets the connection be closed.
			if (stmt != null) {
				try {stmt.close();} catch (Exception e) {}
			}
			if (conn != null) {
				try {conn.close();} catch (Exception e) {}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Same shared instance as getSingleton, returned under the base JdbcUtils type.
	 */
	public static JdbcUtils singleton() {
		return getSingleton();
	}

}
