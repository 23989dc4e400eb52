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
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * Lookups over the ioc receiver tables and helpers that build receiver column lists. SQLExceptions
 * are logged, not thrown, so callers get null, 0 or a partial result instead. Every method except
 * getMaxTimeStampFromSource takes its connection from the JdbcUtils data source and closes it
 * itself.
 */
public class DataReceiverUtil {

	private static final ISSLogger logger = DataReceiverLogger.singleton();
	
	/**
	 * 
	 * Get last TimeStamp value for data receiver by dsid
	 * 
	 * @param datasourceID
	 * @return
	 */
	public  Timestamp getLastUpdatedTimeStamp(int datasourceID) {
		String method = "getLastUpdatedTimeStamp";

		if (logger.isTraceEnabled()) {
			logger.traceEntry(this,method);
			logger.trace(this, method, "datasourceID: " + datasourceID);
		}
		PreparedStatement stmt = null;
		ResultSet objectIDRS = null;
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		
		// This concatenated text is only for the trace log; the query actually run binds
		// datasourceID as a parameter.
		String sql = "select lastconsumedts from ioc.datareceiver where datasourceid =" + datasourceID;
		if (logger.isTraceEnabled()) {
			
			logger.trace(this, method, "sql: " + sql);
		}
		
		Timestamp ts = null;

		try {
			connection = ds.getConnection();
			stmt = connection
					.prepareStatement("select lastconsumedts from ioc.datareceiver where datasourceid =?");
			stmt.setInt(1, datasourceID);
			objectIDRS = stmt.executeQuery();
			// If several rows match, the last one read wins; with no match or a SQLException the
			// method returns null.
			while (objectIDRS.next()) {
				ts = objectIDRS.getTimestamp(1);
			}
		} catch (SQLException e) {
			logger.exception(this,method,e);
		} finally {
			try {
				stmt.close();
				connection.close();
			} catch (SQLException e) {
				logger.exception(this,method,e);
			}
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "TimeStamp: " + ts);
		}
		
