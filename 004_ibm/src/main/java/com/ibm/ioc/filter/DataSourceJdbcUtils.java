package com.ibm.ioc.filter;

import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.FilterLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Database access for {@link DataSource} objects
 * 
 */
class DataSourceJdbcUtils extends JdbcUtils {
	public static final String COPYRIGHT = "\n\nLicensed Materials - " +
	"Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All " +
	"Rights Reserved\n\nUS Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"Example Corp.\n\n";
	private static final ISSLogger logger = FilterLogger.singleton();
	private static final Class<DataSourceJdbcUtils> thisClass = DataSourceJdbcUtils.class;
	/**
	 * volatile so the double-checked lock publishes a fully built instance.
	 */
	private static volatile DataSourceJdbcUtils singleton;
	private static final String SQL_GET = "select * from ioc.filter_panel_ds order by ordinal";

	/**
	 * @see {@link DataSourceJdbcUtils#singleton()}
	 */
	private DataSourceJdbcUtils() {
	}
	
    /**
     * Get the singleton instance for this class
     * 
     * @return the instance to use 
     */
    public static DataSourceJdbcUtils getSingleton() {
        final String methodName = "singleton";
        
        try {
            logger.traceEntry(thisClass, methodName);
            
            if (singleton == null) {
                synchronized (DataSourceJdbcUtils.class) {
                    if (singleton == null) {
                        singleton = new DataSourceJdbcUtils();
                    }//end if singleton was still null inside the mutex
                }//end mutex
            }//end if singleton was null
            
            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }//end finally
    }//end singleton
    
    /**
     * Get all {@link DataSource} objects
     * 
     * @return All the data sources
     */
    public List<DataSource> getAll() throws SQLException {
    	// Reads every row of ioc.filter_panel_ds into DataSource objects, in ordinal order.
    	final String methodName = "getAll";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try {
    	
			logger.traceEntry(this, methodName);
    	
			conn = dataSource.getConnection();
			// Auto-commit is off, so the finally block ends the transaction with a commit.
			conn.setAutoCommit(false);
			stmt = conn.createStatement();
			
			// get all of the data sources
			rs = stmt.executeQuery(SQL_GET);

			// scan the results to convert them to objects
			final List<DataSource> result = new ArrayList<DataSource>();
			DataSource ds = null;
    	
			while (rs.next()) {
			
				ds = new DataSource();
				ds.id = rs.getInt("id");
				ds.panelId = rs.getInt("panel_id");
				ds.dataSourceId = rs.getInt("data_source_id");
				ds.ordinal = rs.getInt("ordinal");
				result.add(ds);
			}//end while more results

			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);
			
			return result;
    	
		} catch (SQLException e) {
		
			try {
				
				// conn is null if getConnection failed. The resulting exception is ignored like
				// any other, and the original SQLException is rethrown.
				conn.rollback();
			} catch (Exception ignore) {
			}//end try catch to ignore rollback exceptions
			
			throw e;
		} finally {
		
			try {
				
				// Runs on both paths; after a rollback there is nothing left to commit. Failures
				// are ignored so they cannot replace the result or the exception already being
				// thrown.
				conn.commit();
			} catch (Exception ignore) {
			}//end try catch to ignore commit exceptions
			
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}//end try catch for database access
    }
    
    /**
     * Get the singleton instance for this class
     * 
     * @return the instance to use
     */
    public static JdbcUtils singleton() {
        // Same instance as getSingleton, typed as the JdbcUtils base.
        return getSingleton();
    }
}//end public class
