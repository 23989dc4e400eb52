/*
 * Maps expression records and their child rows (routing targets, condition groupings and the
 * conditions of each grouping) between Expression objects and the IOC.Expression tables through
 * JDBC. A lazily created singleton offers create, read, update and delete operations. Reads run
 * the parent query and pass each row to buildExpression, which opens its own connection to load
 * the child rows. Inserts and updates run with auto-commit off, so the parent row and its child
 * rows are committed together, or rolled back when a SQLException is caught. Updates check the
 * stored lastUpdateDate as an optimistic lock, then replace every child row by deleting and
 * reinserting it.
 */
package com.ibm.ioc.expression;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ExpressionLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data access for expressions, built on the data source and JDBC helpers inherited from JdbcUtils;
 * the private constructor forces callers through getInstance or singleton.
 */
class ExpressionJdbcUtils extends JdbcUtils {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    
	/**
	 * Every method reads isTraceEnabled once on entry and uses that value for all of its trace
	 * calls, so one call logs consistently even if the level changes midway.
	 */
	private static final ISSLogger logger = ExpressionLogger.singleton();
    
	/**
	 * Volatile so that the double-checked locking in getInstance never hands another thread a
	 * reference to a half-built instance.
	 */
	private static volatile ExpressionJdbcUtils singleton = null;
    private static final Class<ExpressionJdbcUtils> thisClass = ExpressionJdbcUtils.class;
    
    /**
     * Newest first, so getAllExpressions returns the most recently changed expressions at the head
     * of its list.
     */
    private static final String SQL_GET_ALL = "select * from IOC.Expression order by lastUpdateDate desc";
    private static final String SQL_GET_EXPRESSION_BY_ID = "select * from IOC.Expression where ID=?";
    private static final String SQL_GET_ROUTING_TARGETS_BY_ID = "select * from IOC.Expression_Routing where ExpressionID=?";
    private static final String SQL_GET_GROUPINGS_BY_ID = "select * from IOC.Expression_Groupings where ExpressionID=?";
	/**
	 * GroupingID holds the grouping's uid string, not a generated key, so a condition is tied to
	 * its grouping by the pair (expression id, uid).
	 */
	private static final String SQL_GET_CONDITIONS_BY_ID = "select * from IOC.Expression_Conditions where ExpressionID=? and GroupingID=?";
	/**
	 * ID and lastUpdateDate are not listed because the database supplies them; addExpression reads
	 * both back as generated keys.
	 */
	private static final String SQL_INSERT_EXPRESSION = "insert into IOC.Expression (Name, Target, TargetName, IconName, PaddleColor, PolygonLineColor, PolygonFillColor, LineColor) values (?, ?, ?, ?, ?, ?, ?, ?)";
	private static final String SQL_INSERT_ROUTING_TARGETS = "insert into IOC.Expression_Routing (ExpressionID, Target, SubTarget) values (?, ?, ?)";
	private static final String SQL_INSERT_GROUPING = "insert into IOC.Expression_Groupings (ExpressionID, Uid, Type, ParentID) values (?, ?, ?, ?)";
	private static final String SQL_INSERT_CONDITIONS = "insert into IOC.Expression_Conditions (ExpressionID, GroupingID, Property, Operation, Criteria) values (?, ?, ?, ?, ?)";
	/**
	 * The last two parameters form a one-millisecond window around the timestamp the caller last
	 * read. For example, with lastUpdateDate 1000 the row matches only if its stored value lies
	 * between 1000 and 1001, so a row changed since it was read is not updated.
	 */
	private static final String SQL_UPDATE_EXPRESSION = "update IOC.Expression set Name=?, Target=?, TargetName=?, IconName=?, PaddleColor=?, PolygonLineColor=?, PolygonFillColor=?, LineColor=? where ID=? and lastUpdateDate between ? and ?";
	private static final String SQL_DELETE_EXPRESSION = "delete from IOC.Expression where ID=?";
	private static final String SQL_DELETE_ROUTING_TARGETS = "delete from IOC.Expression_Routing where ExpressionID=?";
	private static final String SQL_DELETE_GROUPINGS = "delete from IOC.Expression_Groupings where ExpressionID=?";
	/**
	 * Deletes by expression only, which clears the conditions of every grouping of that expression
	 * in one statement.
	 */
	private static final String SQL_DELETE_CONDITIONS = "delete from IOC.Expression_Conditions where ExpressionID=?";
	
