/*
 * Maps rows of the ioc.sysprop table to Sysprop objects and back over plain JDBC, through one
 * lazily created shared instance. Each public method opens its own connection from the inherited
 * dataSource and runs one fixed SQL statement. It copies columns into Sysprop fields, then
 * releases the result set, statement and connection in a finally block, tracing entry and exit.
 * Reads return a list or a single object, while insert and update fill the database-generated id
 * and lastUpdateDate into the caller's object. Update uses lastUpdateDate as an optimistic lock
 * inside a manual transaction and calls getById to tell a vanished row from a changed one.
 */
package com.ibm.ioc.sysprop;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SyspropLogger;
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
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

class SyspropJdbcUtils extends JdbcUtils {
	
	public static final String COPYRIGHT =
	"\n" +
	"\nLicensed Materials - Property of Example Vendor" +
	"\n" +
	"\n5725-D69" +
	"\n" +
	"\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved" +
	"\n" +
	"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
	"\n" +
	"\n";

	/**
	 * Shared by every method; trace text is only built when isTraceEnabled is true, so the string
	 * concatenation is skipped otherwise.
	 */
	private static final ISSLogger logger = SyspropLogger.singleton();

	/**
	 * Trace subject for the static getSingleton, where no instance exists to pass.
	 */
	private static final Class<SyspropJdbcUtils> thisClass = SyspropJdbcUtils.class;
	
	/**
	 * Volatile so that double-checked locking publishes a fully constructed instance to other
	 * threads.
	 */
	private static volatile SyspropJdbcUtils singleton;

	/**
	 * Private, so getSingleton is the only way to obtain an instance.
	 */
	private SyspropJdbcUtils() {
	}
	
