/*
 * Reads and writes rows of the ioc.resource_access table, where each row links an identity and its
 * identity type to a resource id and resource type, with a write flag and a last-update timestamp.
 * One lazily created instance, obtained through getInstance or singleton, serves all callers.
 * Every operation takes its own connection from the inherited dataSource and closes its statement
 * and connection in a finally block, bracketed by trace entry and exit calls. Every read method
 * copies the same seven columns into a ResourceAccess. Only update switches off auto-commit and
 * then commits or rolls back; insert and the deletes leave the connection's commit mode as it is.
 */
package com.ibm.ioc.authorization;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.AuthorizationLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * This Class runs jdbc queries/updates.
 */

class ResourceAccessJdbcUtils extends JdbcUtils {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Shared by the static getInstance, which has no instance to pass, hence thisClass below as
	 * its trace source.
	 */
	private static final ISSLogger logger = AuthorizationLogger.singleton();
	private static final Class<ResourceAccessJdbcUtils> thisClass = ResourceAccessJdbcUtils.class;

	/**
	 * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
	 * constructed instance.
	 */
	private static volatile ResourceAccessJdbcUtils singleton;

	/**
	 * Ordered by resource_id so that rows for the same resource sit next to each other in the
	 * returned list.
	 */
	private static final String SQL_GET_ALL = 
		"select * from ioc.resource_access order by resource_id";
	private static final String SQL_GET_BY_RESORCE_ID = 
		"select * from ioc.resource_access where resource_id=?";
	private static final String SQL_GET_BY_ID = 
		"select * from ioc.resource_access where id=?";
	/**
	 * The identity type is fixed to 'G' in the SQL, so only the identity value is bound;
	 * SQL_GET_BY_USER does the same with 'U'.
	 */
	private static final String SQL_GET_BY_GROUP = 
		"select * from ioc.resource_access where identity_type='G' and identity=?";
	private static final String SQL_GET_BY_USER = 
		"select * from ioc.resource_access where identity_type='U' and identity=?";
	/**
	 * Used by getByAllFields; parameters bind in the order identity_type, identity, resource_id,
	 * resource_type.
	 */
	private static final String SQL_GET_BY_FOUR_KEYS = 
		"select * from ioc.resource_access where identity_type=? and identity=? and " +
		"resource_id=? and resource_type=?";
	/**
	 * id and lastupdatedate are not supplied here; insert reads them back as generated keys.
	 */
	private static final String SQL_INSERT = 
		"insert into ioc.resource_access (identity_type, identity, resource_id, " +
		" resource_type, write_access) values (?, ?, ?, ?, ?)";

	private static final String SQL_DELETE = 
		"delete from ioc.resource_access where id=?";
	private static final String SQL_DELETE_BY_TYPE = 
		"delete from ioc.resource_access where resource_type=?";

	/**
	 * Parameter order differs from SQL_INSERT: identity comes before identity_type, and id is the
	 * sixth parameter, so the setters in update must follow this order.
	 */
	private static final String SQL_UPDATE = 
		"update ioc.resource_access set identity=?, identity_type=?, resource_id=? , " +
		"resource_type=?, write_access=? where id=? ";
			
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private ResourceAccessJdbcUtils(){
		super();
	}

	/**
	 * Swallows any close failure so that a call made from a finally block cannot replace the
	 * exception or return value already in flight.
	 */
	private static void closeQuietly(Statement stmt) {
		if (stmt != null) {
			try {
				stmt.close();
			} catch(Exception e) {}
		}
	}