	/**
	 * Double-checked locking: the first null check skips the lock once the instance exists, and
	 * the second check inside the lock stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static ExpressionJdbcUtils getInstance() {    	
		String methodName = "singleton";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				if (isTraceEnabled) logger.trace(thisClass, methodName, "creating a new instance");
				synchronized(ExpressionJdbcUtils.class) {
					// Re-checked under the lock because another thread may have created the
					// instance while this one waited.
					if (singleton == null) {
						singleton = new ExpressionJdbcUtils();
					}
				}
			} else {
				if (isTraceEnabled) logger.trace(thisClass, methodName, "reusing existing instance");
			}
			return singleton;
		} finally {
			if (isTraceEnabled) logger.traceExit(thisClass, methodName);
		}
	}
		
	private ExpressionJdbcUtils() {
    }
    
	/**
	 * Builds one Expression from the row the caller's cursor currently points at, so the caller
	 * must already have called next. The child rows are then loaded over a separate connection
	 * taken from the data source, so the caller's result set stays open and untouched.
	 */
	private Expression buildExpression(ResultSet rs) throws SQLException {
		String methodName = "buildExpression";
		final boolean isTraceEnabled = logger.isTraceEnabled();		
		Connection conn=null;
		ResultSet rs2=null;
		try{
			if (isTraceEnabled)
				{
					logger.traceEntry(this, methodName);
					logger.trace(this, methodName, "rs="+rs);
				}
			conn = dataSource.getConnection();
			
			Expression expressiondata = null;
				
	        expressiondata = new Expression();
	        expressiondata.id = rs.getInt("ID");
	        expressiondata.setName(rs.getString("Name"));
	        expressiondata.setTarget(rs.getString("Target"));
	        expressiondata.setTargetName(rs.getString("TargetName"));
	        expressiondata.setIconName(rs.getString("IconName"));
	        expressiondata.setPaddleColor(rs.getString("PaddleColor"));
	        expressiondata.setLineColor(rs.getString("LineColor"));
	        expressiondata.setPolygonLineColor(rs.getString("PolygonLineColor"));
	        expressiondata.setPolygonFillColor(rs.getString("PolygonFillColor"));
	        // The timestamp is kept as epoch milliseconds; updateExpression turns it back into a
	        // Timestamp for its optimistic-lock window.
	        expressiondata.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
	        
	        if (expressiondata != null) { //get all of the associated data
	        	//get the associated routing targets
	        	PreparedStatement stmt = conn.prepareStatement(SQL_GET_ROUTING_TARGETS_BY_ID);
	        	stmt.setInt(1, expressiondata.getId());
	        	rs2 = stmt.executeQuery();
	        	
	        	// Held in a HashSet, so the order in which the database returned the rows is not
	        	// kept.
	        	Set<RoutingTarget> routingTargets = new HashSet<RoutingTarget>();
	        	while(rs2.next()) {
	        		RoutingTarget rt = new RoutingTarget();
	        		rt.setTarget(rs2.getString("Target"));
	        		// Subtarget is set only when the column has a value; otherwise the
	        		// RoutingTarget keeps whatever value it was built with.
	        		if(rs2.getString("Subtarget") != null)
	        		{rt.setSubtarget(rs2.getString("Subtarget"));}
	        		routingTargets.add(rt);
	        	}
	        	
				expressiondata.setRoutingTargets(routingTargets);
				
				//get the associated condition groupings
	        	stmt = conn.prepareStatement(SQL_GET_GROUPINGS_BY_ID);
	        	stmt.setInt(1, expressiondata.getId());
	        	rs2 = stmt.executeQuery();
	        	
	        	Set<Grouping> groupings = new HashSet<Grouping>();
	        	while(rs2.next()) {
	        		Grouping g = new Grouping();
	        		// The uid is read here because it is the key the conditions query below uses
	        		// for this grouping.
	        		g.uid = rs2.getString("uid");
	        		g.setType(rs2.getString("Type"));
	        		// Checked through getObject because getInt returns 0 for SQL NULL, which would
	        		// make a grouping with no parent look as if its parent were 0.
	        		if(rs2.getObject("ParentID") != null) {
	        			g.setParentID(rs2.getInt("ParentID"));
	        		}
	        		groupings.add(g);
	        	}
	        	
	        	//get the conditions associated with each grouping
	        	for(Grouping g : groupings) {
	        		stmt = conn.prepareStatement(SQL_GET_CONDITIONS_BY_ID);
	        		stmt.setInt(1, expressiondata.getId());
	        		stmt.setString(2, g.uid);
	        		rs2 = stmt.executeQuery();
	        		
	        		Set<Condition> conditions = new HashSet<Condition>();
	        		while(rs2.next()) {
	        			Condition c = new Condition();
	        			c.setProperty(rs2.getString("Property"));
	        			c.setOperation(rs2.getString("Operation"));
	        			c.setCriteria(rs2.getString("Criteria"));
	        			conditions.add(c);
	        		}
	        		
	        		g.setConditions(conditions);
	        	}
	        	
	        	expressiondata.setConditionGroupings(groupings);
	        	stmt.close();
	        }
     			
			if (isTraceEnabled)
				{logger.trace(this, methodName, "result Expression = "+expressiondata);}
			
			return expressiondata;

		}

		catch (SQLException e) {
			try
			{
				if (isTraceEnabled) 
					{logger.exception(this, methodName, e);}
				// Rolls back only when auto-commit is off; with auto-commit on there is no open
				// transaction to undo.
				if (conn != null && !conn.getAutoCommit()) {conn.rollback();}
			}
			catch (SQLException e1) {
				if (isTraceEnabled)
					{logger.exception(this, methodName, e1);}
				// If the rollback itself fails, that failure is thrown in place of the original
				// exception, which has already been logged.
				throw e1;
			}
			throw e;
		}
		finally {
			try {
				// Closing errors are swallowed so that they cannot hide the result or the
				// exception already on its way out.
				if (rs2!=null) {rs2.close();}
			}
			catch (Exception e) {
				//no-op is expected
			}			
	        try {
	            if (conn!=null) {conn.close();}           
	        }
	        catch (Exception e) {
	            //no-op is expected
	        } 
	        if (isTraceEnabled)
	        	{logger.traceExit(this, methodName);}
		}
	}