		logger.traceExit(this,method);
		return ts;
	}

	/**
	 * 
	 * Get last updated time
	 * 
	 * @param objectid
	 * @return
	 */
	public  long getLastupdateTimeForObjectIDFromCommonTable(long objectid) {
		
		String method = "getLastupdateTimeForObjectIDFromCommonTable";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this,method);
			logger.trace(this, method, "objectid: " + objectid);
		}
		
		Timestamp ts = null;
		String sql = "select LASTUPDATEDATETIME from ioc.TimeSeriesSpatialData where OBJECTID="
				+ objectid;
		if (logger.isTraceEnabled()) {
			
			logger.trace(this, method, "sql: " + sql);
		}
		Statement stmt = null;
		ResultSet rs = null;

		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		try {
			connection = ds.getConnection();
			stmt = connection.createStatement();
			// objectid is a long, so concatenating it can only put digits into the SQL.
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				ts = rs.getTimestamp(1);
			}

		} catch (SQLException e) {
			logger.exception(this,method,e);
		}
		try {
			stmt.close();
			try {
				connection.close();
			} catch (SQLException e) {
				logger.exception(this,method,e);
			}
		} catch (SQLException e) {
			logger.exception(this,method,e);
		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "ts: " + ts);
			// traceExit is only logged when trace is enabled here, unlike the other methods.
			logger.traceExit(this,method);
		}
		return ts.getTime();
	}

	/**
	 * 
	 * Get the Max time stamp value from source by date column name
	 * 
	 * @param columnName
	 * @param connection
	 * @param sourceTableName
	 * @return
	 */
	public  Timestamp getMaxTimeStampFromSource(String columnName,
			Connection connection, String sourceTableName) {
		
		String method = "getMaxTimeStampFromSource";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this,method);
			logger.trace(this, method, "columnName: " + columnName);
			logger.trace(this, method, "sourceTableName: " + sourceTableName);
		}
		Timestamp ts = null;
		// Column and table names cannot be bound as JDBC parameters, so both are spliced into the
		// SQL as given.
		String sql = "select max(" + columnName + ") from " + sourceTableName;
		if (logger.isTraceEnabled()) {
			
			logger.trace(this, method, "sql: " + sql);
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			rs = ps.executeQuery();
			// MAX returns one row even for an empty table, and its value is then SQL NULL, so ts
			// stays null.
			if (rs.next()) {
				ts = rs.getTimestamp(1);
			}
		} catch (SQLException e) {
			logger.exception(this,method,e);
		} finally {
			try {
				// The connection belongs to the caller and is left open; only the statement is
				// closed here.
				ps.close();
			} catch (SQLException e) {
				logger.exception(this,method,e);
			}
		}

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "Max Timestamp: " + ts);
			logger.traceExit(this,method);
		}
		
		return ts;
	}

	/**
	 * 
	 * Get array of message data receiver id
	 * 
	 * @return
	 */
	public  int[] getMessageDataReceiverIDs() {
		String method = "getMessageDataReceiverIDs";
		logger.traceEntry(this,method);
		String sql = "select id from ioc.DataReceiver where receivertype = 3 ";
		String countSql = "SELECT COUNT(*) FROM ioc.DataReceiver where receivertype = 3";
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sql  :"+sql);
			logger.trace(this, method, "countSql  :"+countSql);
		}
		Statement stmt = null;
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		ResultSet rs = null;
		// Stays null if either query throws.
		int[] drIds = null;
		ResultSet rs1 = null;
		try {
			connection = ds.getConnection();
			stmt = connection.createStatement();
			// The count sizes the array before the ids are read. For example, a count of 3 gives
			// int[3], filled in the order the select returns rows.
			rs1 = stmt.executeQuery(countSql);
			int len=0;
			while (rs1.next()) {
				len = rs1.getInt(1);
			}
			// Running a second query on the same Statement closes rs1 under JDBC, so the count
			// must be read fully before this line.
			rs = stmt.executeQuery(sql);
			if(logger.isTraceEnabled()){
				logger.trace(this,method,"len:"+len);
			}
			drIds = new int[len]; 
			int i=0;
			while (rs.next()) {
				drIds[i] = rs.getInt(1);
				i++;
			}

		} catch (SQLException e) {
			logger.exception(this,method,e);
		} finally {
			try {
				rs.close();
				rs1.close();
				stmt.close();
				connection.close();
			} catch (SQLException e) {
				logger.exception(this,method,e);
			}
		}
		if(logger.isTraceEnabled()){
			logger.trace(this,method,"size data receiver id array :"+drIds.length);
		}
		logger.traceExit(this,method);
		return drIds;
	}

	/**
	 * 
	 * @param allDataSourceColumn
	 * @return
	 */
	public  List<DataReceiverColumnDAO> getMinimalDataSourceColumn(
			List<DataReceiverSourceColumn> allDataSourceColumn,boolean withObjectID) {
		String method = "getMinimalDataSourceColumn";

		logger.traceEntry(this,method);
		
		List<DataReceiverColumnDAO> minimalDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		
		boolean lat_long_col =false;
		boolean startDataTimeAsString = false;
		boolean endDataTimeAsString = false;
		boolean lastUpdateDataTimeAsString = false;
		boolean isUpdateble=false;
		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();
			
			// The category match ignores case, and every column must have a non-null category.
			if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL")) {
				// j starts again for each column, so every copied column gets sequence id 1.
				int j=1;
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
				dao.setIDColumn(dsColumnObj.isIDColumn());
				dao.setIDColumn(dsColumnObj.isIDColumn());
				// Holds the flag of the last MINIMAL column seen; the synthetic location, start
				// and end columns inherit it.
				isUpdateble=dsColumnObj.isUpdateble();
				
						dao.setSequnceId(j);
						j++;
						 String lat_lot_value = dsColumnObj.getFormat();
	                       // A null format becomes a blank so the LAT_LON comparison below cannot
	                       // fail on null.
	                       if(lat_lot_value == null){
	                           lat_lot_value=" ";
	                       }
		                       // LAT_LON, start and end columns are not copied; each kind is
		                       // replaced by one synthetic column appended after the loop, however
		                       // many source columns matched.
		                       if(lat_lot_value.equalsIgnoreCase("LAT_LON")){
		                    	   //add later
		                    	   lat_long_col =true;
		                    	 }else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE")){
		                    		 startDataTimeAsString=true;
		                    	 }else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE")){
		                    		 endDataTimeAsString=true;
		                    	 }else{
		                    		 minimalDataSourceColumnlist.add(dao);
		                    }
				
	}
			
	}
		
		if(withObjectID){
		// Each synthetic column takes the current list size as its index, so the order of these
		// appends fixes their positions. For example, with 4 copied columns, objectid gets 4 and
		// data source id gets 5.
		minimalDataSourceColumnlist.add(objectIdDataReceiverObject(minimalDataSourceColumnlist.size()));
		minimalDataSourceColumnlist.add(dataSourceIDDataReceiverObj(minimalDataSourceColumnlist.size()));
		}
		if(lat_long_col){
			minimalDataSourceColumnlist.add(locationDataReceiverObject(minimalDataSourceColumnlist.size(), isUpdateble));
		}
		
		if(startDataTimeAsString){
			minimalDataSourceColumnlist.add(startDateTimeDataReceiverObject(minimalDataSourceColumnlist.size(), isUpdateble));
		}
		if(endDataTimeAsString){
			minimalDataSourceColumnlist.add(endDateTimeDataReceiverObject(minimalDataSourceColumnlist.size(), isUpdateble));
		}
		if(lastUpdateDataTimeAsString){
			minimalDataSourceColumnlist.add(lastUpdateDateTimeDataReceiverObject(minimalDataSourceColumnlist.size(), isUpdateble));
		}
		// Time zone offset and assessment are checked against the full input list, not just
		// MINIMAL columns, and are always added as not updatable.
		if(!isTimeZoneOffsetColumnExist(allDataSourceColumn)){
			minimalDataSourceColumnlist.add(timeZoneOffsetDataReceiverObject(minimalDataSourceColumnlist.size(), false));
		}
		if(!isAssessmentColumnExist(allDataSourceColumn)){
			minimalDataSourceColumnlist.add(assementDataReceiverObject(minimalDataSourceColumnlist.size(), false));
		}
		if(!isStartEndDateTimeIsMissing(minimalDataSourceColumnlist, "START"))
		{
			minimalDataSourceColumnlist.add(startDateTimeDataReceiverObject(minimalDataSourceColumnlist.size(),true));
		}
		if(!isStartEndDateTimeIsMissing(minimalDataSourceColumnlist, "END"))
		{
			minimalDataSourceColumnlist.add(endDateTimeDataReceiverObject(minimalDataSourceColumnlist.size(),true));
		}

		logger.traceExit(this,method);
		return minimalDataSourceColumnlist;
	}
	
	/**
	 * Get minimal data source column only for updatable properties
	 * @param allDataSourceColumn
	 * @return
	 */
	public  List<DataReceiverColumnDAO> getMinimalUpdatableDataSourceColumn(
			List<DataReceiverSourceColumn> allDataSourceColumn) {
		String method = "getMinimalUpdatableDataSourceColumn";

		logger.traceEntry(this,method);
		
		List<DataReceiverColumnDAO> minimalDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		
		boolean lat_long_col =false;
		boolean startDataTimeAsString = false;
		boolean endDataTimeAsString = false;
		boolean lastUpdateDataTimeAsString = false;
		boolean isUpdateble=false;
		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();
			
			// Only MINIMAL columns that are updatable pass. isUpdateble therefore becomes true
			// once any column matches, and every synthetic column below is marked updatable.
			if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL") && dsColumnObj.isUpdateble()) {
				int j=1;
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
				isUpdateble=dsColumnObj.isUpdateble();
					j++;
						 String lat_lot_value = dsColumnObj.getFormat();
	                       if(lat_lot_value == null){
	                           lat_lot_value=" ";
	                       }
		                       if(lat_lot_value.equalsIgnoreCase("LAT_LON")){
		                    	   //add later
		                    	   lat_long_col =true;
		                    	 }else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE")){
		                    		 startDataTimeAsString=true;
		                    	 }else if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE")){
		                    		 endDataTimeAsString=true;
		                    	 }
						else
										if (dsColumnObj.getColumnNameTargetName()
												.equalsIgnoreCase("LAST_UPDATE_DATE")
												|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase(
														"LAST_UPDATE_TIME")) {
											lastUpdateDataTimeAsString = true;
										} else {
		                    		 minimalDataSourceColumnlist.add(dao);
		                    }
				
	}
			
	}
		

		// No objectid, data source id, time zone or assessment columns are added in this variant.
		if(lat_long_col){
			minimalDataSourceColumnlist.add(locationDataReceiverObject(minimalDataSourceColumnlist.size(), isUpdateble));
		}
		
		if(startDataTimeAsString){
			minimalDataSourceColumnlist.add(startDateTimeDataReceiverObject(minimalDataSourceColumnlist.size(), isUpdateble));
		}
		if(endDataTimeAsString){
			minimalDataSourceColumnlist.add(endDateTimeDataReceiverObject(minimalDataSourceColumnlist.size(), isUpdateble));
		}
		if(lastUpdateDataTimeAsString){
			minimalDataSourceColumnlist.add(lastUpdateDateTimeDataReceiverObject(minimalDataSourceColumnlist.size(), isUpdateble));
		}
		

		logger.traceExit(this,method);
		return minimalDataSourceColumnlist;
	}
	
	/**
	 * 
	 * @param eventID
	 * 
	 * @param viewName
	 * 
	 * @param tragetColName
	 * 
	 * @return
	 */
	public  long getObjectIDfromCAPID(String eventID, String viewName, String tragetColName) {
		String method = "getObjectIDfromCAPID";
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;
		// Returns 0 when nothing matches; if several rows match, the last one read wins.
		long objectId = 0;
		try {
			if(logger.isTraceEnabled()){
				logger.trace(this,method,"viewName:"+viewName);
				logger.trace(this,method,"eventID :"+eventID);
			}
			// viewName and tragetColName are spliced into the SQL; only eventID is bound.
			String query = "select objectid " + " from " + viewName + " where " + tragetColName + "=?";
			DataSource ds = JdbcUtils.singleton().getDataSource();
			connection = ds.getConnection();
			ps = connection.prepareStatement(query);
			ps.setString(1,eventID);
			rs = ps.executeQuery();
			while(rs.next()){
				objectId = rs.getLong(1);
			}
		} catch (Exception e) {
			// failures are ignored; the id found so far is returned
		} finally {
			try {
				ps.close();
				connection.close();
			} catch (SQLException e) {
				logger.exception(this,method,e);
			}
		}
		return objectId;
	}

	
	public  String getReceiverType(String implementationType) {
		String method = "getReceiverType";
		String type = null;
		logger.traceEntry(this, method);
		logger.trace(this,method,"implementationType:"+implementationType);
		// The match is a case-sensitive suffix test, so a package prefix is allowed. A null
		// implementationType throws, and any other value maps to CUSTOM.
		if (implementationType.endsWith("DataReceiverCSV")) {
			type = "CSV";
		} else if (implementationType.endsWith("DataReceiverTable")) {
			type = "DATABASE";
		} else if (implementationType.endsWith("DataReceiverMessage")) {
			type = "MESSAGE";
		}
		else if (implementationType.endsWith("DataReceiverLocationMapMessage")) {
			type = "MESSAGELOCMAP";
		} else {
			type = "CUSTOM";
		}
		if(logger.isTraceEnabled()){
			logger.trace(this,method,"ReceiverType :"+type);
		}
		logger.traceExit(this,method);
		return type;
	}

}