	/**
	 * Double-checked locking: the lock is taken only while the instance is still null.
	 */
	public static ResourceAccessJdbcUtils getInstance() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				synchronized(ResourceAccessJdbcUtils.class) {
					// Second check inside the lock stops two threads that both saw null from each
					// creating an instance.
					if (singleton == null) {
						singleton = new ResourceAccessJdbcUtils();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Get a list of ResourceAccess for all resources
	 * @return a list of ResourceAccess; never null
	 * @throws SQLException
	 */
	public List<ResourceAccess> get() throws SQLException {
		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	Statement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			// dataSource comes from JdbcUtils; the connection is closed in the finally block on
			// every path.
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			// The result set is not closed explicitly; under JDBC, closing the statement in
			// finally also closes it.
			ResultSet rs = stmt.executeQuery(SQL_GET_ALL);

			List<ResourceAccess> result = new ArrayList<ResourceAccess>();
			ResourceAccess resourceAccess = null;
			while (rs.next()) {
				resourceAccess = new ResourceAccess();
				resourceAccess.id = rs.getInt("id");
				resourceAccess.resourceId = rs.getInt("resource_id");
				resourceAccess.resourceType = rs.getString("resource_type");
				resourceAccess.identityType = rs.getString("identity_type");
				resourceAccess.identity = rs.getString("identity");
				resourceAccess.writeAccess = rs.getBoolean("write_access");
				// Stored as epoch milliseconds; getTime is called directly, so every row is
				// expected to have a non-null lastupdatedate.
				resourceAccess.lastUpdateDate = rs.getTimestamp("lastupdatedate").getTime();

				result.add(resourceAccess);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		} catch (SQLException sqle) {
			// Rethrown unchanged; the finally block still closes the statement and connection
			// before the exception leaves.
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}

	/**
	 * Get all the resources Access for a given group name
	 * @param group
	 * @return a list of ResourceAccess; never null
	 * @throws SQLException
	 */
	public List<ResourceAccess> getByGroup(String group) throws SQLException {
		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	PreparedStatement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "group="+group);
			}
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_GROUP);
			// When group is null, binding is skipped and the query runs with parameter 1 as it
			// stands.
			if (group != null) stmt.setString(1, group);

			ResultSet rs = stmt.executeQuery();

			List<ResourceAccess> result = new ArrayList<ResourceAccess>();
			ResourceAccess resourceAccess = null;
			while (rs.next()) {
				resourceAccess = new ResourceAccess();
				resourceAccess.id = rs.getInt("id");
				resourceAccess.resourceId = rs.getInt("resource_id");
				resourceAccess.resourceType = rs.getString("resource_type");
				resourceAccess.identityType = rs.getString("identity_type");
				resourceAccess.identity = rs.getString("identity");
				resourceAccess.writeAccess = rs.getBoolean("write_access");
				resourceAccess.lastUpdateDate = rs.getTimestamp("lastupdatedate").getTime();

				result.add(resourceAccess);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}

	/**
	 * Get resources Access for all resources a given user name can access
	 * @param user
	 * @return a list of ResourceAccess; never null
	 * @throws SQLException
	 */
	public List<ResourceAccess> getByUser(String user) throws SQLException {
		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	PreparedStatement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "user="+user);
			}
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_USER);
			// Same null handling as getByGroup: a null user leaves the parameter unbound.
			if (user != null) stmt.setString(1, user);

			ResultSet rs = stmt.executeQuery();

			List<ResourceAccess> result = new ArrayList<ResourceAccess>();
			ResourceAccess resourceAccess = null;
			while (rs.next()) {
				resourceAccess = new ResourceAccess();
				resourceAccess.id = rs.getInt("id");
				resourceAccess.resourceId = rs.getInt("resource_id");
				resourceAccess.resourceType = rs.getString("resource_type");
				resourceAccess.identityType = rs.getString("identity_type");
				resourceAccess.identity = rs.getString("identity");
				resourceAccess.writeAccess = rs.getBoolean("write_access");
				resourceAccess.lastUpdateDate = rs.getTimestamp("lastupdatedate").getTime();

				result.add(resourceAccess);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}

	/**
	 * Get all the resources Access for a given resourceId
	 * @param resourceId
	 * @return a list of ResourceAccess; never null
	 * @throws SQLException
	 */
	public List<ResourceAccess> getByResourceId(int resourceId) throws SQLException {
		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	PreparedStatement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "resourceId="+resourceId);
			}
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_RESORCE_ID);
			// resourceId is a primitive int, so there is no null case; a resource with no rows
			// yields an empty list.
			stmt.setInt(1, resourceId);

			ResultSet rs = stmt.executeQuery();

			List<ResourceAccess> result = new ArrayList<ResourceAccess>();
			ResourceAccess resourceAccess = null;
			while (rs.next()) {
				resourceAccess = new ResourceAccess();
				resourceAccess.id = rs.getInt("id");
				resourceAccess.resourceId = rs.getInt("resource_id");
				resourceAccess.resourceType = rs.getString("resource_type");
				resourceAccess.identityType = rs.getString("identity_type");
				resourceAccess.identity = rs.getString("identity");
				resourceAccess.writeAccess = rs.getBoolean("write_access");
				resourceAccess.lastUpdateDate = rs.getTimestamp("lastupdatedate").getTime();

				result.add(resourceAccess);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}

	/*
	 * get a single record by Id
	 */
	public ResourceAccess get(int id) throws SQLException{
		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	PreparedStatement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "id="+id);
			}
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_ID);
			stmt.setInt(1, id);

			ResultSet rs = stmt.executeQuery();

			// Stays null when no row matches, which is the value returned for an unknown id.
			ResourceAccess resourceAccess = null;
			// Each row overwrites the previous object, so if several rows matched, the last one
			// read would be returned.
			while (rs.next()) {
				resourceAccess = new ResourceAccess();
				resourceAccess.id = rs.getInt("id");
				resourceAccess.resourceId = rs.getInt("resource_id");
				resourceAccess.resourceType = rs.getString("resource_type");
				resourceAccess.identityType = rs.getString("identity_type");
				resourceAccess.identity = rs.getString("identity");
				resourceAccess.writeAccess = rs.getBoolean("write_access");
				resourceAccess.lastUpdateDate = rs.getTimestamp("lastupdatedate").getTime();
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "resourceAccess="+resourceAccess);
			}
			return resourceAccess;
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}

	/*
	 * get a single record by identity type, identity, resource id and resource type
	 */
	public ResourceAccess getByAllFields(
			ResourceAccess resourceAccess)
			throws SQLException {
		final String methodName = "getByAllFields";
		boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	PreparedStatement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "resourceAccess="+resourceAccess);
			}
			conn = dataSource.getConnection();
			// The empty column-name array asks for no generated keys; this is a plain query.
			stmt = conn.prepareStatement(SQL_GET_BY_FOUR_KEYS, new String[0]);
			stmt.setString(1, resourceAccess.identityType);
			stmt.setString(2, resourceAccess.identity);
			// resourceId is unboxed here, so both resourceAccess and its resourceId must be
			// non-null or this throws before the query runs.
			stmt.setInt(3, resourceAccess.resourceId);
			stmt.setString(4, resourceAccess.resourceType);

			ResultSet rs = stmt.executeQuery();

			ResourceAccess result = null;
			// Same last-row-wins loop as get(int): zero matches returns null, and several matches
			// return the last one read.
			while (rs.next()) {
				result = new ResourceAccess();
				result.id = rs.getInt("id");
				result.resourceId = rs.getInt("resource_id");
				result.resourceType = rs.getString("resource_type");
				result.identityType = rs.getString("identity_type");
				result.identity = rs.getString("identity");
				result.writeAccess = rs.getBoolean("write_access");
				result.lastUpdateDate = rs.getTimestamp("lastupdatedate").getTime();
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}

		/*
		 * update a single ResourceAccess record
		 */
		public ResourceAccess update(
				ResourceAccess access) 
				throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {

			final String methodName = "update";
			boolean isTraceEnabled = logger.isTraceEnabled();

	       	Connection conn = null;
	       	PreparedStatement stmt = null;
	       	try {
				logger.traceEntry(this, methodName);

				if (isTraceEnabled) {
					logger.trace(this, methodName, "access="+access);
				}

				// Rejects a null object, identity or identityType, and a resourceId of 0;
				// resourceType and writeAccess are not checked. resourceId must be non-null, since
				// intValue is called on it.
				if (access == null 
						|| access.identity == null 
						|| access.identityType == null
						|| access.resourceId.intValue() == 0) {
					throw new JdbcParameterException();
				}

				conn = dataSource.getConnection();
				// Puts the update in a transaction that is committed only after a nonzero row
				// count, or rolled back in the catch block.
				conn.setAutoCommit(false);

				stmt = conn.prepareStatement(SQL_UPDATE, new String[0]);

				stmt.setString(1, access.identity);
				stmt.setString(2, access.identityType);
				stmt.setInt(3, access.resourceId);
				stmt.setString(4, access.resourceType);
				stmt.setBoolean(5, access.writeAccess);
				// The row is matched by id alone; every other listed column is overwritten with
				// the object's values.
				stmt.setInt(6, access.id);

				int count = stmt.executeUpdate();
				if (isTraceEnabled) {
					logger.trace(this, methodName, "count="+count);
				}
				// A count of 0 means no row had this id, or the row could not be changed. get runs
				// on its own connection from dataSource, so it sees only committed data: no record
				// returns null, and an existing record raises JdbcUpdateException.
				if (count == 0) {
					// no row updated: return null if the record does not exist
					ResourceAccess tAuth = get(access.id); 
					if (tAuth == null) {
						return null;
					} else {
						throw new JdbcUpdateException(
								"unable to update ResourceAccess; Access="+access);
					}
				}
				// Reached only when count is nonzero; the returned object is the caller's own, not
				// a reread from the table.
				conn.commit();
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result="+access);
				}
				return access;
			} catch(SQLException e) {
				if (conn != null) {
					// Rolls back before rethrowing; if the rollback itself throws, that exception
					// leaves instead of the original.
					conn.rollback();
				}
				throw e;
			} finally {
				closeQuietly(stmt);
				if (conn != null) {
					try {
						conn.close();
					} catch(Exception e) {}
				}
				logger.traceExit(this, methodName);
	       	}
		}

	/**
	 * Fills id and lastUpdateDate on the caller's object from the generated keys and returns that
	 * same object.
	 */
	public ResourceAccess insert(ResourceAccess resourceAccess) 
		throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {

		final String methodName = "insert";
			boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	PreparedStatement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "resourceAccess="+resourceAccess);
			}
			// A null identityType is replaced with a single space before validation, which changes
			// the caller's object even if validation then fails.
			if(resourceAccess != null && resourceAccess.identityType == null){
				resourceAccess.identityType = " ";
			}
			// All of identity, writeAccess, resourceId and resourceType must be present;
			// identityType cannot fail here because of the defaulting above.
			if (resourceAccess == null 
					|| resourceAccess.identity == null 
					|| resourceAccess.writeAccess == null
					|| resourceAccess.resourceId == null
					|| resourceAccess.resourceType == null 
				) {
				throw new JdbcParameterException();
			}
			conn = dataSource.getConnection();
			// Names the two database-filled columns so the driver returns them through
			// getGeneratedKeys.
			stmt = conn.prepareStatement(SQL_INSERT, 
				new String[]{"id", "lastUpdateDate"});

			stmt.setString(1, resourceAccess.identityType);
			stmt.setString(2, resourceAccess.identity);
			stmt.setInt(3, resourceAccess.resourceId);
			stmt.setString(4, resourceAccess.resourceType);
			stmt.setBoolean(5, resourceAccess.writeAccess);
			
		// Called without checking isTraceEnabled, so whether it is written depends on the logger
		// alone.
		logger.trace(this, methodName, "before call insert execute="+resourceAccess.identityType+ 
			" " + resourceAccess.identity + " " + resourceAccess.resourceId + " " +  
			resourceAccess.resourceType + " " +  resourceAccess.writeAccess );
			int count = stmt.executeUpdate();
			logger.trace(this, methodName, "count="+count);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "count="+count);
			}
			// A zero row count is turned into JdbcInsertException rather than returned.
			if (count == 0) {
				throw new JdbcInsertException(
						"unable to insert resourceAuth; resourceAccess="+resourceAccess);
			}
			// Expects one generated-key row; if it has none, JdbcGeneratedKeysException is thrown
			// after the row was already inserted.
			ResultSet rs = stmt.getGeneratedKeys();
			if (rs.next()) {
				resourceAccess.id = rs.getInt("id");
				// lastupdatedate comes from the generated keys, so the caller gets the database's
				// timestamp instead of a locally computed one.
				resourceAccess.lastUpdateDate = rs.getTimestamp("lastupdatedate").getTime();
			} else {
				throw new JdbcGeneratedKeysException(
						"unable to get generated resourceAccess keys; resourceAccess="+resourceAccess);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+resourceAccess);
			}
			return resourceAccess;
		} catch(SQLException e) {
			// Logs the message before rethrowing; unlike update, no rollback is attempted here.
			logger.exception(this, methodName, e.getLocalizedMessage());
			throw e;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}


	/**
	 * Returns the number of rows deleted, 0 when no row has this id.
	 */
	public int delete(int id) throws SQLException {
		final String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();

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
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}
	
	/**
	 * Removes every row of the given resource type in one statement and returns how many were
	 * removed.
	 */
	public int delete(String resourceType) throws SQLException {
		final String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	PreparedStatement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "resourceType="+resourceType);
			}
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_DELETE_BY_TYPE);
			stmt.setString(1, resourceType);
			int count = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+count);
			}
			return count;
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}
	
	public int delete(ResourceAccess resourceAccess) throws SQLException {
		final String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();

       	Connection conn = null;
       	PreparedStatement stmt = null;
       	try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "resourceAccess="+resourceAccess);
			}
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_DELETE);
			// Only the id of the argument is used; a null resourceAccess or null id throws here.
			stmt.setInt(1, resourceAccess.id);
			int count = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+count);
			}
			return count;
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			closeQuietly(stmt);
			if (conn != null) {
				try {
					conn.close();
				} catch(Exception e) {}
			}
			logger.traceExit(this, methodName);
       	}
	}


	/**
	 * Returns the same shared instance as getInstance, typed as the JdbcUtils base class.
	 */
	public static JdbcUtils singleton() {
		return getInstance();
	}

}