	/**
	 * Inserts an expression with all its routing targets, groupings and conditions in one
	 * transaction, writes the generated id and lastUpdateDate into the given object, and returns
	 * that same object.
	 */
	public Expression addExpression(final Expression ed) throws JdbcInsertException, JdbcGeneratedKeysException, JdbcParameterException,	SQLException {
    	String methodName = "addExpression";
    	final boolean isTraceEnabled = logger.isTraceEnabled();
    	
    	Connection conn=null;
    	ResultSet rs = null;
    	try {
    		if (isTraceEnabled) {
    			logger.traceEntry(this, methodName);
    			logger.trace(this, methodName, "Expression="+ed);
    		}
    		
    		// Only the name, target and target name are required; icon and color fields may be
    		// null and are stored as NULL.
    		if (ed == null || ed.getName() == null || ed.getTarget() == null || ed.getTargetName() == null) {
	            throw new JdbcParameterException();
	        }
    		
    		conn = dataSource.getConnection();
    		// Auto-commit is turned off so that no row becomes visible until the commit after the
    		// last condition insert; a SQLException at any step is followed by a rollback of them
    		// all.
    		conn.setAutoCommit(false);
    		
    		//1. create a new expression
    		PreparedStatement stmt = conn.prepareStatement(SQL_INSERT_EXPRESSION, 
				new String[] { 
						"id",
						"lastUpdateDate"
				});

    		// The parameter order must match the column list in SQL_INSERT_EXPRESSION, which
    		// differs from the getter order in buildExpression (PolygonLineColor and
    		// PolygonFillColor come before LineColor).
    		stmt.setString(1, ed.getName());
    		stmt.setString(2, ed.getTarget());
    		stmt.setString(3, ed.getTargetName());
    		stmt.setString(4, ed.getIconName());
    		stmt.setString(5, ed.getPaddleColor());
    		stmt.setString(6, ed.getPolygonLineColor());
    		stmt.setString(7, ed.getPolygonFillColor());
    		stmt.setString(8, ed.getLineColor());
    		
    		int count = stmt.executeUpdate();
    		if (isTraceEnabled)
    			{logger.trace(this, methodName, "count="+count);}
    		
    		if (count==0) {
    			throw new JdbcInsertException("Unable to insert Expression; Expression = "+ ed);
    		}
    		
    		// The keys come back because the statement was prepared with the column names id and
    		// lastUpdateDate; the child inserts below need the id, and later updates need the
    		// timestamp.
    		rs = stmt.getGeneratedKeys();
    		if (!rs.next()) {
    			throw new JdbcGeneratedKeysException("Unable to get the generated Expression keys; Expression = "+ ed);
    		}
    		ed.id = rs.getInt("ID");
    		ed.lastUpdateDate= rs.getTimestamp("lastUpdateDate").getTime();
    		
    		//2. insert the connected routing targets
    		if(ed.getRoutingTargets() != null) {
	    		// Every routing target must have a target; a null subtarget is stored as NULL.
	    		for (RoutingTarget rt : ed.getRoutingTargets()) {
		    		if (rt.getTarget() == null) {
			            throw new JdbcParameterException();
			        }
		    		
		    		stmt = conn.prepareStatement(SQL_INSERT_ROUTING_TARGETS);
		    		stmt.setInt(1, ed.getId());
		    		stmt.setString(2, rt.getTarget());
		    		stmt.setString(3, rt.getSubtarget());
		    		
		    		count = stmt.executeUpdate();
		    		if (isTraceEnabled)
		    			{logger.trace(this, methodName, "count="+count);}
		    		
		    		if(count == 0) {
		    			throw new JdbcInsertException("Unable to insert Expression routing targets; Expression = "+ ed);
		    		}
	    		}
    		}
    		
    		//3. insert the connected expression condition groupings
    		if (ed.getConditionGroupings() != null) {
	    		for(Grouping g : ed.getConditionGroupings()) {
	    			// A grouping needs a type and a uid, since the uid is the key its conditions
	    			// are stored under.
	    			if (g.getType() == null || g.getUid() == null) {
			            throw new JdbcParameterException();
			        }
	    			
	    			stmt = conn.prepareStatement(SQL_INSERT_GROUPING);
		    		stmt.setInt(1, ed.getId());
		    		stmt.setString(2, g.getUid());
		    		stmt.setString(3, g.getType());
		    		stmt.setInt(4, g.getParentID());
		    		
		    		count = stmt.executeUpdate();
		    		if (isTraceEnabled)
		    			{logger.trace(this, methodName, "count="+count);}
		    		
		    		if(count == 0) {
		    			throw new JdbcInsertException("Unable to insert Expression groupings; Expression = "+ ed);
		    		}
		    		
		    		//4. insert the connected conditions for each condition grouping
		    		for(Condition c : g.getConditions()) {
		    			// Every condition field is required; one incomplete condition aborts the
		    			// whole insert before the commit is reached.
		    			if(c.getProperty() == null || c.getOperation() == null || c.getCriteria() == null) {
		    				throw new JdbcParameterException();
		    			}
		    			
		    			stmt = conn.prepareStatement(SQL_INSERT_CONDITIONS);
			    		stmt.setInt(1, ed.getId());
			    		stmt.setString(2, g.getUid());
			    		stmt.setString(3, c.getProperty());
			    		stmt.setString(4, c.getOperation());
			    		stmt.setString(5, c.getCriteria());
			    		
			    		count = stmt.executeUpdate();
			    		if (isTraceEnabled)
			    			{logger.trace(this, methodName, "count="+count);}
			    		
			    		if(count == 0) {
			    			throw new JdbcInsertException("Unable to insert Expression conditions; Expression = "+ ed);
			    		}
		    		}
	    		}
    		}
    		
    		// This commit makes the parent row and every child row visible in one step.
    		conn.commit();
    		
    		if (isTraceEnabled)
    			{logger.trace(this, methodName, "Created Expression = "+ed);}
    		return ed;
    	} catch (SQLException e) {
    		try
			{
				if (isTraceEnabled) 
					{logger.exception(this, methodName, e);}
				// Rolls back everything inserted so far in this call, including the parent row, so
				// a failed child insert leaves no partial expression behind.
				if (conn!=null) {conn.rollback();}
			}
			catch (SQLException e1) {
				if (isTraceEnabled)
					{logger.exception(this, methodName, e1);}
				throw e1;
			}
			throw e;
    	} finally {
    		 try {
                 if (rs!=null) {rs.close();}
             }
             catch (Exception e) {
                 //no-op is expected
             }
             try {
                 if (conn!=null) {conn.close();}
             }
             catch (Exception e) {
                 //no-op is expected
             }
    		if (isTraceEnabled)
    			{logger.traceExit(this, methodName);}
    	
    	}
	}
	
