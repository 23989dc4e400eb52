/*
 * Pulls rows from a source database table over JDBC, turns each row into a map keyed by target
 * column name, and hands the maps in batches to the inherited sendWorkToWorkerManger. consumeData
 * uses a per-id load flag in DataReceiverCacheUtils so that only one load runs at a time for a
 * data source. It opens a connection by source DB type and may bind the last stored timestamp to
 * make the query incremental. It then fills defaults for each row, drops rows whose geometry does
 * not match, queues the last partial batch and starts a status work item. The other overrides do
 * nothing beyond tracing.
 */
package com.ibm.ioc.datareceiver.types;

import com.ibm.ioc.datareceiver.dao.DataImportErrorDAO;
import com.ibm.ioc.datareceiver.utils.DataReceiverCacheUtils;
import com.ibm.ioc.datareceiver.utils.DataReceiverConstant;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.datareceiver.wm.DataReceiverNotifyWM;
import com.ibm.ioc.datareceiver.wm.DataReceiverStatusWM;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.common.cap.Alert;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table-backed receiver that reads its configuration (SQL, connection, column names and types,
 * geometry settings, id) through the IDataReceiver getters and fields.
 */
public class DataReceiverTable extends IDataReceiver {

	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
	        + "Licensed Materials - Property of Acme Systems\n\n"
	        + "5725-D69\n\n"
	        + "(C) Copyright Acme Systems 2011, 2014  All Rights Reserved\n\n"
	        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
	        + " Contract with Acme Systems.\n\n";

