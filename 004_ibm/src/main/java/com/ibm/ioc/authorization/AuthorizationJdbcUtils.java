/*
 * Maps Authorization objects to and from rows of ioc.resource_access. Reads build an Authorization
 * from each result row, column by column, and each read opens its own connection from the
 * inherited dataSource. Inserts and both deletes are handed to the ResourceAccessJdbcUtils
 * singleton, with insert copying its field values into a ResourceAccess and the returned id and
 * timestamp back. Update runs its own manual-commit transaction and reads the new lastUpdateDate
 * back through generated keys. One shared instance is reached through getInstance or singleton.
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
 * Reads and writes authorization rows in the ioc.resource_access table through the dataSource
 * inherited from JdbcUtils, with one shared instance from getInstance. Methods that open a
 * connection close it in finally.
 */
class AuthorizationJdbcUtils extends JdbcUtils {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014 " +
	" All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$

	private final static ISSLogger logger = AuthorizationLogger.singleton();
	private final static Class<AuthorizationJdbcUtils> thisClass = AuthorizationJdbcUtils.class;

	/**
	 * Declared volatile so that a thread which sees a non-null value in getInstance's
	 * unsynchronized first check also sees a fully constructed object.
	 */
	private static volatile AuthorizationJdbcUtils singleton = null;

	private AuthorizationJdbcUtils() {}

	/**
	 * Returns the single instance of AuthorizationJdbcUtils
	 * 
	 * @return authorizationJdbcUtils
	 *            
	 */
	public static AuthorizationJdbcUtils getInstance() {
		final String methodName = "singleton"; //$NON-NLS-1$		

		try {
			logger.traceEntry(thisClass, methodName);
			// Double-checked locking: the outer check skips the lock once the instance exists, and
			// the inner check stops two threads that both passed the outer check from each
			// creating an instance.
			if (singleton == null) {
				synchronized (AuthorizationJdbcUtils.class) {
					if (singleton == null) {
						singleton = new AuthorizationJdbcUtils();
					}
				}
			}
			return singleton;
		} 
		finally {
			logger.traceExit(thisClass, methodName);
		}
	}


	private static final String SQL_GET_ALL = "select * from ioc.resource_access order by resource_id"; //$NON-NLS-1$
	/**
	 * Only a prefix ending in "where"; getByObjects appends one condition per non-null field of
	 * its argument.
	 */
	private static final String SQL_GET_BY_OBJECT = "select * from ioc.resource_access where"; //$NON-NLS-1$
	private static final String SQL_GET_BY_ID = "select * from ioc.resource_access where id=?"; //$NON-NLS-1$
	private static final String SQL_UPDATE = "update ioc.resource_access set identity=?, identity_type=?, "  //$NON-NLS-1$
			+ "resource_id=? , resource_type=?, write_access=? where id=? ";		             //$NON-NLS-1$

	/**
	 * Get all authorizations, ordered by resource id
	 * 
	 * @return authorization(s)
	 * @throws SQLException 
	 */
	public List<Authorization> get() throws SQLException {
		final String methodName = "get"; //$NON-NLS-1$
		// Read once so that the trace strings, which concatenate whole lists or objects, are only
		// built when tracing is on.
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(SQL_GET_ALL);

			final List<Authorization> result = new ArrayList<Authorization>();
			Authorization authorization = null;
			while (rs.next()) {
				authorization = new Authorization();
				authorization.id = rs.getInt("ID");	 //$NON-NLS-1$
				authorization.resourceId = rs.getInt("RESOURCE_ID"); //$NON-NLS-1$
				authorization.resourceType = rs.getString("RESOURCE_TYPE"); //$NON-NLS-1$
				authorization.identity = rs.getString("IDENTITY"); //$NON-NLS-1$
				authorization.identityType = rs.getString("IDENTITY_TYPE"); //$NON-NLS-1$
				authorization.writeAccess = rs.getBoolean("WRITE_ACCESS"); //$NON-NLS-1$
				// lastUpdateDate holds epoch milliseconds taken from the row's timestamp.
				authorization.lastUpdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime(); //$NON-NLS-1$

				result.add(authorization);
			}
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			return result;
		}
		catch (SQLException e) {
			throw e;
		}
		finally {
			// Close failures are swallowed so that they cannot hide the result or the exception
			// already under way.
			if (conn != null) try	{conn.close(); } catch (Exception ignore) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Get authorization specified by ID
	 * 
	 * @param id
	 *           
	 * @return authorization
	 * @throws SQLException 
	 */
	public Authorization getById(int id) throws SQLException {
		final String methodName = "getById"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "id=" + id); //$NON-NLS-1$

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_ID);
			stmt.setInt(1,id);
			ResultSet rs = stmt.executeQuery();

