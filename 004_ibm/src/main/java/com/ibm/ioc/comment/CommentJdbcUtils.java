/*
 * Stores, changes, deletes and reads comment rows in the IOC.Comment table through JDBC
 * connections taken from the inherited dataSource. Callers get the one shared instance through
 * getSingletonInstance or singleton, which create it lazily under a class lock. Each public method
 * opens its own connection and closes it in a finally block. The writing methods turn auto-commit
 * off and commit only after the row count and the generated keys check out. The reading methods
 * turn each row into a Comment through buildComment and return private comments only to the
 * matching user.
 */
package com.ibm.ioc.comment;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.CommentLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * JDBC helper for comments; the dataSource it reads connections from is inherited from JdbcUtils.
 */
public class CommentJdbcUtils extends JdbcUtils {

	/**
	 * This class encapsulates generic JDBC functionality for Comments.
	 */

	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Corp\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	
	// Logger
	private static final ISSLogger logger = CommentLogger.singleton();


	// singleton variables
	private static volatile CommentJdbcUtils singleton = null;	
	/**
	 * Stands in for this as the logger source in the static singleton method.
	 */
	private static final Class<CommentJdbcUtils> thisClass = CommentJdbcUtils.class;



	// Comment SQL's
	private static final String SQL_GET_ALL =
		"select * from IOC.Comment " +
		"where Scope='public' or (Scope='private' and UserID=?)";
	/**
	 * ID and lastUpdateDate are left out of the column list; the database fills them in, and
	 * addComment reads them back as generated keys.
	 */
	private static final String SQL_INSERT_COMMENT =
		"insert into IOC.Comment (ObjectID, DatasourceID, Scope, Text, UserID) values (?, ?, ?, ?, ?)";
	private static final String SQL_DELETE_COMMENT =
		"delete from IOC.Comment where ID=?";
	/**
	 * Parameters bind in order userId, ObjectID, DatasourceID; rows come back oldest first by
	 * CreationTimestamp.
	 */
	private static final String SQL_GET_COMMENTS_BY_ITEM_ID = 
		"select * from IOC.Comment " +
		"where (Scope='public' or (Scope='private' and UserID=?)) and ObjectID=? and DatasourceID=? order by CreationTimestamp";
	private static final String SQL_GET_COMMENT_BY_ID = 
		"select * from IOC.Comment where ID=?";
	/**
	 * All five data columns are overwritten, so the caller must pass a complete Comment; parameter
	 * 6 is the ID that picks the row.
	 */
	private static final String SQL_UPDATE_COMMENT =
		"update IOC.Comment set ObjectID=?, DatasourceID=?, Scope=?, Text=?, UserID=? " +
		"where ID=?";

	/**
	 * A private constructor; use the singleton method to get the instance.
	 *
	 */
	private CommentJdbcUtils() {
	}

	/**
	 * This is a singleton method used to create and access
	 * the CommentJdbcUtils instance.
	 */
	public static CommentJdbcUtils getSingletonInstance() {
		final String methodName = "singleton";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) logger.traceEntry(thisClass, methodName);
			
			// This first check skips the lock once the instance exists, so later calls pay no
			// synchronization cost.
			if (singleton == null) {
				if (isTraceEnabled) logger.trace(thisClass, methodName, 
				"creating a new instance");

				//synchronize if it doesn't exist yet
				synchronized (CommentJdbcUtils.class) {
					// Checked again under the lock because two threads can both pass the outer
					// check; only the first one to enter builds the instance.
					if (singleton == null){
						singleton = new CommentJdbcUtils();
					}
				} 

			} else {
				if (isTraceEnabled) logger.trace(thisClass, methodName, 
				"reusing existing instance");
			}