    /**
     * Deletes only the parent row whose ID matches, and returns the number of rows removed: 0 when
     * no such expression exists, 1 otherwise.
     */
    public int deleteExpression(final int ndId) throws SQLException {
    	String methodName = "deleteExpression";
    	final boolean isTraceEnabled = logger.isTraceEnabled();    	
    	Connection conn=null;
    	try {
    		if (isTraceEnabled) {
    			logger.traceEntry(this, methodName);
    			logger.trace(this, methodName, "Expression ID="+ndId);
    		}
    		conn = dataSource.getConnection();    		
    		PreparedStatement stmt = conn.prepareStatement(SQL_DELETE_EXPRESSION);
    		stmt.setInt(1, ndId);   	
    		int count = stmt.executeUpdate();
    		if (isTraceEnabled)
    			{logger.trace(this, methodName, "result="+count);}
    		return count;
    	} catch (SQLException e) {
    		if (isTraceEnabled)
    			{logger.exception(this, methodName, e);}
    		throw e;
    	} finally {
    		try
    		{
    			if (conn!=null) {conn.close();}
    		}
    		catch (Exception e) {
    			//no-op is expected
    		}
    		if (isTraceEnabled)
    			{logger.traceExit(this, methodName);}
    	}
    }
    
    /**
     * Returns every expression, newest first, with its child rows filled in; an empty table gives
     * an empty list rather than null.
     */
    public List<Expression> getAllExpressions() throws SQLException {
    	String methodName = "getAllExpressions";
    	final boolean isTraceEnabled = logger.isTraceEnabled();
    	Connection conn=null;
    	Statement stmt = null;
    	ResultSet rs = null;
    	List<Expression> expressions = new ArrayList<Expression>();
    	try {
    		if (isTraceEnabled) {
    			logger.traceEntry(this, methodName);
    		}

    		conn = dataSource.getConnection();
    		String sql = SQL_GET_ALL;
    		Expression expressiondata = null;
    		stmt = conn.createStatement();
    		rs = stmt.executeQuery(sql);

    		while (rs.next()) { 
    			// buildExpression reads the current row of rs and loads the child rows over its
    			// own connection, so each row of this loop costs one extra connection plus the
    			// child queries.
    			expressiondata = buildExpression(rs);
    			expressions.add(expressiondata);
    		}
    		stmt.close();
    		
    		if (isTraceEnabled)
        	{
        		logger.trace(this, methodName, "Expressions="+expressions);}
    		return expressions;
    	} catch (SQLException e) {
    		if (isTraceEnabled)
    			{logger.exception(this, methodName, e);}
    		throw e;
    	} finally {
    		try {
                if (rs!=null) {rs.close();}
            }
            catch (Exception e) {
                //no-op is expected
            }
            try {
                if (conn!=null) {conn.close();}
            }
            catch (Exception e) {
                //no-op is expected
            }
            if (isTraceEnabled)
            	{logger.traceExit(this, methodName);}
    	}
    }
    
