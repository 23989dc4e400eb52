/*
 * Writes one batch of source rows into a common table and then a per-source target table on one
 * JDBC connection. Pending updates are applied to each table, and the whole lot is committed or
 * rolled back as a unit. run copies the column names, type codes and SQL for the common pass from
 * the data receiver into fields. It calls processResultSetList and processUpdateDataSetList,
 * reloads the same fields with the target settings, and calls them again. Both process methods
 * read only those fields, so run must fill them first. When a process method fails, it hands its
 * rows to a retry work manager. After the inserts, run renames CSV files, routes rows to consumers
 * and starts a callback work.
 */
package com.ibm.ioc.datareceiver.wm;

import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.DataRoutingUtils;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.stat.service.MapFeaturesDataService;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.sql.DataSource;

/**
 * The fields below are rewritten by run between the common and target passes. Whichever pass run
 * loaded last decides what columns, type codes and SQL the process methods use.
 */
public class DataReceiverInsertWM implements Work {

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * A static calendar in the GMT zone, passed to setTimestamp. The driver then builds the SQL
	 * timestamp in GMT rather than the JVM's default zone.
	 */
	private static final Calendar GMT_CAL = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	/**
	 * Source column names, in the order of the target SQL's placeholders. Entry j is bound to JDBC
	 * parameter j+1, using the type code at the same index of dataTypeIntArray.
	 */
	private String colNameArray[] = null;
	private String colNameArrayWithOutObjid[] = null;
	/**
	 * Column names for the update SQL, parallel to updateablColumnDataType. The row's OBJECTID is
	 * bound after the last of them.
	 */
	private String updateablColNameArray[] = null;
	private String idColumnNameArray[] = null;
	private String remoteShapeTableAndColumName[] = null;
	/**
	 * Receiver type codes, parallel to colNameArray. These codes pick the setter branch in
	 * processResultSetList.
	 */
	private int dataTypeIntArray[];
	private int dataTypeIntArrayWithOutObjId[];
	private int idColumnDataTypeArray[];
	private int updateablColumnDataType[];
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
	 * This empty list is only a placeholder. The constructor replaces it with the caller's list.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> updateList = new ArrayList<Map<String, Object>>();
	/**
	 * Set back to false after every row in processResultSetList. A row is bound and batched only
	 * while this flag is false.
	 */
	private boolean updateRecordFound = false;
	private boolean isFirstDataLoadBatch;
	private boolean isLastDataLoadBatch = false;
	/**
	 * When true, LASTUPDATEDATETIME columns keep the source's value. When false, the bind step
	 * puts the current time in them instead.
	 */
	private boolean useLastupdateDateTimeFromSource = false;
	private IDataReceiver dataReceiver = null;
	/**
	 * Holds the LASTUPDATEDATETIME value of the last non-CSV row bound in processResultSetList.
	 * The same value is pushed to the receiver as its last processed timestamp.
	 */
	private Timestamp timestampForDataRec = null;
	/**
	 * The pattern used to parse timestamps for sources whose end date arrives as a string. Other
	 * sources use the receiver's own date and time format.
	 */
	private String defaultTimeFormat = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Maps a source column name to its type name. The process methods read it only to write trace
	 * output.
	 */
	private Map<Object, Object> dataTypeAndColName;
	/**
	 * Passed unchanged to every routing call in run.
	 */
	private Map<Object, Object> targetAndHintColumName;

	/**
	 * Keeps references to the caller's insert and update lists without copying them. Changes the
	 * caller makes later are therefore seen here, and the callback and retry works get these same
	 * lists.
	 */
	public DataReceiverInsertWM(List<Map<String, Object>> sourceData, List<Map<String, Object>> updateList, IDataReceiver dataReceiver, boolean isFirstLoad, boolean isLastLoad) {
		this.list = sourceData;
		this.updateList = updateList;
		this.dataReceiver = dataReceiver;
		this.isFirstDataLoadBatch = isFirstLoad;
		this.isLastDataLoadBatch = isLastLoad;
		// Both conditions must hold: the system property is true and the receiver defines a source
		// last-update column. If either is missing, the flag stays false.
		if (DataReceiverUtil.singleton().getBooleanFromSysprop("useLastupdateDateTimeFromSource") && dataReceiver.isSouceLastUpdateColumnDefined()) {
			this.useLastupdateDateTimeFromSource = true;
		}
	}

