package com.ibm.ioc.stat.toolkit.statements;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.common.AbstractQueryStatementExecutable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Set;

/**
 * 
 * This statement returns a shape wkt representation of an union area composed by areas that match the
 * namedAreaType and are included in namedAreas list.
 * In the case the named area list is empty, then it returns the shape representation of the union area
 * that includes all named areas that matches with the named area type supplied.
 * 
 */
public class GetBlockShapeStmt extends AbstractQueryStatementExecutable<String> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** Trace Logger */
	private static final ISSLogger logger = StatLogger.singleton();

	/**
	 * {0} is replaced by plain string substitution, not MessageFormat. It becomes either an
	 * ObjectId IN filter followed by AND, or nothing. The single ? is bound to namedAreaType, so
	 * that value is matched against DatasourceId.
	 */
	private static final String QUERY="SELECT "
			  + "cast(db2gse.ST_GetAggrResult(MAX(db2gse.ST_BuildUnionAggr(Location))) ..ST_AsText AS CLOB) "
			+ "FROM IOC.TimeSeriesSpatialData "
			+ "WHERE {0} DatasourceId = ? ";
	
	
	
	/**
	 * Must be non-null; createStatement calls size() on it.
	 */
	private final Set<Long> namedAreas;
	private final int namedAreaType;

	
	/**
	 * 
	 * @param namedAreaType	type of the named areas of interest
	 * @param blockIds set of block of interest
	 */
	public GetBlockShapeStmt(int namedAreaType, Set<Long> blockIds) {
		this.namedAreaType=namedAreaType;
		this.namedAreas = blockIds;
	}// ()
	
	/**
	 * Create the select statement
	 * @param connection
	 */
	@Override
	public PreparedStatement createStatement(Connection connection) throws SQLException {
		String method = "createStatement";
	    try {
	        logger.traceEntry(this, method);
            
            int namedAreasSize=namedAreas.size();
         // Define the initial query:
            final String parameterizedQuery;
             
            
            if (namedAreasSize>0) {
            	// The first replace inserts text holding {1}, and the second fills it with
            	// placeholders. With 3 ids the clause becomes "ObjectId IN (?, ?, ?) AND
            	// DatasourceId = ?".
            	parameterizedQuery = QUERY.replace("{0}", "ObjectId IN ({1}) AND ").replace("{1}", createINClause(namedAreasSize));
            }
            else {
            	parameterizedQuery=QUERY.replace("{0}", "");
            	
            }            	
            PreparedStatement ps = connection.prepareStatement(parameterizedQuery);
            if (logger.isTraceEnabled()) logger.trace(this, method, parameterizedQuery);
            // Parameter order follows placeholder order: area ids first, in set iteration order,
            // then the type last.
            int index=0;
            if (namedAreasSize>0) {
	            for (Long areaId:namedAreas) {
	            	ps.setLong(++index, areaId);
	            }
            }
		    ps.setInt(++index, namedAreaType);
		    
		    return ps;
	    } finally {
	        logger.traceExit(this, method);
	    }

		
	}// createStatement()

	@Override
	public String processResults(ResultSet rs) throws SQLException {
		 final String method = "processResults";
	        try {
		        logger.traceEntry(this, method);
		        // The aggregate yields a single row. When no area matches, the value is SQL NULL
		        // and getString returns null.
		        if (rs.next())
		        	return rs.getString(1);
		        return null;
	        }
	        finally {
		        logger.traceExit(this, method);
	        }
	}// processResults()

	/**
	 * @param size
	 * @return the IN SQL conditions section for a given number of values
	 * "?, ?, ?, ..."
	 */
	private String createINClause(int size) {
		// Returns an empty string for size 0, so it is only called with at least one id.
		final StringBuilder builder=new StringBuilder();
		for (int i=0;i<size;i++) {
			if (i>0) builder.append(", ");
			builder.append("?");
		}// for
		return builder.toString();
	}// createINClause()

}// GetBlockShapeStmt
