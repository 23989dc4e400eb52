package com.ibm.ioc.session;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SessionLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * JDBC Utility functions for IOC Sessions hosted in an SQL database.<br>
 * 
 */

class SessionJdbcUtils extends JdbcUtils {

	/** Copyright */
	final static public String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-D69\n\n(C) Copyright Acme 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

	// Logger
	static private final ISSLogger logger = SessionLogger.singleton();

	// This Class
	static private final Class<SessionJdbcUtils> thisClass = SessionJdbcUtils.class;

	// singleton instance
	static private volatile SessionJdbcUtils singleton = null;

	// SQL statements
	static private final String SQL_GET_ALL = "select * from ioc.session order by uid, namespace";
	static private final String SQL_GET_BY_ID = "select * from ioc.session where id=?";
	static private final String SQL_GET_BY_USER = "select * from ioc.session where uid=?";
	static private final String SQL_GET_BY_USER_GROUP = "select * from ioc.session where uid=? and namespace=?";
	/**
	 * id and lastUpdateDate are not in the column list, so the database supplies them; insert
	 * reads both back as generated keys.
	 */
	static private final String SQL_INSERT = "insert into ioc.session (uid, namespace, settings) values (?, ?, ?)";
	/**
	 * lastUpdateDate is not set by this statement, but update reads it back as a generated key
	 * afterwards.
	 */
	static private final String SQL_UPDATE = "update ioc.session set uid=?, namespace=?, settings=? where id=?";
	static private final String SQL_DELETE = "delete from ioc.session where id=?";

	/* ------------------------------------------------------------ */
	/** Constructor
	 * 
	 */
	private SessionJdbcUtils() {
		super();
	}

	// ---------------------------------------------------------------------------------
	// Singleton access
	// ---------------------------------------------------------------------------------

	/* ------------------------------------------------------------ */
	/** singletonInstance
	 * Singleton accessor function
	 * 
	 * @return singleton instance of SessionJdbcUtils
	 */
	public static SessionJdbcUtils singletonInstance() {
		// Trace entries for this method are logged under the name "singleton".
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);