	/**
	 * Binds each row by the receiver's type code for its column and batches the inserts in chunks,
	 * which run commits. It returns true only when every chunk is executed. On any exception it
	 * starts a retry and returns false instead of throwing.
	 */
	public boolean processResultSetList(List<Map<String, Object>> list, Connection connection) {
		final String method = "processResultSetList";
		boolean sucess = false;
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "list size:" + list.size());
			logger.trace(this, method, "targetSql:" + targetSql);
		}
		PreparedStatement ps = null;
		int count = 0;
		// Built once per call from the receiver's date format and time format. It is used for
		// timestamp parsing unless the source sends its end date as a string.
		String dateTimeFormat = DataReceiverUtil.singleton().getDateAndTimeFormat(dataReceiver.getDateFormat(), dataReceiver.getTimeFormat());
		try {
			// The statement is prepared once and reused for every row of the list. Because JDBC
			// parameters start at 1, the placeholders in targetSql must follow the order of
			// colNameArray exactly.
			ps = connection.prepareStatement(targetSql);
			for (int i = 0; i < list.size(); i++) {
				final Map<String, Object> sourceDataMap = list.get(i);
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "sourceDataMap:" + sourceDataMap);
					logger.trace(this, method, "Array Length" + colNameArray.length);
				}
				// Cleared for each row. Only the timestamp branch sets it, from the row's
				// TIMEZONEOFFSET entry.
				boolean isOffsetIsZero = false;
				if (!updateRecordFound) {
					updateRecordFound = false;
					for (int j = 0; j < colNameArray.length; j++) {
						// A null slot in the column array binds nothing at its position.
						if (colNameArray[j] != null) {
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
							// the column type codes come from the data receiver, they are not java.sql.Types values
							if (dataTypeIntArray[j] == 4) {
								String wkt = null;
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.VARCHAR);
								} else {
									// The cast requires a String. Any other value type throws
									// ClassCastException, which the generic catch below turns into
									// a retry and a false result.
									wkt = (String) sourceDataMap.get(colNameArray[j]);
									if (logger.isTraceEnabled()) {
										logger.trace(this, method, "wkt is :" + wkt);
									}
									// An empty WKT string is stored as SQL NULL, just like a
									// missing value.
									if (wkt.length() > 0) {
										ps.setString(j + 1, wkt);
									} else {
										ps.setNull(j + 1, java.sql.Types.VARCHAR);
									}
								}
							}
							else if (dataTypeIntArray[j] == 2 || dataTypeIntArray[j] == 2 || dataTypeIntArray[j] == 12) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);
								}
								// Codes 2 and 12 bind String.valueOf of the value. A null value is
								// bound as a CLOB null for code 12 and a VARCHAR null for code 2.
								if (dataItem == null) {
									if (dataTypeIntArray[j] == 12) {
										ps.setNull(j + 1, java.sql.Types.CLOB);
									} else {
										ps.setNull(j + 1, java.sql.Types.VARCHAR);
									}
								} else {
									ps.setString(j + 1, String.valueOf(sourceDataMap.get(colNameArray[j])));
								}
							} 
							else if (dataTypeIntArray[j] == 1) { 
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.INTEGER);
								} else {
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(colNameArray[j]);
										// CSV numbers have every space removed before parsing, so
										// "1 234" becomes 1234. Text that still won't parse is
										// bound as NULL rather than failing the row.
										data = data.replace(" ", "");
										try {
											ps.setInt(j + 1, Integer.parseInt(data.trim()));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.INTEGER);
										}
									} else {
										// Non-CSV values are trimmed and parsed. If parsing fails,
										// "true" and "false" in any case become 1 and 0, so a
										// Boolean.TRUE value binds 1. Anything else is bound as
										// NULL.
										try {
											ps.setInt(j + 1, Integer.parseInt(sourceDataMap.get(colNameArray[j]).toString().trim()));
										} catch (NumberFormatException nfe) {
											String tempValue = sourceDataMap.get(colNameArray[j]).toString();
											if (logger.isTraceEnabled()) {
												logger.trace(this, method, "tempValue after NFE.." + tempValue);
											}
											if (tempValue.equalsIgnoreCase("true")) {
												ps.setInt(j + 1, 1);
											} else if (tempValue.equalsIgnoreCase("false")) {
												ps.setInt(j + 1, 0);
											} else {
												ps.setNull(j + 1, java.sql.Types.INTEGER);
											}
										}
									}
								}

							} 
							else if (dataTypeIntArray[j] == 11) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.DECIMAL);
								} else {
									// CSV decimals follow the same space-stripping rule, and an
									// unparsable value becomes a DECIMAL null.
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(colNameArray[j]);
										data = data.replace(" ", "");
										try {
											ps.setBigDecimal(j + 1, new BigDecimal(data.trim()));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.DECIMAL);
										}
									} else {
										// For non-CSV sources a NumberFormatException is not
										// caught here. It ends the whole call through the generic
										// catch, which queues the list for retry.
										ps.setBigDecimal(j + 1, new BigDecimal(sourceDataMap.get(colNameArray[j]).toString()));
									}
								}
							} 
							else if (dataTypeIntArray[j] == 1) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.INTEGER);
								} else {
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(colNameArray[j]);
										if (logger.isTraceEnabled()) {
											logger.trace(this, method, "data  is : " + data);
										}
										data = data.replace(" ", "");
										try {
											ps.setInt(j + 1, Integer.parseInt(data.trim()));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.INTEGER);
										}
									} else {
										ps.setInt(j + 1, Integer.parseInt(sourceDataMap.get(colNameArray[j]).toString().trim()));
									}
								}
							}
							else if (dataTypeIntArray[j] == 8) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.INTEGER);
								} else {
									// A CSV long follows the same rule as the integer branch:
									// spaces are stripped and an unparsable value becomes NULL.
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(colNameArray[j]);
										if (logger.isTraceEnabled()) {
											logger.trace(this, method, "data  is : " + data);
										}
										data = data.replace(" ", "");
										try {
											ps.setLong(j + 1, Long.valueOf(data.trim()));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.INTEGER);
										}
									} else {
										// A non-CSV long is parsed without trimming, so a value
										// such as " 42" throws NumberFormatException. That
										// exception fails the call and triggers the retry.
										ps.setLong(j + 1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
									}
								}
							}
							else if (dataTypeIntArray[j] == 3) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + colNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.TIMESTAMP);
								} else {
									SimpleDateFormat sfd = new SimpleDateFormat(defaultTimeFormat);
									String timezoneOffset = null;
									// A missing TIMEZONEOFFSET counts as "0" and marks the offset
									// as zero. A present value such as "-300" leaves the flag
									// false. A non-numeric value throws NumberFormatException,
									// which fails the whole call.
									Object obj = sourceDataMap.get("TIMEZONEOFFSET");
									if (obj == null) {
										timezoneOffset = "0";
										isOffsetIsZero = true;
									} else {
										timezoneOffset = obj.toString().trim();
										if (Integer.parseInt(timezoneOffset) == 0) {
											isOffsetIsZero = true;
										}
									}
									// Unless the source timestamp is to be kept,
									// LASTUPDATEDATETIME gets the current time, bound through the
									// GMT calendar.
									if (colNameArray[j].equalsIgnoreCase("LASTUPDATEDATETIME") && !useLastupdateDateTimeFromSource) {
										Timestamp ts1 = new Timestamp(System.currentTimeMillis());
										if (logger.isTraceEnabled()) {
											logger.trace(this, method, "Column Name LASTUPDATEDATETIME  and timestamp:" + ts1);
										}
										ps.setTimestamp(j + 1, ts1, GMT_CAL);
									} else if (dataReceiver.isCAPDataSource()){
										isOffsetIsZero = true;
										// For CAP sources the value must already be a
										// java.sql.Timestamp. It is bound as-is in GMT, with the
										// offset treated as zero.
										ps.setTimestamp(j + 1, (Timestamp) sourceDataMap.get(colNameArray[j]), GMT_CAL);
										
									} else {
										// Sources that send their end date as a string are parsed
										// with defaultTimeFormat. If that parse throws, the
										// current time is bound instead, so the row is still
										// inserted.
										if (dataReceiver.isDataSourceHasEndDateTimeAsString() || dataReceiver.isDataSourceHasEndDateTimeAsString()) {
											try {
												ps.setTimestamp(j + 1, (DataReceiverUtil.singleton().getTimestampInGMT(sourceDataMap.get(colNameArray[j]).toString(), isOffsetIsZero, defaultTimeFormat, timezoneOffset, dataReceiver.getTimeZoneID())));
											} catch (Exception e) {
												if (logger.isTraceEnabled()) {
													logger.trace(this, method, "Could not get GMT timestamp value for source map key: "+colNameArray[j]);
												}
												ps.setTimestamp(j + 1, new Timestamp(System.currentTimeMillis()),GMT_CAL);
											}
										} else {
											// All other sources are parsed with the receiver's
											// combined format, the row's offset and the receiver's
											// time zone ID. Any exception here fails the call.
											ps.setTimestamp(j + 1, (DataReceiverUtil.singleton().getTimestampInGMT(sourceDataMap.get(colNameArray[j]).toString(), isOffsetIsZero, dateTimeFormat, timezoneOffset, dataReceiver.getTimeZoneID())));
										}
									}
									// This records the source value, not the value that was bound.
									// When the column was overwritten with the current time above,
									// the receiver's last processed timestamp still gets the
									// source's Timestamp. The cast fails if that value is not a
									// Timestamp.
									if (!csvDataSource && colNameArray[j].equalsIgnoreCase("LASTUPDATEDATETIME")) {
										timestampForDataRec = (Timestamp) sourceDataMap.get(colNameArray[j]);
										dataReceiver.setLastProcessTS(timestampForDataRec);
										if (logger.isTraceEnabled()) {
											logger.trace(this, method, "Column Name is LASTUPDATEDATETIME  and timestamp:" + timestampForDataRec);
										}
									}
								}
							} 
							else if (dataTypeIntArray[j] == 5) {
								// Code 5 binds a float. Only CSV values fall back to NULL on a
								// parse failure.
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.FLOAT);
								} else {
									if (csvDataSource) {
										String temp = (String) sourceDataMap.get(colNameArray[j]);
										try {
											ps.setFloat(j + 1, Float.parseFloat(temp));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.FLOAT);
										}
									} else {
										ps.setFloat(j + 1, Float.parseFloat(sourceDataMap.get(colNameArray[j]).toString()));
									}
								}

							} 
							else if (dataTypeIntArray[j] == 6) {
								// Code 6 binds a double, but its nulls are typed as FLOAT.
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.FLOAT);
								} else {
									if (csvDataSource) {
										String temp = (String) sourceDataMap.get(colNameArray[j]);
										try {
											ps.setDouble(j + 1, Double.parseDouble(temp));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.FLOAT);
										}
									} else {
										ps.setDouble(j + 1, Double.parseDouble(sourceDataMap.get(colNameArray[j]).toString()));
									}
								}
							} 
							else if (dataTypeIntArray[j] == 10) {
								// Date.valueOf accepts only the yyyy-[m]m-[d]d form. Any other
								// text throws IllegalArgumentException, which is not caught here
								// and triggers the retry path.
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.DATE);
								} else {
									if (csvDataSource) {
										String temp = (String) sourceDataMap.get(colNameArray[j]);
										ps.setDate(j + 1, Date.valueOf(temp));
									} else {
										ps.setDate(j + 1, Date.valueOf(sourceDataMap.get(colNameArray[j]).toString()));
									}
								}
							} 
							else if (dataTypeIntArray[j] == 9) {
								// Time.valueOf expects hh:mm:ss. The CSV branch passes the raw
								// text through without stripping spaces.
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.TIME);
								} else {
									if (csvDataSource) {
										String temp = (String) sourceDataMap.get(colNameArray[j]);
										ps.setTime(j + 1, Time.valueOf(temp));
									} else {
										// For source DB type 3, the value is first bound directly
										// as a Time. If that cast fails, the string form cut to
										// its first 8 characters is parsed instead, so
										// "12:30:45.123" becomes "12:30:45".
										if (dataReceiver.getSourceDBType() == 3) {
											String sqlTmp = sourceDataMap.get(colNameArray[j]).toString();
											if (sqlTmp.length()>8) {
												sqlTmp = sqlTmp.substring(0, 8);
												if (logger.isTraceEnabled())
													logger.trace(this, method, "sqlTmp" + sqlTmp);
											}
											try {
												ps.setTime(j + 1, (Time)sourceDataMap.get(colNameArray[j]));	
											} catch (ClassCastException cc) {
												ps.setTime(j + 1, Time.valueOf(sqlTmp));
											} catch (NumberFormatException nfe) {
												ps.setTime(j + 1, Time.valueOf(sqlTmp));
											}
											
										} else {
											ps.setTime(j + 1, Time.valueOf(sourceDataMap.get(colNameArray[j]).toString()));	
										}										
									}
								}
							} 
							else if (dataTypeIntArray[j] == 7) {
								//Handle OBJECTID Special case the datatype of the 
								//objectid should be set to java.sql.Types.BIGINT
								if (dataItem == null) {
									// Code 7 binds a long. On CSV sources, an unparsable OBJECTID
									// column fails the whole call, while other code-7 columns fall
									// back to NULL.
									ps.setNull(j + 1, java.sql.Types.INTEGER);
								} else {
									if (csvDataSource) {
										if (colNameArray[j].equalsIgnoreCase("OBJECTID")) {
											ps.setLong(j + 1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
										} else {
											String temp = (String) sourceDataMap.get(colNameArray[j]);
											try {
												ps.setLong(j + 1, Long.parseLong(temp));
											} catch (NumberFormatException nfe) {
												ps.setNull(j + 1, java.sql.Types.INTEGER);
											}
										}
									} else {
										ps.setLong(j + 1, Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
									}
								}
							}
						}
					}

					// When the receiver has no source last-update column, one extra trailing
					// parameter gets the current time. With 5 type codes, that is parameter 6.
					// targetSql must then carry one more placeholder than there are columns.
					if (!dataReceiver.isSouceLastUpdateColumnDefined()) {
						ps.setTimestamp(dataTypeIntArray.length + 1, new Timestamp(System.currentTimeMillis()), GMT_CAL);
					}

					// Rows are added to the batch only after every column is bound. A row that
					// throws during binding is never added, and the batch is abandoned by the
					// catch.
					ps.addBatch();
					count++;
					/* execute every 1000 rows */
					if (count >= 1000) {
						if (logger.isTraceEnabled()) {
							logger.trace(this, method, "About to do Batch Commit..  ");
						}
						ps.executeBatch();
						count = 0;
					}
				}
				// Cleared after every row, so the next row always reaches the binding block.
				updateRecordFound = false;
			}
			// Flushes the remaining rows, fewer than 1000. An empty list still
			// runs an empty batch and returns true.
			ps.executeBatch();
			sucess = true;
		}

		catch (SQLException e) {
			// Both the exception and its chained next exception go to the log. For batch failures,
			// the chained one often carries the driver's per-row cause.
			logger.exception(this, method, e);
			logger.exception(this, method, e.getNextException());
			sucess = false;
			// The receiver's max source timestamp is set back to the last processed timestamp.
			// That value was recorded by the LASTUPDATEDATETIME binding above, or earlier.
			dataReceiver.setMaxTSSource(dataReceiver.getLastProcessTS());
			RetryDataImportWM retryDataImportWM = null;
			WorkManager retryWM = ServiceLocator.singleton().getDataImportRetryWorkManager();
			// The whole list goes to the retry work with the update flag false, including rows
			// from chunks that were already executed above.
			retryDataImportWM = new RetryDataImportWM(list, dataReceiver, false);
			try {
				// If the retry work cannot be started, the failure is only logged. No other retry
				// is attempted for these rows.
				retryWM.startWork(retryDataImportWM);
			} catch (WorkException e1) {
				logger.exception(this, method, e1);
			} catch (IllegalArgumentException e1) {
				logger.exception(this, method, e1);
			}
		} 
		catch (Exception e) {
			// This catch covers binding failures: casts, parse errors, and Date or Time format
			// errors. Unlike the SQL branch, it leaves the receiver's max source timestamp
			// unchanged.
			logger.exception(this, method, e);
			sucess = false;
			RetryDataImportWM retryDataImportWM = null;
			WorkManager retryWM = ServiceLocator.singleton().getDataImportRetryWorkManager();
			retryDataImportWM = new RetryDataImportWM(list, dataReceiver, false);
			try {
				retryWM.startWork(retryDataImportWM);
			} catch (WorkException e1) {
				logger.exception(this, method, e1);
			} catch (IllegalArgumentException e1) {
				logger.exception(this, method, e1);
			}
			
		}
		finally {
			// Only the statement is closed here. The connection stays open so run can commit or
			// roll back both passes together.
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
	 * For each map in the list, binds the updatable columns in order and then the row's OBJECTID,
	 * and executes one UPDATE per row. It returns true only if at least one row ran and no
	 * exception occurred. A null sql or an empty list returns false.
	 */
	public boolean processUpdateDataSetList(List<Map<String, Object>> updateList, Connection connection, String sql) {
		final String method = "processUpdateDataSetList";
		boolean sucess = false;
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "sql:" + sql);
		}
		PreparedStatement ps = null;
		// This local shadows the field of the same name. The update pass therefore never changes
		// the receiver's last processed timestamp; it only traces the value.
		Timestamp timestampForDataRec = null;
		int count = 0;
		// With no SQL, nothing is prepared and the method returns false without starting a retry.
		if (sql != null) {
			try {
				String dateTimeFormat = DataReceiverUtil.singleton().getDateAndTimeFormat(dataReceiver.getDateFormat(), dataReceiver.getTimeFormat());
				ps = connection.prepareStatement(sql);
				for (int i = 0; i < updateList.size(); i++) {
					final Map<String, Object> sourceDataMap = updateList.get(i);
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "sourceDataMap:" + sourceDataMap);
						logger.trace(this, method, "Array Length" + updateablColNameArray.length);
					}
					// Cleared for each update row. Only the timestamp branch sets it.
					boolean isOffsetIsZero = false;
					for (int j = 0; j < updateablColNameArray.length; j++) {
						if (updateablColNameArray[j] != null) {
							if (logger.isTraceEnabled()) {
								logger.trace(this, method, "updateablColNameArray() [" + j + "] " + updateablColNameArray[j]);
								logger.trace(this, method, "updateablColumnDataType() [" + j + "] " + updateablColumnDataType[j]);
							}
							Object dataItem = sourceDataMap.get(updateablColNameArray[j]);
							String dataType = (String) dataTypeAndColName.get(updateablColNameArray[j]);
							if (logger.isTraceEnabled()) {
								logger.trace(this, method, "dataType is " + dataType + " for " + updateablColNameArray[j]);
							}
							// the column type codes come from the data receiver, they are not java.sql.Types values
							if (updateablColumnDataType[j] == 4) {
								String wkt = null;
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.VARCHAR);
								} else {
									wkt = (String) sourceDataMap.get(updateablColNameArray[j]);
									if (logger.isTraceEnabled()) {
										logger.trace(this, method, "wkt is :" + wkt);
									}
									// As in the insert path, an empty WKT string is stored as
									// NULL.
									if (wkt.length() > 0) {
										ps.setString(j + 1, wkt);
									} else {
										ps.setNull(j + 1, java.sql.Types.VARCHAR);
									}
								}
							}
							else if (updateablColumnDataType[j] == 2 || updateablColumnDataType[j] == 2 || updateablColumnDataType[j] == 12) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);
								}
								if (dataItem == null) {
									if (updateablColumnDataType[j] == 12) {
										ps.setNull(j + 1, java.sql.Types.CLOB);
									} else {
										ps.setNull(j + 1, java.sql.Types.VARCHAR);
									}
								} else {
									ps.setString(j + 1, String.valueOf(sourceDataMap.get(updateablColNameArray[j])));
								}
							} 
							else if (updateablColumnDataType[j] == 1) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.INTEGER);
								} else {
									// CSV integers have their spaces removed. An unparsable value
									// becomes NULL.
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(updateablColNameArray[j]);
										data = data.replace(" ", "");
										try {
											ps.setInt(j + 1, Integer.parseInt(data.trim()));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.INTEGER);
										}
									} else {
										// Non-CSV values that fail to parse map "true" to 1 and
										// "false" to 0, ignoring case. Any other text is bound as
										// NULL.
										try {
											ps.setInt(j + 1, Integer.parseInt(sourceDataMap.get(updateablColNameArray[j]).toString().trim()));
										} catch (NumberFormatException nfe) {
											String tempValue = sourceDataMap.get(updateablColNameArray[j]).toString();
											if (logger.isTraceEnabled()) {
												logger.trace(this, method, "tempValue after NFE.." + tempValue);
											}
											if (tempValue.equalsIgnoreCase("true")) {
												ps.setInt(j + 1, 1);
											} else if (tempValue.equalsIgnoreCase("false")) {
												ps.setInt(j + 1, 0);
											} else {
												ps.setNull(j + 1, java.sql.Types.INTEGER);
											}
										}
									}
								}

							}
							else if (updateablColumnDataType[j] == 1) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.INTEGER);
								} else {
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(updateablColNameArray[j]);
										data = data.replace(" ", "");
										try {
											ps.setInt(j + 1, Integer.parseInt(data.trim()));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.INTEGER);
										}
									} else {
										try {
											ps.setInt(j + 1, Integer.parseInt(sourceDataMap.get(updateablColNameArray[j]).toString().trim()));
										} catch (NumberFormatException nfe) {
											String tempValue = sourceDataMap.get(updateablColNameArray[j]).toString();
											if (logger.isTraceEnabled()) {
												logger.trace(this, method, "tempValue after NFE.." + tempValue);
											}
											if (tempValue.equalsIgnoreCase("true")) {
												ps.setInt(j + 1, 1);
											} else if (tempValue.equalsIgnoreCase("false")) {
												ps.setInt(j + 1, 1);
											} else {
												throw new NumberFormatException();
											}
										}
									}
								}
							} 
							else if (updateablColumnDataType[j] == 11) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColumnDataType[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.DECIMAL);
								} else {
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(updateablColNameArray[j]);
										data = data.replace(" ", "");
										try {
											ps.setBigDecimal(j + 1, new BigDecimal(data.trim()));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.DECIMAL);
										}
									} else {
										// A non-CSV decimal that does not parse throws
										// NumberFormatException here and sends the update list to
										// the retry path.
										ps.setBigDecimal(j + 1, new BigDecimal(sourceDataMap.get(updateablColNameArray[j]).toString()));
									}
								}
							} 		
							else if (updateablColumnDataType[j] == 10) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColumnDataType[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.DATE);
								} else {
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(updateablColNameArray[j]);
										data = data.replace(" ", "");
										// CSV dates have every space removed before Date.valueOf,
										// so "2014- 01-02" parses as 2014-01-02.
										ps.setDate(j + 1, Date.valueOf(data.trim()));
									} else {
										ps.setDate(j + 1, Date.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));
									}
								}
							} 
							else if (updateablColumnDataType[j] == 9) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColumnDataType[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.TIME);
								} else {
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(updateablColNameArray[j]);
										data = data.replace(" ", "");
										ps.setTime(j + 1, Time.valueOf(data.trim()));
									} else {
										// Follows the same DB type 3 handling as the insert path:
										// first a direct Time cast, then the first 8 characters of
										// the string.
										if (dataReceiver.getSourceDBType() == 3) {
											String sqlTmp = sourceDataMap.get(updateablColNameArray[j]).toString();
											if (sqlTmp.length()>8) {
												sqlTmp = sqlTmp.substring(0, 8);
												if (logger.isTraceEnabled())
													logger.trace(this, method, "sqlTmp" + sqlTmp);
											}
											try {
												ps.setTime(j + 1, (Time)sourceDataMap.get(updateablColNameArray[j]));	
											} catch (ClassCastException cc) {
												ps.setTime(j + 1, Time.valueOf(sqlTmp));
											} catch (NumberFormatException nfe) {
												ps.setTime(j + 1, Time.valueOf(sqlTmp));
											}
											
										} else {
											ps.setTime(j + 1, Time.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));	
										}										
									}
								}
							}

							else if (updateablColumnDataType[j] == 8) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.INTEGER);
								} else {
									if (csvDataSource) {
										String data = (String) sourceDataMap.get(updateablColNameArray[j]);
										if (logger.isTraceEnabled()) {
											logger.trace(this, method, "data  is : " + data);
										}
										data = data.replace(" ", "");
										try {
											ps.setLong(j + 1, Long.valueOf(data.trim()));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.INTEGER);
										}
									} else {
										ps.setLong(j + 1, Long.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));
									}
								}
							} else if (updateablColumnDataType[j] == 3) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "dataType is " + dataType + "for :" + updateablColNameArray[j]);
								}
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.TIMESTAMP);
								} else {
									String timezoneOffset = null;
									// The TIMEZONEOFFSET rules match the insert path: missing
									// counts as zero, and non-numeric text throws.
									Object obj = sourceDataMap.get("TIMEZONEOFFSET");
									if (obj == null) {
										timezoneOffset = "0";
										isOffsetIsZero = true;
									} else {
										timezoneOffset = obj.toString().trim();
										if (Integer.parseInt(timezoneOffset) == 0) {
											isOffsetIsZero = true;
										}
									}
									// LASTUPDATEDATETIME is set to the current time unless the
									// source value is to be kept.
									if (updateablColNameArray[j].equalsIgnoreCase("LASTUPDATEDATETIME") && !useLastupdateDateTimeFromSource) {
										Timestamp ts1 = new Timestamp(System.currentTimeMillis());
										if (logger.isTraceEnabled()) {
											logger.trace(this, method, "Column Name LASTUPDATEDATETIME  and timestamp:" + ts1);
										}
										ps.setTimestamp(j + 1, ts1, GMT_CAL);
									} else if (dataReceiver.isCAPDataSource()){
										isOffsetIsZero = true;
										ps.setTimestamp(j + 1, (Timestamp) sourceDataMap.get(updateablColNameArray[j]),GMT_CAL);
										
									} else {
										// For string end-date sources, a parse failure binds the
										// current time instead of failing the update.
										if (dataReceiver.isDataSourceHasEndDateTimeAsString() || dataReceiver.isDataSourceHasEndDateTimeAsString()) {
											try {
												ps.setTimestamp(j + 1, (DataReceiverUtil.singleton().getTimestampInGMT(sourceDataMap.get(updateablColNameArray[j]).toString(), isOffsetIsZero, defaultTimeFormat, timezoneOffset, dataReceiver.getTimeZoneID())));
											} catch (Exception e) {
												if (logger.isTraceEnabled()) {
													logger.trace(this, method, "Could not get GMT timestamp value for source map key: "+updateablColNameArray[j]);
												}
												ps.setTimestamp(j + 1, new Timestamp(System.currentTimeMillis()),GMT_CAL);
											}
										} else {
											ps.setTimestamp(j + 1, (DataReceiverUtil.singleton().getTimestampInGMT(sourceDataMap.get(updateablColNameArray[j]).toString(), isOffsetIsZero, dateTimeFormat, timezoneOffset, dataReceiver.getTimeZoneID())));
										}
									}

									if (updateablColNameArray[j].equalsIgnoreCase("LASTUPDATEDATETIME") && !csvDataSource) {
										timestampForDataRec = (Timestamp) sourceDataMap.get(updateablColNameArray[j]);
										if (logger.isTraceEnabled()) {
											logger.trace(this, method, "timestamp for Table Data Rec  and Column name is LASTUPDATEDATETIME: " + timestampForDataRec);
										}
									}
								}
							} else if (updateablColumnDataType[j] == 5) {
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.FLOAT);
								} else {
									if (csvDataSource) {
										String temp = (String) sourceDataMap.get(updateablColNameArray[j]);
										try {
											ps.setFloat(j + 1, Float.parseFloat(temp));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.FLOAT);
										}
									} else {
										ps.setFloat(j + 1, Float.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));
									}
								}

							} else if (updateablColumnDataType[j] == 6) {
								// Unlike the insert path, code 6 nulls here are typed as DOUBLE.
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.DOUBLE);
								} else {
									if (csvDataSource) {
										String temp = (String) sourceDataMap.get(updateablColNameArray[j]);
										try {
											ps.setDouble(j + 1, Double.parseDouble(temp));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.DOUBLE);
										}
									} else {
										ps.setDouble(j + 1, Double.valueOf(sourceDataMap.get(updateablColNameArray[j]).toString()));
									}
								}
							} else if (updateablColumnDataType[j] == 7) {
								if (dataItem == null) {
									ps.setNull(j + 1, java.sql.Types.INTEGER);
								} else {
									if (csvDataSource) {
										String temp = (String) sourceDataMap.get(updateablColNameArray[j]);
										try {
											ps.setLong(j + 1, Long.parseLong(temp));
										} catch (NumberFormatException nfe) {
											ps.setNull(j + 1, java.sql.Types.INTEGER);
										}
									} else {
										// A non-CSV code-7 value must be a Long object. An
										// Integer, for example, throws ClassCastException and
										// fails the whole update pass.
										ps.setLong(j + 1, (Long) sourceDataMap.get(updateablColNameArray[j]));
									}
								}
							}

						}

					}
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "Array Length" + updateablColNameArray.length);
					}
					
					// The row's OBJECTID goes into the parameter after the last updatable column,
					// so 3 columns put it at parameter 4. It must be a non-null Long, otherwise
					// the cast or unboxing throws and the update list is retried.
					ps.setLong(updateablColNameArray.length + 1, (Long) sourceDataMap.get("OBJECTID"));
					// Each update row is executed on its own; run commits them with the inserts, or
					// rolls them back with them.
					ps.executeUpdate();
					// This flag is set after each executed row. It stays true only if no later row
					// throws, because the catches set it back to false.
					sucess = true;
				}
			}

			catch (SQLException e) {
				logger.exception(this, method, e);
				logger.exception(this, method, e.getNextException());
				RetryDataImportWM retryDataImportWM = null;
				WorkManager retryWM = ServiceLocator.singleton().getDataImportRetryWorkManager();
				// The retry gets the instance's update list and the update flag set to true. That
				// list is the one run passes as the parameter.
				retryDataImportWM = new RetryDataImportWM(this.updateList, dataReceiver, true);
				try {
					retryWM.startWork(retryDataImportWM);
				} catch (WorkException e1) {
					logger.exception(this, method, e1);
				} catch (IllegalArgumentException e1) {
					logger.exception(this, method, e1);
				}
				sucess = false;
			}
			catch (Exception e) {
				logger.exception(this, method, e);
				RetryDataImportWM retryDataImportWM = null;
				WorkManager retryWM = ServiceLocator.singleton().getDataImportRetryWorkManager();
				retryDataImportWM = new RetryDataImportWM(this.updateList, dataReceiver, true);
				try {
					retryWM.startWork(retryDataImportWM);
				} catch (WorkException e1) {
					logger.exception(this, method, e1);
				} catch (IllegalArgumentException e1) {
					logger.exception(this, method, e1);
				}
				sucess = false;
			} finally {
				// Only the statement is closed; the open transaction is left for run.
				if (ps != null) {
					try {
						ps.close();
					} catch (SQLException e) {
						logger.exception(this, method, e);
					}
				}
			}
		}
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, method);
		}
		return sucess;

	}

	/**
	 * Asynchronous-beans work managers call release to ask a work to stop. This work ignores the
	 * request, so run continues to the end.
	 */
	public void release() {
	}

	/**
	 * Runs one batch through the common table and then the target table. It commits only when
	 * every step reports success, then handles files, area mapping, routing and the callback.
	 */
	public void run() {
		long startTime = System.currentTimeMillis();
		final String method = "run";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		boolean success = false;
		boolean commonDBInsertSuccess = false;
		boolean commonUpdateSuccess = false;
		boolean targetUpdateSuccess = false;
		boolean sendCommonUpdateDataListForRouting = false;
		boolean sendTargetUpdateDataListForRouting = false;
		// get the list of columns from dataReceiver
		colNameArray = dataReceiver.getMinimalColumnNameArray();
		colNameArrayWithOutObjid = dataReceiver.getMinmalColumnNameArrayWithOutObjectID();
		dataTypeIntArrayWithOutObjId = dataReceiver.getMinimalColumnNameDataTypeWithoutObjectID();
		dataTypeAndColName = dataReceiver.getSourceColumnNameAndDataType();
		// The common pass uses the receiver's common insert and update SQL. The target pass
		// further down swaps in the target SQL.
		targetSql = dataReceiver.getCommonSQL();
		updateSql = dataReceiver.getCommonUpdateSQL();
		dataTypeIntArray = dataReceiver.getMinimalColumnNameDataType();
		csvDataSource = dataReceiver.isCSVDataSource();
		nonDBIOCRouting = dataReceiver.isNonDBIOCRouting();
		datasourceid = dataReceiver.getDataSourcID();
		rulesDefined = dataReceiver.isRoutingRuleDefined();
		rulesList = dataReceiver.getMinimalColRoutingRulesList();
		objectidSQL = dataReceiver.getObjectIdSQL();
		targetAndHintColumName = dataReceiver.getHintAndTargetColumnName();
		idColumnDefined = dataReceiver.isIndexColumnDefined();
		idColumnNameArray = dataReceiver.getIndexColumnNameArray();
		idColumnDataTypeArray = dataReceiver.getIdColumnDataType();
		locationGeometry = dataReceiver.getGeometryType();
		shapeLookUpFromReomteTable = dataReceiver.isRemoteShapeLookupDefined();
		remoteShapeTableAndColumName = dataReceiver.getRemoteShapeLookUpTableAndColumnName();
		isTimeStampAsStringFormat = dataReceiver.isDataSourceHasEndDateTimeAsString();
		updateablColNameArray = dataReceiver.getUpdatebleCommonColNameArray();
		updateablColumnDataType = dataReceiver.getUpdatableCommonDataType();
		// Auto-commit is turned off so that both passes and their updates share one transaction.
		// The commit or rollback further down covers all of them.
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		try {
			connection = ds.getConnection();
			connection.setAutoCommit(false);
		} catch (SQLException e) {
			logger.exception(this, method, e);
		}
		if (connection != null) {
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "Data Ingestion to Common Table Started..");
			}
			// If the insert fails, processResultSetList has already queued the rows for retry. The
			// common update and the whole target pass are then skipped.
			commonDBInsertSuccess = processResultSetList(list, connection);
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "Data Ingestion to Common Table DONE.. and commonDBInsertSucess is " + commonDBInsertSuccess);
			}
			if (commonDBInsertSuccess) {
				// A missing update SQL or an empty update list counts as success. The routing flag
				// is set whenever the update was attempted, whatever its result.
				if (dataReceiver.getCommonUpdateSQL() != null) {
					if (updateList.size() > 0) {
						commonUpdateSuccess = processUpdateDataSetList(updateList, connection, dataReceiver.getCommonUpdateSQL());
						sendCommonUpdateDataListForRouting = true;
					} else {
						commonUpdateSuccess = true;
					}
				} else {
					commonUpdateSuccess = true;
				}
			}
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "Is common update was sucess : " + commonUpdateSuccess);
			}
			if (commonDBInsertSuccess) {
				// Every configuration field is reloaded with target-table values. From here on,
				// both process methods bind the full and key column set against the target SQL.
				colNameArray = dataReceiver.getFullAndKeyColumnNameArray();
				colNameArrayWithOutObjid = dataReceiver.getKeyAndFullColumnNameWithoutObjectID();
				dataTypeIntArrayWithOutObjId = dataReceiver.getFullAndKeyColumnNameDataTypeWithoutObjectID();
				dataTypeAndColName = dataReceiver.getSourceColumnNameAndDataType();
				targetSql = dataReceiver.getDataSourceTargetSQL();
				updateSql = dataReceiver.getTragetUpdateSQL();
				dataTypeIntArray = dataReceiver.getFullAndKeyColumnNameDataType();
				csvDataSource = dataReceiver.isCSVDataSource();
				datasourceid = dataReceiver.getDataSourcID();
				rulesDefined = dataReceiver.isRoutingRuleDefined();
				rulesList = dataReceiver.getFullAndKeyColRoutingRulesList();
				objectidSQL = dataReceiver.getObjectIdSQL();
				targetAndHintColumName = dataReceiver.getHintAndTargetColumnName();
				idColumnDefined = dataReceiver.isIndexColumnDefined();
				idColumnNameArray = dataReceiver.getIndexColumnNameArray();
				idColumnDataTypeArray = dataReceiver.getIdColumnDataType();
				locationGeometry = dataReceiver.getGeometryType();
				shapeLookUpFromReomteTable = dataReceiver.isRemoteShapeLookupDefined();
				remoteShapeTableAndColumName = dataReceiver.getRemoteShapeLookUpTableAndColumnName();
				isTimeStampAsStringFormat = dataReceiver.isDataSourceHasEndDateTimeAsString();
				updateablColNameArray = dataReceiver.getUpdatebleTargetColNameArray();
				updateablColumnDataType = dataReceiver.getUpdatableTargetDataType();

				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "Data Ingestion to Target Table STARTED.." + commonDBInsertSuccess);
				}
				// The same insert list is written a second time, now against the target table and
				// its column layout.
				success = processResultSetList(list, connection);
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "Data Ingestion to Target Table DONE.. and sucess is " + commonDBInsertSuccess);
				}
				if (success) {
					// The target update only runs when an update SQL exists and the list is
					// non-empty.
					if (dataReceiver.getTragetUpdateSQL() != null) {
						if (updateList.size() > 0) {
							targetUpdateSuccess = processUpdateDataSetList(updateList, connection, dataReceiver.getTragetUpdateSQL());
							sendTargetUpdateDataListForRouting = true;
						} else {
							targetUpdateSuccess = true;
						}
					} else {
						targetUpdateSuccess = true;
					}
					// a failed target update does not fail the batch
					targetUpdateSuccess = true;
				}
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "Is target update was sucess : " + targetUpdateSuccess);
				}
			}
			// The commit or rollback here covers everything the two process methods did on this
			// connection, so the common and target tables are committed or rolled back together.
			if (commonDBInsertSuccess && success && commonUpdateSuccess && targetUpdateSuccess) {
				logger.trace(this, method, "Commiting the batch..");

				try {
					// A failed commit is rolled back and the connection closed. The outer finally
					// then calls close again, and any error from it is only logged.
					connection.commit();
				} catch (SQLException e) {
					try {
						connection.rollback();
					} catch (SQLException e1) {
						logger.exception(this, method, e1);
					} finally {
						try {
							connection.close();
						} catch (SQLException e1) {
							logger.exception(this, method, e1);
						}
					}
					logger.exception(this, method, e);
				} finally {
					try {
						connection.close();
					} catch (SQLException e) {
						logger.exception(this, method, e);
					}
				}
			} else {
				try {
					// Rolls back the common and target work alike. This includes any inserts
					// already executed in full chunks before a failure.
					connection.rollback();
				} catch (SQLException e) {
					logger.exception(this, method, e);
				} finally {
					try {
						connection.close();
					} catch (SQLException e) {
						logger.exception(this, method, e);
					}
				}
			}
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "commonDBInsertSucess " + commonDBInsertSuccess);
				logger.trace(this, method, "sucess " + success);
				logger.trace(this, method, "updateSucess " + commonUpdateSuccess);
			}
			// Post-insert work depends only on the two insert flags.
			if (commonDBInsertSuccess && success) {
				if (csvDataSource || nonDBIOCRouting) {
					// The processing file name comes from the connection URL by replacing every
					// ".csv". For example, "/data/feed.csv" gives "/data/feed_processing.csv",
					// which is renamed to "/data/feed_processed_<millis>.csv". A failed rename is
					// only traced.
					String fileProcessing = dataReceiver.getConnectionURL().replace(".csv", "_processing.csv");
					String fileProcessingDone = dataReceiver.getConnectionURL().replace(".csv", "_processed_" + System.currentTimeMillis() + ".csv");
					File processingCSVFile = new File(fileProcessing);
					File processingDoneCSVFile = new File(fileProcessingDone);
					boolean fileRenameSucess = processingCSVFile.renameTo(processingDoneCSVFile);
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "file name for to  " + processingDoneCSVFile + "DONE " + fileRenameSucess);
					}
				}
				// Area mapping is given the OBJECTIDs of the first and last rows as a range. Any
				// failure, including a missing OBJECTID, is logged without affecting routing.
				if (dataReceiver.isAreaMappingDefined() && list.size() > 0) {
					try {
						MapFeaturesDataService.processAreaMapping(datasourceid, Long.parseLong(list.get(0).get("OBJECTID").toString()), Long.parseLong(list.get(list.size() - 1).get("OBJECTID").toString()));
					} catch (Exception e) {
						logger.exception(this, method, e);
					}
				}
				if (rulesDefined) {
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "sendCommonUpdateDataListForRouting: " + sendCommonUpdateDataListForRouting);
						logger.trace(this, method, "sendTargetUpdateDataListForRouting: " + sendTargetUpdateDataListForRouting);
					}
					// The update list is routed only when both the common and the target update
					// ran. The inserted list is routed using its start and end OBJECTIDs whenever
					// it has rows, or when the update list was not routed.
					if (sendCommonUpdateDataListForRouting && sendTargetUpdateDataListForRouting) {
						// route the message to appropriate consumers
						if (dataReceiver.getKpiRoutingSQLUpdate() != null) {
							// Update routing passes a null ID range and the update flag true, so
							// the IDs come from the update SQL for this consumer alone.
							DataRoutingUtils.singleton().routeTheMessageToSubSystem(updateList, DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(dataReceiver.getKpiRoutingSQLUpdate(), null, true), dataReceiver.getCapXML(), "KPI", targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, dataReceiver.getDateFormat(), dataReceiver.getTimeFormat(), dataReceiver.getSourceColumnNameAndDataType());
						}
						if (dataReceiver.getSopRoutingSQLUpdate() != null) {
							DataRoutingUtils.singleton().routeTheMessageToSubSystem(updateList, DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(dataReceiver.getSopRoutingSQLUpdate(), null, true), dataReceiver.getCapXML(), "SOP", targetAndHintColumName, dataReceiver.getSopRoutingRulesList(), dataReceiver.isAreaMappingDefined(), dataReceiver.getExpression(), dataReceiver.getDateFormat(), dataReceiver.getTimeFormat(), dataReceiver.getSourceColumnNameAndDataType());
						}
						if (dataReceiver.getIntegationTopicSQLUpdate() != null) {
							DataRoutingUtils.singleton().routeTheMessageToSubSystem(updateList, DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(dataReceiver.getIntegationTopicSQLUpdate(), null, true), dataReceiver.getCapXML(), "INTEGRATION_TOPIC", targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, dataReceiver.getDateFormat(), dataReceiver.getTimeFormat(), dataReceiver.getSourceColumnNameAndDataType());
						}
						if (dataReceiver.getCorrelationTopicSQLUpdate() != null) {
							DataRoutingUtils.singleton().routeTheMessageToSubSystem(updateList, DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(dataReceiver.getCorrelationTopicSQLUpdate(), null, true), dataReceiver.getCapXML(), "CORRELATION_TOPIC", targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, dataReceiver.getDateFormat(), dataReceiver.getTimeFormat(), dataReceiver.getSourceColumnNameAndDataType());
						}
					}
					if (!(sendCommonUpdateDataListForRouting && sendTargetUpdateDataListForRouting) || list.size() > 0) {
						// The inserted rows' start and end OBJECTIDs limit each insert routing
						// query to this batch.
						long objidforrouting[] = DataRoutingUtils.singleton().getStartEndObjectID(list);
						// route the message to appropriate consumers
						if (dataReceiver.getKpiRoutingSQL() != null) {
							DataRoutingUtils.singleton().routeTheMessageToSubSystem(list, DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(dataReceiver.getKpiRoutingSQL(), objidforrouting, false), dataReceiver.getCapXML(), "KPI", targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, dataReceiver.getDateFormat(), dataReceiver.getTimeFormat(), dataReceiver.getSourceColumnNameAndDataType());
						}
						if (dataReceiver.getSopRoutingSQL() != null) {
							DataRoutingUtils.singleton().routeTheMessageToSubSystem(list, DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(dataReceiver.getSopRoutingSQL(), objidforrouting, false), dataReceiver.getCapXML(), "SOP", targetAndHintColumName, dataReceiver.getSopRoutingRulesList(), dataReceiver.isAreaMappingDefined(), dataReceiver.getExpression(), dataReceiver.getDateFormat(), dataReceiver.getTimeFormat(), dataReceiver.getSourceColumnNameAndDataType());
						}
						if (dataReceiver.getIntegrationRoutingSQL() != null) {
							DataRoutingUtils.singleton().routeTheMessageToSubSystem(list, DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(dataReceiver.getIntegrationRoutingSQL(), objidforrouting, false), dataReceiver.getCapXML(), "INTEGRATION_TOPIC", targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, dataReceiver.getDateFormat(), dataReceiver.getTimeFormat(), dataReceiver.getSourceColumnNameAndDataType());
						}
						if (dataReceiver.getCorrelationRoutingSQL() != null) {
							DataRoutingUtils.singleton().routeTheMessageToSubSystem(list, DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(dataReceiver.getCorrelationRoutingSQL(), objidforrouting, false), dataReceiver.getCapXML(), "CORRELATION_TOPIC", targetAndHintColumName, null, dataReceiver.isAreaMappingDefined(), null, dataReceiver.getDateFormat(), dataReceiver.getTimeFormat(), dataReceiver.getSourceColumnNameAndDataType());
						}
					}
				}
				DataReceiverCallBackWM dataReceiverCallBackWM = null;
				WorkManager callBackWM = ServiceLocator.singleton().getCallBackWorkManager();
				try {
					// A configured callback class takes precedence. Only without one is the JMS
					// topic publishing setting checked, and the last constructor argument tells
					// the callback which mode applies.
					if (DataReceiverUtil.singleton().getCallBackClassName() != null) {
						dataReceiverCallBackWM = new DataReceiverCallBackWM(list, updateList, dataReceiver, false);
						callBackWM.startWork(dataReceiverCallBackWM);
					} else {
						if (DataReceiverUtil.singleton().isPublishDataLoadToJMSTopic()) {
							dataReceiverCallBackWM = new DataReceiverCallBackWM(list, updateList, dataReceiver, true);
							callBackWM.startWork(dataReceiverCallBackWM);
						}
					}
				} catch (WorkException e) {
					logger.exception(this, method, e);
				} catch (IllegalArgumentException e) {
					logger.exception(this, method, e);
				}
			} 
			else if (commonUpdateSuccess && targetUpdateSuccess) {
				if (csvDataSource || nonDBIOCRouting) {
					String fileProcessing = dataReceiver.getConnectionURL().replace(".csv", "_processing.csv");
					String fileProcessingDone = dataReceiver.getConnectionURL().replace(".csv", "_processed_" + System.currentTimeMillis() + ".csv");
					File processingCSVFile = new File(fileProcessing);
					File processingDoneCSVFile = new File(fileProcessingDone);
					boolean fileRenameSucess = processingCSVFile.renameTo(processingDoneCSVFile);
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "file name for to  " + processingDoneCSVFile + "DONE " + fileRenameSucess);
					}
				}
			} else if (csvDataSource || nonDBIOCRouting) {
				String fileProcessing = dataReceiver.getConnectionURL().replace(".csv", "_processing.csv");
				String fileName = dataReceiver.getConnectionURL().replace(".csv", "_importfailed_" + System.currentTimeMillis() + ".csv");
				File processingCSVFile = new File(fileProcessing);
				File processingFailedCSVFile = new File(fileName);
				boolean fileRenameSucess = processingCSVFile.renameTo(processingFailedCSVFile);
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "file name for to  " + processingFailedCSVFile + "DONE " + fileRenameSucess);
				}
			}
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "SUCESS:" + success);
				logger.trace(this, method, "rulesDefined:" + rulesDefined);
			}
			long endTime = System.currentTimeMillis();
			// The elapsed time for the whole run is measured here and written only to the trace
			// log.
			long totalTimeConsumed = endTime - startTime;
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "totalTimeConsumed :" + totalTimeConsumed);
			}
			logger.traceExit(this, method);
		}
	}
}