			Authorization authorization = null;
			// If several rows were to match, each overwrites the previous one and the last is
			// returned; with no match the method returns null.
			while (rs.next()) {
				authorization = new Authorization();
				authorization.id = rs.getInt("ID");	 //$NON-NLS-1$
				authorization.resourceId = rs.getInt("RESOURCE_ID"); //$NON-NLS-1$
				authorization.resourceType = rs.getString("RESOURCE_TYPE"); //$NON-NLS-1$
				authorization.identity = rs.getString("IDENTITY"); //$NON-NLS-1$
				authorization.identityType = rs.getString("IDENTITY_TYPE"); //$NON-NLS-1$
				authorization.writeAccess = rs.getBoolean("WRITE_ACCESS"); //$NON-NLS-1$
				authorization.lastUpdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime(); //$NON-NLS-1$				
			}
			if (isTraceEnabled) logger.trace(this, methodName, "authorization=" + authorization); //$NON-NLS-1$
			return authorization;
		}
		catch (SQLException e) {
			throw e;
		}
		finally {
			if (conn != null) try	{conn.close(); } catch (Exception ignore) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Get authorization(s) specified by contained objects
	 * 
	 * @param authorization
	 * 
	 * @return authorization(s)
	 * @throws SQLException 
	 */
	public List<Authorization> getByObjects(Authorization authorization) throws SQLException {
		final String methodName = "getByObjects"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "authorization=" + authorization); //$NON-NLS-1$

			// Example: resourceId 7, identity "u1", writeAccess true and the other fields null
			// give "select * from ioc.resource_access where resource_id=7 and identity=? and
			// write_access='1'", with values holding just "u1".
			String sqlStatement = SQL_GET_BY_OBJECT;
			// string values bound as statement parameters, in placeholder order
			final List<String> values = new ArrayList<String>();
			// Counts the conditions added so far, placeholders or not, and only decides whether "
			// and" must precede the next one.
			int param = 0;
			if (authorization.resourceId != null) {				
				// resourceId and write_access are written into the SQL text itself, so they add no
				// entry to values and shift no placeholder index.
				sqlStatement += " resource_id="+authorization.resourceId;			 //$NON-NLS-1$
				param++;
			}
			if (authorization.resourceType != null) {
				if (param > 0 ) {
					sqlStatement += " and"; //$NON-NLS-1$
				}
				sqlStatement += " resource_type=?"; //$NON-NLS-1$
				values.add(authorization.resourceType);
				param++;
			}
			if (authorization.identity != null) {
				if (param > 0) {
					sqlStatement += " and"; //$NON-NLS-1$
				}
				sqlStatement += " identity=?"; //$NON-NLS-1$
				values.add(authorization.identity);
				param++;
			}
			if (authorization.identityType != null) {
				if (param > 0) {
					sqlStatement += " and"; //$NON-NLS-1$
				}
				sqlStatement += " identity_type=?"; //$NON-NLS-1$
				values.add(authorization.identityType);
				param++;
			}
			if (authorization.writeAccess != null) {
				if (param > 0) {
					sqlStatement += " and"; //$NON-NLS-1$
				}
				// write_access is compared as the quoted string '0' or '1', not as a bound
				// boolean.
				String writeAccess = "0"; //$NON-NLS-1$
				if (authorization.writeAccess) {
					writeAccess = "1"; //$NON-NLS-1$
				}
				sqlStatement += " write_access="+"'"+writeAccess + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				param++;
			}

			if (isTraceEnabled) logger.trace(this, methodName, "sqlStatement=" + sqlStatement); //$NON-NLS-1$
			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(sqlStatement, new String[] {});
			// JDBC parameter indexes start at 1, and values was filled in the same order as the
			// "?" markers were appended, so entry i binds to marker i + 1.
			for (int i = 0; i < values.size(); i++) {
				stmt.setString(i + 1, values.get(i));
			}
			ResultSet rs = stmt.executeQuery();

			final List<Authorization> result = new ArrayList<Authorization>();
			Authorization auth = null;
			while (rs.next()) {
				auth = new Authorization();
				auth.id = rs.getInt("ID");	 //$NON-NLS-1$				
				auth.resourceId = rs.getInt("RESOURCE_ID"); //$NON-NLS-1$
				auth.resourceType = rs.getString("RESOURCE_TYPE"); //$NON-NLS-1$
				auth.identity = rs.getString("IDENTITY"); //$NON-NLS-1$
				auth.identityType = rs.getString("IDENTITY_TYPE"); //$NON-NLS-1$
				auth.writeAccess = rs.getBoolean("WRITE_ACCESS"); //$NON-NLS-1$
				auth.lastUpdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime(); //$NON-NLS-1$

				result.add(auth);
			}

			if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			return result;
		}
		catch (SQLException e) {
			throw e;
		}
		finally {
			if (conn != null) try	{conn.close(); } catch (Exception ignore) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * the authorization object is inserted into database
	 * @param Authorization
	 * @return Authorization  
	 * @throws JdbcInsertException
	 * @throws SQLException 
	 * @throws JdbcGeneratedKeysException 
	 * @throws JdbcParameterException 
	 */
	public Authorization insert(Authorization authorization) throws JdbcInsertException,JdbcParameterException, JdbcGeneratedKeysException, SQLException
	{
		final String methodName = "insert"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "Authorization="+authorization); //$NON-NLS-1$
			// Insertion is delegated: the fields are copied into a ResourceAccess, and that
			// class's insert performs the SQL.
			ResourceAccessJdbcUtils resourceAccessJdbcUtils = ResourceAccessJdbcUtils.getInstance();
			ResourceAccess resourceAccess = new ResourceAccess();			
			
			resourceAccess.identityType = authorization.identityType;
			resourceAccess.identity =  authorization.identity;
			resourceAccess.resourceId = authorization.resourceId;
			resourceAccess.resourceType = authorization.resourceType;
			resourceAccess.writeAccess = authorization.writeAccess;
			ResourceAccess newResourceAccess = resourceAccessJdbcUtils.insert(resourceAccess);			
			// The caller's own object is updated in place with the new row's id and timestamp and
			// then returned, so the argument and the result are the same instance.
			authorization.setId(newResourceAccess.getId());
			
			authorization.setLastUpdateDate(newResourceAccess.getLastUpdateDate());
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + authorization);  //$NON-NLS-1$
			return authorization;
		}
		catch(SQLException e)
		{
			// Unlike the other methods, insert logs the SQLException before rethrowing it.
			logger.exception(this, methodName, e.getLocalizedMessage());
			throw e;
		}
		finally {
			if (conn != null) try	{conn.close(); } catch (Exception ignore) {}
			logger.traceExit(this, methodName);
		}
	}
	/**
	 * 
	 * @param int the authorization id 
	 * @return int the number of authorization affected 
	 * @throws SQLException 
	 */
	public int delete(int id) throws SQLException {
		final String methodName = "delete"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "id="+id); //$NON-NLS-1$
			
			ResourceAccessJdbcUtils rAccess = ResourceAccessJdbcUtils.getInstance();
			// Returns whatever count the delegated delete reports for this id.
			int count = rAccess.delete(id);
			

			if (isTraceEnabled) logger.trace(this, methodName, "result=" + count);  //$NON-NLS-1$
			return count;
		}
		catch(SQLException e)
		{
			throw e;
		}
		finally {
			if (conn != null) try	{conn.close(); } catch (Exception ignore) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * 
	 * @param String type of resource
	 * @return int the number of authorization removed
	 * @throws SQLException 
	 */
	public int delete(String type) throws SQLException {
		final String methodName = "delete"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "type="+type); //$NON-NLS-1$
			
			ResourceAccessJdbcUtils rAccess = ResourceAccessJdbcUtils.getInstance();
			// Removal by resource type is delegated as well; the count is passed through
			// unchanged.
			int count = rAccess.delete(type);

			if (isTraceEnabled) logger.trace(this, methodName, "result=" + count);  //$NON-NLS-1$
			return count;
		}
		catch(SQLException e)
		{
			throw e;
		}
		finally {
			if (conn != null) try	{conn.close(); } catch (Exception ignore) {}
			logger.traceExit(this, methodName);
		}
	}	

	/**
	 * update the Authorization object to database
	 * @param Authorization
	 * @return Authorization  
	 * @throws SQLException 
	 * @throws JdbcGeneratedKeysException 
	 */
	public Authorization update(Authorization authorization) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException
	{
		final String methodName = "update"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "authorization="+authorization); //$NON-NLS-1$
			// All identifying fields must be set, because each is bound unconditionally below;
			// this check runs before any connection is opened, so a JdbcParameterException leaves
			// nothing to roll back.
			if (authorization == null || authorization.id == null
					|| authorization.resourceId == null 
					|| authorization.resourceType == null
					|| authorization.identity == null
					|| authorization.identityType == null)
			{				
				throw new JdbcParameterException();
			}

			conn = dataSource.getConnection();
			// Manual commit keeps the update and the read of its generated keys in one
			// transaction, committed only once the new timestamp has been read.
			conn.setAutoCommit(false);
			// Names lastUpdateDate as the column the driver should return from the updated row
			// through getGeneratedKeys.
			PreparedStatement stmt = conn.prepareStatement(SQL_UPDATE, new String[] {"lastUpdateDate"}); //$NON-NLS-1$

			stmt.setString(1, authorization.identity);
			stmt.setString(2, authorization.identityType);
			stmt.setInt(3,authorization.resourceId);
			stmt.setString(4, authorization.resourceType);
			stmt.setBoolean(5, authorization.writeAccess);
			stmt.setInt(6,authorization.id);			

			int count = stmt.executeUpdate();
			if (isTraceEnabled) logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			// Zero rows updated has two causes: if getById finds no row with this id the method
			// returns null, and if a row exists the update is treated as failed and
			// JdbcUpdateException is thrown.
			if (count == 0) {
				// getById opens a separate connection, so it reads outside this method's
				// uncommitted transaction.
				Authorization tAuthorization = getById(authorization.id);
				if(tAuthorization == null){
					return null;
				}
				else{
					throw new JdbcUpdateException("unable to update sysprop; authorization=" + authorization); //$NON-NLS-1$
				}
			}

			// Exactly one returned row is expected; an empty key result means the new timestamp
			// cannot be reported and raises JdbcGeneratedKeysException.
			ResultSet rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException("unable to get generated authorization keys; authorization=" + authorization); //$NON-NLS-1$
			}
			// Only lastUpdateDate is refreshed on the passed-in object; every other field keeps
			// the value the caller supplied.
			authorization.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();			 //$NON-NLS-1$
			conn.commit();
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + authorization);  //$NON-NLS-1$
			return authorization;
		}
		catch(SQLException e)
		{
			// Rollback undoes the uncommitted update when any SQLException occurs, including one
			// thrown by the key lookup or by commit itself.
			if (conn != null) conn.rollback();
			throw e;
		}
		finally {
			if (conn != null) try	{conn.close(); } catch (Exception ignore) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns the same instance as getInstance, typed as JdbcUtils.
	 */
	public static JdbcUtils singleton() {
		// Both accessors share the same lazily created instance, so they can be called in any
		// order.
		return getInstance();
	}

}
