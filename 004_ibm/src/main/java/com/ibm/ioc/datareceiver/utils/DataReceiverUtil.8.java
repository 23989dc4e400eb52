package com.ibm.ioc.datareceiver.utils;
import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Builds data receiver column lists and ID column name and type arrays from source column
 * definitions, and reads a data source's last processed timestamp.
 */
public class DataReceiverUtil {
	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/**
	 * The method will return the FULL and KEY data receiver columns.
	 * @param allDataSourceColumn
	 * @param withObjectID
	 * @return
	 */
	public List<DataReceiverColumnDAO> getFullAndKeyDataSourceColumnWithoutMinimalKey(List<DataReceiverSourceColumn> allDataSourceColumn, boolean withObjectID) {
		final String method = "getMinimalDataSourceColumn";
		logger.traceEntry(DataReceiverUtil.this, method);
		// Only KEY and FULL columns are kept. A LAT_LON column is dropped and stands for one
		// generated location column added after the loop.
		List<DataReceiverColumnDAO> fullAndKeyDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		int j =1;
		boolean lat_long_col = false; 
		boolean isUpdateble=false;
		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj1 = allDataSourceColumn.get(i);
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();
			//Use only FULL and KEY columns for SQL.
			if ( dsColumnObj1.getCategory().equalsIgnoreCase("KEY") ||
				 dsColumnObj1.getCategory().equalsIgnoreCase("FULL") ) {
				dao.setCategory(dsColumnObj1.getCategory());
				dao.setColumnDataType(dsColumnObj1.getColumnDataType());
				dao.setColumnIndex(dsColumnObj1.getColumnIndex());
				dao.setColumnName(dsColumnObj1.getColumnName());
				dao.setColumnNameTargetName(dsColumnObj1.getColumnNameTargetName());
				dao.setColumnNameHint(dsColumnObj1.getColumnNameHint());
				dao.setFormat(dsColumnObj1.getFormat());
				dao.setLookupDirectory(dsColumnObj1.getLookupDirectory());
				dao.setLookupFilename(dsColumnObj1.getLookupFilename());
				dao.setUpdateble(dsColumnObj1.isUpdateble());
				// Holds the flag of the last KEY or FULL column seen, and that flag is passed to
				// the generated location column.
				isUpdateble = dsColumnObj1.isUpdateble();
				// j also advances for LAT_LON columns that are dropped. With KEY, LAT_LON, FULL
				// the kept columns get sequence ids 1 and 3.
				dao.setSequnceId(j);
				j++;
				String lat_lot_value = dsColumnObj1.getFormat();
				// A null format becomes a blank so the LAT_LON test below cannot throw.
				if(lat_lot_value==null)
					lat_lot_value = " ";
				if(lat_lot_value.equalsIgnoreCase("LAT_LON"))
					lat_long_col = true;
				else
					fullAndKeyDataSourceColumnlist.add(dao);
			}
		}
		// Generated columns get the list size at the moment they are added. With three kept
		// columns and withObjectID, the object id column gets 3 and the location column gets 4.
		if (withObjectID) {
			fullAndKeyDataSourceColumnlist.add(this.objectIdDataReceiverObject(fullAndKeyDataSourceColumnlist.size()));
		}
		if(lat_long_col)
			fullAndKeyDataSourceColumnlist.add(this.locationDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		logger.traceExit(DataReceiverUtil.this, method);
		return fullAndKeyDataSourceColumnlist;
	}