			// Double-checked locking. The volatile field lets other threads see the instance only
			// once it is fully built, and the second null check inside the lock stops two threads
			// that both saw null from each creating one.
			if (singleton == null) synchronized (SessionJdbcUtils.class) {
				if (singleton == null) singleton = new SessionJdbcUtils();
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		} // finally
	} // SessionJdbcUtils.singletonInstance


	// ---------------------------------------------------------------------------------
	// Public methods
	// ---------------------------------------------------------------------------------

	/* ------------------------------------------------------------ */

	/**
	 * Get All Session Entries
	 * 
	 * @return a list of session entities
	 * @throws SQLException - SQL Exception
	 */
	public List<SessionSettings> get() throws SQLException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			Statement stmt = conn.createStatement();
			ResultSet rs =  stmt.executeQuery(SQL_GET_ALL);
			List<SessionSettings> result = new ArrayList<SessionSettings>();
			SessionSettings sessionSettings = null;

			// Rows arrive ordered by uid, then namespace. An empty table gives an empty list,
			// never null.
			while(rs.next()) {
				sessionSettings = new SessionSettings();
				sessionSettings.id = rs.getInt("id");
				sessionSettings.setNamespace(rs.getString("namespace"));
				sessionSettings.setUid(rs.getString("uid"));
				// getTimestamp gives null for an SQL NULL, so every row needs a non-null
				// lastUpdateDate. getTime converts it to epoch milliseconds.
				sessionSettings.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				sessionSettings.setSettingsFromString(rs.getString("settings"));
				result.add(sessionSettings);
			} // while

			// Trace enablement is read once at entry, so the result string is only built when
			// tracing is on.
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);

			return result;

		} catch(SQLException e) {
			throw e;

		} finally {
			// Close failures are swallowed so they cannot replace the returned value or the
			// exception already in flight. traceExit still runs afterwards.
			if (conn != null) try {
				conn.close();
			} catch(Exception e) {}
			logger.traceExit(this, methodName);
		} // finally

	} // SessionJdbcUtils.get()




	/* ------------------------------------------------------------ */

	/**
	 * Get a single session entry.
	 * 
	 * @param id - ID of session entry
	 * @return session entity, or null if not found
	 * @throws SQLException SQL Exception
	 */

	public SessionSettings get(int id) throws SQLException {	
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "id=" + id);

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_ID);
			stmt.setInt(1, id);

			ResultSet rs =  stmt.executeQuery();
			SessionSettings sessionSettings = null;

			// Only the first row is read. If no row matches the id, null is returned.
			if(rs.next()) {
				sessionSettings = new SessionSettings();
				sessionSettings.id = rs.getInt("id");
				sessionSettings.setNamespace(rs.getString("namespace"));
				sessionSettings.setUid(rs.getString("uid"));
				sessionSettings.lastUpdateDate =  rs.getTimestamp("lastUpdateDate").getTime();  
				sessionSettings.setSettingsFromString(rs.getString("settings"));
			} // if

			if (isTraceEnabled) logger.trace(this, methodName, "result=" + sessionSettings);

			return sessionSettings;	

		} catch(SQLException e) {
			throw e;

		} finally {
			if (conn != null) try {
				conn.close();
			} catch(Exception e) {}
			logger.traceExit(this, methodName);
		} // finally

	} // SessionJdbcUtils.get()


	/* ------------------------------------------------------------ */

	/**
	 * Get the specified sessions for the specified uid and namespace.
	 * 
	 * @param uid - user ID
	 * @param namespace - namespace 
	 * @return the session entries for the designated user and namespace
	 * @throws SQLException SQL Exception
	 */
	public List<SessionSettings> get(String uid, String namespace) throws SQLException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "uid=" + uid);
				logger.trace(this, methodName, "namespace=" + namespace);
			}

			List<SessionSettings> result = new ArrayList<SessionSettings>();
			conn = dataSource.getConnection();
			// Both uid and namespace must match. No match gives an empty list.
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_USER_GROUP);
			if (uid!=null) stmt.setString(1, uid);
			if (namespace!=null) stmt.setString(2, namespace);

			ResultSet rs =  stmt.executeQuery();
			SessionSettings sessionSettings = null;

			while(rs.next()) {
				sessionSettings = new SessionSettings();
				sessionSettings.id = rs.getInt("id");
				sessionSettings.setNamespace(rs.getString("namespace"));
				sessionSettings.setUid(rs.getString("uid"));
				sessionSettings.lastUpdateDate =  rs.getTimestamp("lastUpdateDate").getTime();  
				sessionSettings.setSettingsFromString(rs.getString("settings"));
				result.add(sessionSettings);
			} // while
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);

			return result;	

		} catch(SQLException e) {
			throw e;

		} finally {
			if (conn != null) try {
				conn.close();
			} catch(Exception e) {}
			logger.traceExit(this, methodName);
		} // finally

	} // SessionJdbcUtils.get()
	/* ------------------------------------------------------------ */

	/**
	 * Get all session entries for the specified uid
	 * 
	 * @param uid - user ID
	 * @return the session entries for the designated user
	 * @throws SQLException SQL Exception
	 */
	public List<SessionSettings> getAllForUser(String uid) throws SQLException {
		final String methodName = "getAllForUser";
		final boolean isTraceEnabled = logger.isTraceEnabled();


		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "uid=" + uid);

			List<SessionSettings> result = new ArrayList<SessionSettings>();
			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_USER);
			// Every namespace for this uid is returned. No match gives an empty list.
			stmt.setString(1, uid);

			ResultSet rs =  stmt.executeQuery();
			SessionSettings sessionSettings = null;

			while(rs.next()) {
				sessionSettings = new SessionSettings();
				sessionSettings.id = rs.getInt("id");
				sessionSettings.setNamespace(rs.getString("namespace"));
				sessionSettings.setUid(rs.getString("uid"));
				sessionSettings.lastUpdateDate =  rs.getTimestamp("lastUpdateDate").getTime();  
				sessionSettings.setSettingsFromString(rs.getString("settings"));
				result.add(sessionSettings);
			} // while
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);

			return result;	

		} catch(SQLException e) {
			throw e;

		} finally {
			if (conn != null) try {
				conn.close();
			} catch(Exception e) {}
			logger.traceExit(this, methodName);
		} // finally

	} // SessionJdbcUtils.getAllForUser()



	/* ------------------------------------------------------------ */

	/**
	 * Insert a new session entry
	 * 
	 * @param sessionSettings - POJO Session entity
	 * @return POJO session entity
	 * @throws JdbcParameterException - Parameter exception
	 * @throws JdbcInsertException - Insert exception
	 * @throws JdbcGeneratedKeysException - Generated keys exception
	 * @throws SQLException SQL Exception
	 * 
	 */
	public SessionSettings insert(SessionSettings sessionSettings) 
			throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		final String methodName = "insert";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace( this, methodName, "sessionEntry=" + sessionSettings);

			// uid and namespace are required. settings may be null and is then stored as SQL NULL.
			if ((sessionSettings == null) ||
				(sessionSettings.getNamespace() == null) || 
				(sessionSettings.getUid() == null)) {
				throw new JdbcParameterException();
			}
			conn = dataSource.getConnection();
			// The column-name array asks the driver to return the new row's id and lastUpdateDate.
			// These names must match the columns read from getGeneratedKeys below.
			PreparedStatement stmt = conn.prepareStatement(SQL_INSERT,new String[] {"id","lastUpdateDate"});
			stmt.setString(1, sessionSettings.getUid());
			stmt.setString(2, sessionSettings.getNamespace());
			// A null settings value is bound as a typed CLOB null; otherwise the settings are
			// stored in serialized form from settingsToString.
			if (sessionSettings.getSettings() == null)
				stmt.setNull(3, Types.CLOB);
			else
				stmt.setString(3, sessionSettings.settingsToString());

			int count =  stmt.executeUpdate();
			if (isTraceEnabled) logger.trace( this, methodName, "count=" + count);
			// Zero rows means nothing was written, so this is reported as an exception rather than
			// returning an entity that has no id.
			if (count == 0) throw new JdbcInsertException("unable to insert session entry; sessionEntry=" +
					sessionSettings);

			ResultSet rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException("unable to get generated resource keys; resource=" +
						sessionSettings);
			}
			// The generated id and timestamp are written into the caller's object, and that same
			// object is returned.
			sessionSettings.id = rs.getInt("id");
			sessionSettings.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

			if (isTraceEnabled) logger.trace( this, methodName, "result=" + sessionSettings);

			return sessionSettings;

		} catch(SQLException e) {
			throw e;

		} finally {
			if (conn != null) try {
				conn.close();
			} catch(Exception e) {}
			logger.traceExit(this, methodName);
		} // finally
	} // SessionJdbcUtils.insert()


	/* ------------------------------------------------------------ */

	/**
	 * Update a session entity
	 * 
	 * @param sessionSettings - POJO session entity
	 * @return POJO session entity, or null if the entry no longer exists
	 * @throws JdbcParameterException - Parameter exception
	 * @throws JdbcUpdateException - Update exception
	 * @throws JdbcGeneratedKeysException - Generated keys exception
	 * @throws SQLException - SQL Exception
	 */
	public SessionSettings update(SessionSettings sessionSettings)
			throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) logger.trace( this, methodName, "sessionEntry=" + sessionSettings);

			if ((sessionSettings == null) || (sessionSettings.getNamespace() == null) || (sessionSettings.getUid() == null)) {
				throw new JdbcParameterException();

			} // if

			conn = dataSource.getConnection();
			// Autocommit is off, so the update and the read of its new lastUpdateDate are
			// committed together at the commit below. An SQLException before that point, no
			// updated row or no generated keys is rolled back.
			conn.setAutoCommit(false);
			PreparedStatement stmt = conn.prepareStatement(SQL_UPDATE, new String[] {"lastUpdateDate"});
			stmt.setString(1, sessionSettings.getUid());
			stmt.setString(2, sessionSettings.getNamespace());
			if (sessionSettings.getSettings() == null)
				stmt.setNull(3, Types.VARCHAR);
			else
				stmt.setString(3, sessionSettings.settingsToString());
			// setInt unboxes id, so the entity must carry an id from an earlier insert or get. A
			// null id throws NullPointerException.
			stmt.setInt(4, sessionSettings.id);

			int count =  stmt.executeUpdate();
			if (isTraceEnabled) logger.trace( this, methodName, "count=" + count);

			// Zero rows updated is checked with a lookup by id. If the row is gone, null is
			// returned; if it still exists, JdbcUpdateException is thrown. The lookup runs on its
			// own connection from dataSource.
			if (count == 0) {
				conn.rollback();
				SessionSettings tSession = get(sessionSettings.id.intValue());
				if (tSession == null) // old entry is no longer in database
					return null;
				else
					throw new JdbcUpdateException(
						"unable to update session entry; sessionEntry=" + sessionSettings);
			} // if

			ResultSet rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				conn.rollback();
				throw new JdbcGeneratedKeysException(
						"unable to get generated session keys; sessionEntry=" + sessionSettings);

			} // if
			sessionSettings.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

			conn.commit();
			if (isTraceEnabled) logger.trace( this, methodName, "result=" + sessionSettings);

			return sessionSettings;	
		} catch(SQLException e) {
			// An SQLException is rolled back before it is rethrown.
			if (conn != null) conn.rollback();
			throw e;

		} finally {
			if (conn != null) try {
				conn.close();
			} catch(Exception e) {}
			logger.traceExit(this, methodName);
		} // finally
	} // SessionJdbcUtils.update()


	/* ------------------------------------------------------------ */

	/**
	 * Delete a session entry
	 *
	 * @param id - Session ID
	 * @return - Number of rows affected
	 * @throws SQLException - SQL Exception
	 */
	public int delete(int id) throws SQLException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this,  methodName);
			if (isTraceEnabled) logger.trace(this, methodName, "id=" + id);
			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_DELETE);
			stmt.setInt(1, id);

			// count is 0 when no row has this id, so a missing id is not an error here.
			int count = stmt.executeUpdate();	
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + count);

			return count;

		} catch(SQLException e) {
			throw e;

		} finally {
			if (conn != null) try {
				conn.close();
			} catch(Exception e) {}
			logger.traceExit(this, methodName);
		} // finally
	} // SessionJdbcUtils.delete()



	/* ------------------------------------------------------------ */

	/** singleton -- get the singleton of this class.
	 * 
	 * @return The singleton of this class.
	 */
	public static JdbcUtils singleton() {
		// Returns the same instance as singletonInstance, typed as the JdbcUtils base class.
		return singletonInstance();
	} // singleton

} // SessionJdbcUtils
