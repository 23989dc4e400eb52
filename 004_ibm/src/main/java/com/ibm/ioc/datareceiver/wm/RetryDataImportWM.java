/*
 * Re-imports a batch of source records into the database as an asynchronous work item. run hands
 * the stored list to reImportTheLoad, which opens one connection with auto-commit off. For each
 * record it calls processData with the receiver's common SQL and, only if that returns true, with
 * its target SQL, using update or insert statements as the update flag chooses. processData binds
 * each configured column by an integer type code, converting strings, numbers, dates and times,
 * then executes the statement. Record failures are collected in failedItemList and sent as one
 * notification after the loop; the connection is committed and closed in a finally block.
 */
package com.ibm.ioc.datareceiver.wm;

import com.ibm.ioc.datareceiver.dao.DataImportErrorDAO;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.DataReceiverNotificationUtils;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.sql.DataSource;

/**
 * Each instance keeps its own failedItemList, timestamp and source-time flag, so one instance
 * serves one batch. processData changes these fields and also the receiver's last processed
 * timestamp.
 */
public class RetryDataImportWM
	implements Work {

	private static final ISSLogger logger = DataReceiverLogger.singleton();
	
	public static final String COPYRIGHT =
	    	"\n\n"+
	    	"Licensed Materials - Property of Example Corp\n\n" +
	    	"5725-D69\n\n" +
	    	"(C) Copyright Example Corp. 2011, 2014  " +
	    	"All Rights Reserved\n\n" +
	    	"US Government Users Restricted Rights - Use, duplication or " +
	    	"disclosure restricted by GSA ADP Schedule Contract with Example Corp." +
	    	"\n\n";
	
	/**
	 * Shared static calendar passed to setTimestamp so the driver reads the bound timestamps in
	 * GMT.
	 */
	private static final Calendar GMT_CAL = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	
	/**
	 * Holds the last LASTUPDATEDATETIME source value that was a Timestamp; the same value is also
	 * pushed to the receiver through setLastProcessTS.
	 */
	private Timestamp timestampForDataRec =null;
	/**
	 * Pattern used only in the last timestamp branch of processData, when the receiver reports its
	 * end date-time as a string.
	 */
	private String defaultTimeFormat = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Set in reImportTheLoad only when both the system property and the receiver's source
	 * last-update column are present. While false, LASTUPDATEDATETIME columns get the current time
	 * instead of the source value. Once true it stays true for this instance.
	 */
	private boolean useLastupdateDateTimeFromSource = false;
	
	/**
	 * Records keyed by column name; a record's list index plus one becomes the recordId of its
	 * error entries.
	 */
	List<Map<String, Object>> dataList;
	/**
	 * Gathers error entries from both processData calls of every record and is sent after the
	 * loop. It is never cleared, so a reused instance would resend earlier entries.
	 */
	ArrayList<DataImportErrorDAO> failedItemList = new ArrayList<DataImportErrorDAO>();
	
	IDataReceiver datareceiver;
	
	/**
	 * processData reads this field, not its own update argument, to choose its column arrays. run
	 * passes this same field to reImportTheLoad, so SQL and columns agree on that path.
	 */
	boolean isUpdate = false;
	
	/**
	 * Stores the list and receiver by reference; nothing is copied or checked here.
	 */
	public RetryDataImportWM(List<Map<String, Object>> list, IDataReceiver datareceiver, boolean isUpdate){
		
		this.dataList = list;
		this.datareceiver = datareceiver;
		this.isUpdate =isUpdate;
	}
	
	/**
	 * No-op, so a running import is not cut short through release.
	 */
	@Override
	public void release() {
		// do nothing here
		
	}

	@Override
	public void run() {
		final String methodName = "run";
		try {
			logger.traceEntry(this, methodName);
			reImportTheLoad(dataList, datareceiver, isUpdate);
		} catch (Exception e) {
			// Exceptions that escape reImportTheLoad are always logged.
			logger.exception(this, methodName, e);
		}finally {
			logger.traceExit(this, methodName);
		}
	}
	
	public void reImportTheLoad(List<Map<String, Object>> list, IDataReceiver dataReceiver, boolean update){
		
		final String methodName ="reImportTheLoad";
		// The data source is looked up before the try, so a failure here escapes to run, where it
		// is logged.
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection =null;
		 try {
			 logger.traceEntry(this, "reImportTheLoad");
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, "reImportTheLoad", "size of incoming list :" + list.size());
				logger.trace(this, "reImportTheLoad", "isUpdate :" + update);
			}
			// For example, the property set to true but no source last-update column on the
			// receiver leaves the flag false, so LASTUPDATEDATETIME is bound from the clock.
			if(DataReceiverUtil.singleton().getBooleanFromSysprop("useLastupdateDateTimeFromSource")
					&& dataReceiver.isSouceLastUpdateColumnDefined()){
				useLastupdateDateTimeFromSource = true;
			}
			
			boolean common = false;
			boolean target = false;
			
			// With auto-commit off, the statements for all records share one transaction, which is
			// committed only in the finally block below.
			connection = ds.getConnection();
			connection.setAutoCommit(false);
			
			for (int i = 0; i < list.size(); i++){	
				
				if(logger.isTraceEnabled()) {
					logger.trace(this, "reImportTheLoad", "record id " + i);
				}

				if (update){
					try{
						 // The target statement runs only when the common statement returned true.
						 // A record whose common step fails therefore produces a single error
						 // entry and no target write.
						 common = processData(list.get(i), dataReceiver, dataReceiver.getCommonUpdateSQL(), true, i, connection);
						 	  if(common){
						 		  target = processData(list.get(i), dataReceiver, dataReceiver.getTragetUpdateSQL(), false, i, connection);
						 	  }
						 	 
					} catch (Exception e) {
						// processData catches SQL and other exceptions itself, so this handler
						// sees only exceptions thrown outside its inner try, such as while closing
						// the statement. This branch logs them always; the insert branch below
						// logs them only when trace is enabled.
						logger.exception(this, "reImportTheLoad", e);
					}
				}else{
					try{
						  common = processData(list.get(i), dataReceiver, dataReceiver.getCommonSQL(), true, i, connection);
							  if(common){
								  target = processData(list.get(i), dataReceiver, dataReceiver.getDataSourceTargetSQL(), false, i, connection);
							  }
							 
							if(logger.isTraceEnabled()){
								logger.trace(this, "reImportTheLoad", "insert to common table is done ? " + common);
								logger.trace(this, "reImportTheLoad", "insert to target table is done ? " + target);
							}
					} catch (Exception e) {
						if(logger.isTraceEnabled()) {
							logger.exception(this, "reImportTheLoad", e);
						}
					}
				}
			}
			
			// One notification carries every collected failure; nothing is sent when all records
			// succeeded.
			if(failedItemList.size() > 0){
				DataReceiverNotificationUtils.singleton().sendRetryErrorNotification(failedItemList);	
			}
			
		 }catch (SQLException e) { 
			 // Reached when getting the connection or switching off auto-commit fails; the
			 // rollback is tried only if a connection was obtained.
			 logger.exception(this, "reImportTheLoad", e);
			 try {
				if (connection != null) {
					connection.rollback();
				}
			} catch (SQLException e1) {
				logger.exception(this, "reImportTheLoad", e1);
			}
			
	}finally {
		// The inner finally makes sure close runs even when commit throws; an exception from
		// either is logged, not rethrown.
		try {
			if (connection != null) {
				try {
					connection.commit();
				} finally {
					connection.close();
				}
			}
		} catch (SQLException e) {
			logger.exception(this, "reImportTheLoad", e);
		}
			logger.traceExit(this, "reImportTheLoad");
		}
	}
	
	/**
	 * Binds one record to sql and executes it on the caller's connection, returning true on
	 * success. A null column name returns false with no error entry. SQL failures add an entry of
	 * type 1 with the SQL state; any other failure adds an entry of type 4. For these it returns
	 * false rather than throwing.
	 */
	public boolean processData(Map<String, Object> sourceDataMap, IDataReceiver dataReceiver, String sql, boolean common, int recordid, Connection connection)throws Exception {
		
		final String method = "processData";
		boolean sucess = false;
		boolean csvDataSource = dataReceiver.isCSVDataSource();

		if(logger.isTraceEnabled()) {
			logger.traceEntry(this, "processData");
			logger.trace(this, "processData", sql);
			logger.trace(this, "processData", "need to persist data to common tabels ?" +common );
		}
		
		PreparedStatement ps = null;
		String[] colNameArray = (String[]) null;
		Map<Object, Object> dataTypeAndColName = null;
		int[] dataTypeIntArray = (int[]) null;
		// Built from the receiver's date and time formats on every call, and used only by the
		// string timestamp branch that relies on the receiver's own format.
		String dateTimeFormat = DataReceiverUtil.singleton().getDateAndTimeFormat(dataReceiver.getDateFormat(),dataReceiver.getTimeFormat());
		JdbcUtils.singleton().getDataSource();
		try {
		
			ps = connection.prepareStatement(sql);
			
			// Common calls bind the common column arrays and target calls bind the target arrays;
			// dataTypeAndColName is the same source map in both cases.
			if (common) {
				
				if (isUpdate) {
					colNameArray = dataReceiver.getUpdatebleCommonColNameArray();
					dataTypeIntArray = dataReceiver.getUpdatableCommonDataType();
				}else {
					colNameArray = dataReceiver.getMinimalColumnNameArray();
					dataTypeIntArray = dataReceiver.getMinimalColumnNameDataType();
				}
				dataTypeAndColName = dataReceiver.getSourceColumnNameAndDataType();
				
			} else {
				
				if (isUpdate) {
					colNameArray = dataReceiver.getUpdatebleTargetColNameArray();
					dataTypeIntArray = dataReceiver.getUpdatableTargetDataType();
				} else {
					colNameArray = dataReceiver.getFullAndKeyColumnNameArray();
					dataTypeIntArray = dataReceiver.getFullAndKeyColumnNameDataType();
				}
				dataTypeAndColName = dataReceiver.getSourceColumnNameAndDataType();
			}
		
			
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, "processData", "sourceDataMap:" + sourceDataMap);
				logger.trace(this, "processData", "Array Length"+ colNameArray.length);
			}

			
			// Shared by all columns of one call, so once one timestamp column sets it true, it
			// stays true for the later timestamp columns.
			boolean isOffsetIsZero = false;
			for (int j = 0; j < colNameArray.length; j++) {
				// Returns before execute, so nothing is written and no error entry is added; the
				// caller then skips the target statement for this record.
				if(colNameArray[j] == null){
					return false;
				}
				// JDBC parameters are 1-based, so column j is bound at j+1. The order of
				// colNameArray must match the placeholders in sql.
				Object dataItem = sourceDataMap.get(colNameArray[j]);

				if (logger.isTraceEnabled()) {
					logger.trace(this, "processData", "this.getColNameArray() [" + j + "] "+ colNameArray[j]);
					logger.trace(this, "processData","this.dataTypeIntArray() [" + j + "] "+ dataTypeIntArray[j]);
					logger.trace(this, "processData", " this.dataTypeAndColName :" + dataTypeAndColName);
					logger.trace(this, "processData", " dataItem :" + dataItem);
				}

					
						String dataType = (String) dataTypeAndColName.get(colNameArray[j]);
						
								
						if (logger.isTraceEnabled()) {
							logger.trace(this, "processData", "dataType is " + dataType);
						}

						// Code 4 binds text. A null value or an empty string becomes a VARCHAR
						// null, so "" is stored as null.
						if (dataTypeIntArray[j] == 4) {
							 String wkt = null;
							if( dataItem == null ){
								ps.setNull(j+1, Types.VARCHAR);
							}  else{
								   wkt = (String)sourceDataMap.get(colNameArray[j]);
 
								if(logger.isTraceEnabled()){
									logger.trace(this, "processData", "wkt is :" +wkt);
								}
								if(wkt.length() <= 0) {
									ps.setNull(j+1, Types.VARCHAR);
								} else {
									ps.setString(j+1, wkt);
								}									
							}
						} else if (dataTypeIntArray[j] == 2 
								|| dataTypeIntArray[j] == 2
								|| dataTypeIntArray[j] == 12
								) {
							if(logger.isTraceEnabled()){
								logger.trace(this, "processData", "dataType is " +dataType+"for :"+colNameArray[j]);
							}
							if (dataItem == null) {
								// Code 12 nulls are typed as CLOB, and other nulls in this branch
								// as VARCHAR. Non-null values are bound through String.valueOf.
								if (dataTypeIntArray[j] == 12) {
									ps.setNull(j+1, Types.CLOB);
								} else {
									ps.setNull(j+1, Types.VARCHAR);
								}
							} else {
								ps.setString(j+1,String.valueOf(sourceDataMap.get(colNameArray[j])));
							}
						} else if (dataTypeIntArray[j] == 1) {
							if(logger.isTraceEnabled()){
								logger.trace(this, "processData", "dataType is " +dataType+"for :"+colNameArray[j]);
							}
							if (dataItem == null) {
								ps.setNull(j+1, Types.INTEGER);
							}else if (csvDataSource) {
								String data = (String) sourceDataMap.get(colNameArray[j]);
								data = data.replace(" ", "");
									try {
										ps.setInt(j+1, Integer.parseInt(data.trim()));
									} catch (NumberFormatException nfe) {
										ps.setNull(j+1, Types.INTEGER);
									}
							} else {
								/*
								 *  Checking for true & false and converting to 1 & 0.
								 */
								try {
									// For non-CSV sources an unparsable value is checked for
									// boolean text without regard to case. For example, "TRUE"
									// binds 1, "false" binds 0 and "abc" binds null.
									ps.setInt(j+1, Integer.parseInt(sourceDataMap.get(colNameArray[j]).toString().trim()));
								} catch (NumberFormatException nfe) {
									String tempValue = sourceDataMap.get(colNameArray[j]).toString();
									if (logger.isTraceEnabled()) {
										logger.trace(this, "processData","tempValue after NFE.." + tempValue);
									}
									if (tempValue.equalsIgnoreCase("true")) {
										ps.setInt(j+1, 1);	
									} 
									else if (tempValue.equalsIgnoreCase("false")) {
										ps.setInt(j+1, 0);
									}
									else 
									{
										ps.setNull(j+1, Types.INTEGER);
									}
								}
								
								
							}
						} else if (dataTypeIntArray[j] == 11) {
							if(logger.isTraceEnabled()){
								logger.trace(this, "processData", "dataType is " +dataType+"for :"+colNameArray[j]);
							}
							// For CSV sources spaces are removed and text that does not parse
							// becomes null. For other sources a parse failure reaches the generic
							// catch and records an error of type 4.
							if (dataItem == null) {
								ps.setNull(j+1, 3);
							}else if (csvDataSource) {
								String data = (String)sourceDataMap.get(colNameArray[j]);
								data = data.replace(" ", "");
								
								try {
									ps.setBigDecimal(j+1, new java.math.BigDecimal(data.trim()));
								} catch (NumberFormatException nfe) {
									ps.setNull(j+1, 3);
								}	
							}else {
								ps.setBigDecimal(j+1, new java.math.BigDecimal(sourceDataMap.get(colNameArray[j]).toString()));
							}

						} else if (dataTypeIntArray[j] == 1) {
							if(logger.isTraceEnabled()){
								logger.trace(this, "processData", "dataType is " +dataType+"for :"+colNameArray[j]);
							}
							if (dataItem == null) {
								ps.setNull(j+1, Types.INTEGER);
							}else if (csvDataSource) {
								String data = (String ) sourceDataMap.get(colNameArray[j]);
								if(logger.isTraceEnabled()){
									logger.trace(this, "processData", "data  is : "+data);
								}
								data = data.replace(" ", "");
								
								try{
									ps.setInt(j+1, Integer.parseInt(data.trim()));
								}catch(NumberFormatException nfe ) {
									ps.setNull(j+1, Types.INTEGER);
								}
							} else {
								ps.setInt(j+1, Integer.parseInt(sourceDataMap.get(colNameArray[j]).toString().trim()));
							}

						} else if (dataTypeIntArray[j] == 8) {
							if(logger.isTraceEnabled()){
								logger.trace(this, "processData", "dataType is " +dataType+"for :"+colNameArray[j]);
							}
							if (dataItem == null) {
								ps.setNull(j+1, Types.INTEGER);
							}else if (csvDataSource) {
								String data = (String ) sourceDataMap.get(colNameArray[j]);
								if(logger.isTraceEnabled()){
									logger.trace(this, "processData", "data  is : "+data);
								}
								data = data.replace(" ", "");
								
								try{
									ps.setLong(j+1, Long.valueOf(data.trim()));
								}catch(NumberFormatException nfe ) {
									ps.setInt(j+1, 0);
								}
							} else {
								ps.setLong(j+1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
							}

						} else if (dataTypeIntArray[j] == 3) {
							if(logger.isTraceEnabled()){
								logger.trace(this, "processData", "dataType is " +dataType+"for :"+colNameArray[j]);
							}
							if (dataItem == null) {
								ps.setNull(j+1, Types.TIMESTAMP);
							} else {
								
								new SimpleDateFormat(defaultTimeFormat);
								String timezoneOffset = null;
								// TIMEZONEOFFSET is read from the record itself, and a missing key
								// counts as offset 0. A value that is not an integer throws
								// NumberFormatException, which fails the whole record with error
								// type 4.
								Object obj = sourceDataMap.get("TIMEZONEOFFSET");
								if(obj == null){
									timezoneOffset = "0";
									isOffsetIsZero = true;
								}else {
									timezoneOffset = obj.toString().trim();
									if(Integer.parseInt(timezoneOffset) == 0){
										isOffsetIsZero = true;
									}
								}
								
								// Without the source-time flag, LASTUPDATEDATETIME is stamped with
								// the current time, read as GMT through GMT_CAL.
								if(colNameArray[j].equalsIgnoreCase("LASTUPDATEDATETIME") && !useLastupdateDateTimeFromSource){
									Timestamp ts1 = new Timestamp(System.currentTimeMillis());
									if (logger.isTraceEnabled()) {
										logger.trace(this, "processData", "Column Name LASTUPDATEDATETIME  and timestamp:" + ts1);
									}
									ps.setTimestamp(j+1, ts1, GMT_CAL);
								} else if(dataReceiver.isCAPDataSource()){
									isOffsetIsZero = true;
									ps.setTimestamp(j+1, (Timestamp)sourceDataMap.get(colNameArray[j]), GMT_CAL);
								 } else if (dataReceiver.isDataSourceHasEndDateTimeAsString() == false && dataReceiver.isDataSourceHasEndDateTimeAsString() == false) {
										ps.setTimestamp(j+1,
										DataReceiverUtil.singleton().getTimestampInGMT(
												sourceDataMap.get(colNameArray[j]).toString(), isOffsetIsZero, dateTimeFormat, timezoneOffset,dataReceiver.getTimeZoneID()));
								 } else {
									try {
										ps.setTimestamp(j+1,DataReceiverUtil.singleton().getTimestampInGMT(
												sourceDataMap.get(colNameArray[j]).toString(), isOffsetIsZero, defaultTimeFormat, timezoneOffset,dataReceiver.getTimeZoneID()));

									} catch (Exception e) {
										if (logger.isTraceEnabled()) {
											logger.trace(this, "processData", "Could not get GMT timestamp value for source map key: " + colNameArray[j]);
										}
										ps.setTimestamp(j+1, new Timestamp(System.currentTimeMillis()), GMT_CAL);
									}
								}
								
								// Only a Timestamp source value is stored as the
								// receiver's last processed time, even when the bound value was the
								// current time.
								if (csvDataSource == false) {
									if(colNameArray[j].equalsIgnoreCase("LASTUPDATEDATETIME") && sourceDataMap.get(colNameArray[j]) instanceof Timestamp){
										timestampForDataRec = (Timestamp) sourceDataMap.get(colNameArray[j]);
										dataReceiver.setLastProcessTS(timestampForDataRec);
										if(logger.isTraceEnabled()) {
											logger.trace(this, "processData", "Column Name is LASTUPDATEDATETIME  and timestamp:"+timestampForDataRec);
										}
									}
								}
							}
						} else if (dataTypeIntArray[j] == 5) {
							// Float and double values are parsed with no fallback, so bad text
							// fails the record with error type 4.
							if( dataItem == null ) {
								ps.setNull(j+1, Types.FLOAT);
							} else if (csvDataSource) {
								String temp = (String ) sourceDataMap.get(colNameArray[j]);
								ps.setFloat(j+1, Float.parseFloat(temp));
							} else {
								ps.setFloat(j+1, Float.parseFloat(sourceDataMap.get(colNameArray[j]).toString()));
							}
						} else if (dataTypeIntArray[j] == 6) {
							if( dataItem == null ) {
								ps.setNull(j+1, Types.FLOAT);
							} else if (csvDataSource) {
								String temp = (String ) sourceDataMap.get(colNameArray[j]);
								ps.setDouble(j+1, Double.parseDouble(temp));
							} else {
								ps.setDouble(j+1, Double.parseDouble(sourceDataMap.get(colNameArray[j]).toString()));
							}
						} else if (dataTypeIntArray[j] == 10) {
							// Date.valueOf accepts only the yyyy-[m]m-[d]d form; other text throws
							// IllegalArgumentException and fails the record.
							if( dataItem == null ) {
								ps.setNull(j+1, Types.DATE);
							} else if (csvDataSource) {
								String temp = (String ) sourceDataMap.get(colNameArray[j]);
								ps.setDate(j+1,  java.sql.Date.valueOf(temp));
							} else {
								ps.setDate(j+1,  java.sql.Date.valueOf(sourceDataMap.get(colNameArray[j]).toString()));
							}
						} else if (dataTypeIntArray[j] == 9) {
							if( dataItem == null ) {
								ps.setNull(j+1, Types.TIME);
							} else if (csvDataSource) {
								String temp = (String ) sourceDataMap.get(colNameArray[j]);
								ps.setTime(j+1,  java.sql.Time.valueOf(temp));
							} else {
								// For source database type 3 the text is cut to its first 8
								// characters, for example "13:45:07.123" becomes "13:45:07". That
								// text is parsed only when the value is not already a
								// java.sql.Time.
								if( dataReceiver.getSourceDBType() == 3){
									String sqlTmp = sourceDataMap.get(colNameArray[j]).toString();
									if(sqlTmp.length() > 8) {
										sqlTmp = sqlTmp.substring(0, 8);
										if(logger.isTraceEnabled()) {
											logger.trace(this, "processData", "sqlTmp"+sqlTmp);
										}
									}
							  		try {
										ps.setTime(j+1,  (java.sql.Time)sourceDataMap.get(colNameArray[j]));
									} catch(java.lang.ClassCastException cc ){
										ps.setTime(j+1,  java.sql.Time.valueOf(sqlTmp));
									} catch(java.lang.NumberFormatException nfe) {
										ps.setTime(j+1,  java.sql.Time.valueOf(sqlTmp));
									}
						    	} else {
							  		ps.setTime(j+1,  java.sql.Time.valueOf(sourceDataMap.get(colNameArray[j]).toString()));
						    	}
							}
						} else if (dataTypeIntArray[j] == 7) {
							// Code 7 binds a long and types its nulls as INTEGER.
							if( dataItem == null ) {
								ps.setNull(j+1, Types.INTEGER);
							} else if (csvDataSource) {
								if (colNameArray[j].equalsIgnoreCase("OBJECTID")) {
									ps.setLong(j+1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
								} else {
									String temp = (String ) sourceDataMap.get(colNameArray[j]);
									ps.setLong(j+1, Long.parseLong(temp));
								}
							} else {
								ps.setLong(j+1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
							}
						}
						// When the receiver has no source last-update column, the parameter just
						// after the typed columns gets the current GMT time. For example, 5
						// columns put it at parameter 6. It is rebound on every column pass, and
						// the last binding is the one sent.
						if (dataReceiver.isSouceLastUpdateColumnDefined() == false) {
							ps.setTimestamp(dataTypeIntArray.length + 1,new Timestamp(System.currentTimeMillis()), GMT_CAL);
						}

			}

			  if (logger.isTraceEnabled()) {
			logger.trace(this,"processData","about to excuete the sql");
			  }
			  
			// Success is reported as soon as execute returns without throwing; any row count or
			// result is not checked.
			ps.execute();
			sucess = true;
			if(logger.isTraceEnabled()){
				logger.trace(this, "processData", "sucess :" +sucess);	
			}
			return sucess;
	
		} catch (SQLException e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, "processData", e);
			}
			DataImportErrorDAO dao = new DataImportErrorDAO();
			// The recordId is one-based, so the first record in the list is reported as record 1.
			dao.setRecordId(recordid+1);
			dao.setErroMessage(e.getMessage());
			dao.setDataSourceName(dataReceiver.getUniqueName());
			dao.setErrorType(1);
			dao.setErrorCode(e.getSQLState());
			failedItemList.add(dao);
			sucess = false;
	 		
			return sucess;
		}catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, "processData", e);
			}
			
			DataImportErrorDAO dao = new DataImportErrorDAO();
			// Non-SQL failures, such as parse, cast or format errors, have no SQL state, so no
			// error code is set.
			dao.setRecordId(recordid+1);
			dao.setErroMessage(e.getMessage());
			dao.setErrorType(4);
			dao.setDataSourceName(dataReceiver.getUniqueName());
			failedItemList.add(dao);
			sucess = false;
			
			return sucess;	
		} finally {
			// The statement is closed on every path out of the try. If close throws, the
			// SQLException propagates to the caller's catch.
			if (ps != null) {
				ps.close();
			}
			logger.traceExit(this, "processData");
		}
	}
}
