package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Helper methods that build the DataReceiver insert SQL, read DataReceiver configuration rows and
 * pick rules and location columns from lists. Instances keep no state of their own beyond the
 * shared logger.
 */
public class DataReceiverUtil {

	/**
	 * The ISS Logger.
	 */
	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/**
	 * This method returns SQL insert statement
	 * 
	 * @param tableName
	 * @param columnName
	 * @param geometry
	 * @param sourceNameForLastUpdateColumn when null, LASTUPDATEDATETIME is appended
	 * @return sql
	 */
	public String getTargetSQL(String tableName, String[] columnName, String geometry,String sourceNameForLastUpdateColumn) {

		String method = "getTargetSQL";
		logger.traceEntry(this, method);

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "table name :" + tableName);
			logger.trace(this, method, "Column Name Array Length :" + columnName.length);
		}

		// building insert statement
		String sql = "INSERT INTO " + tableName + " ";
		String name = null;
		String value = null;
		String localColname = null;

		for (int i = 0; i < columnName.length; i++) {

			localColname = columnName[i];

			// Null entries are skipped and get no placeholder.
			if (columnName[i] != null) {
				if (i == 0) {
					name = columnName[i].toUpperCase();
					// A LOCATION value is bound as text and turned into a geometry in the
					// database. For example, columns {"id","location"} with a null source name
					// give INSERT INTO T (ID, LOCATION, LASTUPDATEDATETIME) VALUES (?,
					// db2gse.ST_Geometry(CAST( ? as CLOB), 1003), ?).
					if (localColname.equalsIgnoreCase("LOCATION")){
						value = "db2gse.ST_Geometry(CAST( ? as CLOB), 1003)";
					} else {
						value="?";
					}
				} else {
					name = name + ", " + columnName[i].toUpperCase();
					if (localColname.equalsIgnoreCase("LOCATION")){
						value = value + ", db2gse.ST_Geometry(CAST( ? as CLOB), 1003)";
					} else {
						value=value + ", ?";
					}
				}
			}
		}
		
		// When a source name is given, no timestamp placeholder is added, so the caller binds
		// exactly one value per non-null column.
		if (sourceNameForLastUpdateColumn==null){ 
			name = name + ", " +"LASTUPDATEDATETIME";
			value = value + ", ?";
		}
		
		sql = sql + "(" + name + ") VALUES (" + value + ")";
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sql :" + sql);
		}
		logger.traceExit(this, method);
		return sql;

	}
	
	
	

	public String getTargetTableNameForGivenObjectID(int objectId,
			Connection conn, int datasourceid) {
		String method = "getTargetTableNameForGivenObjectID";
		logger.traceEntry(this, method);
		logger.trace(this, method, "object id:" + objectId);

		String tableName = null;
		// The filter is datasourceid; objectId is only traced. With several rows, the last one
		// wins, and the result is null on no row or a SQLException.
		String sql = "select TARGET_TABLE_NAME from ioc.DataReceiver where DATASOURCEID ="
				+ datasourceid;

		logger.trace(this, method, "sql" + sql);
		Statement stmt = null;
		ResultSet rs = null;

		// The connection belongs to the caller and is not closed here.
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				tableName = rs.getString(1);

			}

		} catch (SQLException e) {
			logger.exception(this, method, e);

		}

		logger.trace(this, method, "sql:" + sql);
		logger.trace(this, method, "tableName:" + tableName);
		// Assuming that one table will have only table name
		logger.traceExit(this, method);
		return tableName;
	}

	/**
	 * This will return the JSON string for the data receiver ID
	 * @param id
	 * @return json
	 */
	public String getTheJSONFromDRTable(int id) {
		String method = "getTheJSONFromDRTable";
		logger.traceEntry(this, method);

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "data receiver id  :" + id);
		}

		String json = null;
		String sql = "select json from ioc.DataReceiver where id =" + id;

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sql  :" + sql);
		}

		Statement stmt = null;
		// This method takes its own pooled connection and closes it in the finally block, after
		// the result set and statement.
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = ds.getConnection();
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			// With several rows, the last one wins. The result is null when the id has no row or
			// the query fails.
			while (rs.next()) {
				json = rs.getString(1);

			}

		} catch (SQLException e) {
			logger.exception(this, method, e);

		} finally {

			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}

		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "json from DB :" + json);
		}
		
		logger.traceExit(this, method);
		return json;
	}

	/**
	 * We have to use the same sql,column Arry and map used for insert to get the List of Object IDs 
	 * @return object ID found for the given column values
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public long getTheListObjectIDs(String sql,
			Map sourceColumnDataType, String[] indexColumnName,
			Map data, Connection connection, boolean isCSVDataSource) {
		
		String method = "getTheListObjectIDs";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "sql: " + sql );
			logger.trace(this, method, "sourceColumnDataType: " + sourceColumnDataType );
			logger.trace(this, method, "indexColName: " + Arrays.asList(indexColumnName) );
			logger.trace(this, method, "data: " + data );
		}

		// The returned type codes must line up with indexColumnName and be at least as long, since
		// each position picks the setter below.
		int[] dataTypeIntArray = DataReceiverUtil.singleton().getIDColumnDataType(indexColumnName, sourceColumnDataType);
	
		long objectid = 0;
		String tmpValue = null;
		//Always there will be one objectID for the given DS Column and Value
	
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			ps = connection.prepareStatement(sql);

			// Parameter i+1 is bound from indexColumnName[i], so the sql must hold its
			// placeholders in that same column order. A type code with no branch here leaves its
			// placeholder unbound.
			for (int i = 0; i < indexColumnName.length; i++) {
				if (dataTypeIntArray[i] == 3) {
					ps.setTimestamp((i + 1), (Timestamp) data.get(indexColumnName[i]));

				} else if (dataTypeIntArray[i] == 2 || dataTypeIntArray[i] == 2 ) {
					
					if (logger.isTraceEnabled()){
					logger.trace(this, method, "data.get(indexColumnName[i].toString()" + data.get(indexColumnName[i]));
					}
					tmpValue = null;
					if (data.get(indexColumnName[i])!= null ) {
						tmpValue = data.get(indexColumnName[i]).toString();
					}
					if (logger.isTraceEnabled()){
						logger.trace(this, method, " tmpValue" + tmpValue);
					}
					ps.setString((i + 1),tmpValue );
					
				} else if (dataTypeIntArray[i] == 1
						|| dataTypeIntArray[i] == 1
						|| dataTypeIntArray[i] == 1) {
					
					// CSV values arrive as strings and are trimmed and parsed. JSON values are
					// cast to the expected boxed type, and only the int branch falls back to
					// parsing a String.
					if (isCSVDataSource) {	
						String temp = (String) data.get(indexColumnName[i]);
						ps.setInt((i + 1), Integer.parseInt(temp.trim()));
					} else {
						//In JSON Case
						try {
							ps.setInt((i + 1), (Integer) data
									.get(indexColumnName[i]));
						} catch (ClassCastException cce) {
							// In JSON case we get value as String. So, we need to
							// convert the String to Int
							ps.setInt((i + 1), Integer.parseInt((String) data
									.get(indexColumnName[i].toString())));
						}
					}
					
				} else if (dataTypeIntArray[i] == 6) {
					
					if (isCSVDataSource) {
						
						String temp = (String) data.get(indexColumnName[i]);
						ps.setDouble((i + 1),	Double.parseDouble(temp.trim()));
					} else {
						ps.setDouble((i + 1),
								(Double) data.get(indexColumnName[i]));
					}
					
				} else if (dataTypeIntArray[i] == 5) {
					
					if (isCSVDataSource) {
						
						String temp = (String) data.get(indexColumnName[i]);
						ps.setFloat((i + 1),Float.parseFloat(temp.trim()));
					} else {
						ps.setFloat((i + 1),
								(Float) data.get(indexColumnName[i]));
					}
					
				} else if (dataTypeIntArray[i] == 7 || dataTypeIntArray[i] == 8) {
					if (isCSVDataSource) {
						//In CSV Cse
						String temp = (String) data.get(indexColumnName[i]);
						ps.setLong((i + 1), Long.parseLong(temp.trim()));
					} else {
						
						ps.setLong((i + 1), (Long) data.get(indexColumnName[i]));
					}
					
				} else if (dataTypeIntArray[i] == 9) {
					
					ps.setTime((i + 1), (Time) data.get(indexColumnName[i]));

				} else if (dataTypeIntArray[i] == 10) {
					
					ps.setDate((i + 1),(java.sql.Date) data.get(indexColumnName[i]));
				
				} else if (dataTypeIntArray[i] == 11) {
					
					ps.setBigDecimal((i + 1), (BigDecimal) data.get(indexColumnName[i]));
				}
				else if (dataTypeIntArray[i] == 4) {
					//To take care Shape Column for multiple objects
					ps.setString((i + 1), (String) data.get(indexColumnName[i]));
				}
			}
			
			rs = ps.executeQuery();
			while (rs.next()) {

				// This will always return only one objectID
				objectid = (Long) rs.getObject(1);
			}

		} catch (SQLException e) {
			// Errors are logged only when trace is on, and the caller gets 0, the same as when no
			// row matches.
			if (logger.isTraceEnabled()){
				logger.exception(this, method, e);
			} 

		}catch (Exception e){
			if (logger.isTraceEnabled()){
				logger.exception(this, method, e);
			} 	
			
		}
		finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, method);
		}
		return objectid;
	}
	
	
	/**
	 * To get the WKT (Well Known Text) String from the remote table
	 * @param shapeLookupTable
	 * @param shapeLookupColumn
	 * @param data
	 * @return WKT
	 */
	public String getTheLocationASWKTFromRemoteTable(String shapeLookupTable, String shapeLookupColumn, String data) {

		String method = "getTheLocationASWKTFromRemoteTable";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "shapeLookupTable: " + shapeLookupTable );
			logger.trace(this, method, "shapeLookupColumn: " + shapeLookupColumn );
			logger.trace(this, method, "data: " + data );
		}
		
		String sql = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		DataSource ds = JdbcUtils.singleton().getDataSource();
		String wkt = null;
		Connection connection = null;

		try {
			connection = ds.getConnection();

			// The table and column names are joined into the text as given, and only the lookup
			// value is bound. The ".." is DB2 method invocation on the geometry, and the CLOB cast
			// returns the whole WKT even when it is long.
			sql = "SELECT CAST(LOCATION ..ST_AsText AS CLOB) AS S FROM "
					+ shapeLookupTable + " WHERE " + shapeLookupColumn
					+ " = ?";
			ps = connection.prepareStatement(sql);
			// To handle Empty String we need to use setString
			ps.setString(1, data);
			
			rs = ps.executeQuery();
			// Only the first matching row is read. The result is null when nothing matches or the
			// query fails.
			if (rs.next()) {
				wkt = rs.getString(1);
			}

		} catch (SQLException e) {
			logger.exception(this, method, e);

		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
			}
		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "wkt from remote table:" + wkt);
			logger.traceExit(this, method);
		}

		return wkt;

	}
	
	/**
	 * We assume that one data receiver ID mapp to one Location Column
	 * @return columnName Column Name for Location
	 */
	public String getTheLocationColumnName( List<DataReceiverSourceColumn> allDataSourceColumn) {
		String method = "getMinimalDataSourceColumn";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		String locationColName=null;
	
			for (int i = 0; i < allDataSourceColumn.size(); i++) {
				DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
	
				// Every entry needs a non-null category and target name. The last MINIMAL LOCATION
				// entry wins, and the result is null when there is none.
				if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL")
						&& dsColumnObj.getColumnNameTargetName().equalsIgnoreCase(
								"LOCATION")) {
					//Get the Columns
					locationColName = dsColumnObj.getColumnName();
				}
			}
			
		
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, locationColName);
			logger.traceExit(this, method);
		}
		return locationColName;
	}
	
	/**
	 * We assume that one data receiver ID mapp to one Location Column
	 * @return tableAndColumnName[0] Shape Table and tableAndColumnName[1] shape column Name
	 */
	public String[] getTheRemoteShapeTableAndColumnName( List<DataReceiverSourceColumn> allDataSourceColumn) {
		String method = "getTheRemoteShapeTableAndColumnName";
		logger.traceEntry(this, method);

		String tableAndColumnName [] = new String[2] ;
			for (int i = 0; i < allDataSourceColumn.size(); i++) {
				DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
	
				new DataReceiverColumnDAO();
				
				// Slot 0 holds the lookup directory, used as the shape table, and slot 1 holds the
				// lookup file name, used as the shape column. Both stay null when no MINIMAL
				// LOCATION entry exists, and the last match wins.
				if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL")
						&& dsColumnObj.getColumnNameTargetName().equalsIgnoreCase(
								"LOCATION")) {
					// j is reset to 1 on every match, so the file name always goes to slot 1.
					int j=1;
					//Get the Columns
					tableAndColumnName[0] = dsColumnObj.getLookupDirectory();
					tableAndColumnName[j] = dsColumnObj.getLookupFilename();
					j++;
				}
			}
			
		
		logger.traceExit(this, method);
		return tableAndColumnName;
	}

	
	
	
	
	/**
	 * Returns the rules whose routing column matches the target column mapped from one of the given column names
	 * @return list of matching rules
	 */
	public List<DataReceiverRulesDAO> getTheRulesListForGivePropertiesType(List<DataReceiverRulesDAO> list, String columnNames[], Map<Object,Object> sourceAndTargetColumnMap ) {
		String method = "getTheRulesListForGivePropertiesType";
		boolean isTraceEnabled = logger.isTraceEnabled();

		if(isTraceEnabled){
			logger.traceEntry(this, method);
			logger.trace(this, method, "sourceAndTargetColumnMap:"+ sourceAndTargetColumnMap );
			logger.trace(this, method, "list:"+ list );
		}
	
		List<DataReceiverRulesDAO> rulesDAO = new ArrayList<DataReceiverRulesDAO>();
		DataReceiverRulesDAO rulesDAOObj = null;
		String colNameFromDAOObject = null;
		String colNameFromArray = null;
		String name = null;

		//To get rulesDAO Object
		for (int i = 0; i < list.size(); i++) {	
			rulesDAOObj = list.get(i);
			
			//To match the same column 
			for (int j = 0; j < columnNames.length; j++) {
				//For Routing and Source col name is different
				colNameFromDAOObject  = rulesDAOObj.getColumnNameForRoutring();
				colNameFromArray = columnNames[j];
				name =(String)sourceAndTargetColumnMap.get(colNameFromArray);
				
				if (isTraceEnabled){
					logger.trace(this, method, "colNameFromDAOObject :"+ colNameFromDAOObject);
					logger.trace(this, method, "colNameFromArray :"+ colNameFromArray);
					logger.trace(this, method, "name :"+ name);
				}
				
				// A null mapped name never matches, but a rule with a null routing column throws
				// here.
				if(colNameFromDAOObject.equalsIgnoreCase(name)) {
					
					if (isTraceEnabled){
							logger.trace(this, method, "Match Found with Name :"+ name+": and Col Name DAO Obj:"+colNameFromDAOObject+": Colname from Array :"+colNameFromArray );
						}

					//Set the Same Column for building Map
					rulesDAOObj.setColumnNameForRoutring(colNameFromArray);
					//Add the rulesDAO object to build map
					rulesDAO.add(rulesDAOObj);
				}
				
			}
			
		}

		if (isTraceEnabled) {
				logger.trace(this, method, "List Size for rulesDAO is :"+ rulesDAO.size());
				logger.traceExit(this, method);
			}

		return rulesDAO;
	}
	
	
	/**
	 * Returns the rules whose routing column matches one of the given column names directly
	 * @return list of matching rules
	 */
	public List<DataReceiverRulesDAO> getTheRulesListForGivePropertiesTypeCAP(List<DataReceiverRulesDAO> list, String columnNames[], Map<Object, Object> sourceAndTargetColumnMap ) {
		String method = "getTheRulesListForGivePropertiesTypeCAP";
		boolean isTraceEnabled = logger.isTraceEnabled();

		if(isTraceEnabled){
			logger.traceEntry(this, method);
			logger.trace(this, method, "sourceAndTargetColumnMap:"+ sourceAndTargetColumnMap );
			logger.trace(this, method, "list:"+ list );
		}
	
		List<DataReceiverRulesDAO> rulesDAO = new ArrayList<DataReceiverRulesDAO>();
		DataReceiverRulesDAO rulesDAOObj = null;
		String colNameFromDAOObject = null;
		String colNameFromArray = null;
		String name = null;

		//To get rulesDAO Object
		for (int i = 0; i < list.size(); i++) {	
			rulesDAOObj = list.get(i);
			
			//To match the same column 
			for (int j = 0; j < columnNames.length; j++) {
				//For Routing and Source col name is different
				colNameFromDAOObject  = rulesDAOObj.getColumnNameForRoutring(); 
				colNameFromArray = columnNames[j];
				
				name = (String)sourceAndTargetColumnMap.get(colNameFromArray);
				
				if (isTraceEnabled){
					logger.trace(this, method, "colNameFromDAOObject :"+ colNameFromDAOObject);
					logger.trace(this, method, "colNameFromArray :"+ colNameFromArray);
					logger.trace(this, method, "name :"+ name);
				}
				
				// Unlike the method above, this compares the source column name directly, so the
				// mapped name is used only in trace output.
				if(colNameFromDAOObject.equalsIgnoreCase(colNameFromArray)) {
					
					if (isTraceEnabled){
							logger.trace(this, method, "Match Found with Name :"+ name+": and Col Name DAO Obj:"+colNameFromDAOObject+": Colname from Array :"+colNameFromArray );
					}

					//Set the Same Column for building Map
					rulesDAOObj.setColumnNameForRoutring(colNameFromArray);
					//Add the rulesDAO object to build map
					rulesDAO.add(rulesDAOObj);
				}
				
			}
			
		}

		if (isTraceEnabled) {
				logger.trace(this, method, "List Size for rulesDAO is :"+ rulesDAO.size());
				logger.traceExit(this, method);
			}

		return rulesDAO;
	}
	

}
