package com.ibm.ioc.kpi.utils;

import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Contains utils for the KPI Manager's database access. 
 *
 */
public class KPIManagerDBUtils extends JdbcUtils {

    public static final String COPYRIGHT = "\n\n"+
        "Licensed Materials - Property of Northwind\n\n"+
        "5725-D69\n\n"+
        "(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\n"+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with Northwind Ltd.\n\n";

    /**
     * KPI Manager columns
     */
    /* Maintainers: these can be re-used by other SQL statements. */
    public enum DBName {
    // KPI Hierarchy table name (Case sensitive) 
    table_kpi_hierarchy("IOC.KPI_Hierarchy"),
    // KPI Hierarchy table columns 
    id("id"),
    uuid("uuid"),
    kpi_name("name"),
    model_id("modelid"),
    kpi_id("kpiid"),
    entry_type("entrytype"),
    version("version"),
    parent_id("parentid"),
    kpi_calc_method("kpicalcmethod"),
    category("category"),
    icon("icon"),    
    // Event Category table name (Case sensitive) 
    table_ref_eventcategory("IOC.REF_EVENTCATEGORY"),
    // Event Category table columns 
    eventcategoryid("EVENTCATEGORYID"),
    eventcategory("EVENTCATEGORY");

    private String name;
    
    DBName(String name) {
        this.name = name;
        }
    
    @Override
    public String toString() {
        // SQL text is built by concatenating these constants, so toString must return the database
        // name, not the constant name.
        return name;
    }
        
    }

    /**
     * Values of the entry type column
     */
    /* Maintainers: these can be re-used by other SQL statements. */
    public enum EntryType {
    model("model"),
    kpi("kpi");

    private String type;
    
    EntryType(String type) {
        this.type = type;
        }
    
    @Override
    public String toString() {
        return type;
    }
        
    }

	static private final ISSLogger logger = KpiLogger.singleton(); // logger

	static private final Class<KPIManagerDBUtils> thisClass = KPIManagerDBUtils.class;

    private static volatile KPIManagerDBUtils singleton; // singleton instance

    /**
	 * Private empty constructor prevent instances, and play nice with
	 * singleton.
	 */
    private KPIManagerDBUtils() {
        super();
    }

	/**
	 * static singleton method
	 * 
	 * @return The singleton instance.
	 */
    public static KPIManagerDBUtils singleton() {
		final String methodName = "singleton";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		KPIManagerDBUtils temp;

		try {
			logger.traceEntry(thisClass, methodName);
			// The volatile field is read once into temp, so the value tested is the value
			// returned.
			temp = singleton;
			if (temp == null) {
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"creating a new instance");
				}
				singleton = temp = new KPIManagerDBUtils();
			} else {
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"reusing existing instance");
				}
			}
		} finally {
			logger.traceExit(thisClass, methodName);
		}

		return temp;
	}
    
    /*
     * SQL query to retrieve the id and display name for all the categories
     */
    private final static String SQL_GET_CATEGORY_ITEMS = new StringBuilder(
        "select ").append(DBName.eventcategoryid).append(",")
        .append(DBName.eventcategory).append(" from ")
        .append(DBName.table_ref_eventcategory).toString();

    /**
     * This function runs the query and collects column values specified in
     * columnsToReturn and returns them in a list of maps. Keys are
     * column name and value is column value, this is done so that if we have to
     * add extra column names later, code change would be minimal.
     * 
     * @param sql           : Select query to run.
     * @param columnsToReturn : Set of columns which are to be returned.
     * @return              : List of results rows, each row is a map of column
     *                        name and value.
     * @throws Exception
     */
    private List<HashMap<String, String>> runQuery(final String sql,
            final DBName[] columnsToReturn) throws Exception {
        final String methodName = "runQuery";

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        List<HashMap<String, String>> results =
                new ArrayList<HashMap<String, String>>();

        try {
            logger.traceEntry(this, methodName);
            conn = getDataSource().getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                HashMap<String, String> colVal = new HashMap<String, String>();
                for (DBName column : columnsToReturn) {
                    // Map keys keep the enum text as written, but the column label is read in
                    // upper case. For example, kpi_id is stored under "kpiid" but read from label
                    // "KPIID". Callers must look rows up with the enum's toString, not the
                    // upper-case label.
                    colVal.put(column.toString(),
                        rs.getString(column.toString().toUpperCase()));
                }
                results.add(colVal);
            }
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            // The exception is logged here and rethrown unchanged; the finally block still
            // releases the JDBC resources.
            throw e;
        } finally {
            // Each close has its own try, so a failure closing the result set does not leave the
            // statement or connection open. Order is result set, statement, connection.
            try {
                if (rs != null) rs.close();
            } catch (Exception e2) {// ignored, closing anyway
            }
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e2) {// ignored, closing anyway
            }
            try {
                if (conn != null) conn.close();
            } catch (Exception e2) {// ignored, closing anyway
            }
            logger.traceExit(this, methodName);
        }
        // A query with no rows yields an empty list, not null.
        return results;
    } // runQuery
    
    /**
     * This function returns the complete list of categories
     * @return List of categories.
     * @throws Exception
     */
    public List<CategoryItem> getCategories() throws Exception{
        final String methodName = "getCategories";
        
        List<CategoryItem> items = new ArrayList<CategoryItem>();
        try {
            logger.traceEntry(this, methodName);
            List<HashMap<String, String>> results = runQuery(
                    SQL_GET_CATEGORY_ITEMS, new DBName[] {
                            DBName.eventcategoryid, DBName.eventcategory });
            for (HashMap<String, String> resultItem : results) {
                // CategoryItem takes the display name first and the id second, the reverse of the
                // query's column order. A SQL NULL in either column arrives as null.
                items.add(new CategoryItem(resultItem.get(DBName.eventcategory
                        .toString()), resultItem
                        .get(DBName.eventcategoryid.toString())));
            }            
        } finally {
         logger.traceExit(this, methodName);   
        }
        return items;
    }

	@Override
	public String substituteSql(String sql, Object[] parms) {
        final String methodName = "substituteSql";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        String result = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "sql=" + sql);
                logger.trace(this, methodName, "parms=" +
                    (parms == null ? "null" : Arrays.asList(parms)));
            }
            
            // A null sql or a null parms array both yield an empty string, never null.
            if (sql != null && parms != null) {
                // MessageFormat treats {0}, {1} as placeholders and single quotes as escapes, so a
                // literal quote in the SQL must be doubled. For example, "id={0}" with {"7"} gives
                // "id=7". Number arguments get locale grouping, so 1234 becomes "1,234" in an
                // English locale.
                result = MessageFormat.format(sql, parms);
            } else result = "";

            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
            return result;
        } finally {
            logger.traceExit(this, methodName);
        }
        
	}

}
