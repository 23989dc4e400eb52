/*
 * Provides data access for saved filter rows in the ioc.filter_saved table: it can read all rows,
 * read by id, read by user (the user's own rows plus public ones), insert, update under a version
 * check, and delete. One lazily created instance is shared through getInstance or singleton. Each
 * query method takes its own connection from the inherited dataSource and hands it to the
 * inherited close in a finally block. Rows become SavedFilter objects by copying columns and
 * turning lastUpdateDate into epoch milliseconds. That millisecond value is what update later
 * checks against the stored row.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.FilterLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

class SavedFilterJdbcUtils extends JdbcUtils
{
	private static final ISSLogger logger = FilterLogger.singleton();
	private static final Class<SavedFilterJdbcUtils> thisClass = SavedFilterJdbcUtils.class;
	
	//singleton pattern
	private static volatile SavedFilterJdbcUtils singleton = null;
	/**
	 * Uses double-checked locking: the unsynchronized null test skips the lock once the instance
	 * exists, and the volatile field makes a fully constructed instance visible to other threads.
	 * The trace records the method name as "singleton".
	 */
	public static SavedFilterJdbcUtils getInstance(){
		final String methodName = "singleton";
	  try {		  
		logger.traceEntry(thisClass, methodName);
		
		if(singleton == null){
			synchronized(SavedFilterJdbcUtils.class){
				if(singleton == null)
					singleton = new SavedFilterJdbcUtils();
			}
		}		
		return(singleton);
	  }finally{
	    logger.traceExit(thisClass, methodName);
	  }
	}
	
	/**
	 * Being private, the constructor leaves getInstance as the only way to get an instance.
	 */
	private SavedFilterJdbcUtils(){}
	
	// getAll
	private static final String SQL_GET = "select * from ioc.filter_saved";
	/**
	 * Returns one SavedFilter per row, or an empty list when the table is empty, in whatever order
	 * the database returns since the query has no ORDER BY. Unlike the other query methods, this
	 * one does not log a SQLException; it simply propagates.
	 */
	public List<SavedFilter> getAll() throws SQLException{
		final String methodName = "getAll";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(SQL_GET);
			List<SavedFilter> result = new ArrayList<SavedFilter>();
			SavedFilter sf = null;
			while(rs.next()){
				sf = new SavedFilter();
				sf.id = rs.getInt("id");
				sf.label = rs.getString("label");
				sf.scope = rs.getString("scope");
				sf.uid = rs.getString("uid");
				sf.data = rs.getString("data");
				// Timestamp.getTime yields milliseconds since the epoch, which is the unit update
				// later uses to rebuild the version window.
				sf.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				result.add(sf);
			}

			if(isTraceEnabled)
				logger.trace(this, methodName, "result="+result);
			return(result);
		}finally{
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	// getById
	private static final String SQL_GET_ID = "select * from ioc.filter_saved where id=?";
	/**
	 * Returns null when no row has this id; if the query somehow returned several rows, only the
	 * first would be read. update also calls this method to tell a deleted row apart from a stale
	 * one.
	 */
	public SavedFilter getById(int id) throws SQLException{
		final String methodName = "getById";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled)
				logger.trace(this, methodName, "id="+id);
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_ID);
			stmt.setInt(1, id);
			rs = stmt.executeQuery();
			SavedFilter sf = null;
			if(rs.next()){
				sf = new SavedFilter();
				sf.id = rs.getInt("id");
				sf.label = rs.getString("label");
				sf.scope = rs.getString("scope");
				sf.uid = rs.getString("uid");
				sf.data = rs.getString("data");
				sf.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			}
			if(isTraceEnabled)
				logger.trace(this, methodName, "result="+sf);
			return(sf);
		}catch(SQLException e){
			logger.exception(this, methodName, e);
			throw(e);
		}finally{
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	//getByUid
	//SQL command + uid, returns public and user filters
	private static final String SQL_GET_UID = "select * from ioc.filter_saved where uid=? or scope='public'";
	/**
	 * A single OR query returns the user's rows of any scope plus every public row, so a public
	 * filter owned by this user appears once rather than twice. With a null uid, the comparison
	 * uid=NULL is never true in SQL, so only public rows come back.
	 */
	public List<SavedFilter> getByUid(String uid) throws SQLException{
		final String methodName = "getById";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled)
				logger.trace(this, methodName, "uid="+uid);
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_UID);
			stmt.setString(1, uid);
			rs = stmt.executeQuery();
			List<SavedFilter> result = new ArrayList<SavedFilter>();
			SavedFilter sf = null;
			while(rs.next()){
				sf = new SavedFilter();
				sf.id = rs.getInt("id");
				sf.label = rs.getString("label");
				sf.scope = rs.getString("scope");
				sf.uid = rs.getString("uid");
				sf.data = rs.getString("data");
				sf.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				result.add(sf);
			}
			if(isTraceEnabled)
				logger.trace(this, methodName, "result="+result);
			return(result);
		}catch(SQLException e){
			logger.exception(this, methodName, e);
			throw(e);
		}finally{
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	//insert
	private static final String SQL_INSERT = "insert into ioc.filter_saved (label, scope, uid, data) values (?, ?, ?, ?)";
	/**
	 * Rejects a null filter, any null text field, or a scope other than exactly "public" or
	 * "private" (the check is case-sensitive). id and lastUpdateDate are not sent; they are read
	 * back from the database, written into the same filter object, and that object is returned.
	 */
	public SavedFilter insert(SavedFilter filter) throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException{
		final String methodName = "insert";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled)
				logger.trace(this, methodName, "filter="+filter);
			if(filter == null || 
					filter.label == null || filter.scope == null || 
					filter.uid == null || filter.data == null)
				throw(new JdbcParameterException());
			if(!"public".equals(filter.scope) &&
					!"private".equals(filter.scope))
				throw(new JdbcParameterException());
			
			conn = dataSource.getConnection();
			// Naming the id and lastUpdateDate columns here is what lets getGeneratedKeys return
			// their database-assigned values after the insert.
			stmt = conn.prepareStatement(SQL_INSERT, new String[]{"id", "lastUpdateDate"});
			stmt.setString(1, filter.label);
			stmt.setString(2, filter.scope);
			stmt.setString(3, filter.uid);
			stmt.setString(4, filter.data);
			int count = stmt.executeUpdate();
			if(isTraceEnabled)
				logger.trace(this, methodName, "count="+count);
			if(count == 0)
				throw(new JdbcInsertException("unable to insert saved filter; filter="+filter));
			
			ResultSet rs = stmt.getGeneratedKeys();
			if(rs.next() == false)
				throw(new JdbcGeneratedKeysException("unable to get generated saved filter keys; filter="+filter));
			filter.id = rs.getInt("id");
			filter.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			
			if(isTraceEnabled)
				logger.trace(this, methodName, "result="+filter);
			return(filter);
		}catch(SQLException e){
			logger.exception(this, methodName, e);
			throw(e);
		}finally{
			close(null, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	//update
	private static final String SQL_UPDATE = 	"update ioc.filter_saved " +
												"set label=?, scope=?, uid=?, data=? " + 
												"where id=? and lastUpdateDate between ? and ?";
	/**
	 * Performs an optimistic update. The row changes only if its stored lastUpdateDate still
	 * matches the caller's copy. The method returns null if the row no longer exists, throws
	 * JdbcUpdateException if the row changed since it was read, and otherwise returns the filter
	 * carrying the new timestamp.
	 */
	public SavedFilter update(SavedFilter filter) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException{
		final String methodName = "update";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled)
				logger.trace(this, methodName, "filter="+filter);
			if(filter == null ||
					filter.label == null || filter.scope == null || 
					filter.uid == null || filter.data == null)
				throw(new JdbcParameterException());
			if(!"public".equals(filter.scope) &&
					!"private".equals(filter.scope))
				throw(new JdbcParameterException());
			
			conn = dataSource.getConnection();
			// Auto-commit is turned off so the update and the read-back of the new timestamp form
			// one transaction, committed below or rolled back in the catch.
			conn.setAutoCommit(false);
			stmt = conn.prepareStatement(SQL_UPDATE, new String[]{"lastUpdateDate"});
			stmt.setString(1, filter.label);
			stmt.setString(2, filter.scope);
			stmt.setString(3, filter.uid);
			stmt.setString(4, filter.data);
			stmt.setInt(5, filter.id);
			// BETWEEN is inclusive, so the window covers t to t+1 ms. Example: a stored value of
			// 1000.4 ms was read as 1000, and the window 1000..1001 still matches it despite the
			// lost sub-millisecond part.
			stmt.setTimestamp(6, new Timestamp(filter.lastUpdateDate));
			stmt.setTimestamp(7, new Timestamp(filter.lastUpdateDate+1));
			int count = stmt.executeUpdate();
			if(isTraceEnabled)
				logger.trace(this, methodName, "count="+count);
			// Zero rows updated means either the id is gone or the timestamp moved on. The
			// follow-up lookup tells the two apart: a missing row gives null, and an existing row
			// means the caller holds a stale copy.
			if(count == 0){
				SavedFilter tSf = this.getById(filter.id);
				if(tSf == null)
					return(null);
				throw(new JdbcUpdateException("unable to update saved filter; filter="+filter));
			}
			
			// The caller needs the refreshed lastUpdateDate to pass the version check on its next
			// update.
			rs = stmt.getGeneratedKeys();
			if(rs.next() == false)
				throw(new JdbcGeneratedKeysException("unable to get generated saved filter keys; filter="+filter));
			filter.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			// The commit comes only after the new timestamp has been read, so a failed read-back
			// leaves the change uncommitted.
			conn.commit();
			
			if(isTraceEnabled)
				logger.trace(this, methodName, "result="+filter);					
			return(filter);
		}catch(SQLException e){
			//rollback transaction if exception occurs
			try{
			  // Any failure during rollback is swallowed so that the original SQLException is the
			  // one rethrown.
			  conn.rollback();
			}catch(Exception de){}
			logger.exception(this, methodName, e);
			throw(e);
		}finally{
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	//delete
	private static final String SQL_DELETE = "delete from ioc.filter_saved where id=?";
	/**
	 * Deletes by id with no version check and returns the number of rows removed, which is 0 when
	 * the id does not exist.
	 */
	public int delete(int id) throws SQLException{
		final String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();
	
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled)
				logger.trace(this, methodName, "id="+id);
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_DELETE);
			stmt.setInt(1, id);
			int count = stmt.executeUpdate();
			if(isTraceEnabled)
				logger.trace(this, methodName, "result="+count);
			return(count);
		}catch(SQLException e){
			logger.exception(this, methodName, e);
			throw(e);
		}finally{
			close(null, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Returns the same shared instance as getInstance, but typed as the JdbcUtils base class.
	 */
	public static JdbcUtils singleton(){
		return(SavedFilterJdbcUtils.getInstance());
	}
}
