package com.ibm.ioc.datareceiver.utils;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverConfigDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class DataReceiverUtil {

	private static final ISSLogger logger = DataReceiverLogger.singleton();
	/**
	 * Get the conf information of any DataReceiver request
	 * @param dataReceiver DataReceiver pojo which basically have DataReceiver Properties
	 * @return DataReceiverConfigDAO data object contains all DataReceiver Properties
	 */
	public DataReceiverConfigDAO getDataReceiverObject(DataReceiver dataReceiver){
		String method = "getDataReceiverObject";
		logger.traceEntry(this, method);
		
		// Copies id, implementation and target from the request, and derives the receiver type
		// from the implementation name.
		DataReceiverConfigDAO dataReceiverObject = new DataReceiverConfigDAO();
		dataReceiverObject.setDataSourceId(dataReceiver.getId());
		dataReceiverObject.setImplementation(dataReceiver.getImplementation());
		dataReceiverObject.setTarget(dataReceiver.getTarget());
		// Only implementations whose names end in these suffixes get a type. Any other
		// implementation leaves the type unset.
		if(dataReceiver.getImplementation().endsWith("DataReceiverTable")){
			dataReceiverObject.setDataReceiverType("DATABASE");
		}else if(dataReceiver.getImplementation().endsWith("DataReceiverCSV")){
			dataReceiverObject.setDataReceiverType("CSV");	
		}
		logger.traceExit(this, method);
		return dataReceiverObject;
	}
	
	/**
	 * getDataSourceColumnByType Returns filtered(based on columnType) getAllDataSourceColumns
	 * @param allDataSourceColumn All DataSourceColumns
	 * @param columnType MINIMAL, KEY, FULL
	 * @return filteredDataSourceColumn Returns filtered DataSourceColumn based on columnType
	 */
	public List<DataReceiverColumnDAO> getDataSourceColumnByType(List<DataReceiverSourceColumn> allDataSourceColumn, String columnType) {
		
		String method = "getMinimalDataSourceColumn";
		logger.traceEntry(this, method);
		
		List<DataReceiverColumnDAO> minimalDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		
		for(int i=0;i<allDataSourceColumn.size();i++){
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();
			// Categories are matched case-insensitively. Columns of any other category are
			// skipped.
			if(dsColumnObj.getCategory().equalsIgnoreCase(columnType)){
				int j = 1;
				dao.setCategory(dsColumnObj.getCategory());
				dao.setColumnDataType(dsColumnObj.getColumnDataType());
				dao.setColumnIndex(dsColumnObj.getColumnIndex());
				dao.setColumnName(dsColumnObj.getColumnName());
				dao.setColumnNameTargetName(dsColumnObj.getColumnNameTargetName());
				dao.setFormat(dsColumnObj.getFormat());
				dao.setSequnceId(j);
				j++;
				minimalDataSourceColumnlist.add(dao);
			}
		}
		logger.traceExit(this, method);
		return minimalDataSourceColumnlist;
	}
	
	/**
	 * Returns NameArray of DataSourceColumns
	 * @param columnNameDTO List of DataReceiverColummn (mix of minimal, key, full)
	 * @param drType DataReceiver Type
	 * @return columnNameArray Column Name Array
	 */
	public String[] getDataSourceColumnNameArray(List<DataReceiverColumnDAO> columnNameDTO, boolean drType) {
		String method = "getDataSourceColumnNameArray";
		if(logger.isTraceEnabled())
			logger.traceEntry(this, method);
		
		String columnNameArray[] = new String[columnNameDTO.size()];

		// Sorts the caller's list in place, using DataReceiverColumnDAO's own ordering.
		// getDSColumnDataTypeIntArray sorts the same way, so for the same list entry i of both
		// arrays describes the same column.
		Collections.sort(columnNameDTO);

		Iterator<DataReceiverColumnDAO> itr = columnNameDTO.iterator();

		int i = 0;

		while (itr.hasNext()) {
			DataReceiverColumnDAO element = (DataReceiverColumnDAO) itr.next();
			if(logger.isTraceEnabled()){			logger.trace(this, method, "element[Category]"+ element.getCategory());
			logger.trace(this, method, "element[ColumnName]"+ element.getColumnName());
			logger.trace(this, method, "element[ColumnNameTargetName]"+ element.getColumnNameTargetName());}
			String colName = null;
			try {
				colName = element.getColumnNameTargetName();
			} catch (NullPointerException e) {
			}
			// Falls back to the source column name when no target name is set.
			if (colName == null) {
				colName = element.getColumnName();
			}
			// A non-null ICPO value takes precedence over both the target name and the source
			// column name.
			String icpoVal = processColumNameForICPO(element ,drType);
			if(icpoVal!=null){
				columnNameArray[i] = icpoVal;
			}else {
				columnNameArray[i] = colName;
			}
			
			if(logger.isTraceEnabled()) logger.trace(this, method, "columnNameArray["+i+"]"+ columnNameArray[i]);
			i++;
		}
		if(logger.isTraceEnabled())
			logger.traceExit(this, method);
		return columnNameArray;
	}

	/**
	 * getDataSourceInterval Returns DataSource interval from ConnectionMap
	 * @param connectionMap DataSource ConnectionMap
	 * @return interval DataSource interval
	 */
	public int getDataSourceInterval(Map<Object,Object> connectionMap) {
		String method = "getDataSourceInterval";
		logger.traceEntry(this, method);
		if(logger.isTraceEnabled()) logger.trace(this, method, "connectionMap:"+ connectionMap);
		
		// Unboxes the map value, so a missing "interval" key throws NullPointerException and a
		// non-Integer value throws ClassCastException.
		int interval = (Integer) connectionMap.get("interval");
		
		if(logger.isTraceEnabled()) logger.trace(this, method, "interval:"+ interval);
		logger.traceExit(this, method);
		return interval;
	}
	
	/**
	 * getDateAndTimeFormat Returns Date And time Format in java
	 *  (i.e) (DateFormat + TimeFormat(" HH:mm:ss")
	 * @param dateFormat DataSource Date Format
	 * @param timeFormat DataSource TimeFormat
	 * @return dateAndTimeFormat Date And Time Format
	 */
	public String getDateAndTimeFormat(String dateFormat, String timeFormat) {
		String method = "getDateAndTimeFormat";
		if(logger.isTraceEnabled()){
		logger.traceEntry(this, method);
		logger.trace(this, method, "dateFormat :"+dateFormat );
		logger.trace(this, method, "timeFormat :"+timeFormat );}
		
		String dateAndTimeFormat = null;
		// Null parts fall back to defaults. The default time part starts with a space to separate
		// it from the date, so a caller-supplied time format must carry its own separator. For
		// example, null and null give "yyyy-MM-dd HH:mm:ss".
		if(dateFormat == null){
			dateFormat = "yyyy-MM-dd";
		}
		if(timeFormat == null){
			timeFormat = " HH:mm:ss";
		}
		dateAndTimeFormat = dateFormat+timeFormat;
		if(logger.isTraceEnabled()){
		logger.trace(this, method, "dateAndTimeFormat :"+dateAndTimeFormat );
		logger.traceExit(this, method);}
		return dateAndTimeFormat;
	}
	
	/**
	 * getDBConnetionURL Returns DB Connection URL
	 * @param connectionMap contains DB connection Info
	 * @return String jdbc_url=jdbc:db2://localhost:n/Database
	 */
	public String getDBConnetionURL(Map<Object,Object> connectionMap) {
		String method = "getDBConnetionURL";
		logger.traceEntry(this, method);
		if(logger.isTraceEnabled()) logger.trace(this, method, "connectionMap:"+ connectionMap);
		
		String jdbc_url = null;
		// "options" must be non-null and hold the database type.
		String dbType = (String) connectionMap.get("options");
		
		if(dbType.equalsIgnoreCase("DB2")){
			jdbc_url = "jdbc:db2://";
		}else if(dbType.equalsIgnoreCase("ORACLE")){
			jdbc_url = "jdbc:oracle:thin:@//";
		}else if(dbType.equalsIgnoreCase("SQLSERVER")){
			jdbc_url = "jdbc:sqlserver://";
		}
		jdbc_url = jdbc_url + (String) connectionMap.get("host")+":";
		if(dbType.equalsIgnoreCase("SQLSERVER"))
			jdbc_url = jdbc_url + (Integer) connectionMap.get("port")+ ";";
		else
			jdbc_url = jdbc_url + (Integer) connectionMap.get("port")+"/";
		if(dbType.equalsIgnoreCase("SQLSERVER"))
			jdbc_url = jdbc_url + "DatabaseName=" + (String) connectionMap.get("directory");
		else 
			jdbc_url = jdbc_url + (String) connectionMap.get("directory");
		
		if(logger.isTraceEnabled()) logger.trace(this, method, "jdbc_url:"+ jdbc_url);
		logger.traceExit(this, method);
		return jdbc_url;
	}
	
	/**
	 * Reads the DB user name and decoded password of a DataReceiver
	 * @param id DataReceiver id
	 * @return user name at index 0, password at index 1
	 */
	public  String[] getDBUserPassword(int id) {
		String method = "getDBUserPassword";
		logger.traceEntry(this, method);
		logger.trace(this, method, "id:"+ id);
		String sql = "select DB_USER_NAME, DB_USER_PWD from ioc.DataReceiver where id=?";
		logger
				.trace(this, method, "sql"+ sql);

		// Index 0 holds the user name and index 1 the decoded password.
		String[] userNamePassword = new String[2];

		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			connection = ds.getConnection();
			ps = connection.prepareStatement(sql);
			ps.setInt(1, id);
			rs = ps.executeQuery();
			// If several rows match, the last one wins. If none match, both entries stay null.
			while (rs.next()) {
				userNamePassword[0] = rs.getString(1);
				logger.trace(this, method, "userNamePassword[0]:"+ userNamePassword[0]);
				userNamePassword[1] = decodeDBPassword(rs.getString(2));
			}

		} catch (SQLException e) {
			logger.exception(this, method, e);
		} finally {
			// Closes in reverse order of opening: result set, statement, then connection.
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}
		logger.traceExit(this, method);
		return userNamePassword;
	}
	/**
	 * getDSColumnDataTypeIntArray returns  corresponding dataTypes as Integer Array
	 * @param columnNameDTO columnNameDTO
	 * @return dataSourceColumnDataType dataSourceColumnDataType
	 */
	public  int[] getDSColumnDataTypeIntArray(List<DataReceiverColumnDAO> columnNameDTO) {
		String method = "getDSColumnDataTypeIntArray";
		logger.traceEntry(this, method);
		
		// One slot per column, filled in sorted order.
		int[] dataSourceColumnDataType = new int[columnNameDTO.size()];

		Collections.sort(columnNameDTO);

		Iterator<DataReceiverColumnDAO> itr = columnNameDTO.iterator();

		int i = 0;

		while (itr.hasNext()) {
			DataReceiverColumnDAO element = (DataReceiverColumnDAO) itr.next();
			String dataType = element.getColumnDataType();
			String columnName = null;
			try {
				columnName = element.getColumnNameTargetName();
			} catch (NullPointerException e) {
			}
			if (columnName == null) {
				columnName = element.getColumnName();
			}
			//Check whether column contains 'location' as name
			if(columnName.equalsIgnoreCase("LOCATION")){
				dataSourceColumnDataType[i] = 4;
			}else if (dataType.equalsIgnoreCase("TIMESTAMP"))
				dataSourceColumnDataType[i] = 3;
			else if (dataType.equalsIgnoreCase("VARCHAR")) {
				dataSourceColumnDataType[i] = 2;
			} else if (dataType.equalsIgnoreCase("INTEGER")) {
				dataSourceColumnDataType[i] = 1;
			} else if (dataType.equalsIgnoreCase("DOUBLE")) {
				dataSourceColumnDataType[i] = 6;
			} else if (dataType.equalsIgnoreCase("CHAR")) {
				dataSourceColumnDataType[i] = 2;
			} else if (dataType.equalsIgnoreCase("SMALLINT")) {
				dataSourceColumnDataType[i] = 1;
			} else if (dataType.equalsIgnoreCase("LONG")) {
				dataSourceColumnDataType[i] = 7;
			} else if (dataType.equalsIgnoreCase("FLOAT")) {
				dataSourceColumnDataType[i] = 5;
			} else if (dataType.equalsIgnoreCase("BIGINT")) {
				dataSourceColumnDataType[i] = 8;
			} else if (dataType.equalsIgnoreCase("DATE")) {
				dataSourceColumnDataType[i] = 10;
			} else if (dataType.equalsIgnoreCase("TIME")) {
				dataSourceColumnDataType[i] = 9;
			} else if(dataType.equalsIgnoreCase("DECIMAL")) {
				dataSourceColumnDataType[i] = 11;
			} else if(dataType.equalsIgnoreCase("CLOB")) {
				dataSourceColumnDataType[i] = 12;
			}
			i++;
		}
		logger.traceExit(this, method);
		return dataSourceColumnDataType;
	}

	/**
	 * getFullAndKeyDataSourceColumn (Also added missing update able columns form DS)
	 * In setData, table columns are arrenged 
	 * like full, key columns(same as Reporting Tables),
	 * objectId(if requested),
	 * location, start and end date time, timezone offset.
	 * @param allDataSourceColumn All DataSource Columns(View)
	 * @param withObjectID True if ObjectId(Either Table as Target Name or View Column Name) Not found in Normal Columns
	 * @param csvDRType DataReceiver type flag (not used here)
	 * @return fullAndKeyDataSourceColumnlist full and key DataSource columns with the added columns
	 */
	public List<DataReceiverColumnDAO> getFullAndKeyDataSourceColumn(List<DataReceiverSourceColumn> allDataSourceColumn, boolean withObjectID,boolean csvDRType) {
		String method = "getFullAndKeyDataSourceColumn";
		logger.traceEntry(this, method);
		
		List<DataReceiverColumnDAO> fullAndKeyDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		boolean lat_long_col = false;
		boolean startDataTimeAsString = false;
		boolean endDataTimeAsString = false;
		boolean lastUpdateDataTimeAsString = false;
		boolean isUpdateble = false;
		DataReceiverColumnDAO dao;
		DataReceiverSourceColumn dsColumnObj;
		// j advances only when a MINIMAL time column is added. KEY and FULL columns take its
		// current value.
		for (int i = 0,j=1; i < allDataSourceColumn.size(); i++) {
			dsColumnObj = allDataSourceColumn
					.get(i);
			dao = new DataReceiverColumnDAO();
			if (dsColumnObj.getCategory().equalsIgnoreCase("KEY")
					|| dsColumnObj.getCategory().equalsIgnoreCase("FULL")) {
				dao.setCategory(dsColumnObj.getCategory());
				dao.setColumnDataType(dsColumnObj.getColumnDataType());
				dao.setColumnIndex(dsColumnObj.getColumnIndex());
				dao.setColumnName(dsColumnObj.getColumnName());
				dao.setColumnNameTargetName(dsColumnObj.getColumnNameTargetName());
				dao.setColumnNameHint(dsColumnObj.getColumnNameHint());
				dao.setFormat(dsColumnObj.getFormat());
				dao.setLookupDirectory(dsColumnObj.getLookupDirectory());
				dao.setLookupFilename(dsColumnObj.getLookupFilename());
				dao.setUpdateble(dsColumnObj.isUpdateble());
				// Ends up holding the updatable flag of the last KEY or FULL column seen. That
				// flag is passed on to the location, start and end columns added after the loop.
				isUpdateble = dsColumnObj.isUpdateble();
				dao.setSequnceId(j);
				String lat_lot_value = dsColumnObj.getFormat();
				// A null format becomes a blank so the LAT_LON comparison cannot throw.
				if(lat_lot_value == null){
					lat_lot_value = " ";
				}
				// LAT_LON, START_* and END_* columns are not copied here. They only set flags, and
				// generated columns take their place after the loop.
				if (lat_lot_value.equalsIgnoreCase("LAT_LON")){
					lat_long_col = true;
				}else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME")||dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE")){
					startDataTimeAsString = true;
				}else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME")||dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE")){
					endDataTimeAsString = true;
				}
				else{
					fullAndKeyDataSourceColumnlist.add(dao);
				}
			} else if(dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL")){
				if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME")||dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE"))
					startDataTimeAsString = true;
				else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME")||dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE"))
					endDataTimeAsString = true;
				String colName = null;
				try {
					colName = dsColumnObj.getColumnNameTargetName();
				} catch (NullPointerException e) {
				}
				if (colName == null) {
					colName = dsColumnObj.getColumnName();
				}
				logger.trace(this, method, "colName :"+colName);
				// From MINIMAL columns only these timestamp and offset names are kept, in both the
				// camel-case and the underscore spelling.
				if(colName.equalsIgnoreCase("LastUpdateDateTime")||
						colName.equalsIgnoreCase("StartDateTime")||
						colName.equalsIgnoreCase("EndDateTime")||
						colName.equalsIgnoreCase("TimeZoneOffset")||
						colName.equalsIgnoreCase("LAST_UPDATE_DATE_TIME")||
						colName.equalsIgnoreCase("END_DATE_TIME")||
						colName.equalsIgnoreCase("START_DATE_TIME")||
						colName.equalsIgnoreCase("TIMEZONE_OFFSET")) {
					dao.setCategory(dsColumnObj.getCategory());
					dao.setColumnDataType(dsColumnObj.getColumnDataType());
					dao.setColumnIndex(dsColumnObj.getColumnIndex());
					dao.setColumnName(dsColumnObj.getColumnName());
					dao.setColumnNameTargetName(dsColumnObj.getColumnNameTargetName());
					dao.setColumnNameHint(dsColumnObj.getColumnNameHint());
					dao.setFormat(dsColumnObj.getFormat());
					dao.setUpdateble(dsColumnObj.isUpdateble());
					dao.setSequnceId(j);
					j++;
					fullAndKeyDataSourceColumnlist.add(dao);
				}
			}
		}
		// The order of these appends fixes the column layout described above: objectId, location,
		// start, end, last update, timezone offset. Each added column receives the list size at
		// the time it is added. For example, with 5 columns already listed, an objectId column
		// gets 5 and a following location column gets 6.
		if(withObjectID){
			fullAndKeyDataSourceColumnlist.add(objectIdDataReceiverObject(fullAndKeyDataSourceColumnlist.size()));  
		}
		if(lat_long_col){
			fullAndKeyDataSourceColumnlist.add(locationDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));  
		}
		if (startDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.startDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		if(endDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.endDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		if (lastUpdateDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.lastUpdateDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		// Checks the full input list, not the filtered output, so a MINIMAL TimeZoneOffset column
		// already present suppresses this one.
		if(!isTimeZoneOffsetColumnExist(allDataSourceColumn)){
			fullAndKeyDataSourceColumnlist.add(this.timeZoneOffsetDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),false));
		}
		// Adds an updatable start column when the helper returns false for START. The same rule
		// applies to END below.
		if(!this.isStartEndDateTimeIsMissing(fullAndKeyDataSourceColumnlist, "START"))
			fullAndKeyDataSourceColumnlist.add(this.startDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),true));
		if(!this.isStartEndDateTimeIsMissing(fullAndKeyDataSourceColumnlist, "END")) 
			fullAndKeyDataSourceColumnlist.add(this.endDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),true));
		
		logger.traceExit(this, method);
		return fullAndKeyDataSourceColumnlist;
	}
}
