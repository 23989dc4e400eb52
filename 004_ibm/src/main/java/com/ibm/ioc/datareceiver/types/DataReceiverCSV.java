/*
 * Polls the CSV file named by the connection URL and turns its rows into column-name maps that are
 * handed to worker threads in batches. consumeData skips the pass while the cache marks this
 * source as loading; otherwise it renames X.csv to X_processing.csv, which claims the file, and
 * feeds a parser over it to processTheCSVFile. That method sets the loading flag, drops the
 * header, maps fields to target columns, fills default timestamps and offset, optionally runs rows
 * through the ingestion filter, and sends a batch every workSize lines read plus a final
 * remainder. A failure in one row becomes an error record for the notification work manager, while
 * a failure of a whole pass clears the loading flag and sends a source-level notification.
 */
package com.ibm.ioc.datareceiver.types;

import com.ibm.ioc.datareceiver.dao.DataImportErrorDAO;
import com.ibm.ioc.datareceiver.utils.CSVParser;
import com.ibm.ioc.datareceiver.utils.DataReceiverCacheUtils;
import com.ibm.ioc.datareceiver.utils.DataReceiverSkipColumnUtils;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.NonDBIOCDataIngestionUtils;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.datareceiver.wm.DataReceiverNotifyWM;
import com.ibm.ioc.datareceiver.wm.DataReceiverStatusWM;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.common.cap.Alert;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataReceiverCSV extends IDataReceiver {

	private static final long serialVersionUID = 1L;
	
	public static final String COPYRIGHT = "\n\n" + 
	"Licensed Materials - Property of IBM\n\n" + 
	"5725-D69\n\n" + 
	"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/**
	 * This variable is used to check this variable while reading the last line
	 * of the CSV file
	 */
	private boolean callWorkerThread = false;

	/**
	 * Each call is one polling pass; whether it does any work depends on the loading flag and on
	 * the file being present, and it returns normally in every case because its exceptions are
	 * caught below.
	 */
	@Override
	public void consumeData() {

		String method = "consumeData";

		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}

		String fileName = getConnectionURL();
		// String.replace changes every ".csv" in the path, not only the extension; for example
		// feed.csv becomes feed_processing.csv.
		String fileProcessing = getConnectionURL().replace(".csv",
				"_processing.csv");
		File csvFile = new File(fileName);
		File processingCSVFile = new File(fileProcessing);
		
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "fileName:" + fileName);
			logger.trace(this, method, "fileProcessing:" + fileProcessing);
		}

		BufferedReader bufferedReader = null;

		try {
			csvFile = new File(fileName);
			// The flag is true from the start of processTheCSVFile until it finishes or fails, so
			// a call arriving during a load does nothing, not even the rename.
			if( !DataReceiverCacheUtils.singleton().getDataLoadSatus(id) ){
			
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "Status is false..");
				}
			
				// No file means either that a running pass has already renamed it away or that
				// nothing new has arrived; both cases are traced the same way.
				if (csvFile.exists()) {
				
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "File is there..");
					}
				
					// After this rename a later poll finds no X.csv, so it cannot open the file
					// this pass is reading; when renameTo returns false the pass ends and the file
					// stays for the next poll.
					if (csvFile.renameTo(processingCSVFile)) {

					 	if (logger.isTraceEnabled()) {
							logger.trace(this, method, "Rename is done");
						}
					
						bufferedReader = new BufferedReader(
								new InputStreamReader(new FileInputStream(
										processingCSVFile), "UTF8"));

						CSVParser parser = new CSVParser(bufferedReader);

						processTheCSVFile(parser);
					} else {
						if (logger.isTraceEnabled()) {
							logger.trace(this, method,
									"Not able to rename the file..");
						}
					}
				} else {
					if (logger.isTraceEnabled()) {
						logger.trace(this, method,
								"Data Import is in Process...");
					}
				} 
			}else {

				if (logger.isTraceEnabled()) {

					logger.trace(this, method, "Status is True..");
				}
			}
		} catch (Exception e) {

			if (logger.isTraceEnabled()) {

				logger.exception(this, method, e);

				logger.trace(this, method,
						"ERROR - Name the file to Orignal Name [" + fileName
								+ "] from [" + fileProcessing + "]");
			}

			// processTheCSVFile catches its own exceptions, so this handler is reached mainly when
			// opening the renamed file or the cache lookup fails; it clears the flag and renames
			// the file back so the next poll retries it, and if no rename had happened renameTo
			// just returns false.
			DataReceiverCacheUtils.singleton().setDataLoadSatus(false, id);

			processingCSVFile.renameTo(csvFile);

			// Send the map to the Notification work manager.
			Map<Object, Object> notifyMap = new HashMap<Object, Object>();
			notifyMap.put("DS_NAME", getUniqueName());
			notifyMap.put("EXCEPTION", e);
			
			WorkManager notfiyWM = ServiceLocator.singleton()
					.getNotificationWorkManager();
			// Built with the map and no error list, whereas the per-row handlers in
			// processTheCSVFile pass no map and a list of error records.
			DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(
					notifyMap, null);

			try {
				notfiyWM.startWork(dataReceiverNotificationWM);
			} catch (WorkException e1) {
				logger.exception(this, method, e);
				logger.exception(this, method, e1);
			} catch (IllegalArgumentException e1) {
				logger.exception(this, method, e);
				logger.exception(this, method, e1);
			}
		} finally {

			// The reader is closed here rather than in processTheCSVFile, so the file handle is
			// released on success and failure alike.
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					logger.exception(this, method, e);
				}
			}
		}
		logger.traceExit(this, method);
	}

	@Override
	public void consumeData(Alert alert) {

	}

	@Override
	public void consumeDataInjectAPIData(List<Map<String, Object>> list) {
		
	}

	@Override
	public void init() {
		String method = "init";
		logger.traceEntry(this, method);
	
		logger.traceExit(this, method);
	}

	/**
	 * This method will process the each line of a CSV in loop and depending on
	 * work manager size, will set the work items to worker manager.
	 * 
	 * @param parser
	 *            : CSV parser supplying the lines of the file
	 */
	private void processTheCSVFile(CSVParser parser) {

		String method = "processTheCSVFile";
		logger.traceEntry(this, method);
		try {

			// counter counts lines read since the last batch was sent, header included, and
			// returns to 0 after each send; loadCounter counts every line of the pass and is never
			// reset, which is how the first batch is told apart from later ones.
			int counter = 0;
			int loadCounter = 0;
			String line = "";
			int lineNumber = 0;
			String dateFormat = super.getDateFormat();
			String timeFormat = super.getTimeFormat();

			// These defaults only build dateAndtimeFormat for the ingestion filter, e.g.
			// "yyyy-MM-dd HH:mm:ss" when neither format is configured; the date parsing further
			// down is given the raw getters.
			if (dateFormat == null) {
				dateFormat = "yyyy-MM-dd";
			}
			if (timeFormat == null) {
				timeFormat = "HH:mm:ss";
			}

			String dateAndtimeFormat = dateFormat + " " + timeFormat;

			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			Map<String, Object> dataMap = null;

			// A batch size of 0 or less turns off the mid-pass sends, so every row waits for the
			// single send after the loop.
			int workSize = DataReceiverUtil.singleton().getDataBatchSize();
			// Set before the first line is read so that consumeData calls arriving during the load
			// skip; it is cleared after the final send or in the outer catch.
			DataReceiverCacheUtils.singleton().setDataLoadSatus(true, id);

			String[] dataArray;

			while ((dataArray = parser.splitLine()) != null) {

				try {

					// Set call Worker thread variable to true
					callWorkerThread = true;
					setFirstDataLoad(true);

					// True means the row is kept. Only the LOCATION check and
					// the lat/long check below set it, so a row passing neither is dropped without
					// an error record.
					boolean geometryTypeMatched = false;

					// This defines the current element ( column ) need to be
					// considered for data load .
					boolean addTheCurrentElement = true;

					// A new list is made only when counter is 0, at the start and after each send,
					// so a list already handed to sendWorkToWorkerManger is not appended to again.
					if (counter == 0) {
						list = new ArrayList<Map<String, Object>>();
					}

					// Both counters rise before the header check and before any row error, so the
					// header, failed rows and rows dropped by the geometry check all count toward
					// workSize; with workSize 100 the first batch holds at most 99 rows and later
					// batches at most 100.
					counter++;
					loadCounter++;

					// The first line is the header
					if (lineNumber == 0) {
						lineNumber++;
						continue;
					}
					lineNumber++;

					dataMap = new HashMap<String, Object>();

					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "Line data :" + line);
					}

					dataMap.put("DATASOURCEID", String.valueOf(getDataSourcID()));
					dataMap.put("UNIQUETEXTIDENTIFIER", getUniqueName());
					int dataArrayLen = dataArray.length;
					// Example: a 12-field line with 3 skipped column indexes gives dataArrayLen 9,
					// so at most 9 target columns are filled.
					if (isColumnSkipped()){
						dataArrayLen = dataArrayLen - getSkippedColIndex().length;
					}
					int columnArrayLen = getAllTargetColumnName().length;	

					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "dataArrayLen:" + dataArrayLen);
						logger.trace(this, method, "columnArrayLen:"+ columnArrayLen);
					}

					Map<Object, Object> targetAndSourceColName = getTargetAndSourceColumnName();

					if (logger.isTraceEnabled()) {
						logger.trace(this, method,"Map Size:" + targetAndSourceColName.size());
						logger.trace(this, method,"targetAndSourceColName:"+ targetAndSourceColName);
					}

					// Fields past the mapped target columns (unmapped source columns) are not read.
					for (int i = 0; i < dataArrayLen && i < columnArrayLen; i++) {

						if (logger.isTraceEnabled()) {
							logger.trace(this, method,
									"this.getAllTargetColumnName()[" + i + "]"
											+ getAllTargetColumnName()[i]);
						}

						// The map gives, for each target column name, the position of its source
						// field as a string; a null or non-numeric value makes parseInt throw
						// NumberFormatException, which the generic handler records with error type
						// 4.
						String key = (String) targetAndSourceColName
								.get(getAllTargetColumnName()[i]);

						if (logger.isTraceEnabled()) {
							logger.trace(this, method, "Key:" + key);
						}

						// dataArrayLoc, not i, indexes the field read below, so a line with fewer
						// fields than the mapping expects throws ArrayIndexOutOfBoundsException
						// there and is recorded with error type 2.
						int dataArrayLoc = Integer.parseInt(key);

						if (logger.isTraceEnabled()) {
							logger.trace(this, method, "dataArrayLoc:"+ dataArrayLoc);
							logger.trace(this, method, "TargetColumnName:"
									+ getAllTargetColumnName()[i]);
							logger.trace(this, method, "Data from CSV:"
									+ dataArray[i]);
						}

						String targetColName = getAllTargetColumnName()[i];

						if (targetColName.equalsIgnoreCase("TIMEZONE_OFFSET")) {
							targetColName = "TIMEZONEOFFSET";
						} else if (targetColName
								.equalsIgnoreCase("LAST_UPDATE_DATE_TIME")) {
							targetColName = "LASTUPDATEDATETIME";
						}

						// START and END go under START_DATE and END_DATE only when the source
						// keeps them as strings, so the raw text is stored under a key separate
						// from the STARTDATETIME and ENDDATETIME values checked after the loop.
						if (targetColName.equalsIgnoreCase("START")
								&& isDataSourceHasStartDateTimeAsString()) {
							targetColName = "START_DATE";
						}

						if (targetColName.equalsIgnoreCase("END")
								&& isDataSourceHasEndDateTimeAsString()) {
							targetColName = "END_DATE";
						}

						// Only whether the value is stored changes here: if column i is in the
						// skipped set, index i + 1 is checked instead, and the stored value is
						// still the field at dataArrayLoc.
						if (isColumnSkipped()) {

							/**
							 * Verify the data source is made up of multiple
							 * csv's and the order is different. Check if the
							 * current column is found in the populated skipped
							 * columns. If not found then start adding data from
							 * the next element.
							 */

							addTheCurrentElement = DataReceiverSkipColumnUtils
									.singleton().addTheCurrentElemenet(
											getSkippedColIndex(), i);

							/**
							 * Once you find the new set of columns which are
							 * not part of the skipped columns then add data
							 * from the next element to both the arrays
							 */

							if (!addTheCurrentElement) {
								if (logger.isTraceEnabled()) {
									logger
											.trace(
													this,
													method,
													"Column need to be Skipped  and checking if data from next column can be used ");
								}
								addTheCurrentElement = DataReceiverSkipColumnUtils
										.singleton().addTheCurrentElemenet(
												getSkippedColIndex(), i + 1);
							}

						}

						String tempData = dataArray[dataArrayLoc];

						// For LOCATION the raw value may first be replaced by the value returned
						// from the remote lookup table, and the row is kept only if that value
						// matches the configured geometry type or the type is 7, which accepts any
						// value.
						if (targetColName.equalsIgnoreCase("LOCATION")) {

							// If Remote LookUp is defined then get the value
							// from the remote table.

							if (isRemoteShapeLookupDefined()) {

								String[] remoteTableAndCol = getRemoteShapeLookUpTableAndColumnName();
								tempData = DataReceiverUtil
										.singleton()
										.getTheLocationASWKTFromRemoteTable(
												remoteTableAndCol[0],
												remoteTableAndCol[1], tempData);

							}

							if (DataReceiverUtil.singleton()
									.isLocationGeometryMatched(geometryType,
											tempData, isBoundaryDataSource())
									|| geometryType == 7) {

								geometryTypeMatched = true;
							}
						}
						
						/**
						 * when data source has lat and long column and 
						 * Geometry type 7 or geometry type 1 then 
						 * Geometry Type is always matched.
						 */
						
						if ( isDSHasLatAndLongColumn() && (geometryType == 7 || geometryType == 1)) {
							geometryTypeMatched = true;
						}

						if (logger.isTraceEnabled()) {
							logger.trace(this, method,
									"addTheCurrentElement :"
											+ addTheCurrentElement);
						}

						if (addTheCurrentElement) {
							dataMap.put(targetColName, tempData);
						}
					}

					// Set the TIMEZONEOFFSET with default value if
					// profile file doesn't have TIMEZONEOFFSET column
					// defined OR Column is defined but not have the value
					// for that particular record/row.

					Object tzOffset = dataMap.get("TIMEZONEOFFSET");

					if (tzOffset == null) {
						dataMap.put("TIMEZONEOFFSET",
								getDefaultTimeZoneOffset());
					}

					// End is parsed before start; a ParseException raised by the calls in this try
					// goes to the handler that records error type 3, and the row is not added to
					// the list.
					if (isDataSourceHasEndDateTimeAsString()) {

						dataMap = DataReceiverUtil.singleton()
								.parseStartAndEndDateFromString(dataMap,
										getDateFormat(), getTimeFormat(), false,
										isDataSourceHasEndDateTimeAsOneString());
					}

					if (isDataSourceHasStartDateTimeAsString()) {
						dataMap = DataReceiverUtil.singleton()
								.parseStartAndEndDateFromString(dataMap,
										getDateFormat(), getTimeFormat(), true,
										isDataSourceHasStartDateTimeAsOneString());
					}

					// Order matters: STARTDATETIME gets its default first so that END and
					// ASSESSMENT can copy it; a row with none of the three gets the same current
					// timestamp in all of them.
					Object startdate = dataMap.get("STARTDATETIME");

					if (startdate == null){
						dataMap.put("STARTDATETIME", new Timestamp(
								System.currentTimeMillis()));
					}

					Object enddatetime = dataMap.get("ENDDATETIME");

					if (enddatetime == null) {
						dataMap.put("ENDDATETIME", dataMap.get("STARTDATETIME"));
					}

					Object assementDatTime = dataMap.get("ASSESSMENTDATETIME");

					if (assementDatTime == null) {
						dataMap.put("ASSESSMENTDATETIME",
								dataMap.get("STARTDATETIME"));
					}

					// When the source defines its own last-update column, a missing value is left
					// missing instead of being set to the current time.
					if (!isSouceLastUpdateColumnDefined()) {

						Object lastUpdateDatTime = dataMap
								.get("LASTUPDATEDATETIME");
						if (lastUpdateDatTime == null) {
							dataMap.put("LASTUPDATEDATETIME",
									new Timestamp(System.currentTimeMillis()));
						}
					}
					
					/**
					 * When Data Source has Lat and Long columns instead of
					 * Location column then we need to update the LOCATION
					 * column with geometry value .
					 */
					if(isDSHasLatAndLongColumn()){
						dataMap = DataReceiverUtil.singleton().processValueForLocationFromLatAndLongColumn(dataMap);
					}

					if (logger.isTraceEnabled()) {
						logger.trace(this, method,
								"Is Geometry Type is Matched :"
										+ geometryTypeMatched);
					}

					if (geometryTypeMatched) {
						list.add(dataMap);
					}

					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "counter :" + counter);
						logger.trace(this, method, "workSize :" + workSize);
					}

					// counter includes every line read since the last send, not only the rows in
					// list, so a batch can hold fewer than workSize rows.
					if (workSize > 0 && counter >= workSize) {

						if (super.isIocIngestionFilterDefined()) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Data Ingetion Rule is Defined :");
							}
							// The filter may drop rows. An empty result throws into the per-row
							// catch. The batch is then not sent and counter is not reset, so the
							// next row, past workSize, sends the batch again.
							setCSVDataSource(false);

							setNonDBIOCRouting(true);

							list = NonDBIOCDataIngestionUtils
									.singleton()
									.processIOCIngestion(super.getSourceColumnNameAndDataType(), list,
											super.getAllTargetColumnForIOCRouting(), super.getDataSourcID(),
											super.getIocRoutingSQL(), dateAndtimeFormat,
											super.isAssessmentColumnExist());

							if (list.size() < 1) {
								setNonDBIOCRouting(false);
								throw new Exception();
							}

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Data Ingetion Rule is Defined[SIZE of List object]* :"
												+ list.size());
							}
						}

						// Example with workSize 100: the first send happens at loadCounter 100, so
						// firstLoad is true; the next comes at 200, which exceeds 100, so
						// firstLoad is false.
						boolean firstLoad = true;
						if (loadCounter > workSize) {
							firstLoad = false;
						}

						sendWorkToWorkerManger(list, firstLoad, false);
						counter = 0;
					}

				} 
				catch (ArrayIndexOutOfBoundsException e) {
										
					if (logger.isTraceEnabled()) {
						logger.exception(this, method, e);
					}					
					ArrayList<DataImportErrorDAO> failedItemList = new ArrayList<DataImportErrorDAO>();
					DataImportErrorDAO dao = new DataImportErrorDAO();
					// recordId is counter - 1, the line's position since the last send with the
					// header counted in the first batch; e.g. the first data line of a file fails
					// with recordId 1, and the third line after a send fails with recordId 2.
					dao.setRecordId(counter - 1);
					dao.setErroMessage(e.getMessage());
					dao.setDataSourceName(getUniqueName());
					dao.setErrorType(2);
					failedItemList.add(dao);

					WorkManager notfiyWM = ServiceLocator.singleton().getNotificationWorkManager();
					DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(null, failedItemList);
					try {
						notfiyWM.startWork(dataReceiverNotificationWM);
					} catch (WorkException e1) {
						logger.exception(this, method, e1);
					}
					catch (IllegalArgumentException e1) {
						logger.exception(this, method, e1);
					}
					
				} catch (ParseException e) {
					ArrayList<DataImportErrorDAO> failedItemList = new ArrayList<DataImportErrorDAO>();
					DataImportErrorDAO dao = new DataImportErrorDAO();
					dao.setRecordId(counter - 1);
					dao.setErroMessage(e.getMessage());
					dao.setDataSourceName(getUniqueName());
					dao.setErrorType(3);
					failedItemList.add(dao);

					WorkManager notfiyWM = ServiceLocator.singleton()
							.getNotificationWorkManager();
					DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(
							null, failedItemList);
					try {
						notfiyWM.startWork(dataReceiverNotificationWM);
					} catch (WorkException e1) {
						logger.exception(this, method, e1);
					} catch (IllegalArgumentException e1) {
						logger.exception(this, method, e1);
					}

				}
				// Any exception other than ArrayIndexOutOfBounds and Parse
				// Exception.
				catch (Exception e) {

					ArrayList<DataImportErrorDAO> failedItemList = new ArrayList<DataImportErrorDAO>();
					DataImportErrorDAO dao = new DataImportErrorDAO();
					dao.setRecordId(counter - 1);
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
					} catch (WorkException e1) {
						logger.exception(this, method, e1);
					}
					catch (IllegalArgumentException e1) {
						logger.exception(this, method, e1);
					}

				}
			}

			// The remainder is filtered the same way as the mid-pass batches, but an empty result
			// restores the routing flags instead of throwing.
			if (super.isIocIngestionFilterDefined()) {
				
				if(logger.isTraceEnabled()) {
					logger.trace(this, method,
							"Data Ingetion Rule is Defined :");
				}
				
				setCSVDataSource(false);
				setNonDBIOCRouting(true);
				list = NonDBIOCDataIngestionUtils.singleton().processIOCIngestion (
						super.getSourceColumnNameAndDataType(), list,
						super.getAllTargetColumnForIOCRouting(), super.getDataSourcID(),
						super.getIocRoutingSQL(), dateAndtimeFormat,
						super.isAssessmentColumnExist());

				if (list.size() < 1) {
					setNonDBIOCRouting(false);
					setCSVDataSource(true);
				}
				if(logger.isTraceEnabled()) {
					logger.trace(this, method,
							"Data Ingetion Rule is Defined[SIZE of List object]** :"+ list.size());
				}
			}
				// The final send happens only if lines were read since the last send, so a file
				// that ends exactly on a batch boundary, or an empty file, sends nothing here.
				if (counter != 0) {
					// counter is nonzero only after a line was read, and reading a line sets this
					// field true, so this test holds whenever it is reached.
					if (callWorkerThread) {
						sendWorkToWorkerManger(list, false, true);

						setMaxTSSource(new Timestamp(System.currentTimeMillis()));
					}
				}

					// The status work manager is started after every pass that gets here,
					// including passes that sent nothing, and the loading flag is cleared only
					// after that.
					WorkManager receiverStatusWM = ServiceLocator.singleton()
							.getStatusWorkManager();
					DataReceiverStatusWM dataReceiverStatusWM = null;

					dataReceiverStatusWM = new DataReceiverStatusWM(this);
					receiverStatusWM.startWork(dataReceiverStatusWM);
					DataReceiverCacheUtils.singleton().setDataLoadSatus(false,
							id);
		} catch (Exception e) {

			if (logger.isTraceEnabled()) {
				logger.exception(this, method, e);
			}
			// Reached for failures outside the per-row handlers, such as the final filter or
			// starting the status work; clearing the flag lets the next poll run.
			DataReceiverCacheUtils.singleton().setDataLoadSatus(false, id);
			Map<Object, Object> notifyMap = new HashMap<Object, Object>();

			notifyMap.put("DS_NAME", getUniqueName());
			notifyMap.put("EXCEPTION", e);

			WorkManager notfiyWM = ServiceLocator.singleton()
					.getNotificationWorkManager();
			DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(
					notifyMap, null);
			try {
				notfiyWM.startWork(dataReceiverNotificationWM);

			} catch (WorkException e1) {
				logger.exception(this, method, e1);
			}
			catch (IllegalArgumentException e1) {
				logger.exception(this, method, e1);
			}

		} finally {
			logger.traceExit(this, method);
		}

	}

	/**
	 * This method will read the each line from the csv and parse the string and
	 * then create the list to insert and check the Map object for the work
	 * manager threshold
	 * 
	 * @param bufferedReader
	 *            : Instance of BufferedReader
	 */
	public void consumeData(BufferedReader bufferedReader) {		

		// Unlike consumeData(), this entry checks no loading flag, renames no file and leaves
		// closing the reader to the caller.
		String method = "consumeData [BufferedReader]";
		logger.traceEntry(this, method);
		try {

			CSVParser parser = new CSVParser(bufferedReader);

			processTheCSVFile(parser);
		} finally {

			logger.traceExit(this, method);
		}

	}

	
}