	/**
	 * One logger shared by all instances; every trace call below is cheap when trace is off
	 * because most are guarded by isTraceEnabled.
	 */
	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/**
	 * Full load cycle: guard, connect, query, row-by-row mapping into batches, final batch, status
	 * update. The load flag is cleared on every exit path through the finally block, including the
	 * early return when there is no connection.
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public void consumeData() {
		long startTime = System.currentTimeMillis();
		String method = "consumeData";
		logger.traceEntry(this, method);
		String dataSourceSQL = getSourceSQL();
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "SQL :" + dataSourceSQL);
		}
		String url = getConnectionURL();
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "url :" + url);
		}
		Connection connection = null;
		ResultSet dataSourceRS = null;
		PreparedStatement ps = null;
		boolean callWorkerThread = false;
			// If a load for this id is already marked in progress, the whole body is skipped and
			// only trace exit is logged. The flag is set to true at once so that a concurrent call
			// sees it.
			if (DataReceiverCacheUtils.singleton().getDataLoadSatus(id) == false) {
				try {
					DataReceiverCacheUtils.singleton().setDataLoadSatus(true, id);
					int dataSourceId = getDataSourcID();
					// Last stored timestamp for this data source; it becomes the lower bound of
					// the incremental query below.
					Timestamp ts = DataReceiverUtil.singleton().getLastUpdatedTimeStamp(
					        dataSourceId);
					ServiceLocator.singleton().getWorkManager();
					// Type 1 selects the DB2 JCC driver and type 3 the SQL Server driver. Any
					// other value leaves connection null, so the method clears the flag and
					// returns at the null check.
					if (getSourceDBType() == 1) {
						connection = ServiceLocator.singleton().getDBConnection(
						        getConnectionURL(), getUserNamePassword(),
						        "com.ibm.db2.jcc.DB2Driver");
					}
					else if (getSourceDBType() == 3) {
						connection = ServiceLocator.singleton().getDBConnection(
						        getConnectionURL(), getUserNamePassword(),
						        "com.microsoft.sqlserver.jdbc.SQLServerDriver");
					}
					Timestamp maxTSFromSource = null;
					// The source maximum is read before the main query runs and is stored with
					// setMaxTSSource only after the query has executed.
					if (isSouceLastUpdateColumnDefined()) {
						maxTSFromSource = DataReceiverUtil.singleton()
						        .getMaxTimeStampFromSource(
						                getSourceLastUpdateColumnName(), connection,
						                getSourceTableName());
						if (logger.isTraceEnabled()) {
							logger.trace(this, method, "maxTSFromSource :"
							        + maxTSFromSource);
						}
					}
					if (connection == null) {
						if (logger.isTraceEnabled()) {
							logger.trace(this, method,
							        "Connection to Source DB is NULL so setting status as False and Returing the control.. :"
							                + maxTSFromSource);
						}
						// setting value as false
						DataReceiverCacheUtils.singleton()
						        .setDataLoadSatus(false, id);
						return;
					}
					ps = connection.prepareStatement(dataSourceSQL);
					// When a last-update column is configured, the source SQL must have exactly
					// one timestamp parameter. A null stored timestamp becomes Timestamp(0), the
					// epoch, so every row qualifies on the first run.
					if (isSouceLastUpdateColumnDefined()) {
						if (ts != null) {
							ps.setTimestamp(1, ts);
						}
						else {
							ts = new Timestamp(0);
							ps.setTimestamp(1, ts);
						}
					}
					dataSourceRS = ps.executeQuery();
					List<Map<String, Object>> list = null;
					String[] allColname = getAllTargetColumnName();
					int[] allColDataType = getAllColumnNameDataType();
					// A workSize of zero or less disables intermediate batches: counter is never
					// reset, list keeps growing, and all rows go out in the single final send.
					int workSize = DataReceiverUtil.singleton().getDataBatchSize();
					int counter = 0;
					int loadCounter = 0;
					// allColname and allColDataType are parallel arrays indexed by i, and result
					// set columns are read at i + 1 because JDBC indexes start at 1.
					int len = allColname.length;
					if (isSouceLastUpdateColumnDefined()) {
						setMaxTSSource(maxTSFromSource);
					}
					while (dataSourceRS.next()){
							try {
							this.setFirstDataLoad(true);
							boolean geometryTypeMatched = false;
							callWorkerThread = true;
							// A fresh list is made only on the first row and right after a batch
							// was sent, so a list already handed to the worker is never appended
							// to again.
							if (counter == 0) {
								list = new ArrayList<Map<String, Object>>();
							}
							// increment the counter
							counter++;
							// loadCounter counts every row of this run and is never reset; the
							// first-batch test at the batch send relies on it.
							loadCounter++;
							Map<String, Object> row = new HashMap<String, Object>();
							for (int i = 0; i < len; i++) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "columananme [" + i
									        + "] :" + allColname[i]);
									logger.trace(this, method, "allColDataType [" + i
									        + "] :" + allColDataType[i]);
									logger.trace(this, method, "this.isDataSourceHasStartDateTimeAsString() :"
													+ isDataSourceHasStartDateTimeAsString());
									logger.trace(this, method, "this.isDataSourceHasEndDateTimeAsString() :"
													+ isDataSourceHasEndDateTimeAsString());
								}
								// column type 3: date/time column
								if (allColDataType[i] == DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_TIMESTAMP) {
									try {
										// TIMEZONEOFFSET is filled from the default offset, parsed
										// as an Integer, only if the row does not yet hold it. A
										// non-numeric default is traced and the key stays unset.
										// Since columns are processed in array order, a later
										// TIMEZONEOFFSET column overwrites this default.
										Object tzOffset = row.get("TIMEZONEOFFSET");
										String offset = null;
										if (logger.isTraceEnabled()) {
											logger.trace(this, method, "tzOffset :"
											        + tzOffset);
										}
										if (tzOffset == null) {
											offset = getDefaultTimeZoneOffset();
											row.put("TIMEZONEOFFSET", Integer
											        .parseInt(offset));
										}
									}
									catch (NumberFormatException ex) {
										logger.trace(this, method, ex
										        .getMessage());
									}
									// With neither start nor end given as strings, every timestamp
									// column is read by position. Otherwise start and end values
									// are read by source column name, and their raw values are
									// stored for the string parsing done after the column loop.
									if (isDataSourceHasEndDateTimeAsString()==false && isDataSourceHasStartDateTimeAsString()==false) {
										row.put(allColname[i], dataSourceRS
										        .getTimestamp(i + 1));
									} else {
										if (allColname[i].equalsIgnoreCase("ENDDATETIME")) {
											if (logger.isTraceEnabled()) {
												logger.trace(this, method,"END DATE AND TIME IS STRING :");
											}
											logger.trace(this, method,"SourceColumnAndTargetName"+ getSourceColumnAndTargetName());
											logger.trace(this, method,"TargetColumnAndTargetName"+ getTargetAndSourceColumnName());
											// The source column for the end date is looked up
											// under key END, then END_DATE. If END_TIME has no
											// mapping or the column is absent, the exception is
											// swallowed and END_TIME is simply not set.
											String endDateCol =(String) getTargetAndSourceColumnName().get("END");
											if (endDateCol==null) {
												endDateCol =(String) getTargetAndSourceColumnName().get("END_DATE");
											}
											
											row.put("END_DATE", dataSourceRS.getObject(endDateCol));
											try {
												row.put("END_TIME", dataSourceRS.getObject((String) getTargetAndSourceColumnName().get("END_TIME")));
											} catch (Exception e) {
												//column is not present
											}
										}else if (allColname[i].equalsIgnoreCase("STARTDATETIME")) {
											if (logger.isTraceEnabled()) {
												logger.trace(this, method,"START DATE AND TIME IS STRING :");
											}
	
											// Mirrors the end-date branch: source column from
											// START, falling back to START_DATE, with START_TIME
											// optional.
											String startDateCol = (String) getTargetAndSourceColumnName().get("START");
											if (startDateCol==null) {
												startDateCol =(String) getTargetAndSourceColumnName().get("START_DATE");
											}
											row.put("START_DATE", dataSourceRS.getObject(startDateCol));
											try {
												row.put("START_TIME", dataSourceRS.getObject((String) getTargetAndSourceColumnName().get("START_TIME")));
											} catch (Exception e) {
												//column is not present
											}
										}else if (allColname[i].equalsIgnoreCase("LASTUPDATEDATETIME")) {
											if (logger.isTraceEnabled()) {
												logger.trace(this, method,"Column Name is LASTUPDATEDATETIME :");
											}
											row.put(allColname[i], dataSourceRS.getTimestamp(i + 1));
										}else {
											row.put(allColname[i], dataSourceRS.getTimestamp(i + 1));
										}
									}
								}
								// column type 4: location column
								else if (allColDataType[i] == DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_LOCATION) {
									// First match wins: an ST geometry value is stored as a string
									// under the fixed key LOCATION. A remote shape lookup replaces
									// the incoming value with WKT read from table [0], column [1].
									// A CLOB is read as a string, and anything else as a raw
									// object.
									if (isSTGemotryTypeLocation()) {
										row.put("LOCATION", dataSourceRS
										        .getString(i + 1));
									}
									else if (isRemoteShapeLookupDefined()) {
										String[] remoteTableAndCol = getRemoteShapeLookUpTableAndColumnName();
										// call the method to get the locaton
										// for the incoming value..
										String tempData = DataReceiverUtil
										        .singleton()
										        .getTheLocationASWKTFromRemoteTable(
										                remoteTableAndCol[0],
										                remoteTableAndCol[1],
										                dataSourceRS
										                        .getString(i + 1));
										row.put(allColname[i], tempData);
									}
									else if (isCLOBTypeLocation()) {
										row.put(allColname[i], dataSourceRS
										        .getString(i + 1));
									}
									else {
										row.put(allColname[i], dataSourceRS
										        .getObject(i + 1));
									}
									// geometryTypeMatched becomes true when
									// the LOCATION value matches the configured geometry, or the
									// type is 7. Only such rows are queued. A row with no location
									// column and no lat/long match is dropped.
									if (DataReceiverUtil.singleton()
									        .isLocationGeometryMatched(
									                geometryType,
									                (String) row.get("LOCATION"),
									                isBoundaryDataSource())
									        || geometryType == 7) {
										geometryTypeMatched = true;
									}
								}
								else {
									row.put(allColname[i], dataSourceRS
									        .getObject(i + 1));
								}
							}
							// put data source id
							row.put("DATASOURCEID", dataSourceId);
							row.put("UNIQUETEXTIDENTIFIER", getUniqueName());
							//TZone
							Object tzOffset = row.get("TIMEZONEOFFSET");
							// Rows still lacking an offset get the string "0" here, whereas the
							// configured default above is stored as an Integer.
							if (tzOffset == null) {
								row.put("TIMEZONEOFFSET", "0");
							}
							// Latitude and longitude are converted into a location before dates
							// are parsed; the util returns the map to use from here on.
							if (isDSHasLatAndLongColumn()) {
								row = DataReceiverUtil
										.singleton()
										.processValueForLocationFromLatAndLongColumn(
												row);
							}
							// End dates are parsed before start dates. The boolean selects start
							// (true) or end (false), and the last argument says whether date and
							// time come as one string.
							if (isDataSourceHasEndDateTimeAsString()) {
								row = DataReceiverUtil
										.singleton()
										.parseStartAndEndDateFromString(
												row,
												this.getDateFormat(),
												this.getTimeFormat(),
												false,
												isDataSourceHasEndDateTimeAsOneString());
							}
							if (isDataSourceHasStartDateTimeAsString()) {
								row = DataReceiverUtil
										.singleton()
										.parseStartAndEndDateFromString(
												row,
												this.getDateFormat(),
												this.getTimeFormat(),
												true,
												isDataSourceHasStartDateTimeAsOneString());
							}
							// Defaults chain from the start time, so it must be filled first. A
							// row with no dates at all gets STARTDATETIME, ENDDATETIME and
							// ASSESSMENTDATETIME all equal to the current time.
							Object startdate = row.get("STARTDATETIME");
							if(startdate==null) {
								row.put("STARTDATETIME", new Timestamp(System.currentTimeMillis()));
							}
							Object enddatetime = row.get("ENDDATETIME");
							if(enddatetime==null) {
								row.put("ENDDATETIME", row.get("STARTDATETIME"));
							}
							Object assementDatTime = row.get("ASSESSMENTDATETIME");
							if(assementDatTime==null) {
								row.put("ASSESSMENTDATETIME", row.get("STARTDATETIME"));
							}
							// LASTUPDATEDATETIME defaults to now only when no source last-update
							// column is configured; otherwise the value read from the source is
							// kept as is, even if null.
							if (isSouceLastUpdateColumnDefined()) {
								//do nothing
							} else {
								Object lastUpdateDatTime = row.get("LASTUPDATEDATETIME");
								if(lastUpdateDatTime==null) {
									row.put("LASTUPDATEDATETIME", new Timestamp(System.currentTimeMillis()));
								}
							}
							// check geometry is correct or not, if does not
							// match then do not donsume data
							if (isDSHasLatAndLongColumn()==true 
									&& (geometryType == 7 ||
											geometryType == 1)
									) {
								geometryTypeMatched = true;
							}
							if (logger.isTraceEnabled()) {
								logger.trace(this, method,"is incoming data gemotry type is matched.. :"+geometryTypeMatched);
							}
							// Dropped rows still count in counter and loadCounter, so a batch can
							// hold fewer maps than workSize. For example, with workSize 100 and 10
							// rows dropped, the batch holds 90.
							if (geometryTypeMatched) {
								list.add(row);
							}
							if (logger.isTraceEnabled()) {
								logger.trace(this, method, "counter :" + counter);
								logger.trace(this, method, "workSize :" + workSize);
							}
							// firstLoad is true only for the first full batch. With workSize 100,
							// loadCounter is 100 at the first send (not above 100), giving true;
							// at 200 it gives false. Intermediate batches always pass lastLoad
							// false.
							if (workSize > 0 && counter >= workSize) {
								boolean firstLoad = true; 
								if (loadCounter>workSize) {
									firstLoad = false;
								}
								sendWorkToWorkerManger(list, firstLoad, false);
								counter = 0;
							}
						}
						catch (ArrayIndexOutOfBoundsException e) {
							// An exception in one row does not stop the loop. The row is reported
							// with error type 2 here or type 4 below. counter-1 is the row's
							// zero-based place in the current batch. A failure to start the
							// notification is logged.
							ArrayList<DataImportErrorDAO> failedItemList = new ArrayList<DataImportErrorDAO>();
							DataImportErrorDAO dao = new DataImportErrorDAO();
							dao.setRecordId(counter-1);
							dao.setErroMessage(e.getMessage());
							dao.setDataSourceName(getUniqueName());
							dao.setErrorType(2);
							failedItemList.add(dao);
							WorkManager notfiyWM = ServiceLocator.singleton()
							        .getNotificationWorkManager();
							DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(
							        null, failedItemList);
							try {
								notfiyWM.startWork(dataReceiverNotificationWM);
							}
							catch (WorkException e1) {
								logger.exception(this, method, e1);
							}
							catch (IllegalArgumentException e1) {
								logger.exception(this, method, e1);
							}
						}
						catch (Exception e) {
							ArrayList<DataImportErrorDAO> failedItemList = new ArrayList<DataImportErrorDAO>();
							DataImportErrorDAO dao = new DataImportErrorDAO();
							dao.setRecordId(counter-1);
							dao.setErroMessage(e.getMessage());
							dao.setErrorType(4);
							dao.setDataSourceName(getUniqueName());
							failedItemList.add(dao);
							WorkManager notfiyWM = ServiceLocator.singleton()
							        .getNotificationWorkManager();
							DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(
							        null, failedItemList);
							try {
								notfiyWM.startWork(dataReceiverNotificationWM);
							}
							catch (WorkException e1) {
								logger.exception(this, method, e1);
							}
							catch (IllegalArgumentException e1) {
								logger.exception(this, method, e1);
							}
						}
					}// end of while loop
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "Sending Final work load .. :");
					}
					// send the last batch of records
					if (counter != 0) {
						if (callWorkerThread) {
							sendWorkToWorkerManger(list, false, true);
						}
						this.setLastDataLoad(false);
					}
					// Call workmanger to update the Data Source Status
					WorkManager receiverStatusWM = ServiceLocator.singleton()
					        .getStatusWorkManager();
					DataReceiverStatusWM dataReceiverStatusWM = null;
					dataReceiverStatusWM = new DataReceiverStatusWM(this);
					receiverStatusWM.startWork(dataReceiverStatusWM);
					DataReceiverCacheUtils.singleton().setDataLoadSatus(false,
					        id);
				}
				catch (SQLException e) {
					try {
						connection.rollback();
					}
					catch (SQLException e1) {
						if (logger.isTraceEnabled()) {
							logger.exception(this, method, e1);
						}
					}
					catch (Exception e2) {
						if (logger.isTraceEnabled()) {
							logger.exception(this, method, e2);
						}
					}
					if (logger.isTraceEnabled()) {
						logger.exception(this, method, e);
					}
					Map<Object, Object> notifyMap = new HashMap<Object, Object>();
					notifyMap.put("DS_NAME", getUniqueName());
					notifyMap.put("EXCEPTION", e);
					WorkManager notfiyWM = ServiceLocator.singleton()
					        .getNotificationWorkManager();
					DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(
					        notifyMap, null);
					try {
						notfiyWM.startWork(dataReceiverNotificationWM);
					}
					catch (WorkException e1) {
						logger.exception(this, method, e1);
					}
					catch (IllegalArgumentException e1) {
						logger.exception(this, method, e1);
					}
				}
				catch (Exception e) {
					try {
						connection.commit();
						connection.rollback();
					}
					catch (SQLException e1) {
						if (logger.isTraceEnabled()) {
							logger.exception(this, method, e1);
						}
					}
					catch (Exception e2) {
						if (logger.isTraceEnabled()) {
							logger.exception(this, method, e2);
						}
					}
					if (logger.isTraceEnabled()) {
						logger.exception(this, method, e);
					}
					// send the notification here
					Map<Object, Object> notifyMap = new HashMap<Object, Object>();
					notifyMap.put("DS_NAME", getUniqueName());
					notifyMap.put("EXCEPTION", e);
					WorkManager notfiyWM = ServiceLocator.singleton()
					        .getNotificationWorkManager();
					DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(
					        notifyMap, null);
					try {
						notfiyWM.startWork(dataReceiverNotificationWM);
					}
					catch (WorkException e1) {
						logger.exception(this, method, e);
						logger.exception(this, method, e1);
					}
					catch (IllegalArgumentException e1) {
						logger.exception(this, method, e);
						logger.exception(this, method, e1);
					}
				}
				finally {
					DataReceiverCacheUtils.singleton().setDataLoadSatus(false,
					        id);
					try {
						if (dataSourceRS != null) {
							dataSourceRS.close();
						}
						if (ps != null) {
							ps.close();
						}
					}
					catch (SQLException e) {
						logger.exception(this, method, e);
					}
					try {
						connection.close();
					}
					catch (SQLException e) {
						logger.exception(this, method, e);
					}
					catch (Exception e) {
						logger.exception(this, method, e);
					}
				}
				// Elapsed time is measured only for runs that passed the load guard.
				long endTime = System.currentTimeMillis() - startTime;
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "Time Consumed is :" + endTime);
				}
		}
		logger.traceExit(this, method);
	}

	/**
	 * Alert-driven input is not handled by table sources; the call returns without effect.
	 */
	@Override
	public void consumeData(Alert alert) {

	}

	/**
	 * Table sources need no setup; init only traces entry and exit.
	 */
	@Override
	public void init() {
		String method = "init";
		logger.traceEntry(this, method);
		logger.traceExit(this, method);
	}

	/**
	 * Data pushed through the inject API is ignored by this receiver; the list is not read.
	 */
	@Override
	public void consumeDataInjectAPIData(List<Map<String, Object>> list) {
		String method = "consumeDataInjectAPIData";
		// DO Nothing
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, "consumeDataInjectAPIData");
		}
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, "consumeDataInjectAPIData");
		}
	}
}