	/**
	 * The method will return the updatable FULL and KEY columns, the updatable MINIMAL
	 * date/time and time zone columns and the generated location, date/time, time zone
	 * and assessment columns.
	 * @param allDataSourceColumn
	 * @param csvDRType
	 * @return
	 */
	public List<DataReceiverColumnDAO> getFullAndKeyUpdatbleDataSourceColumn(List<DataReceiverSourceColumn> allDataSourceColumn, boolean csvDRType) {
		final String method = "getFullAndKeyUpdatbleDataSourceColumn";
		logger.traceEntry(DataReceiverUtil.this, method);
		List<DataReceiverColumnDAO> fullAndKeyDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		boolean lat_long_col = false;
		boolean startDataTimeAsString = false;
		boolean endDataTimeAsString = false;
		boolean lastUpdateDataTimeAsString = false;
		boolean isUpdateble = false;
		int j =1;
		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();
			//Use only updatable columns.
			if ( dsColumnObj.isUpdateble() ) {
				if (dsColumnObj.getCategory().equalsIgnoreCase("KEY") ||
					 dsColumnObj.getCategory().equalsIgnoreCase("FULL") ) {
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
					isUpdateble = dsColumnObj.isUpdateble();
					dao.setSequnceId(j);
					String lat_lot_value = dsColumnObj.getFormat();
					if(lat_lot_value==null)
						lat_lot_value = " ";
					// LAT_LON and the START, END and LAST_UPDATE date or time targets are not
					// added as they stand. Each only sets a flag, and a combined generated column
					// is appended after the loop.
					if(lat_lot_value.equalsIgnoreCase("LAT_LON"))
						lat_long_col = true;
					else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE"))
						startDataTimeAsString = true;
					else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE"))
						endDataTimeAsString = true;
					else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("LAST_UPDATE_DATE") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("LAST_UPDATE_TIME"))
						lastUpdateDataTimeAsString = true;
					else
						fullAndKeyDataSourceColumnlist.add(dao);
				} else if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL")) {
					// MINIMAL columns set only the start and end flags. They are kept only when
					// their resolved name is one of the four combined date/time or offset names.
					if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE"))
						startDataTimeAsString = true;
					if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE"))
						endDataTimeAsString = true;
					String colName = null;
					try {
						colName = dsColumnObj.getColumnNameTargetName();
					}catch(NullPointerException npe) {
					}
					// The name falls back from target name to column name. A non-null ICPO name
					// overrides both.
					if(colName == null)
						colName = dsColumnObj.getColumnName();
					String tmp = this.processColumNameForICPO(dsColumnObj, csvDRType);
					if(tmp != null)
						colName = tmp;
					logger.trace(DataReceiverUtil.this, method, "colName :"+ colName);
					if(colName.equalsIgnoreCase("LastUpdateDateTime") ||
							colName.equalsIgnoreCase("StartDateTime") ||
							colName.equalsIgnoreCase("EndDateTime") ||
									colName.equalsIgnoreCase("TimeZoneOffset")) {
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
				} else {
					continue;
				}				
			}
		}
		// The order here fixes the size passed to each generated column: location, start, end,
		// last update, time zone, assessment.
		if(lat_long_col)
			fullAndKeyDataSourceColumnlist.add(this.locationDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		if(startDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.startDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		if(endDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.endDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		if(lastUpdateDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.lastUpdateDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		// Both presence checks look at every input column, not just the updatable ones. The added
		// time zone and assessment columns are always marked not updatable.
		if(! isTimeZoneOffsetColumnExist(allDataSourceColumn))
			fullAndKeyDataSourceColumnlist.add(this.timeZoneOffsetDataReceiverObject(fullAndKeyDataSourceColumnlist.size(), false));
		if(! isAssessmentColumnExist(allDataSourceColumn))
			fullAndKeyDataSourceColumnlist.add(this.assementDataReceiverObject(fullAndKeyDataSourceColumnlist.size(), false));
		logger.traceExit(DataReceiverUtil.this, method);
		return fullAndKeyDataSourceColumnlist;
	}

	/**
	 * The method will return the FULL data receiver columns.
	 * @param allDataSourceColumn
	 * @return
	 */
	public List<DataReceiverColumnDAO> getFullDataSourceColumn(List<DataReceiverSourceColumn> allDataSourceColumn) {
		final String method = "getMinimalDataSourceColumn";
		logger.traceEntry(DataReceiverUtil.this, method);
		List<DataReceiverColumnDAO> minimalDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();
			//Use only FULL columns.
			if ( (dsColumnObj.getCategory().equalsIgnoreCase("FULL")) ){
				int j =1;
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
				dao.setSequnceId(j);
				j++;
				minimalDataSourceColumnlist.add(dao);
			}
		}
		logger.traceExit(DataReceiverUtil.this, method);
		return minimalDataSourceColumnlist;
	}

	/**
	 * The method will return data receiver index column data type.
	 * @param idColumnArray
	 * @param sourceColumnDataType
	 * @return
	 */
	public int[] getIDColumnDataType(String[] idColumnArray, Map sourceColumnDataType) {
		final String method = "getIDColumnDataType";
		if(logger.isTraceEnabled()){
			logger.traceEntry(DataReceiverUtil.this, method);
			logger.trace(DataReceiverUtil.this, method,"sourceColumnDataType:"+sourceColumnDataType);
		}
		// Ints default to 0, so a type name not listed below, or an unknown type, leaves 0 in that
		// slot.
		int[] idColumnDataTypeIntArray = new int[idColumnArray.length];
		for (int i = 0; i < idColumnArray.length; i++) {
			String dataType = (String) sourceColumnDataType.get(idColumnArray[i]);
			if(logger.isTraceEnabled()){
				logger.trace(DataReceiverUtil.this, method,"ID Column Name :"+idColumnArray[i]);
			}
			// A case-sensitive match only. It covers a LASTUPDATEDATETIME ID column that has no
			// entry in the type map.
			if ((idColumnArray[i].equals("LASTUPDATEDATETIME"))&&(!sourceColumnDataType.containsKey(idColumnArray[i]))) {
			    dataType = "TIMESTAMP";
			}
			if(logger.isTraceEnabled()){
				logger.trace(DataReceiverUtil.this, method,"dataType:"+dataType);
			}
			// NAME with no known type gets the same code as VARCHAR and CHAR.
			if( (dataType == null) &&(idColumnArray[i].equalsIgnoreCase("NAME"))){
				idColumnDataTypeIntArray[i] = 2;
			}
			if (dataType != null) {
				// LOCATION gets 4 whatever its type, but only when some type is present. With ID
				// columns NAME and LOCATION and a map of {LOCATION: VARCHAR}, the result is [2,
				// 4].
				if(idColumnArray[i].equalsIgnoreCase("LOCATION"))					
					idColumnDataTypeIntArray[i] = 4;
				else if (dataType.equalsIgnoreCase("TIMESTAMP"))					
					idColumnDataTypeIntArray[i] = 3;
				else if (dataType.equalsIgnoreCase("VARCHAR"))					
					idColumnDataTypeIntArray[i] = 2;
				else if (dataType.equalsIgnoreCase("INTEGER"))
					idColumnDataTypeIntArray[i] = 1;
				else if (dataType.equalsIgnoreCase("DOUBLE"))
					idColumnDataTypeIntArray[i] = 6;
				else if (dataType.equalsIgnoreCase("CHAR"))
					idColumnDataTypeIntArray[i] = 2;
				else if (dataType.equalsIgnoreCase("SMALLINT"))
					idColumnDataTypeIntArray[i] = 1;
				else if (dataType.equalsIgnoreCase("LONG"))
					idColumnDataTypeIntArray[i] = 7;
				else if (dataType.equalsIgnoreCase("FLOAT"))
					idColumnDataTypeIntArray[i] = 5;
				else if (dataType.equalsIgnoreCase("BIGINT"))
					idColumnDataTypeIntArray[i] = 8;
				else if (dataType.equalsIgnoreCase("DATE"))
					idColumnDataTypeIntArray[i] = 10;
				else if (dataType.equalsIgnoreCase("TIME"))
					idColumnDataTypeIntArray[i] = 9;
				else if (dataType.equalsIgnoreCase("DECIMAL"))
					idColumnDataTypeIntArray[i] = 11;
				else if (dataType.equalsIgnoreCase("CLOB"))
					idColumnDataTypeIntArray[i] = 12;
			}
		}
		if(logger.isTraceEnabled()){
			logger.traceExit(DataReceiverUtil.this, method);
		}
		return idColumnDataTypeIntArray;
	}

	/**
	 * The method will return index column name array
	 * @param columnNameDTO
	 * @param csvDrType
	 * @return
	 */
	public String[] getIndexColumnNameArray(List<DataReceiverSourceColumn> columnNameDTO, boolean csvDrType) {
		final String method = "getIndexColumnNameArray";
		logger.traceEntry(DataReceiverUtil.this, method);
		// Sorts the caller's list in place.
		Collections.sort(columnNameDTO);
		Iterator itr = columnNameDTO.iterator();
		String[] indexColumnNameArray;
		int i = 0;
		String colName = "";
		Map<String,String> tmpMap = new HashMap<String, String>();
		
		while (itr.hasNext()) {
			DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
			if (element.isIDColumn()) {				
				try {
					colName = element.getColumnNameTargetName(); 
				}catch(NullPointerException nu) {
				}
				if(colName == null)
					colName = element.getColumnName();
				String icpoVal = this.processColumNameForICPO(element, csvDrType);
				if(icpoVal != null)
					colName = icpoVal;
				// Keying the map by name collapses ID columns that resolve to the same name. Two
				// ID columns both resolving to NAME give one entry.
				tmpMap.put(colName, colName);
				i++;
			}
		}
		indexColumnNameArray = new String[tmpMap.size()];
		int j = 0;
		// The output follows HashMap iteration order, not the sorted order. It is an empty array
		// when no column is an ID column.
		for (Map.Entry<String, String> entry : tmpMap.entrySet()) {
			   String key = entry.getKey();
			   indexColumnNameArray[j] = (String) tmpMap.get(key);
			   j++;
			}
		logger.traceExit(DataReceiverUtil.this, method);
		return indexColumnNameArray;
	}

	/*** The method will return index column name array
	 * @param columnNameDTO 
	 * @param csvDrType
	 * @return
	 */	
	public String[] getMinimalIndexColumnNameArray(List <DataReceiverColumnDAO> columnNameDTO, boolean csvDrType) {
		final String method = "getMinimalIndexColumnNameArray";
		// The finally block logs the trace exit on every path, including a thrown exception.
		try {
			if(logger.isTraceEnabled()){
				logger.traceEntry(DataReceiverUtil.this, method);
			}
			Collections.sort(columnNameDTO);
			Iterator itr = columnNameDTO.iterator();
			String[] indexColumnNameArray;
			int i = 0;
			String colName = "";
			Map<String,String> tmpMap = new HashMap<String, String>();
			while (itr.hasNext()) {
				DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
				if(logger.isTraceEnabled()){
					logger.trace(DataReceiverUtil.this, method, "isIDColumn :"+element.isIDColumn());
					logger.trace(DataReceiverUtil.this, method, "column name  :"+element.getColumnName());
				}
				if (element.isIDColumn()) {
					try {
						colName = element.getColumnNameTargetName(); 
					}catch(NullPointerException nu) {
					}
					if(colName == null)
						colName = element.getColumnName();
					String icpoVal = this.processColumNameForICPO(element, csvDrType);
					if(icpoVal != null)
						colName = icpoVal;
					// Same resolution and duplicate collapsing as getIndexColumnNameArray. The
					// result order is HashMap order.
					tmpMap.put(colName, colName);
					i++;
				}
			}
			indexColumnNameArray = new String[tmpMap.size()];
			if(logger.isTraceEnabled()){
				logger.trace(DataReceiverUtil.this, method, "tmpMap :"+tmpMap);
			}
			int j = 0;
			for (Map.Entry<String, String> entry : tmpMap.entrySet()) {
				   String key = entry.getKey();
				   indexColumnNameArray[j] = (String) tmpMap.get(key);
				   if(logger.isTraceEnabled()){
						logger.trace(DataReceiverUtil.this, method, "indexColumnNameArray["+j+"]"+indexColumnNameArray[j]);
				   }
				   j++;
				}
			return indexColumnNameArray;
		}finally {
			if(logger.isTraceEnabled()){
				logger.traceExit(DataReceiverUtil.this, method);
			}
		}
	}


	/**
	 * The method will return the last processed timestamp of the data source
	 * @param datasourceID 
	 * @return
	 */	
	public Timestamp getLastProcessedTimeStamp(int datasourceID) {
		final String GET_LPT = "select lastprocessedts from ioc.datareceiver where datasourceid =?";
		final String method = "getLastProcessedTimeStamp";
		if(logger.isTraceEnabled()){
			logger.traceEntry(DataReceiverUtil.this, method);
			logger.trace(DataReceiverUtil.this, method, "datasourceID: "+datasourceID);
		}
		PreparedStatement stmt = null;
		ResultSet objectIDRS = null;
		JdbcUtils jdbcUtil = JdbcUtils.singleton();
		DataSource ds = jdbcUtil.getDataSource();
		Connection connection = null;
		if(logger.isTraceEnabled()){
			// This string is built only for the trace log. The query itself binds the id as a
			// parameter.
			String sql = "select lastprocessedts from ioc.datareceiver where datasourceid =" + datasourceID;
			logger.trace(DataReceiverUtil.this, method, "sql: "+sql);
		}
		Timestamp ts= null;
		try {
			connection = ds.getConnection();
			stmt = connection.prepareStatement(GET_LPT);
			stmt.setInt(1, datasourceID);

			objectIDRS = stmt.executeQuery();
			// If several rows match, the last row's timestamp is kept.
			while (objectIDRS.next()) {
				 ts  = objectIDRS.getTimestamp(1);		    
			}
		} catch (SQLException e) {
			logger.exception(DataReceiverUtil.this, method, e);
		} finally {
			// The statement is closed before the connection it came from.
			try {
				if (stmt != null)
					stmt.close();
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				logger.exception(DataReceiverUtil.this, method, e);
			}
		}
		if(logger.isTraceEnabled()){
			logger.trace(DataReceiverUtil.this, method, "TimeStamp: "+ts);
			logger.traceExit(DataReceiverUtil.this, method);
		}
		return ts;
	}
	

}