    /**
     * Returns the expression with the given id, or null when the id is below 1 or no row matches.
     */
    public Expression getExpression(final int eId) throws SQLException {
    	String methodName = "getExpression";
    	final boolean isTraceEnabled = logger.isTraceEnabled();
    	Connection conn=null;
    	ResultSet rs = null;
    	try {
    		if (isTraceEnabled) {
    			logger.traceEntry(this, methodName);
    			logger.trace(this, methodName, "Expression ID="+eId);
    		}
    		
    		// Ids below 1 are answered with null at once, with no connection taken from the pool.
    		if (eId < 1)
    			{return null;}
    		
    		conn = dataSource.getConnection();
    		PreparedStatement stmt = conn.prepareStatement(SQL_GET_EXPRESSION_BY_ID);
    		stmt.setInt(1, eId);
    		
    		Expression expressiondata = null;  		
    		rs = stmt.executeQuery();
    		// A loop rather than a single next, so a missing row leaves the result null; if
    		// several rows matched, the last one would be returned.
    		while (rs.next()) {
    			expressiondata = buildExpression(rs);
    		}
    		stmt.close();
    		
    		if (isTraceEnabled)
        	{logger.trace(this, methodName, "Expression="+expressiondata);}
    		return expressiondata;
    	} catch (SQLException e) {
    		if (isTraceEnabled)
    			{logger.exception(this, methodName, e);}
    		throw e;
		} finally {
    		try {
                if (rs!=null) {rs.close();}
            }
            catch (Exception e) {
                //no-op is expected
            }
            try {
                if (conn!=null) {conn.close();}
            }
            catch (Exception e) {
                //no-op is expected
            }
            if (isTraceEnabled)
            	{logger.traceExit(this, methodName);}
    	}
    }
    
