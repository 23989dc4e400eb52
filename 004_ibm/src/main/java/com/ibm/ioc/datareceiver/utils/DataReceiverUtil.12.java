package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.stat.utils.DateUtils;
import com.ibm.iss.common.cap.Alert;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds no per-instance state besides the shared static logger, and each date format is created
 * per call.
 */
public class DataReceiverUtil {

	/**
	 * Constructs the logger.
	 */
	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/**
	 * This method coverts the String type timestamp to Timestamp type in GMT
	 * and then returns the Timestamp to users.
	 * 
	 * @param time
	 *            the String version of timestamp.
	 * @param offsetIsZero
	 *            whether the offset is zero
	 * @param dateFormat
	 *            the Signal DataSorce date format
	 * @param timezoneOffset
	 *            the Signal Type timezone Offset pattern
	 * @param timeZoneId
	 *            the time zone name or offset used for the day light saving check
	 * 
	 * @return the Timestamp object
	 */
	public Timestamp getTimestampInGMT(String time, boolean offsetIsZero,
			String dateFormat, String timezoneOffset, String timeZoneId) {
		String method = "getTimestampInGMT";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger
					.trace(this, method, "time:" + time);
			logger
					.trace(this, method, "offsetIsZero:" + offsetIsZero);
			logger.trace(this, method, "dateFormat:" + dateFormat);
			logger.trace(this, method, "timezoneOffset:" + timezoneOffset);
		}
		Timestamp ts = null;
		DateFormat df = null;
		Date sDate = null;
		boolean isDateFallsInDayLightSaving = false;
		try {
			
			/*------------------------------------------------------------------
			 * 1)parsing and convert the timestampStrForm to timestamp
			 *------------------------------------------------------------------*/
			try {
				df = new SimpleDateFormat(dateFormat);
				// Parsing uses the JVM default time zone unless the pattern itself carries a zone.
				// The offset below is applied on top of that instant.
				sDate = df.parse(time);
			
			} catch (ParseException p) {
				// Retries with a fixed pattern when the configured one does not fit. If this also
				// fails, the exception reaches the outer catch.
				df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sDate = df.parse(time);
			}
			// Without a time zone id no daylight check is made, so the full offset always applies.
			if(timeZoneId != null){
				isDateFallsInDayLightSaving = DateUtils.parseTimeZoneNameOrOffset(timeZoneId).inDaylightTime(sDate);
			}
			
			/*------------------------------------------------------------------
			 * 2)now retrieve the offset units associated with the 
			 * 	SignalType and subtract the same from the "sDate"
			 *------------------------------------------------------------------*/
			long offsetMills = 0;
			long dateLongValue = 0;
			boolean add = false;
			// The sign is checked before offsetIsZero, so timezoneOffset must be non-null even
			// when the offset is zero. A null here reaches the outer catch, and the method returns
			// the current time. A leading "-" switches the adjustment from subtracting to adding,
			// and the sign is stripped so parseInt sees only the minutes.
			if(timezoneOffset.startsWith("-")){
				add=true;
				timezoneOffset = timezoneOffset.substring(1);
			}
			if(!offsetIsZero) {
				// The offset is in minutes. "300" gives 18,000,000 ms, which is subtracted. "-330"
				// gives 19,800,000 ms, which is added.
				offsetMills = Integer.parseInt(timezoneOffset) * 60000;
				if(isDateFallsInDayLightSaving){
					// During daylight saving the offset shrinks by one hour, so "300" becomes
					// 14,400,000 ms. For a negative offset the smaller amount is still added.
					offsetMills -= 3600000;
				}
			}

			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "offsetMills:" + offsetMills);
			}
			
			/*------------------------------------------------------------------
			 * 3)Finally construct TimeStamp  
			 *------------------------------------------------------------------*/
			if(add) {
				// in this scenario we need to add the offset amount in the time stamp.
				dateLongValue = sDate.getTime() + offsetMills;
			}else {
				dateLongValue = sDate.getTime() - offsetMills;
			}
			// A zero offset overrides both branches above and keeps the parsed instant unchanged,
			// with no daylight adjustment.
			if(offsetIsZero) {
				dateLongValue = sDate.getTime();
			}

			ts = new Timestamp(dateLongValue);
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, method, e);
			}
			// Any failure yields the current time instead of null, so this method never returns
			// null. The exception is logged only with tracing on.
			ts = new Timestamp(System.currentTimeMillis());

		} finally {
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "ts:" + ts);
				logger.traceExit(this, method);
			}
		}
		return ts;
	}

	
	/**
	 * The following will check whether the given dateTime event part of the day light saving 
	 * by IN replying TRUE or FALSE.
	 * @param time : Is a event time to check whether it's is part of day light saving.
	 * @param dateFormat : Is a format in which the given time parameter was supplied. 
	 * @return : Boolean , element TRUE will be returned if the given time `time` is 
	 * part of the day light saving else FALSE
	 */

	private boolean isDayLightSavingON(String time, String dateFormat){
		String method = "getTimestampInGMT";
		
		boolean isDayLightON = false;

		try {
			SimpleDateFormat format = new SimpleDateFormat(dateFormat);
			Date parsed = format.parse(time);
			// The check always uses the America/New_York zone, whatever the source data.
			TimeZone timezone = TimeZone.getTimeZone("America/New_York");
			Calendar c = Calendar.getInstance(timezone);
			c.setTime(parsed);
			// DST_OFFSET is in milliseconds and is positive only while daylight saving is in
			// effect. A parse failure returns false.
			int offset = c.get(Calendar.DST_OFFSET);
			System.out.println("offset :"+offset);
			if(offset>0){
				isDayLightON = true;
			}
			
		} catch (ParseException pe) {
			System.out.println("ERROR: Cannot parse \"" + time + "\"");
		}
        return isDayLightON;
		
	}

	/**
	 * This method will return a column name array which has only the updateble or
	 * indexed columns.If there were more than one column with same name , then it
	 * will make sure that the duplication is reduced , means if there is a column
	 * name "ab" with two entries with different data type then it will make sure
	 * that the array returned has only one entry for that column with target name "ab"
	 * instead of 2 entries "ab" with different data type.
	 * 
	 * @param columnNameDTO the DataReceiver columns.
	 * @return an array of the column name in String.
	 */
	public String[] getUpdatebleColumnNameArray(List<DataReceiverColumnDAO> columnNameDTO, boolean csvDrType) {

		String method = "getUpdatebleColumnNameArray";
		logger.traceEntry(this, method);

		/*------------------------------------------------------------
		 * 1) sorting the indexed column ascending order	
		 * ---------------------------------------------------------*/
		Collections.sort(columnNameDTO);
		// The sort above reorders the caller's list in place. The returned array still follows
		// HashMap iteration order, not this sort.
		int i = 0;
		String[] indexColumnNameArray  ;
		Iterator itr = columnNameDTO.iterator();
		DataReceiverColumnDAO element;
		String colName = "";
		Map<String, String> tmpMap = new HashMap<String, String>();
		while (itr.hasNext()) {
			element = (DataReceiverColumnDAO) itr.next();
			if (element.isUpdateble()) {
				// ------------------------------------------------------------
				// 2)get the column name , if null then assige the intreface
				// column name
				// ----------------------------------------------------------
				try {
					colName = element.getColumnNameTargetName();
				} catch (NullPointerException e) {
				}
				// A null target name falls back to the interface column name.
				if (colName == null) {
					colName = element.getColumnName();
				}
				// A non-null value from processColumNameForICPO replaces whichever name was chosen
				// above.
				String icpoVal=processColumNameForICPO(element,csvDrType);
				if(icpoVal!=null){
					// this is the case of ICPO
					colName=icpoVal;
				}
				// Keying by the name is the step that removes the duplicates.
				tmpMap.put(colName, colName);
				i = i + 1;
			}
		} // while end
		logger.trace(this, method, "tmpMap" + tmpMap);
		/*---------------------------------------------------------------------------
		 *  3) if the LASTUPDATEDATETIME is not there then we need to add it 
		 *  
		 * ------------------------------------------------------------------------*/
		
		//check for key
		boolean containsLUDT = tmpMap.containsKey("LASTUPDATEDATETIME");
		
		// initiate the array size accordingly
		indexColumnNameArray = new String[(containsLUDT)?tmpMap.size():tmpMap.size()+1];
		// The array gets one extra slot when the case-sensitive key LASTUPDATEDATETIME is absent.
		// Names {A, B} give length 3 with LASTUPDATEDATETIME at index 2. A list with no updatable
		// columns gives just that one name.
		int j = 0;
		for (Map.Entry<String, String> entry : tmpMap.entrySet()) {
			String key = entry.getKey();
			indexColumnNameArray[j] = tmpMap.get(key);
			logger.trace(this, method, "indexColumnNameArray["
					+ j + "]" + indexColumnNameArray[j]);
			j++;
		}

		if (!containsLUDT) {

			// j equals the map size here, which is the spare last slot.
			indexColumnNameArray[j] = "LASTUPDATEDATETIME";
			logger.trace(this, method, "indexColumnNameArray["
					+ j + "]" + indexColumnNameArray[j]);
		}
		logger.traceExit(this, method);
		return indexColumnNameArray;

	}

	/**
	 * This method will generate the String instance for the V_<TABLENAME> update
	 * operation.
	 *
	 * @param the view name TABLENAME.
	 * @param the column name array
	 * @param the geometry.
	 * @return the prepared update sql String.
	 */
	public String getUpdateSQL(String tableName, String[] columnName,
			String geometry) {

		/*------------------------------------------------------------
		 * 1)
		 * UPDATE $TABLE_NAME SET NAME=?,TRADEMARK=?, LOCATION=? where objectid= ?	
		 * 
		 * ---------------------------------------------------------*/
		String method = "getUpdateSQL";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger
					.trace(this, method, "table name: "
							+ tableName);
			logger
					.trace(this, method, "Column Name: "
							+ Arrays.asList(columnName));
			logger.trace(this, method, "geometry: "
					+ geometry);

		}
		String sql;
		// A null table name returns null rather than SQL.
		if (tableName != null) {
			sql = "UPDATE " + tableName + " SET  ";
			String name = null;
			// For table "T" and {"name", "LOCATION"} this builds "UPDATE T SET  NAME=?,
			// LOCATION=db2gse.ST_Geometry(CAST( ? as CLOB), 1003) where objectid= ?". Parameters
			// bind in array order, with objectid last. An empty array leaves only the "UPDATE T
			// SET  " prefix. Column names are upper-cased, while the table name is used as given.
			if (columnName.length > 0) {
				for (int i = 0; i < columnName.length; i++) {
					String localColname = columnName[i];
					if (logger.isTraceEnabled()) {
						logger
								.trace(this, method, "localColname :"
										+ localColname);
					}
					
					/*------------------------------------------------------------
					 * 3)
					 * the column name contains the geometry then add relevent text
					 * in the query  	
					 * 
					 * ---------------------------------------------------------*/
						if (columnName[i] != null) {
							//following constructs the id part of the queries
							if (i == 0) {
								/*------------------------------------------------------------
								 * 2.1)add the first element
								 * 
								 * ---------------------------------------------------------*/
								if (localColname.equalsIgnoreCase("LOCATION")) {
									// The LOCATION value is bound as text, cast to CLOB and
									// converted to a geometry in the database. The name match
									// ignores case.
									name = columnName[i].toUpperCase()
											+ "="
											+ "db2gse.ST_Geometry(CAST( ? as CLOB), 1003)";
								} else {
									name = columnName[i].toUpperCase() + "="
											+ "?";
								}

							} else {
								/*------------------------------------------------------------
								 * 2.2)add the subsequent elements
								 * 
								 * ---------------------------------------------------------*/
								if (localColname.equalsIgnoreCase("LOCATION")) {
									name = name
											+ ", "
											+ columnName[i].toUpperCase()
											+ "="
											+ "db2gse.ST_Geometry(CAST( ? as CLOB), 1003)";
								} else {
									name = name + ", "
											+ columnName[i].toUpperCase() + "="
											+ "?";
								}
							}
						}
				}

				/*------------------------------------------------------------
				 * 4)append the name at last	
				 * 
				 * ---------------------------------------------------------*/
				sql = sql + name + " where objectid= ?";
			}
		} else {
			// in case the table name is null then send null
			sql = null;
		}

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sql : " + sql);
			logger.traceExit(this, method);
		}
		return sql;
	}

	/**
	 * Checks whether the area ID was existed in the incoming data.
	 */
	public boolean isAreaIDExisted(Alert alert) {
		String method = "isAreaIDExisted";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, alert.toString());
		}
		boolean isAreaIDExisted = false;
		try {
			
			// Only the first area of the first info block is inspected. A missing info or area, or
			// a null geocode value name, is logged and gives false.
			List<Alert.Info.Area.Geocode> geocode = ((Alert.Info.Area) ((Alert.Info) alert.getInfo().get(0)).getArea()
					.get(0)).getGeocode();
			for (int i = 0; i < geocode.size(); i++) {
				Alert.Info.Area.Geocode g = geocode.get(i);
				if (g.getValueName().equalsIgnoreCase("areaId")) {
					isAreaIDExisted = true;
				}
			}
		} catch (Exception e) {
			logger.exception(this, method, e);
		} finally {
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "isAreaIDExisted :"
						+ isAreaIDExisted);
				logger.traceExit(this, method);
			}
		}
		
		return isAreaIDExisted;
	}

	/**
	 * Checks the location datatype in the DRDAO column list is CLOB or NOT.
	 * @param dataReceiver the DRDAO instance.
	 * @return true if LOCATION datatype is "CLOB"(V_TABLENAME) else false.
	 */
	public boolean isCLOBTypeLocation(DataReceiver dataReceiver) {
		String method = "isCLOBTypeLocation";
		logger.traceEntry(this, method);
		boolean isCLOBTypeLocation = false;
		for (int i = 0; i < dataReceiver.getColumns().size(); i++) {
			Map jso = (Map) dataReceiver.getColumns().get(i);
			logger.trace(this, method, "jso map object :" + jso);
			/*-------------------------------------------------------------------------------------------------------------------
			 * 1)get the target column name
			 * ---------------------------------------------------------------------------------------------------------------*/
			String tragetColumnName = (String) jso.get("targetName");
			
			/*-------------------------------------------------------------------------------------------------------------------
			 * 2)Then get the data type of the column
			 * ---------------------------------------------------------------------------------------------------------------*/
			String sourceDataType = (String) jso.get("sourceType");
			// Quotes are stripped and the case is raised, so a source type written as clob(1M)
			// inside double quotes becomes CLOB(1M) and passes the startsWith check. Every column
			// map needs non-null "targetName" and "sourceType", since nothing here catches the
			// resulting exception.
			sourceDataType=sourceDataType.toUpperCase().replaceAll("\"", "");

			logger.trace(this, method, "tragetColumnName :" + tragetColumnName);
			logger.trace(this, method, "sourceDataType :" + sourceDataType);
			
			/*-------------------------------------------------------------------------------------------------------------------
			 * 3)Then check the target in valid way 
			 * ---------------------------------------------------------------------------------------------------------------*/
			if (tragetColumnName.equalsIgnoreCase("LOCATION") && sourceDataType.startsWith("CLOB")) {
				isCLOBTypeLocation = true;
			}

		}
		logger.trace(this, method, "isCLOBTypeLocation :" + isCLOBTypeLocation);
		logger.traceExit(this, method);
		return isCLOBTypeLocation;
	}

	/**
	 * checks whether the DataSource has the End Date Time as a one string.
	 * @param allColNames the array of column names. 
	 * @return true(Bolean.TRUE) in case it was there else False for every other case.
	 */
	public boolean isDataSourceHasEndDateTimeAsOneString(String[] allColNames) {
		String method = "isDataSourceHasEndDateTimeAsOneString";
		logger.traceEntry(this, method);
		boolean dataSourceHasEndDateAsString = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
			// Exact match ignoring case, so only "END" counts here, while
			// isDataSourceHasEndDateTimeAsString also accepts END_TIME and END_DATE. A null entry
			// throws.
			if (allColNames[i].equalsIgnoreCase("END")) {
				dataSourceHasEndDateAsString = true;
			}
		}
		logger.trace(this, method,
				"dataSourceHasEndDateAsString: " + dataSourceHasEndDateAsString);
		logger.traceExit(this, method);
		return dataSourceHasEndDateAsString;
	}
	
	
	/**
	 * checks whether the DataSource has the start Date Time as a one string.
	 * @param allColNames the array of column names. 
	 * @return true(Bolean.TRUE) in case it was there else False for every other case.
	 */
	public boolean isDataSourceHasStartDateTimeAsOneString(String[] allColNames) {
		String method = "isDataSourceHasStartDateTimeAsOneString";
		logger.traceEntry(this, method);
		boolean dataSourceHasStartDateAsString = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
			// Only "START" counts here, while isDataSourceHasStartDateTimeAsString also accepts
			// START_TIME and START_DATE. A null entry throws.
			if (allColNames[i].equalsIgnoreCase("START")) {
				dataSourceHasStartDateAsString = true;
			}
		}
		logger.trace(this, method,
				"dataSourceHasStartDateAsString: " + dataSourceHasStartDateAsString);
		logger.traceExit(this, method);
		return dataSourceHasStartDateAsString;
	}
	
	/**
	 * checks whether the DataSource has the End date as a one string.
	 * @param allColNames the array of column names. 
	 * @return true(Bolean.TRUE) in case it was there else False for every other case.
	 */
	public boolean isDataSourceHasEndDateTimeAsString(String[] allColNames) {
		String method = "isDataSourceHasEndDateTimeAsString";
		logger.traceEntry(this, method);
		boolean dataSourceHasEndDateAsString = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
			if (allColNames[i].equalsIgnoreCase("END_TIME")
					|| allColNames[i].equalsIgnoreCase("END_DATE")
					|| allColNames[i].equalsIgnoreCase("END")) {
				dataSourceHasEndDateAsString = true;
			}
		}
		logger.trace(this, method,
				"dataSourceHasEndDateAsString: " + dataSourceHasEndDateAsString);
		logger.traceExit(this, method);
		return dataSourceHasEndDateAsString;
	}
	/**
	 * checks whether the DataSource has the start date as a one string.
	 * @param allColNames the array of column names. 
	 * @return true(Bolean.TRUE) in case it was there else False for every other case.
	 */

	public boolean isDataSourceHasStartDateTimeAsString(String[] allColNames) {
		String method = "isDataSourceHasStartDateTimeAsString";
		logger.traceEntry(this, method);
		boolean dataSourceHasStartDateAsString = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
			if (allColNames[i].equalsIgnoreCase("START_TIME")  ||
					allColNames[i].equalsIgnoreCase("START_DATE") ||
					allColNames[i].equalsIgnoreCase("START") 
					) {
				dataSourceHasStartDateAsString = true;
			}
		}
		logger.trace(this, method,
				"dataSourceHasStartDateAsString: " + dataSourceHasStartDateAsString);
		logger.traceExit(this, method);
		return dataSourceHasStartDateAsString;
	}

	/**
	 * Checks whether the DataSource has the lastupate date as a one string.
	 * @param allColNames the array of column names. 
	 * @return true(Bolean.TRUE) in case it was there else False for every other case.
	 */
	public boolean isDataSourceHasLastUpdateDateTimeAsString(
			String[] allColNames) {
		String method = "isDataSourceHasLastUpdateDateTimeAsString";
		logger.traceEntry(this, method);
		boolean dataSourceHasLastUpdateDateAsString = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
			// Matches either name exactly, ignoring case. A null entry throws.
			if (allColNames[i].equalsIgnoreCase("LAST_UPDATE_DATE") || allColNames[i].equalsIgnoreCase("LAST_UPDATE_TIME")) {
				dataSourceHasLastUpdateDateAsString = true;
			}
		}
		logger.trace(this, method,
				"dataSourceHasLastUpdateDateAsString: "
						+ dataSourceHasLastUpdateDateAsString);
		logger.traceExit(this, method);
		return dataSourceHasLastUpdateDateAsString;
	}

	/**
	 * checks whether the DataSource has the latitude and longitude column. 
	 * @param allColNames  the array of column names. 
	 * @return true(Bolean.TRUE) in case it has the latitude and longitude column else False.
	 */
	public boolean isDataSourceHasLatAndLongColumn(String[] allColNames) {
		String method = "isDSHasLatAndLongColumn";
		logger.traceEntry(this, method);
		boolean itHasLatAndLongColumn = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
			// Either column alone makes this true; both are not required.
			if (allColNames[i].equalsIgnoreCase("LATITUDE")
					|| allColNames[i].equalsIgnoreCase("LONGITUDE")) {
				itHasLatAndLongColumn = true;
			}
		}
		logger
				.trace(this, method, "itHasLatAndLongColumn: "
						+ itHasLatAndLongColumn);
		logger.traceExit(this, method);
		return itHasLatAndLongColumn;
	}

	/**
	 * Checks the presence of the Instruction in the DataReciever rules list.
	 * @param list the DataReceiver Rules List 
	 * @return true if IOC rule was available else false.
	 */
	public boolean isIOCDataIngestionFilter(List<DataReceiverRulesDAO> list) {
		String method = "isIOCDataIngestionFilter";
		boolean isTraceEnabled = logger.isTraceEnabled();
		boolean isTrue = false;
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}
		DataReceiverRulesDAO rulesDAOObj = null;
		// search the list for any "Rule" with "Action" as IOC return true 
		for (int i = 0; i < list.size(); i++) {
			rulesDAOObj = (DataReceiverRulesDAO) list.get(i);
			String tragetName = rulesDAOObj.getRoutingTarget();
			if (isTraceEnabled) {
				logger.trace(this, method, "targetName :" + tragetName);
			}

			// Any one rule routed to "IOC", in any case, makes this true. An empty list gives
			// false, and a null routing target throws.
			if (tragetName.equalsIgnoreCase("IOC")) {
				isTrue = true;

			}
		}
		if (isTraceEnabled) {
			logger.traceExit(this, method);
		}
		return isTrue;
	}

	/**
	 * Above will check whether the location is in the given geometry type, 
	 * in a normal scenario we will check the geometry with the expected value 
	 * and in some scenarios it may be a complex geometry , like combination 
	 * of polygon and multipolygon. For boundary data sources a multipolygon 
	 * location is also accepted when the expected geometry does not match; 
	 * isBoundaryDataSource will be false for all other providers. 
	 * 
	 * @param geometryType : the expected geometry type.
	 * @param location : The incomming data string name of the value in GETTYPE() format.
	 * @param isBoundaryDataSource : boolean TRUE or false ID it's for Boudry DS.
	 * @return boolean value TRUE if the matched else false
	 */
	public boolean isLocationGeometryMatched(int geometryType ,String location , boolean isBoundaryDataSource) {
		String method = "isLocationGeometryMatched";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "geometryType:" + geometryType);
			logger
					.trace(this, method, "location:" + location);
			logger.trace(this, method,"isBoundaryDataSource :" +isBoundaryDataSource);

		}
		boolean matched=false;
		try {
		// Codes map as 1 POINT, 2 MULTIPOINT, 3 POLYGON, 4 MULTIPOLYGON, 5 LINESTRING, 6
		// MULTILINESTRING, and any other code matches nothing here. Only the prefix is compared,
		// in three spellings (upper, lower, capitalised), so "MultiPolygon" or leading spaces do
		// not match.
		if(geometryType==5){
			if(location.startsWith("LINESTRING") ||
					location.startsWith("linestring") ||
					location.startsWith("Linestring")){
				matched=true;
			}
		}else if(geometryType==6){
			if(location.startsWith("MULTILINESTRING") ||
					location.startsWith("multilinestring") ||
					location.startsWith("Multilinestring")){
				matched=true;
			}
		}else if(geometryType==2){
			if(location.startsWith("MULTIPOINT") ||
					location.startsWith("multipoint") ||
					location.startsWith("Multipoint")){
				matched=true;
			}
		}else if(geometryType==4){
			if(location.startsWith("MULTIPOLYGON") ||
					location.startsWith("multipolygon") ||
					location.startsWith("Multipolygon")){
				matched=true;
			}
		}else if(geometryType==1){
			if(location.startsWith("POINT") ||
					location.startsWith("point") ||
					location.startsWith("Point")){
				matched=true;
			}
		}else if(geometryType==3){
			if(location.startsWith("POLYGON") ||
					location.startsWith("polygon") ||
					location.startsWith("Polygon")){
				matched=true;
			}
		}
		
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "isGeometryType Matched :"+matched);
		}
		
		// For boundary sources a MULTIPOLYGON is accepted whatever code was expected.
		if(!matched && isBoundaryDataSource){
			
			
			if(location.startsWith("MULTIPOLYGON") ||
					location.startsWith("multipolygon") ||
					location.startsWith("Multipolygon")){
				matched=true;
			}
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "BoundaryDataSource and geometryType is matched  :"+matched);
		}

		}
		
		
		
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "Incoming location value is NULL..");
				
			}
			// A null location or any other error counts as no match.
			matched = false;

		}finally{
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, method);
				
			}
		}
		return matched;
	}

}