			return singleton;
		}
		finally {
			if (isTraceEnabled) logger.traceExit(thisClass, methodName); 
		}
	}

	/**
	 * This is a helper method used to create and populate a Comment object.
	 * 
	 * @param rs the ResultSet
	 * 
	 * @return the Comment object
	 * 
	 * @throws SQLException
	 */
	private Comment buildComment(
			ResultSet rs)
			throws SQLException {
		final String methodName = "buildComment";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs2 = null;
		
		if(isTraceEnabled) {
			logger.traceEntry(this, methodName);

			logger.trace(this, methodName,
						 "ResultSet=" + rs);
		}
		
		try {
			conn = dataSource.getConnection();

			Comment commentdata = null;
			commentdata = new Comment();
			// Reads the row the cursor is on now, so the caller must already have called rs.next()
			// and got true.
			commentdata.setId(rs.getInt("ID"));
			commentdata.setObjectId(rs.getInt("objectID"));
			commentdata.setDatasourceId(rs.getInt("DatasourceID"));
			// The stored value is read as GMT, and Timestamp.toString then prints it in the JVM
			// default zone; a NULL column gives a null Timestamp and so a NullPointerException.
			commentdata.setCreationTimestamp(rs.getTimestamp("CreationTimestamp", Calendar.getInstance(TimeZone.getTimeZone("GMT"))).toString());
			// Kept as epoch milliseconds, unlike the creation time, which is kept as text.
			commentdata.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			commentdata.setScope(rs.getString("Scope"));
			commentdata.setText(rs.getString("Text"));
			commentdata.setUserId(rs.getString("UserID"));

			

			if(isTraceEnabled) logger.trace(this, methodName, "result Comment = " + commentdata);

			return commentdata;
		}
		catch(SQLException e) {
			if(isTraceEnabled) logger.exception(this, methodName, e);

			try {
				conn.rollback();
			}
			catch(SQLException e2) {
				if(isTraceEnabled) logger.exception(this, methodName, e2);

				throw e2;
			}

			throw e;
		}
		finally {
			try { rs2.close(); } catch(Exception e) {}
			try { conn.close(); } catch(Exception e) {} 

			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Used to add a comment.
	 * 
	 * @param comment the comment to insert
	 * 
	 * @return the comment with its generated id and lastUpdateDate
	 * 
	 * @throws JdbcInsertException
	 * @throws JdbcGeneratedKeysException
	 * @throws JdbcParameterException
	 * @throws SQLException
	 */
	public Comment addComment(Comment comment) 
	throws JdbcInsertException,
		   JdbcGeneratedKeysException,
		   JdbcParameterException,
		   SQLException {

		final String methodName = "addComment";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			if(isTraceEnabled) {
				logger.traceEntry(this, methodName);

				logger.trace(this, methodName, 
						     new StringBuilder().append("Comment=").append(comment).toString());
			}
			
			// Only a null comment or null text is rejected, and before any connection is opened;
			// other fields go to the database as they are.
			if(comment == null || 
			   comment.getText() == null)
				throw new JdbcParameterException();

			conn = dataSource.getConnection();
			// With auto-commit off, the insert becomes visible only at the commit below, after its
			// keys have been read; any SQLException before that is rolled back.
			conn.setAutoCommit(false);

			// Names the database-filled columns the driver should return after the insert, so one
			// round trip yields the new ID and timestamp.
			stmt = conn.prepareStatement(SQL_INSERT_COMMENT,
														   new String [] { "id", "lastUpdateDate" });

			stmt.setLong(1, comment.getObjectId());
			stmt.setInt(2, comment.getDatasourceId());
			stmt.setString(3, comment.getScope());
			stmt.setString(4, comment.getText());
			stmt.setString(5, comment.getUserId());
			int count = stmt.executeUpdate();

			if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);

			// A count of zero ends in JdbcInsertException; it is not an SQLException, so it skips
			// the rollback branch and leaves through finally.
			if(count == 0)
				throw new JdbcInsertException("Unable to insert Comment; Comment = " + comment);

			rs = stmt.getGeneratedKeys();
			// Only the first generated-key row is used; a single insert yields at most one.
			if(rs.next()) {
				comment.id = rs.getInt("ID");
				comment.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			}
			else
				throw new JdbcGeneratedKeysException(
						"Unable to get the generated Comment keys; Comment = " + comment);

			conn.commit();

			if(isTraceEnabled) logger.trace(this, methodName, 
										    "Created Comment = " + comment);

			return comment;
		}
		catch(SQLException e) {
			if(isTraceEnabled) logger.exception(this, methodName, e);

			// If the rollback itself fails, that second exception is thrown in place of the
			// original one.
			try {
				conn.rollback();
			}
			catch(SQLException e2) {
				if(isTraceEnabled) logger.exception(this, methodName, e2);

				throw e2;
			}

			throw e;
		}
		finally {

			// Each close sits in its own try, so a null reference (for example after the early
			// parameter check) or a failing close does not stop the other closes.
			try { rs.close(); } catch (Exception e) {}
			try { stmt.close(); } catch (Exception e) {}
			try { conn.close(); } catch(Exception e) {}

			if(isTraceEnabled) logger.traceExit(this, methodName);
		}

	}

	/**
	 * This is used to update a comment.
	 *
	 * @param newComment the comment with the new values
	 *
	 * @return the updated Comment, or null if the comment no longer exists
	 *
	 * @throws JdbcUpdateException
	 * @throws SQLException
	 */
	public Comment updateComment(
			Comment newComment)
			throws JdbcUpdateException,
				   JdbcParameterException,
				   JdbcGeneratedKeysException,
				   SQLException {

		final String methodName = "updateComment";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try {
			if(isTraceEnabled) {
				logger.traceEntry(this, methodName);

				logger.trace(this, methodName,
							 "New Comment=" + newComment);
			}
			

			// Unlike addComment, null text is not checked here; it is written to the column as it
			// stands.
			if(newComment == null)
				throw new JdbcParameterException();

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);

			// Asks for the timestamp the database sets on update, so the returned object carries
			// the new value.
			stmt = conn.prepareStatement(SQL_UPDATE_COMMENT,
														   new String[] {"LastUpdateDate"});
			// Set Comment values into the update statement
			stmt.setLong(1, newComment.getObjectId());
			stmt.setInt(2, newComment.getDatasourceId());
			stmt.setString(3, newComment.getScope());
			stmt.setString(4, newComment.getText());
			stmt.setString(5, newComment.getUserId());
			stmt.setInt(6, newComment.getId());

			int count = stmt.executeUpdate();

			if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);

			// Zero rows updated means either no row has this ID or the database refused the
			// change; a fresh read on its own connection tells the two apart.
			if(count == 0) {
				//if nothing was updated then check to see if the Comment was deleted or updated
				Comment tComment = getComment(newComment.id);
				// No row means the comment is gone, so null is returned without a commit. For
				// example, ID 0 matches no row, and getComment(0) returns null at once.
				if(tComment == null)
					return null; //Comment was deleted
				else
					throw new JdbcUpdateException("Unable to update comment; comment=" + newComment);
			}
			else {
				// Keys are read only after at least one row was updated.
				rs = stmt.getGeneratedKeys();

				if(rs.next()) {
					// Set the lastUpdateDate on the Comment object so we can use it on the return statement
					newComment.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				}
				else
					throw new JdbcGeneratedKeysException("Unable to get generated comment keys; comment=" + newComment);
			}

			// Reached only on the success path; the null return above leaves without committing.
			conn.commit();

			return newComment;
		}
		catch(SQLException e) {
			if(isTraceEnabled) logger.exception(this, methodName, e);

			try {
				conn.rollback();
			}
			catch(SQLException e2) {
				if(isTraceEnabled) logger.exception(this, methodName, e2);

				throw e2;
			}

			throw e;
		}
		finally {
			try { rs.close(); } catch (Exception e) {}
			try { stmt.close(); } catch (Exception e) {}
			try { conn.close(); } catch(Exception e) {}

			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Used to delete a comment by id.
	 * 
	 * @param commentId
	 * 
	 * @return the number of deleted rows
	 * 
	 * @throws SQLException
	 */
	public int deleteComment(int commentId) 
	throws SQLException {

		final String methodName = "deleteComment";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			if(isTraceEnabled) {
				logger.traceEntry(this, methodName);

				logger.trace(this, methodName,
							 "Comment ID=" + commentId);
			}

			conn = dataSource.getConnection();
			// With auto-commit off, the delete takes effect only at the commit below.
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement(SQL_DELETE_COMMENT);

			stmt.setInt(1, commentId);

			// The count is 0 when no row has the ID and 1 when one was removed; a missing ID is
			// not an error.
			int count = stmt.executeUpdate();

			if(isTraceEnabled) logger.trace(this, methodName, 
					                        "result=" + count);

			conn.commit();

			return count;
		}
		catch(SQLException e) {
			if(isTraceEnabled) logger.exception(this, methodName, e);

			try {
				// The null check covers a failed getConnection. A failed rollback is only logged
				// here, so the original exception is always the one thrown.
				if(conn != null) conn.rollback();
			}
			catch(SQLException e2) {
				if(isTraceEnabled) logger.exception(this, methodName, e2);
			}

			throw e;
		}
		finally {
			try { stmt.close(); } catch (Exception e) {}
			try { conn.close(); } catch(Exception e) {}

			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Used to get all comments.
	 * 
	 * @throws SQLException
	 */
	public List<Comment> getAllComments(
			String userId) 
	throws SQLException {

		final String methodName = "getAllComments";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		// Built before the query, so a query that matches no rows gives an empty list rather than
		// null.
		List<Comment> comments = new ArrayList<Comment>();

		if(isTraceEnabled) {
			logger.traceEntry(this, methodName);

			logger.trace(this, methodName,
					     new StringBuilder().append("userId=").append(userId).toString());
		}

		try {				
			conn = dataSource.getConnection();
			conn.setAutoCommit(false);

			Comment commentData = null;
			stmt = conn.prepareStatement(SQL_GET_ALL);

			// Fills the private-scope check; with a null userId, UserID=NULL is never true in SQL,
			// so only public comments match.
			stmt.setString(1, userId);

			rs = stmt.executeQuery();
			// Each row is mapped in turn, in the order the database returns them, since the query
			// has no ORDER BY.
			while(rs.next()) {
				commentData = buildComment(rs);
				comments.add(commentData);
			}

			stmt.close();

			if(isTraceEnabled) logger.trace(this, methodName, 
												      new StringBuilder().append("Comments=").append(comments).toString());

			return comments;
		}
		catch(SQLException e) {
			if(isTraceEnabled) logger.exception(this, methodName, e);

			throw e;
		}
		finally {
			try { rs.close(); } catch (Exception e) {}
			try { conn.close(); } catch(Exception e) {}

			if(isTraceEnabled) logger.traceExit(this, methodName);
		}		
	
	}

	/**
	 * Used to get comments by an item ID.
	 * 
	 * @param objectId
	 * @param datasourceId
	 * 
	 * @throws SQLException
	 */
	public List<Comment> getCommentsByItemId(
			long objectId,
			int datasourceId,
			String userId) 
	throws SQLException {

		final String methodName = "getCommentsByItemId";
		final boolean isTraceEnabled = logger.isTraceEnabled();

			Connection conn = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;

			// Empty list, not null, when no comment is attached to the item or visible to the
			// user.
			List<Comment> comments = new ArrayList<Comment>();

			if(isTraceEnabled) {
				logger.traceEntry(this, methodName);

				logger.trace(this, methodName,
						     new StringBuilder().append("objectId=").append(objectId).toString());
				logger.trace(this, methodName,
					 		 new StringBuilder().append("datasourceId=").append(datasourceId).toString());
				logger.trace(this, methodName, 
						     new StringBuilder().append("userId=").append(userId).toString());

			}

			try {				
				conn = dataSource.getConnection();
				conn.setAutoCommit(false);

				stmt = conn.prepareStatement(SQL_GET_COMMENTS_BY_ITEM_ID);

				// The binding order must follow the placeholders in SQL_GET_COMMENTS_BY_ITEM_ID:
				// user first, then the item pair.
				stmt.setString(1, userId);
				stmt.setLong(2, objectId);
				stmt.setInt(3, datasourceId);

				rs = stmt.executeQuery();
				while (rs.next()) {
					Comment commentData = buildComment(rs);
					comments.add(commentData);
				}

				stmt.close();

				if(isTraceEnabled) logger.trace(this, methodName, 
												      new StringBuilder().append("Comments=").append(comments).toString());

				return comments;
			}
			catch(SQLException e) {
				if(isTraceEnabled) logger.exception(this, methodName, e);
				throw e;
			}
			finally {
				try { rs.close(); } catch (Exception e) {}
				try { conn.close(); } catch(Exception e) {}

				if(isTraceEnabled) logger.traceExit(this, methodName);
			}		
	}

	/**
	 * Used to get a comment by id.
	 * 
	 * @param commentId
	 * 
	 * @throws SQLException
	 */
	public Comment getComment(int commentId) 
	throws SQLException {

		final String methodName = "getComment";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;

		try {
			if(isTraceEnabled) {
				logger.traceEntry(this, methodName);

				logger.trace(this, methodName,
							 "Comment ID=" + commentId);
			}


			// IDs below 1 return null without touching the database; updateComment depends on this
			// for unsaved comments.
			if (commentId < 1) return null;

			// Retrieve the Connection
			conn = dataSource.getConnection();
			conn.setAutoCommit(false);

			PreparedStatement stmt = conn.prepareStatement(SQL_GET_COMMENT_BY_ID);

			stmt.setInt(1, commentId);

			Comment commentData = null;

			rs = stmt.executeQuery();
			// Runs at most once when ID is unique; with no matching row, commentData stays null
			// and null is returned.
			while(rs.next()) {
				commentData = buildComment(rs);
			}

			stmt.close();

			if(isTraceEnabled) logger.trace(this, methodName, 
										    "Comment=" + commentData);

			return commentData;
		}
		catch(SQLException e) {
			// Logged whether or not tracing is on, unlike the other methods.
			logger.exception(this, methodName, e);

			throw e;
		}
		finally {
			try { rs.close(); } catch (Exception e) {}
			try { conn.close(); } catch(Exception e) {}

			if(isTraceEnabled) logger.traceExit(this, methodName);
		}		
	}

	
	/**
	 * This is a wrapper method for derivation of JdbcUtils
	 */
	public static JdbcUtils singleton() {
		// Returns the same instance as getSingletonInstance, typed as JdbcUtils for callers that
		// work with the base type.
		return getSingletonInstance() ;
	}
		


}