    /**
     * Updates the parent row under an optimistic-lock check, then replaces all routing targets,
     * groupings and conditions in one transaction. It returns the given object with its new
     * lastUpdateDate, returns null when the expression no longer exists, and throws
     * JdbcUpdateException when the row has changed since the caller read it.
     */
    public Expression updateExpression(final Expression newExpression) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
    	String methodName = "updateExpression";
    	final boolean isTraceEnabled = logger.isTraceEnabled();
    	Connection conn=null;
    	ResultSet rs = null;
    	try {
    		if (isTraceEnabled) {
    			logger.traceEntry(this, methodName);
    			logger.trace(this, methodName, "New Expression="+newExpression);
    		}
    		
    		
    		// lastUpdateDate is required in addition to the fields addExpression checks, because
    		// it supplies the lock window below.
    		if (newExpression == null || newExpression.getName() == null || newExpression.getTarget() == null || newExpression.getTargetName() == null
	          	|| newExpression.lastUpdateDate == null) {
	    		throw new JdbcParameterException();
	    	}
    		
    		conn = dataSource.getConnection();
    		String sql = SQL_UPDATE_EXPRESSION;
    		conn.setAutoCommit(false);	
  			
    		// The statement is prepared to return the lastUpdateDate column, so the new timestamp
    		// can be read back without another query.
    		PreparedStatement stmt = conn.prepareStatement(sql, 
    			new String[] { 
    					"lastUpdateDate"
    			});
    		
    		//1. Update the Expression
    		stmt.setString(1,newExpression.getName());
  			stmt.setString(2,newExpression.getTarget());
  			stmt.setString(3,newExpression.getTargetName());
  			stmt.setString(4,newExpression.getIconName());
  			stmt.setString(5,newExpression.getPaddleColor());
  			stmt.setString(6,newExpression.getPolygonLineColor());
  			stmt.setString(7,newExpression.getPolygonFillColor());
  			stmt.setString(8,newExpression.getLineColor());
  			stmt.setInt(9,newExpression.getId());
  			// The window runs from the caller's timestamp to one millisecond later; with
  			// lastUpdateDate 5000 the bounds are 5000 and 5001.
  			stmt.setTimestamp(10, new Timestamp(newExpression.lastUpdateDate));
  			stmt.setTimestamp(11, new Timestamp(newExpression.lastUpdateDate + 1));
  			int count = stmt.executeUpdate();
  			
  			if (isTraceEnabled)
  				{logger.trace(this, methodName, "count="+count);}
    		// A count of 0 has two causes, told apart by reading the row again: a missing row
    		// returns null, and a row that exists but failed the timestamp check throws. Nothing
    		// has been written in this transaction yet at this point.
    		if (count==0) {
    			// getExpression takes its own connection, so this read runs outside the open
    			// transaction on conn.
    			Expression tExpression = getExpression(newExpression.id);
    			if (tExpression == null) {
    				return null;
    			} else {
    				throw new JdbcUpdateException("Unable to update expression; expression="+newExpression);
    			}
    		}
    		
    		rs = stmt.getGeneratedKeys();
    		if (!rs.next()) {
    			throw new JdbcGeneratedKeysException("Unable to get generated expression keys; expression="+newExpression);
    		}
    		// The new timestamp is written back into the object, so the caller can pass the
    		// returned object to the next update.
    		newExpression.lastUpdateDate= rs.getTimestamp("lastUpdateDate").getTime();
    		
    		//2. Remove the old routing targets
    		stmt = conn.prepareStatement(SQL_DELETE_ROUTING_TARGETS);
    		stmt.setInt(1, newExpression.getId());
    		count = stmt.executeUpdate();
    		if (isTraceEnabled)
    			{logger.trace(this, methodName, "count="+count);}
    		
    		// An expression may have no stored routing targets, so a count of 0 is accepted.
    		
    		//3. Add the new routing targets
    		if (newExpression.getRoutingTargets() != null) {
	    		// If the object's routing targets are null, the expression is left with none,
	    		// since the old ones were already deleted above.
	    		for (RoutingTarget rt : newExpression.getRoutingTargets()) {
		    		if (rt.getTarget() == null) {
			            throw new JdbcParameterException();
			        }
		    		
		    		stmt = conn.prepareStatement(SQL_INSERT_ROUTING_TARGETS);
		    		stmt.setInt(1, newExpression.getId());
		    		stmt.setString(2, rt.getTarget());
		    		stmt.setString(3, rt.getSubtarget());
		    		
		    		count = stmt.executeUpdate();
		    		if (isTraceEnabled)
		    			{logger.trace(this, methodName, "count="+count);}
		    		
		    		if(count == 0) {
		    			throw new JdbcUpdateException("Unable to update Expression routing targets; Expression = "+ newExpression);
		    		}
	    		}
    		}
    		
    		//4. Remove the old groupings and their conditions
    		stmt = conn.prepareStatement(SQL_DELETE_CONDITIONS);
    		stmt.setInt(1, newExpression.getId());
    		stmt.executeUpdate();
    		stmt = conn.prepareStatement(SQL_DELETE_GROUPINGS);
    		stmt.setInt(1, newExpression.getId());
    		count = stmt.executeUpdate();
    		if (isTraceEnabled)
    			{logger.trace(this, methodName, "count="+count);}
    		
    		// The same applies to groupings: with none stored, a count of 0 is accepted.
    		
    		//5. Add the groupings and their conditions
    		if (newExpression.getConditionGroupings() != null) {
	    		// As with routing targets, null groupings leave the expression with no groupings
	    		// or conditions after the commit.
	    		for(Grouping g : newExpression.getConditionGroupings()) {
	    			if (g.getType() == null || g.getUid() == null) {
			            throw new JdbcParameterException();
			        }
	    			
	    			stmt = conn.prepareStatement(SQL_INSERT_GROUPING);
		    		stmt.setInt(1, newExpression.getId());
		    		stmt.setString(2, g.getUid());
		    		stmt.setString(3, g.getType());
		    		stmt.setInt(4, g.getParentID());
		    		
		    		count = stmt.executeUpdate();
		    		if (isTraceEnabled)
		    			{logger.trace(this, methodName, "count="+count);}
		    		
		    		if(count == 0) {
		    			throw new JdbcUpdateException("Unable to update Expression groupings; Expression = "+ newExpression);
		    		}
		    		
		    		//6. Add the new conditions for each condition grouping
		    		for(Condition c : g.getConditions()) {
		    			if(c.getProperty() == null || c.getOperation() == null || c.getCriteria() == null) {
		    				throw new JdbcParameterException();
		    			}
		    			
		    			stmt = conn.prepareStatement(SQL_INSERT_CONDITIONS);
			    		stmt.setInt(1, newExpression.getId());
			    		stmt.setString(2, g.getUid());
			    		stmt.setString(3, c.getProperty());
			    		stmt.setString(4, c.getOperation());
			    		stmt.setString(5, c.getCriteria());
			    		
			    		count = stmt.executeUpdate();
			    		if (isTraceEnabled)
			    			{logger.trace(this, methodName, "count="+count);}
			    		
			    		if(count == 0) {
			    			throw new JdbcUpdateException("Unable to update Expression conditions; Expression = "+ newExpression);
			    		}
		    		}
	    		}
    		}
  			
    		
    		// Only here do the new parent values and the replaced child rows become visible; a
    		// SQLException caught before this point rolls them all back.
    		conn.commit();
    		return newExpression;
    	} catch (SQLException e) {
    		if (isTraceEnabled) 
    			{logger.exception(this, methodName, e);}
    		try {
    			if (conn!=null) {conn.rollback();}
    		}
    		catch (SQLException e1) {
    			if (isTraceEnabled)
    				{logger.exception(this, methodName, e1);}
    			throw e1;
    		}
    		throw e;
        } finally {
        	try {
                if (rs!=null) {rs.close();}
            }
            catch (Exception e) {
                //no-op is expected
            }
            try {
                if (conn!=null) {conn.close();}
            }
            catch (Exception e) {
                //no-op is expected
            }
            if (isTraceEnabled)
            	{logger.traceExit(this, methodName);}
        }        
    }
    
    /**
     * Same instance as getInstance, returned under the JdbcUtils type.
     */
    public static JdbcUtils singleton() {
        return getInstance();
    }
}
