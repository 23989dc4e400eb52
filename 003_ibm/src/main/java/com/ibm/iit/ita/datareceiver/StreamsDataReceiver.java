/*
 * Writes batches of records into two database tables over one shared connection, the common table
 * first and the data source's target table second, and then builds routing messages for the object
 * ids that were stored. insert() gives each record a new OBJECTID and calls insertIntoDB, which
 * loads column names, type codes and SQL from the IDataReceiver into instance fields before each
 * table pass and runs processResultSetList once per table. Both passes run with commits deferred,
 * and one final commit or rollback covers both. update() has the same two-pass shape through
 * UpdateToDB and processUpdateDataSetList, which bind each record's OBJECTID after its updatable
 * columns. getRoutingMessageXml then asks the util for the object ids to route for each target
 * system and builds messages from insertList or updateList. Column arrays, SQL, the record lists
 * and deferCommit are instance fields rewritten during each call, so calls on one instance share
 * and overwrite that state.
 */
package com.ibm.iit.ita.datareceiver;

import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.logger.ISSLogger;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

	/**
	 * StreamsDataReceiver provides the APIs to insert and update the data
	 * in the data source and in the target system.
	 */
	public class StreamsDataReceiver {
		/**
		 * The logger.
		 */
		private static final ISSLogger logger;
		static {
			// Fetched once when the class loads and shared by every instance.
			logger = StreamsDataReceiverLogger.getInstance();
		}
		/**
		 * Supplies every column list, type code array, SQL text, date and time format and routing
		 * SQL that this class uses. It also receives the last-processed and max-source timestamps
		 * set during inserts.
		 */
		private IDataReceiver dataReceiver = null;

		public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
		/**
		 * A new UTC calendar for binding and formatting timestamps, so no call shares one.
		 */
		private static Calendar utcCalendar() {
			return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		}

		/**
		 * Column names for the current insert pass, in bind order: entry j binds parameter j+1 of
		 * targetSql. Null entries are skipped. insertIntoDB swaps this array between the
		 * common-table set and the target-table set.
		 */
		private String[] colNameArray = null;
		private String[] colNameArrayWithOutObjid = null;
		/**
		 * Columns bound by processUpdateDataSetList, where entry j is parameter j+1. The record's
		 * OBJECTID is bound to the parameter after the last entry.
		 */
		private String[] updateablColNameArray = null;
		private String[] idColumnNameArray = null;
		private String[] remoteShapeTableAndColumName = null;
		/**
		 * Type codes parallel to colNameArray. Its length also fixes where processResultSetList
		 * binds the trailing current-time timestamp.
		 */
		private int[] dataTypeIntArray;
		private int[] dataTypeIntArrayWithOutObjId;
		private int[] idColumnDataTypeArray;
		/**
		 * Type codes parallel to updateablColNameArray, read with the same index j.
		 */
		private int[] updateablColumnDataType;
		/**
		 * When true, processResultSetList does not report LASTUPDATEDATETIME back to the receiver,
		 * and it reads code-7 values other than OBJECTID as Strings.
		 */
		private boolean csvDataSource = false;
		private boolean nonDBIOCRouting = false;
		private boolean rulesDefined = false;
		private boolean idColumnDefined = false;
		private boolean isTimeStampAsStringFormat = false;
		private int datasourceid;
		private List<DataReceiverRulesDAO> rulesList;
		private List<DataReceiverRulesDAO> matchedRulesList;
		private String updateSql;
		private String targetSql;
		private String objectidSQL;
		private int locationGeometry;
		boolean shapeLookUpFromReomteTable;
		/**
		 * Records of the most recent insert call. insertIntoDB writes OBJECTID into each map, and
		 * getRoutingMessageXml reads this list when building insert routing messages.
		 */
		private List<Map<String, Object>> insertList = new ArrayList<Map<String, Object>>();
		/**
		 * Records of the most recent update call, read by UpdateToDB and by update routing.
		 */
		private List<Map<String, Object>> updateList = new ArrayList<Map<String, Object>>();

		/**
		 * Read before each row is bound in processResultSetList and reset to false after every
		 * row.
		 */
		private boolean updateRecordFound = false;
		/**
		 * When true, the process methods execute their statements but leave committing to the
		 * caller. insertIntoDB and UpdateToDB set it around their two passes. Otherwise it is
		 * false, so a direct call to a process method commits its own work.
		 */
		private boolean deferCommit = false;
		private boolean isFirstDataLoadBatch;
		private boolean isLastDataLoadBatch = false;
		private boolean useLastupdateDateTimeFromSource = false;
		/**
		 * The last LASTUPDATEDATETIME value bound by processResultSetList for a non-CSV source; it
		 * can be null if that value was null.
		 */
		private Timestamp timestampForDataRec = null;
		
		/**
		 * Pattern used only for the UTC trace output of timestamp values.
		 */
		private String defaultTimeFormat = "yyyy-MM-dd HH:mm:ss";

		/**
		 * Maps a column name to its data type name. The binding loops read it only for trace
		 * output; the binding itself follows the integer code arrays.
		 */
		private Map<Object, Object> dataTypeAndColName;
		/**
		 * Passed unchanged to every buildRoutingMessageXml call.
		 */
		private Map<Object, Object> targetAndHintColumName;

		/**
		 * Instantiates a new StreamsDataReceiver.
		 */
		public StreamsDataReceiver(IDataReceiver iocReceiver) {
			// Only the receiver is stored here. No settings are read from it until insert or
			// update runs.
			this.dataReceiver = iocReceiver;
		}

		/**
		 * Insert.
		 *
		 * @param sourceData the source data
		 * @return the output vo
		 */
		public OutputVO insert(List<Map<String, Object>> sourceData) {
			String method = "insert";			
			// The field now refers to the caller's own list, so the OBJECTID values that
			// insertIntoDB puts into these maps are visible to the caller.
			this.insertList = sourceData;

			OutputVO output  = new OutputVO();

			if(logger.isTraceEnabled()){
				logger.trace(this, method, "JKK-1: insert - sourceData = " + sourceData.toString());
				logger.trace(this, method, "JKK-2: insert - insertList = " + insertList.toString());
			}
			// Keys are each record's first index-column value and values are the new object ids.
			// Records sharing a key value overwrite one another, so the map can hold fewer entries
			// than records. For example, three records keyed "A", "B", "A" give two entries, with
			// "A" mapped to the third id.
			Map<String,Long> KeyValueToObjectIdMap = insertIntoDB();
			if (KeyValueToObjectIdMap.isEmpty()) {
				// Nothing was stored, so no object id is handed out and nothing is routed.
				output.setRoutingMessages(new ArrayList<RoutingVO>());
				output.setKeyValueToObjectIdMap(KeyValueToObjectIdMap);
				return output;
			}
			// Build the routing messages for the inserted object ids
			output = getRoutingMessageXml(KeyValueToObjectIdMap.values(),false);
			// getRoutingMessageXml returns a new OutputVO, so the id map has to be set on it again
			// here.
			output.setKeyValueToObjectIdMap(KeyValueToObjectIdMap);
			return output;
		}

		/**
		 * Update.
		 * NOTE: Update operation sql generation will be different when compared to insert.
		 * So there will be different queries...
		 * @param updateList the data to update
		 * @return the output vo
		 */
		public OutputVO update(List<Map<String, Object>> updateList) {			
			String method = "update";	
			
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, method);
			}
			
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "JKK-3: update - updatelist original = " + updateList.toString());
			}

			// Stored in the field because both UpdateToDB and the update routing read the records
			// from it.
			this.updateList = updateList;
			OutputVO output  = new OutputVO();
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "JKK-4: update - updatelist new = " + updateList.toString());
			}

			if(logger.isTraceEnabled()){
				logger.trace(this, method, "list updated");
			}
			// UpdateToDB returns true only when both table passes updated at least one row and the
			// shared commit succeeded.
			if (!UpdateToDB()) {
				// Nothing was stored, so nothing is routed.
				output.setRoutingMessages(new ArrayList<RoutingVO>());
				return output;
			}

			// Build the routing messages for the updated object ids
			List<Long> objectIds = new ArrayList<Long>();		
			for(Map<String, Object> map : updateList){
				// Every record must carry a Long OBJECTID. Routing messages are built for all of
				// them, as UpdateToDB committed the whole list.
				Long objectId = (Long)map.get("OBJECTID");
				objectIds.add(objectId);
			}
			// isUpdate true selects the update routing SQL and makes the util read updateList.
			output = getRoutingMessageXml(objectIds,true);		
			return output;
		}
		
		/**
	     * Process result set list.
	     * 
	     * @param list the list
	     * @param connection the connection
	     * @return true, if successful
	     */
	    public boolean processResultSetList(List<Map<String, Object>> list, Connection connection){
	    	// Binds every map in the list to targetSql by the current colNameArray and
	    	// dataTypeIntArray, batching the rows. It returns true only if every batch executed
	    	// without an exception. The caller owns the connection, which is never closed here.
	    	String method = "processResultSetList";	
	    	boolean sucess = false;
	    	if (logger.isTraceEnabled()) {
				logger.traceEntry(this, method);
				logger.trace(this, method, "list size:" + list.size());
				logger.trace(this, method, "targetSql:" + targetSql);			
			}
	    	PreparedStatement ps = null;	    	
	        int count = 0;

	        DataReceiverUtil util = DataReceiverUtil.singleton();
			util.getDateAndTimeFormat(dataReceiver.getDateFormat(),dataReceiver.getTimeFormat());
			
	        try {
	            // One statement serves the whole list. Parameters are rebound for each row before
	            // addBatch.
	            ps = connection.prepareStatement(targetSql);
	            for (int i = 0; i < list.size(); i++) {
	                Map<String, Object> sourceDataMap = list.get(i);   
	                if (logger.isTraceEnabled()) {
	    				logger.trace(this, method, "sourceDataMap:" + sourceDataMap);
	    				logger.trace(this, method, "Array Length" + colNameArray.length);			
	    			}
	                boolean isOffsetIsZero = false;
	                // updateRecordFound is false at the start of each row, because it is reset
	                // after every row, so each row is bound and added to the batch.
	                if (!updateRecordFound) {
		                updateRecordFound = false;
		                //columnlist loop
		                for (int j = 0; j < colNameArray.length; j++) {
		                	// Null column names are skipped, so their parameter positions get no
		                	// value from this loop.
		                	if(colNameArray[j]!=null){
		                		Object dataItem = sourceDataMap.get(colNameArray[j]);
		                		if (logger.isTraceEnabled()) {
				    				logger.trace(this, method, "this.getColNameArray() [" + j + "] " + colNameArray[j]);
									logger.trace(this, method, "this.dataTypeIntArray() [" + j + "] " + dataTypeIntArray[j]);
									logger.trace(this, method, " this.dataTypeAndColName :" + dataTypeAndColName);
									logger.trace(this, method, " dataItem :" + dataItem);			
				    			}
							
		
		                    	String dataType = (String) dataTypeAndColName.get(colNameArray[j]);
		                    	if (logger.isTraceEnabled()) {
					    			logger.trace(this, method, "dataType is " + dataType);		
					    		}
		                    	// the data type codes are the data receiver's own codes, not java.sql.Types
		                    	if(this.dataTypeIntArray[j]==4){
		                			// Code 4 carries WKT text. An empty string binds as SQL NULL,
		                			// so "" and a missing value are stored the same way. A
		                			// non-String value fails the cast and sends the call to the
		                			// generic catch.
		                			String wkt = null;
		                    		if(dataItem == null){
		                    			ps.setNull(j+1, Types.VARCHAR);
		                    		}else{
				                    	wkt = (String)sourceDataMap.get(colNameArray[j]);
				                    	if (logger.isTraceEnabled()) {
							    			logger.trace(this, method, "wkt is :" + wkt);		
							    		}
										if (wkt.length() > 0) {								
											ps.setString(j + 1, wkt);
										} else {
											ps.setNull(j + 1, Types.VARCHAR);
										}
		                    		}
				                    								
								}else if((this.dataTypeIntArray[j]==2) || (this.dataTypeIntArray[j]==2) || (this.dataTypeIntArray[j]==12)){
									if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					if(this.dataTypeIntArray[j]==12){
				    						ps.setNull(j+1, Types.CLOB);
				    					}else{
				    						ps.setNull(j+1, Types.VARCHAR);
				    					}				    					
				    				}else{
				    					ps.setString(j+1, String.valueOf(sourceDataMap.get(colNameArray[j])));
				    				}									
						    	}else if(this.dataTypeIntArray[j]==1){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.INTEGER);
				    				}else{
				    					ps.setInt(j+1, Integer.parseInt(sourceDataMap.get(colNameArray[j]).toString().trim()));
				    				}									
						    	}else if(this.dataTypeIntArray[j]==11){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.DECIMAL);
			    					}else{
			    						ps.setBigDecimal(j+1, new BigDecimal(sourceDataMap.get(colNameArray[j]).toString()));
			    					}
				    			}else if(this.dataTypeIntArray[j]==1){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.INTEGER);
				    				}else{
				    					ps.setInt(j+1, Integer.parseInt(sourceDataMap.get(colNameArray[j]).toString().trim()));
				    				}
				    			}else if(this.dataTypeIntArray[j]==9){
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.TIME);
				    				}else{
				    					ps.setTime(j+1, Time.valueOf(sourceDataMap.get(colNameArray[j]).toString()));
				    				}
				    			}else if(this.dataTypeIntArray[j]==10){
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.DATE);
				    				}else{
				    					ps.setDate(j+1, Date.valueOf(sourceDataMap.get(colNameArray[j]).toString()));
				    				}
				    			}else if(this.dataTypeIntArray[j]==8){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.INTEGER);
				    				}else{
				    					ps.setLong(j+1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
				    				}
				    			}else if(this.dataTypeIntArray[j]==3){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.TIMESTAMP);
				    				}else{				    					
				    					Timestamp ts1 = (Timestamp) sourceDataMap.get(colNameArray[j]);
					    					if (logger.isTraceEnabled()) {								    		
												logger.trace(this, method, "[timezonedefect]Column Name is " + colNameArray[j] + ", timestamp in milliseconds is: " + ts1.getTime());		
												logger.trace(this, method, "[timezonedefect]Column Name is " + colNameArray[j] + "  , timestamp to GMTString() is:" + ts1.toGMTString());		
												SimpleDateFormat dateFormat = new SimpleDateFormat(defaultTimeFormat);
												dateFormat.setCalendar(utcCalendar());
												logger.trace(this, method, "[timezonedefect]Column Name is " + colNameArray[j] + ", timestamp to use UTC conversion is:" + dateFormat.format(ts1));
												
								    		}
					    					// Binding through a UTC calendar stores the
					    					// UTC wall-clock time, whatever the JVM's default time
					    					// zone is.
					    					ps.setTimestamp(j+1, ts1,utcCalendar());
				    				}
				    				// For non-CSV sources, each LASTUPDATEDATETIME value is also
				    				// pushed to the receiver as its last process timestamp. Across
				    				// a list, the last row's value is the one left in place, even
				    				// if that value is null.
				    				if(!csvDataSource){
				    					if(colNameArray[j].equalsIgnoreCase("LASTUPDATEDATETIME")){
				    						timestampForDataRec = (Timestamp) sourceDataMap.get(colNameArray[j]);
				    						dataReceiver.setLastProcessTS(timestampForDataRec);
				    						if (logger.isTraceEnabled()) {
				    							logger.trace(this, method, "Column Name is LASTUPDATEDATETIME "  + " and timestamp:" + timestampForDataRec);		
				    						}
				    					}
				    				}
				    			}else if(this.dataTypeIntArray[j]==5){
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.FLOAT);
				    				}else{
				    					ps.setFloat(j+1, Float.parseFloat(sourceDataMap.get(colNameArray[j]).toString()));
				    				}
				    			}else if(this.dataTypeIntArray[j]==6){				    		
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.FLOAT);
			    					}else{
			    						ps.setDouble(j+1, Double.parseDouble(sourceDataMap.get(colNameArray[j]).toString()));
			    					}			    					
				    			}else if(this.dataTypeIntArray[j]==7){
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.INTEGER);
				    				}else{				    					
					    				if(this.csvDataSource){
					    					if(colNameArray[j].equalsIgnoreCase("OBJECTID")){
												ps.setLong(j + 1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
						    				}else{
						    					String temp= (String) sourceDataMap.get(colNameArray[j]);
						    					ps.setLong(j+1, Long.parseLong(temp));
						    				}						    					    			
					    				}else{
					    					ps.setLong(j + 1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
					    				}
				    				}
				    			}
		                	}
		                	
		                }
		                
		                // without a source LASTUPDATEDATETIME column the current time is used
				    	if (!dataReceiver.isSouceLastUpdateColumnDefined()) {
				    		// The extra parameter index sits one past the type array. For example,
				    		// with five type codes the current time binds as parameter 6, so
				    		// targetSql must carry that extra placeholder in this case.
				    		ps.setTimestamp(dataTypeIntArray.length+1, new Timestamp(System.currentTimeMillis()), utcCalendar());
				    	}

		                ps.addBatch();
		                // Rows are flushed every 1000 and, unless commits are deferred, committed. For 2500 rows, commits happen
		                // after rows 1000 and 2000, and the final executeBatch below sends the
		                // last 500. An empty list runs an empty batch, commits and returns true.
		                if (++count >= 1000) {
		                	if (logger.isTraceEnabled()) {
		    					logger.trace(this, method, "About to do Batch Commit..  ");		
		    		    	}
		                    ps.executeBatch();	                    
		                    if (!deferCommit) connection.commit();
		                    count = 0;	                    
		                }		                
	                }
	                // Clears the flag so the next row starts unflagged.
	                updateRecordFound = false;
	            }
	            // Flushes any rows left since the last 1000-row flush. This runs even when none
	            // remain.
	            ps.executeBatch();
	            if (!deferCommit) connection.commit();
	            // Reached only if every bind, batch and commit above completed without an
	            // exception.
	            sucess = true;
	        } catch (SQLException e) {
	        	// Logs both the exception and the next exception chained to it. It then sets the
	        	// receiver's max source timestamp to the last processed one, which this call may
	        	// just have set from LASTUPDATEDATETIME.
	        	logger.exception(this, method, e);
	        	logger.exception(this, method, e.getNextException());
	        	sucess = false;
	        	dataReceiver.setMaxTSSource(dataReceiver.getLastProcessTS());
	        }catch(Exception e){
	    		logger.exception(this, method, e);
	    		sucess = false;
	    	}finally {
	            // The statement is closed on every path, but the connection stays open for the
	            // caller to commit, roll back and close.
	            if (ps != null) {
	                try {
	                    ps.close();
	                } catch (SQLException e) {
	                	logger.exception(this, method, e);
	                }
	            }
	        }
	        logger.traceExit(this, method);
	        return sucess;
	    }
	    
	    /**
	     * Returns true only if at least one row was updated (and committed, unless commits are deferred). A null sql or an empty
	     * list returns false, and any exception stops the loop and returns false.
	     */
	    public boolean processUpdateDataSetList(List<Map<String, Object>> updateList, Connection connection, String sql) {
	    	// Binds each map to the given UPDATE sql, one row at a time, using
	    	// updateablColNameArray and updateablColumnDataType, with the record's OBJECTID last.
	    	String method = "processUpdateDataSetList";	
	    	boolean sucess = false;
	    	if (logger.isTraceEnabled()) {
				logger.traceEntry(this, method);	
				logger.trace(this, method, "sql:" + sql);		
			}
	    	PreparedStatement ps = null;
	    	Timestamp timestampForDataRec = null;
	        int count = 0;
	        // A null sql skips all work, so the method returns false without opening a statement.
	        if (sql != null) {
	            try {
	            	DataReceiverUtil util = DataReceiverUtil.singleton();
					util.getDateAndTimeFormat(dataReceiver.getDateFormat(),dataReceiver.getTimeFormat());	   
	                // The statement is prepared from the sql argument rather than a field. The
	                // bind order still comes from the updateable arrays set by the caller.
	                ps = connection.prepareStatement(sql);
	                for (int i = 0; i < updateList.size(); i++) {
	                	Map<String, Object> sourceDataMap = updateList.get(i);   
	                	if (logger.isTraceEnabled()) {
	        				logger.trace(this, method, "sourceDataMap:" + sourceDataMap);
	        				logger.trace(this, method, "Array Length" + updateablColNameArray.length);			
	        			}
	                	boolean isOffsetIsZero = false;
	                	 //columnlist loop
		                for (int j = 0; j < updateablColNameArray.length; j++) {
		                	if(updateablColNameArray[j]!=null){
		                		if (logger.isTraceEnabled()) {
				        			logger.trace(this, method, "updateablColNameArray() [" + j + "] " + updateablColNameArray[j]);
				        			logger.trace(this, method, "updateablColumnDataType() [" + j + "] " + updateablColumnDataType[j]);	
				        		}
		                		
		                		Object dataItem = sourceDataMap.get(updateablColNameArray[j]);
		                		String dataType = (String) dataTypeAndColName.get(updateablColNameArray[j]);
		                		if (logger.isTraceEnabled()) {
				        			logger.trace(this, method, "dataType is " + dataType + " for " +updateablColNameArray[j]);	
				        		}		        						    		
	    				    	
	    				    	// the data type codes are the data receiver's own codes, not java.sql.Types
	    				    	if(this.updateablColumnDataType[j]==4){				    			
	                    			// Unlike the insert path, the WKT text is bound exactly as
	                    			// given, so an empty string is stored as "" and a null binds
	                    			// through setString.
	                    			String wkt = null;                    																					
			                    	wkt = (String)sourceDataMap.get(updateablColNameArray[j]);
			                    	if (logger.isTraceEnabled()) {
						    			logger.trace(this, method, "wkt is :" + wkt);		
						    		}										
			                    	ps.setString(j + 1, wkt);		                    								
								}else if((updateablColumnDataType[j]==2) || (updateablColumnDataType[j]==2) || (updateablColumnDataType[j]==12)){
									if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					if(updateablColumnDataType[j]==12){
				    						ps.setNull(j+1, Types.CLOB);
				    					}else{
				    						ps.setNull(j+1, Types.VARCHAR);
				    					}	
				    				}else{
				    					ps.setString(j+1, String.valueOf(sourceDataMap.get(updateablColNameArray[j])));
				    				}											
						    	}else if(updateablColumnDataType[j]==1){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.INTEGER);
				    				}else{
					    				try{
						    				ps.setInt(j+1, Integer.parseInt(sourceDataMap.get(updateablColNameArray[j]).toString().trim()));
					    				}catch(NumberFormatException nfe){				    		
						    				String tempValue = sourceDataMap.get(updateablColNameArray[j]).toString();						    		
						    				if (logger.isTraceEnabled()) {
						    					logger.trace(this, method, "tempValue after NFE.." + tempValue);					    		
						    				}						    							    						    		
											if(tempValue.equalsIgnoreCase("true")){
							    				ps.setInt(j+1, 1);						    		
						    				}else if(tempValue.equalsIgnoreCase("false")){
						    					ps.setInt(j+1, 0);						    				
						    				}else{
						    					ps.setNull(j+1, Types.INTEGER);						    			
						    				}					    			
					    				}
				    				}
				    			}else if(updateablColumnDataType[j]==1){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.INTEGER);
				    				}else{
					    				try{
						    				ps.setInt(j+1, Integer.parseInt(sourceDataMap.get(updateablColNameArray[j]).toString().trim()));
					    				}catch(NumberFormatException nfe){				    		
						    				String tempValue = sourceDataMap.get(updateablColNameArray[j]).toString();						    		
						    				if (logger.isTraceEnabled()) {
						    					logger.trace(this, method, "tempValue after NFE.." + tempValue);					    		
						    				}						    							    						    		
											if(tempValue.equalsIgnoreCase("true")){
							    				ps.setInt(j+1, 1);						    		
						    				}else if(tempValue.equalsIgnoreCase("false")){
						    					ps.setInt(j+1, 0);						    				
						    				}else{
						    					throw new NumberFormatException();						    			
						    				}					    			
					    				}
				    				}
				    			}else if(updateablColumnDataType[j]==11){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColumnDataType[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.DECIMAL);
			    					}else{
			    						ps.setBigDecimal(j+1, new BigDecimal(sourceDataMap.get(updateablColNameArray[j]).toString()));
			    					}
				    			}else if(updateablColumnDataType[j]==9){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColumnDataType[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.TIME);
				    				}else{
				    					ps.setTime(j+1, Time.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));				    					
				    				}
				    			}else if(updateablColumnDataType[j]==10){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColumnDataType[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.DATE);
			    					}else{
			    						ps.setDate(j+1, Date.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));			
			    					}
				    			}else if(updateablColumnDataType[j]==8){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.INTEGER);
				    				}else{
				    					ps.setLong(j+1, Long.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));
				    				}
				    			}else if(updateablColumnDataType[j]==3){
				    				if (logger.isTraceEnabled()) {
				    					logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);		
				    				}
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.TIMESTAMP);
				    				}else{
				    					ps.setTimestamp(j+1, (Timestamp) sourceDataMap.get(updateablColNameArray[j]),utcCalendar());
				    				}
				    				
				    			}else if(updateablColumnDataType[j]==6){
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.DOUBLE);
			    					}else{
					    				ps.setDouble(j+1, Double.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));
			    					}
				    			}else if(updateablColumnDataType[j]==7){
				    				if(dataItem == null){
				    					ps.setNull(j+1, Types.INTEGER);
				    				}else{				    					
					    				ps.setLong(j+1, (Long) sourceDataMap.get(updateablColNameArray[j]));
				    				}
					    		}
				    			
		                	}
		                	
		                }   
		                if (logger.isTraceEnabled()) {
		        			logger.trace(this, method, "Array Length" + updateablColNameArray.length);	
		        		}					    	
				    	// OBJECTID fills the parameter after the last updatable column. For
				    	// example, with four updatable columns it is parameter 5. A missing
				    	// OBJECTID throws NullPointerException when unboxed, and the call returns
				    	// false.
				    	ps.setLong(updateablColNameArray.length + 1, (Long) sourceDataMap.get("OBJECTID"));
				    	// Each row is executed on its own and, unless commits are deferred, committed, so rows before a failing
				    	// row then stay updated when the call returns false.
				    	ps.executeUpdate();
		                if (!deferCommit) connection.commit();
		                // Set after each row, so an empty list leaves the result false.
		                sucess = true;
	                }
	                
				} catch (SQLException e) {
					// Exceptions in this method go to standard error rather than to the logger,
					// and the method returns false.
					e.printStackTrace();		
					sucess = false;				
				}catch(Exception e){
					e.printStackTrace();			
					sucess = false;
				} finally{
				  // Only the statement is closed. The connection belongs to the caller.
				  try {
					  if(ps != null){
						  ps.close();
					  }	                  
				  }catch (SQLException e) {
					  logger.exception(this, method, e);
				  }
				}
		                
	          } 
	        if (logger.isTraceEnabled()) {			
				logger.traceExit(this, method);
			}
	          
	        return sucess;
	    }

	    /**
	     * Gives every record a new object id and inserts the list into the common table and then
	     * the target table in one transaction. It returns a map from first index-column value to
	     * object id, or an empty map when no connection is available or either pass or the commit
	     * fails.
	     */
	    private Map<String,Long> insertIntoDB(){
	    	long startTime = System.currentTimeMillis();
			String method = "run";		
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, method);
			}
			Map<String,Long> KeyValueToObjectIdMap = new HashMap<String, Long>();

			
			boolean success = false;
			boolean commonDBInsertSuccess = false;

			boolean commonUpdateSuccess = false;
			boolean targetUpdateSuccess = false;
			boolean sendCommonUpdateDataListForRouting = false;
			boolean sendTargetUpdateDataListForRouting = false;
			
			//copy the data source settings for the common table
			this.colNameArray = dataReceiver.getMinimalColumnNameArray();
			this.colNameArrayWithOutObjid = dataReceiver.getMinmalColumnNameArrayWithOutObjectID();
			
			this.dataTypeIntArrayWithOutObjId = dataReceiver.getMinimalColumnNameDataTypeWithoutObjectID();	    	
			this.dataTypeAndColName = dataReceiver.getSourceColumnNameAndDataType();
			this.targetSql = dataReceiver.getCommonSQL();
			this.updateSql = dataReceiver.getCommonUpdateSQL();
			this.dataTypeIntArray = dataReceiver.getMinimalColumnNameDataType();
			this.csvDataSource = dataReceiver.isCSVDataSource();

			this.nonDBIOCRouting = dataReceiver.isNonDBIOCRouting();	
			this.datasourceid = dataReceiver.getDataSourcID();
			this.rulesDefined = dataReceiver.isRoutingRuleDefined();			
			this.rulesList = dataReceiver.getMinimalColRoutingRulesList();
			this.objectidSQL = dataReceiver.getObjectIdSQL();
			this.targetAndHintColumName = dataReceiver.getHintAndTargetColumnName();
			
			//INDEX columns definition
			this.idColumnDefined = dataReceiver.isIndexColumnDefined();
			this.idColumnNameArray = dataReceiver.getIndexColumnNameArray();
			this.idColumnDataTypeArray = dataReceiver.getIdColumnDataType();
			
			this.locationGeometry = dataReceiver.getGeometryType();
			this.shapeLookUpFromReomteTable = dataReceiver.isRemoteShapeLookupDefined();
			this.remoteShapeTableAndColumName = dataReceiver.getRemoteShapeLookUpTableAndColumnName();
			this.isTimeStampAsStringFormat = dataReceiver.isDataSourceHasEndDateTimeAsString();
			this.updateablColNameArray = dataReceiver.getUpdatebleCommonColNameArray();
			this.updateablColumnDataType = dataReceiver.getUpdatableCommonDataType();
			
			// get object ids and put them against the OBJECTID column of each record
			List  objectIds = StreamsDataReceiverUtil.singleton().getNextKeyValue(insertList.size());
			Iterator idIterator = objectIds.iterator();			
			for(Map dataItem: insertList){
				// If the util returns fewer ids than records, next() throws
				// NoSuchElementException.
				Long objectId = (Long)idIterator.next();
				dataItem.put("OBJECTID", objectId);
				// The first index column's value must be a String, or the cast throws. Equal key
				// values overwrite earlier entries.
				KeyValueToObjectIdMap.put((String)dataItem.get(idColumnNameArray[0]), objectId);
			}
			// One connection carries both passes, which is what lets a single commit or rollback
			// cover them.
			Connection connection = StreamsDataReceiverUtil.singleton().getDatasourceConnection();						
			try {
				if (logger.isTraceEnabled()) {			
					logger.trace(this, method, "get Data Source Connection...");
				}
				// With auto-commit off, the two passes form one transaction. A failure to switch
				// it off is only logged, and processing continues.
				if (connection != null) connection.setAutoCommit(false);
				if (logger.isTraceEnabled()) {			
					logger.trace(this, method, "auto commit set...");
				}
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}						
			// With no connection, neither pass runs, both flags stay false and an empty map is
			// returned.
			if (connection != null) {											
				//First insert to common table
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "Data Ingestion to Common Table Started..");
				}
				// Keeps processResultSetList from committing at its 1000-row flushes and at its
				// end.
				deferCommit = true;
				// The maps now carry OBJECTID, which the common table binds among the minimal
				// columns.
				commonDBInsertSuccess = processResultSetList(insertList, connection);									
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "Data Ingestion to Common Table DONE.. and commonDBInsertSucess is " + commonDBInsertSuccess);
					logger.trace(this, method, "Is common update was sucess : " + commonUpdateSuccess);
				}
				// The target pass runs only after the common pass succeeded.
				if(commonDBInsertSuccess){
					//insert to target i.e dataSource table
					
					this.colNameArray = dataReceiver.getFullAndKeyColumnNameArray();
					this.colNameArrayWithOutObjid = dataReceiver.getKeyAndFullColumnNameWithoutObjectID();
					this.dataTypeIntArrayWithOutObjId = dataReceiver.getFullAndKeyColumnNameDataTypeWithoutObjectID();				
					
					this.dataTypeAndColName = dataReceiver.getSourceColumnNameAndDataType();
					this.targetSql = dataReceiver.getDataSourceTargetSQL();
					this.updateSql = dataReceiver.getTragetUpdateSQL();
					this.dataTypeIntArray = dataReceiver.getFullAndKeyColumnNameDataType();
					this.csvDataSource = dataReceiver.isCSVDataSource();
					this.datasourceid = dataReceiver.getDataSourcID();				
					this.rulesDefined = dataReceiver.isRoutingRuleDefined();
					this.rulesList = dataReceiver.getFullAndKeyColRoutingRulesList();
					this.objectidSQL = dataReceiver.getObjectIdSQL();
					this.targetAndHintColumName = dataReceiver.getHintAndTargetColumnName();
					//INDEX columns definition
					this.idColumnDefined = dataReceiver.isIndexColumnDefined();
					this.idColumnNameArray = dataReceiver.getIndexColumnNameArray();
					this.idColumnDataTypeArray = dataReceiver.getIdColumnDataType();
					
					this.locationGeometry = dataReceiver.getGeometryType();
					this.shapeLookUpFromReomteTable = dataReceiver.isRemoteShapeLookupDefined();
					this.remoteShapeTableAndColumName = dataReceiver.getRemoteShapeLookUpTableAndColumnName();
					this.isTimeStampAsStringFormat = dataReceiver.isDataSourceHasEndDateTimeAsString();
					this.updateablColNameArray = dataReceiver.getUpdatebleTargetColNameArray();
					this.updateablColumnDataType = dataReceiver.getUpdatableTargetDataType();
					if(logger.isTraceEnabled()){
						logger.trace(this, method, "Data Ingestion to Target Table STARTED.." + commonDBInsertSuccess);
					}

					success = processResultSetList(insertList, connection);	
					
					if(logger.isTraceEnabled()){
						logger.trace(this, method, "Data Ingestion to Target Table DONE.. and sucess is " + commonDBInsertSuccess);
						logger.trace(this, method, "JK9 - Insert - list " + insertList.toString());
						logger.trace(this, method, "JK9 - Insert - format" + isTimeStampAsStringFormat);
					}
				}
				// Reset before the final commit, so later direct calls to the process methods
				// commit their own work.
				deferCommit = false;
				// Both inserts share one connection with auto-commit off. Commits inside
				// processResultSetList are deferred here, so this commit or rollback covers
				// both inserts.
				if (commonDBInsertSuccess && success) {
					logger.trace(this, method, "Commiting the batch..");
					try{
						// A failed commit sets success false and rolls back, so the caller gets
						// the empty map.
						connection.commit();
					}catch (SQLException e) {
						success = false;
						try {
							connection.rollback();
						} catch (SQLException e1) {
							logger.exception(this, method, e1);
						} finally{
							try {
								connection.close();
							} catch (SQLException e1) {
			                	logger.exception(this, method, e1);
			                }
						}
						logger.exception(this, method, e);
					}finally{
						// The connection is closed after the commit whatever its outcome.
						try {
							connection.close();
						} catch (SQLException e) {
		                	logger.exception(this, method, e);
		                }

					}
				} else {
					// One of the passes failed. The rollback also undoes common-table batches that
					// were executed but not committed.
					try {
						connection.rollback();
					} catch (SQLException e1) {
						logger.exception(this, method, e1);
					} finally{
						try {
							connection.close();
						} catch (SQLException e) {
		                	logger.exception(this, method, e);
		                }

					}
				}
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "commonDBInsertSucess " + commonDBInsertSuccess);
					logger.trace(this, method, "sucess " + success);
				}				
				// Timing is measured and traced only when a connection was obtained.
				long endTime = System.currentTimeMillis();
				long totalTimeConsumed = endTime - startTime;
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "totalTimeConsumed :" + totalTimeConsumed);
				}
				logger.traceExit(this, method);
			}
			// The id map is returned only when both inserts were committed; otherwise it is empty, so
			// insert() hands out no ids and routes nothing.
			return (commonDBInsertSuccess && success) ? KeyValueToObjectIdMap : new HashMap<String, Long>();
		}
	    
	    /**
	     * Updates the records in the common table and in the target table. Returns true only if
	     * both updates were committed.
	     */
	    private boolean UpdateToDB(){
	    	// Unlike insertIntoDB, this method allocates no ids. Each record must already carry
	    	// its OBJECTID.
	    	long startTime = System.currentTimeMillis();
			String method = "run";
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, method);
			}
			boolean success = false;
			boolean commonDBInsertSuccess = false;

			boolean commonUpdateSuccess = false;
			boolean targetUpdateSuccess = false;
			boolean sendCommonUpdateDataListForRouting = false;
			boolean sendTargetUpdateDataListForRouting = false;
			
			//copy the data source settings for the common table
			this.colNameArray = dataReceiver.getMinimalColumnNameArray();
			this.colNameArrayWithOutObjid = dataReceiver.getMinmalColumnNameArrayWithOutObjectID();
			
			this.dataTypeIntArrayWithOutObjId = dataReceiver.getMinimalColumnNameDataTypeWithoutObjectID();	    	
			this.dataTypeAndColName = dataReceiver.getSourceColumnNameAndDataType();
			this.targetSql = dataReceiver.getCommonSQL();
			this.updateSql = dataReceiver.getCommonUpdateSQL();
			this.dataTypeIntArray = dataReceiver.getMinimalColumnNameDataType();
			this.csvDataSource = dataReceiver.isCSVDataSource();

			this.nonDBIOCRouting = dataReceiver.isNonDBIOCRouting();			
			
			this.datasourceid = dataReceiver.getDataSourcID();
			this.rulesDefined = dataReceiver.isRoutingRuleDefined();			
			this.rulesList = dataReceiver.getMinimalColRoutingRulesList();
			this.objectidSQL = dataReceiver.getObjectIdSQL();
			this.targetAndHintColumName = dataReceiver.getHintAndTargetColumnName();
			//INDEX columns definition
			this.idColumnDefined = dataReceiver.isIndexColumnDefined();
			this.idColumnNameArray = dataReceiver.getIndexColumnNameArray();
			this.idColumnDataTypeArray = dataReceiver.getIdColumnDataType();
			
			this.locationGeometry = dataReceiver.getGeometryType();
			this.shapeLookUpFromReomteTable = dataReceiver.isRemoteShapeLookupDefined();
			this.remoteShapeTableAndColumName = dataReceiver.getRemoteShapeLookUpTableAndColumnName();
			this.isTimeStampAsStringFormat = dataReceiver.isDataSourceHasEndDateTimeAsString();
			this.updateablColNameArray = dataReceiver.getUpdatebleCommonColNameArray();
			this.updateablColumnDataType = dataReceiver.getUpdatableCommonDataType();
			
			// The connection is shared by both update passes so they can be committed or rolled
			// back together.
			Connection connection = StreamsDataReceiverUtil.singleton().getDatasourceConnection();
			
			try {
				if (connection != null) connection.setAutoCommit(false);					
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}					
			if (connection != null) {
				//First update common table
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "Data update to Common Table Started..");
				}						
				// Keeps processUpdateDataSetList from committing each row, so its rows stay inside
				// this transaction.
				deferCommit = true;
				// The common update SQL is passed straight from the receiver. The bind order comes
				// from the common updatable arrays loaded above.
				commonUpdateSuccess = this.processUpdateDataSetList(updateList, connection, dataReceiver.getCommonUpdateSQL());					
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "Is common update was sucess : " + commonUpdateSuccess);
					logger.trace(this, method, "JK10 - Update - list " + updateList.toString());
					logger.trace(this, method, "JK10 - Update - format" + isTimeStampAsStringFormat);
				}
					//update to target i.e dataSource table
					this.colNameArray = dataReceiver.getFullAndKeyColumnNameArray();
					this.colNameArrayWithOutObjid = dataReceiver.getKeyAndFullColumnNameWithoutObjectID();
					this.dataTypeIntArrayWithOutObjId = dataReceiver.getFullAndKeyColumnNameDataTypeWithoutObjectID();				
					
					this.dataTypeAndColName = dataReceiver.getSourceColumnNameAndDataType();
					this.targetSql = dataReceiver.getDataSourceTargetSQL();
					this.updateSql = dataReceiver.getTragetUpdateSQL();
					this.dataTypeIntArray = dataReceiver.getFullAndKeyColumnNameDataType();
					this.csvDataSource = dataReceiver.isCSVDataSource();
					this.datasourceid = dataReceiver.getDataSourcID();				
					this.rulesDefined = dataReceiver.isRoutingRuleDefined();
					this.rulesList = dataReceiver.getFullAndKeyColRoutingRulesList();
					this.objectidSQL = dataReceiver.getObjectIdSQL();
					this.targetAndHintColumName = dataReceiver.getHintAndTargetColumnName();
					//INDEX columns definition
					this.idColumnDefined = dataReceiver.isIndexColumnDefined();
					this.idColumnNameArray = dataReceiver.getIndexColumnNameArray();
					this.idColumnDataTypeArray = dataReceiver.getIdColumnDataType();
					
					this.locationGeometry = dataReceiver.getGeometryType();
					this.shapeLookUpFromReomteTable = dataReceiver.isRemoteShapeLookupDefined();
					this.remoteShapeTableAndColumName = dataReceiver.getRemoteShapeLookUpTableAndColumnName();
					this.isTimeStampAsStringFormat = dataReceiver.isDataSourceHasEndDateTimeAsString();
					this.updateablColNameArray = dataReceiver.getUpdatebleTargetColNameArray();
					this.updateablColumnDataType = dataReceiver.getUpdatableTargetDataType();
					if(logger.isTraceEnabled()){
						logger.trace(this, method, "Data Ingestion to Target Table STARTED.." + commonDBInsertSuccess);
					}
					// The target update SQL is bound with the target updatable column arrays
					// loaded just above.
					targetUpdateSuccess = this.processUpdateDataSetList(updateList, connection, dataReceiver.getTragetUpdateSQL());					
					if(logger.isTraceEnabled()){
						logger.trace(this, method, "Is target update was sucess : " + targetUpdateSuccess);
					}
				// Reset before committing, so direct calls to the process methods commit their own
				// work again.
				deferCommit = false;
				if (commonUpdateSuccess && targetUpdateSuccess) {
					logger.trace(this, method, "Commiting the batch..");
					try{
						// success becomes true only after this commit, so every other path returns
						// false.
						connection.commit();
						success = true;
					}catch (SQLException e) {
						try {
							connection.rollback();
						} catch (SQLException e1) {
							logger.exception(this, method, e1);
						} finally{
							try {
								connection.close();
							} catch (SQLException e1) {
			                	logger.exception(this, method, e1);
			                }
						}
						logger.exception(this, method, e);
					}finally{
						try {
							connection.close();
						} catch (SQLException e) {
		                	logger.exception(this, method, e);
		                }

					}
				} else {
					// Either pass failed, so the rollback undoes the rows of both passes.
					try {
						connection.rollback();
					} catch (SQLException e) {
						logger.exception(this, method, e);
					} finally{
						try {
							connection.close();
						} catch (SQLException e) {
		                	logger.exception(this, method, e);
		                }

					}
				}
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "commonDBInsertSucess " + commonDBInsertSuccess);
					logger.trace(this, method, "sucess " + success);
					logger.trace(this, method, "updateSucess " + commonUpdateSuccess);
				}				
			}			
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "SUCESS:" + success);
				logger.trace(this, method, "rulesDefined:" + rulesDefined);
			}
			
			long endTime = System.currentTimeMillis();
			long totalTimeConsumed = endTime - startTime;
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "totalTimeConsumed :" + totalTimeConsumed);
			}
			logger.traceExit(this, method);
			// Also false when no connection was obtained, in which case no update ran.
			return success;
	    }
	    
	    /**
	     * Builds one RoutingVO for each target system whose routing SQL the receiver defines, in
	     * the order KPI, SOP, INTEGRATION_TOPIC, CORRELATION_TOPIC. If none is defined, the list
	     * is empty. No object-id map is set on the returned OutputVO.
	     */
	    public OutputVO getRoutingMessageXml(Collection<Long> changedObjectIds,boolean isUpdate){
	    	String method = "getRoutingMessageXml";
	    	OutputVO routingXmlsAndTarget = new OutputVO();
	    	List<RoutingVO> routingMessages =new ArrayList<RoutingVO>();
	    	List<String> routingMessageXmls = null;
	    	StreamsDataReceiverUtil util = StreamsDataReceiverUtil.singleton();
	    	// isUpdate picks the update routing SQL, updateList and a true flag for the id lookup;
	    	// otherwise the insert SQL, insertList and false are used.
	    	if(isUpdate){
				// updates use the update routing SQLs and the changed object ids
				if(dataReceiver.getKpiRoutingSQLUpdate() != null){
					// The util first narrows changedObjectIds with the routing SQL, then builds
					// message XML from the records using the cap XML template, hints and formats.
					routingMessageXmls = util.buildRoutingMessageXml(updateList, util.getObjectIdsForRoutingTheMessage(dataReceiver.getKpiRoutingSQLUpdate(),changedObjectIds, true), dataReceiver.getCapXML(),
							"KPI", this.targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null,
							this.dataReceiver.getDateFormat(),this.dataReceiver.getTimeFormat(), this.dataReceiver.getSourceColumnNameAndDataType());
	    			RoutingVO routingVO = new RoutingVO();
	    			routingVO.setTargetSystem("KPI");
	    			routingVO.setRoutingMessages(routingMessageXmls);
	    			routingMessages.add(routingVO);
				}
				if(dataReceiver.getSopRoutingSQLUpdate() != null){	    				
					// SOP is the only target given the SOP routing rule list and the receiver's
					// expression.
					routingMessageXmls = util.buildRoutingMessageXml(updateList, util.getObjectIdsForRoutingTheMessage(dataReceiver.getSopRoutingSQLUpdate(),changedObjectIds, true), dataReceiver.getCapXML(),
							"SOP", this.targetAndHintColumName, dataReceiver.getSopRoutingRulesList(), dataReceiver.isAreaMappingDefined(),
							dataReceiver.getExpression(), this.dataReceiver.getDateFormat(),this.dataReceiver.getTimeFormat(),this.dataReceiver.getSourceColumnNameAndDataType());
	    			RoutingVO routingVO = new RoutingVO();
	    			routingVO.setTargetSystem("SOP");
	    			routingVO.setRoutingMessages(routingMessageXmls);
	    			routingMessages.add(routingVO);
				}
				if(dataReceiver.getIntegationTopicSQLUpdate() != null){	    				
					// Integration-topic messages use the same arguments as KPI apart from the
					// target name.
					routingMessageXmls = util.buildRoutingMessageXml(updateList, util.getObjectIdsForRoutingTheMessage(dataReceiver.getIntegationTopicSQLUpdate(),changedObjectIds, true), dataReceiver.getCapXML(),
							"INTEGRATION_TOPIC", this.targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, 
							this.dataReceiver.getDateFormat(),this.dataReceiver.getTimeFormat(),this.dataReceiver.getSourceColumnNameAndDataType());
	    			RoutingVO routingVO = new RoutingVO();
	    			routingVO.setTargetSystem("INTEGRATION_TOPIC");
	    			routingVO.setRoutingMessages(routingMessageXmls);
	    			routingMessages.add(routingVO);
				}
				if(dataReceiver.getCorrelationTopicSQLUpdate() != null){	    				
					// Correlation-topic messages also pass no rule list and no expression.
					routingMessageXmls = util.buildRoutingMessageXml(updateList, util.getObjectIdsForRoutingTheMessage(dataReceiver.getCorrelationTopicSQLUpdate(),changedObjectIds, true), dataReceiver.getCapXML(),
							"CORRELATION_TOPIC", this.targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, 
							this.dataReceiver.getDateFormat(),this.dataReceiver.getTimeFormat(),this.dataReceiver.getSourceColumnNameAndDataType());
	    			RoutingVO routingVO = new RoutingVO();
	    			routingVO.setTargetSystem("CORRELATION_TOPIC");
	    			routingVO.setRoutingMessages(routingMessageXmls);
	    			routingMessages.add(routingVO);
				}
	    	}else{
	    		// Insert routing reads insertList, whose maps already hold the OBJECTID values
	    		// assigned in insertIntoDB.
	    		if(dataReceiver.getKpiRoutingSQL() != null){	    				
				routingMessageXmls = util.buildRoutingMessageXml(insertList,util.getObjectIdsForRoutingTheMessage(dataReceiver.getKpiRoutingSQL(),changedObjectIds, false), dataReceiver.getCapXML(),
						"KPI", this.targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, 
						this.dataReceiver.getDateFormat(),this.dataReceiver.getTimeFormat(),this.dataReceiver.getSourceColumnNameAndDataType());
    			RoutingVO routingVO = new RoutingVO();
    			routingVO.setTargetSystem("KPI");
    			routingVO.setRoutingMessages(routingMessageXmls);
    			routingMessages.add(routingVO);
				
			}
			if(dataReceiver.getSopRoutingSQL() != null){
				// As in the update branch, only SOP passes the rule list and the expression.
				routingMessageXmls = util.buildRoutingMessageXml(insertList, util.getObjectIdsForRoutingTheMessage(dataReceiver.getSopRoutingSQL(),changedObjectIds, false), dataReceiver.getCapXML(),
						"SOP", this.targetAndHintColumName, dataReceiver.getSopRoutingRulesList(), dataReceiver.isAreaMappingDefined(),
						dataReceiver.getExpression(), this.dataReceiver.getDateFormat(),this.dataReceiver.getTimeFormat(),this.dataReceiver.getSourceColumnNameAndDataType());
    			RoutingVO routingVO = new RoutingVO();
    			routingVO.setTargetSystem("SOP");
    			routingVO.setRoutingMessages(routingMessageXmls);
    			routingMessages.add(routingVO);
			}
			if(dataReceiver.getIntegrationRoutingSQL() != null){
				// Uses the insert integration routing SQL with the same argument shape as KPI.
				routingMessageXmls = util.buildRoutingMessageXml(insertList, util.getObjectIdsForRoutingTheMessage(dataReceiver.getIntegrationRoutingSQL(),changedObjectIds, false), dataReceiver.getCapXML(),
						"INTEGRATION_TOPIC", this.targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(),null,
						this.dataReceiver.getDateFormat(),this.dataReceiver.getTimeFormat(),this.dataReceiver.getSourceColumnNameAndDataType());
    			RoutingVO routingVO = new RoutingVO();
    			routingVO.setTargetSystem("INTEGRATION_TOPIC");
    			routingVO.setRoutingMessages(routingMessageXmls);
    			routingMessages.add(routingVO);
			}
			if(dataReceiver.getCorrelationRoutingSQL() != null){
				// Uses the insert correlation routing SQL with the same argument shape as KPI.
				routingMessageXmls = util.buildRoutingMessageXml(insertList, util.getObjectIdsForRoutingTheMessage(dataReceiver.getCorrelationRoutingSQL(),changedObjectIds, false), dataReceiver.getCapXML(),
						"CORRELATION_TOPIC", this.targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, 
						this.dataReceiver.getDateFormat(),this.dataReceiver.getTimeFormat(),this.dataReceiver.getSourceColumnNameAndDataType());
    			RoutingVO routingVO = new RoutingVO();
    			routingVO.setTargetSystem("CORRELATION_TOPIC");
    			routingVO.setRoutingMessages(routingMessageXmls);
    			routingMessages.add(routingVO);
			}
	    	}
	    	
	    	// Callers that need the id map, such as insert(), set it on this OutputVO afterwards.
	    	routingXmlsAndTarget.setRoutingMessages(routingMessages);
	    	return routingXmlsAndTarget;
	    }

	}