	public static SyspropJdbcUtils getSingleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// The first unsynchronized check skips locking once the instance exists; the second
			// check inside the lock stops two racing threads from both creating one.
			if ( singleton == null ) {
				synchronized( SyspropJdbcUtils.class ) {
					if ( singleton == null )
						singleton = new SyspropJdbcUtils();
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Columns are read by name below, so the select list order does not matter.
	 */
	private static final String SQL_GET_ALL = 
		"select * " +
		"from ioc.sysprop " +
		"order by name";

	private static final String SQL_GET_BY_ID = 
		"select * " +
		"from ioc.sysprop " +
		"where id=?";

	private static final String SQL_GET_BY_GROUP = 
		"select * " + 
		"from ioc.sysprop " +
		"where group=?";

	private static final String SQL_GET_BY_NAME = 
		"select * " + 
		"from ioc.sysprop " +
		"where name=? "	+
		"order by name";

	public List<Sysprop> getAll() throws SQLException {
		final String methodName = "getAll";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(SQL_GET_ALL);

			// An empty table yields an empty list, never null.
			List<Sysprop> result = new ArrayList<Sysprop>();
			Sysprop sysprop = null;
			while ( rs.next() ) {
				sysprop = new Sysprop();
				sysprop.id = rs.getInt("id");
				sysprop.group = rs.getString("group");
				sysprop.name = rs.getString("name");
				sysprop.value = rs.getString("value");
				sysprop.description = rs.getString("description");
				// Stored as epoch milliseconds, the form update later sends back as the optimistic
				// lock value.
				sysprop.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				result.add(sysprop);
			}
			if ( isTraceEnabled )
				logger.trace(this, methodName, "result="+result);
			return result;
		} catch ( SQLException e ) {
			// Rethrown unchanged; the finally block still closes resources and traces the exit.
			throw e;
		} finally {
			// Resources are passed to close in the reverse of the order they were opened.
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
		
	}
	
	public List<Sysprop> getByGroup(String group) throws SQLException {
		final String methodName = "getByGroup";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "group=" + group);
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_GROUP);
			if ( group != null )
				stmt.setString(1, group);
			rs = stmt.executeQuery();
			
			List<Sysprop> result = new ArrayList<Sysprop>();
			Sysprop sysprop = null;
			while ( rs.next() ) {
				sysprop = new Sysprop();
				sysprop.id = rs.getInt("id");
				sysprop.group = rs.getString("group");
				sysprop.name = rs.getString("name");
				sysprop.value = rs.getString("value");
				sysprop.description = rs.getString("description");
				sysprop.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				result.add(sysprop);
			}
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "result="+result);
			return result;
		} catch ( SQLException e ) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	public List<Sysprop> getByName(String name) throws SQLException {
		final String methodName = "getByName";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "name=" + name);
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_NAME);
			if ( name != null )
				stmt.setString(1, name);
			rs = stmt.executeQuery();
			
			List<Sysprop> result = new ArrayList<Sysprop>();
			Sysprop sysprop = null;
			while ( rs.next() ) {
				sysprop = new Sysprop();
				sysprop.id = rs.getInt("id");
				sysprop.group = rs.getString("group");
				sysprop.name = rs.getString("name");
				sysprop.value = rs.getString("value");
				sysprop.description = rs.getString("description");
				sysprop.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				result.add(sysprop);
			}
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "result="+result);
			return result;
		} catch ( SQLException e ) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	public Sysprop getById(int id) throws SQLException {
		final String methodName = "getById";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "id=" + id);
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_ID);
			// At most one row is read, and null is returned when no row has this id; update relies
			// on that null.
			stmt.setInt(1, id);
			rs = stmt.executeQuery();
			
			Sysprop sysprop = null;
			if ( rs.next() ) {
				sysprop = new Sysprop();
				sysprop.id = rs.getInt("id");
				sysprop.group = rs.getString("group");
				sysprop.name = rs.getString("name");
				sysprop.value = rs.getString("value");
				sysprop.description = rs.getString("description");
				sysprop.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			}
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "result="+sysprop);
			return sysprop;
		} catch ( SQLException e ) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * The id and lastUpdateDate columns are not supplied here; the database fills them and they
	 * are read back as generated keys.
	 */
	private static final String SQL_INSERT =
		"insert into ioc.sysprop "
		+ "(group, name, value, description) "
		+ "values (?, ?, ?, ?)";

	public Sysprop insert(ULocale locale, Principal principal, String tenant, 
			Sysprop sysprop)
					throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		final String methodName = "insert";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "sysprop=" + sysprop);
			// Name and value are required and checked before any connection is opened; group and
			// description are optional.
			if ( sysprop == null 
					|| sysprop.name == null
					|| sysprop.value == null )
				throw new JdbcParameterException();
			conn = dataSource.getConnection();
			// Asks the driver to return the new row's id and lastUpdateDate as generated keys.
			stmt = conn.prepareStatement(
					SQL_INSERT,
					new String[] { 
							"id",
							"lastUpdateDate"
					});
			// Missing optional fields are written as SQL NULL of type VARCHAR.
			if ( sysprop.group != null )
				stmt.setString(1, sysprop.group);
			else
				stmt.setNull(1, Types.VARCHAR);
			stmt.setString(2, sysprop.name);
			stmt.setString(3, sysprop.value);
			if ( sysprop.description != null )
				stmt.setString(4, sysprop.description);
			else 
				stmt.setNull(4, Types.VARCHAR);
			int count = stmt.executeUpdate();
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "count=" + count);
			// A count of 0 means no row was inserted, so no keys can be read.
			if ( count == 0 )
				throw new JdbcInsertException("unable to insert sysprop; sysprop=" + sysprop);
			rs = stmt.getGeneratedKeys();
			if ( rs.next() ) {
				// The caller's object is updated in place and returned, with success message
				// CIYRS0000I naming the property.
				sysprop.id = rs.getInt("id");
				sysprop.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				sysprop.addMessage(RestUtils.createRestMessage(
						locale,
						principal,
						tenant,
						"CIYRS0000I",
						"SyspropApp",
						"CIYRS0000I",
						new Object[] {
						sysprop.name
				}));
				if ( isTraceEnabled )
					logger.trace(this, methodName,  "result="+sysprop);
				return sysprop;
			}
			// Reached only when the row was inserted but no generated-key row came back.
			throw new JdbcGeneratedKeysException("unable to get generated sysprop keys; sysprop="+sysprop);
		} catch ( DuplicateKeyException e ) {
			// A duplicate-key failure of the insert becomes a JdbcParameterException carrying
			// message CIYRS0071E with the property name. The plain SQLException clause below only
			// sees other failures.
			JdbcParameterException exc = new JdbcParameterException(e);
			RestMessage rm = RestUtils.createRestMessage(
					locale,
					principal,
					tenant,
					"CIYRS0071E", 
					"SyspropApp",
					"CIYRS0071E", 
					new Object[] { sysprop.name });
			exc.addMessage(rm);
			throw exc;
		} catch ( SQLException e ) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Matches only the row with the given id whose lastUpdateDate falls within a one-millisecond
	 * window starting at the caller's value.
	 */
	private static final String SQL_UPDATE =
		"update ioc.sysprop "
		+ "set group=?, name=?, value=?, description=? "
		+ "where id=? and lastUpdateDate between ? and ?";

	public Sysprop update(Sysprop sysprop) 
					throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "sysprop=" + sysprop);
			// lastUpdateDate is required because it is the lock value bound below.
			if ( sysprop == null 
					|| sysprop.name == null
					|| sysprop.value == null 
					|| sysprop.lastUpdateDate == null )
				throw new JdbcParameterException();
			conn = dataSource.getConnection();
			// Manual commit mode lets a failed lock check or a missing generated key be rolled
			// back.
			conn.setAutoCommit(false);
			stmt = conn.prepareStatement(
					SQL_UPDATE,
					new String[] { 
							"lastUpdateDate"
					});
			if ( sysprop.group != null )
				stmt.setString(1, sysprop.group);
			else
				stmt.setNull(1, Types.VARCHAR);
			stmt.setString(2, sysprop.name);
			stmt.setString(3, sysprop.value);
			if ( sysprop.description != null )
				stmt.setString(4, sysprop.description);
			else 
				stmt.setNull(4, Types.VARCHAR);
			stmt.setInt(5, sysprop.id);
			// optimistic locking: the row must still carry the last update timestamp the caller saw
			stmt.setTimestamp(6, new Timestamp(sysprop.lastUpdateDate));
			// The window absorbs precision lost in getTime: a stored time of 1000.456 ms reads
			// back as 1000, and the bounds 1000 to 1001 still match it.
			stmt.setTimestamp(7, new Timestamp(sysprop.lastUpdateDate+1L));
			int count = stmt.executeUpdate();
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "count=" + count);
			// No match means either the row is gone or another update changed its timestamp.
			if ( count == 0 ) {
				conn.rollback();
				// getById runs on its own connection after the rollback. Null means the row was
				// deleted, and null is returned. Otherwise the row exists with a different
				// timestamp, so the update is rejected.
				Sysprop tSysprop = this.getById(sysprop.id);
				if ( tSysprop == null )
					return null;
				throw new JdbcUpdateException("unable to update sysprop; sysprop=" + sysprop);
			}
			rs = stmt.getGeneratedKeys();
			if ( rs.next() ) {
				// The new timestamp is written back before commit, so the caller's next update on
				// this object passes the lock check.
				sysprop.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				conn.commit();
				if ( isTraceEnabled )
					logger.trace(this, methodName,  "result="+sysprop);
				return sysprop;
			}
			// The row was changed but its new timestamp is unknown, so the change is undone rather
			// than leaving the caller with a stale lock value.
			conn.rollback();
			throw new JdbcGeneratedKeysException("unable to get generated sysprop keys; sysprop="+sysprop);
		} catch ( SQLException e ) {
			// conn is null if getConnection failed; the resulting exception, like any rollback
			// failure, is swallowed so the original SQLException propagates.
			try {
				conn.rollback();
			} catch (Exception e1) {
				// ignore
			}
			throw e;
		} finally {
			// Auto-commit is restored before the connection is closed; a failure here is ignored
			// so it cannot hide the result or the original exception.
			if ( conn != null ) {
				try {
					conn.setAutoCommit(true);
				} catch (Exception e) {
					// ignore
				}
			}
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}

	private static final String SQL_DELETE = 
		"delete " +
		"from ioc.sysprop " +
		"where id=?";

	/**
	 * Returns the number of rows deleted, which is 0 when no row has the id.
	 */
	public int delete(int id) throws SQLException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "id=" + id);
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_DELETE);
			stmt.setInt(1, id);
			int result = stmt.executeUpdate();
			if ( isTraceEnabled )
				logger.trace(this, methodName,  "result="+result);
			return result;
		} catch ( SQLException e ) {
			throw e;
		} finally {
			// Statement and connection are closed separately, each in its own try, so a failure
			// closing the statement still lets the connection close.
			try {
				if ( stmt != null )
					stmt.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if ( conn != null )
					conn.close();
			} catch (Exception e) {
				// ignore
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns the same shared instance as getSingleton, typed as JdbcUtils.
	 */
	public static JdbcUtils singleton() {
		return getSingleton();
	}
	
}
