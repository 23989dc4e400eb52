package com.ibm.ioc.datareceiver.utils;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataReceiverUtil {

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	public boolean isPreviousDataIngestionCompletedSuccessfully(int dataSourceid){
		String method = "isPreviousDataIngestionCompletedSuccessfully";
		try {
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, method);
				logger.trace(this, method, "dataSourceId:"+dataSourceid);
			}

			boolean sucess = false;

			int status = this.getDataLoadStatus(dataSourceid);

			if (logger.isTraceEnabled())
				logger.trace(this, method, "status:"+ status);

			// Only a status of exactly 2 counts as success; every other value returns false.
			if (status ==  2)
				sucess = true;

			return sucess;
		} finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, method);
		}

	}


	public boolean isRemoteLookupForShapeIsDefined(List<DataReceiverSourceColumn> allDataSourceColumn){
		String method = "isRemoteLookupForShapeIsDefined";
		logger.traceEntry(this, method);

		boolean isRemoteLookupForShapeIsDefined = false;

		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();

			if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL") && dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("LOCATION")) {
				int j = 1;
				String lookUpTable = null;
				try {
					lookUpTable = dsColumnObj.getLookupDirectory();
				} catch (Exception e) {
				}
				// Any MINIMAL column targeting LOCATION with a lookup directory longer than one
				// character sets the result. An exception from the getter is treated as no lookup,
				// and once true the result stays true for later columns.
				if (lookUpTable != null && lookUpTable.length() > 1) {
					isRemoteLookupForShapeIsDefined = true;
				}



				j++;
			}
		}

		logger.traceExit(this, method);


		return isRemoteLookupForShapeIsDefined ;

	}


	public boolean isStartEndDateTimeIsMissing(List<DataReceiverColumnDAO> minimalDataSourceColumnlist , String dateType){
		String method = "isStartEndDateTimeIsMissing";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "dateType:"+dateType);
		}
		boolean sucess = false;

		for (int i = 0; i < minimalDataSourceColumnlist.size(); i++) {
			DataReceiverColumnDAO dao = minimalDataSourceColumnlist.get(i);
			String colname = dao.getColumnNameTargetName().toUpperCase();
			if (logger.isTraceEnabled())
				logger.trace(this, method, "colname:"+colname);

			// This is a case-insensitive prefix test, so dateType "START" matches START_DATE,
			// START_TIME and START_DATE_TIME. A match returns true at once, and the trailing trace
			// calls run only when nothing matched.
			if (colname.startsWith(dateType.toUpperCase())) {
				return true;
			}
		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sucess:"+sucess);
			logger.traceExit(this, method);
		}
		return sucess;
	}



	/**
	 * Each entry of getColumns() is read as a map with "targetName" and "sourceType" keys. Quotes
	 * are stripped and the type is upper-cased, so "\"db2gse.st_point\"" becomes DB2GSE.ST_POINT
	 * and matches. A missing sourceType throws NullPointerException.
	 */
	public boolean isSTGemotryTypeLocation(DataReceiver dataReceiver){
		String method = "isSTGemotryTypeLocation";
		logger.traceEntry(this, method);

		boolean isSTGemotryTypeLocation = false;

		for (int i = 0; i < dataReceiver.getColumns().size(); i++) {

			@SuppressWarnings("unchecked")
			Map<Object, Object> jso = (Map<Object, Object>) dataReceiver.getColumns().get(i);
			logger.trace(this, method, "jso map object :"+ jso);
			String tragetColumnName = (String) jso.get("targetName");
			String sourceDataType = (String) jso.get("sourceType");

			sourceDataType = sourceDataType.toUpperCase().replaceAll("\"", "");

			logger.trace(this, method, "tragetColumnName :"+ tragetColumnName);
			logger.trace(this, method, "sourceDataType :"+ sourceDataType);

			if (tragetColumnName.equalsIgnoreCase("LOCATION")) {

				if (sourceDataType.startsWith("DB2GSE.ST_")) {
					isSTGemotryTypeLocation = true;
				}
			}
		}

		logger.trace(this, method, "isSTGemotryTypeLocatione :"+  isSTGemotryTypeLocation);
		logger.traceExit(this, method);

		return isSTGemotryTypeLocation;

	}



	public boolean isTimeZoneOffsetColumnExist(List<DataReceiverSourceColumn> allDataSourceColumn) {
		String method = "isTimeZoneOffsetColumnExist";
		logger.traceEntry(this, method);

		boolean isExist = false;

		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			// The target name must match exactly, ignoring case. The loop does not stop at the
			// first hit, and a null target name throws NullPointerException.
			if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("TIMEZONE_OFFSET")) {
				isExist = true;
			}

		}
		logger.trace(this, method, "isExist :"+ isExist);

		logger.traceExit(this, method);

		return isExist;
	}


	public boolean isAssessmentColumnExist(List<DataReceiverSourceColumn> allDataSourceColumn) {
		String method = "isAssessmentColumnExist";
		logger.traceEntry(this, method);

		boolean isExist = false;

		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("ASSESSMENT_DATE_TIME")) {
				isExist = true;
			}

		}
		logger.trace(this, method, "isExist :"+ isExist);

		logger.traceExit(this, method);

		return isExist;
	}

	public boolean isNameColumnExist(List<DataReceiverSourceColumn> allDataSourceColumn) {
		String method = "isNameColumnExistt";
		logger.traceEntry(this, method);

		boolean isExist = false;

		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("NAME")) {
				isExist = true;
			}

		}
		logger.trace(this, method, "isExist :"+ isExist);

		logger.traceExit(this, method);

		return isExist;
	}


	public DataReceiverColumnDAO lastUpdateDateTimeDataReceiverObject(int len, boolean isUpdateble) {
		String method = " lastUpdateDateTimeDataReceiverObject";
		logger.traceEntry(this, method);
		DataReceiverColumnDAO dsColumnObjId = new DataReceiverColumnDAO();
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("TIMESTAMP");
		dsColumnObjId.setColumnName("LASTUPDATEDATETIME".toUpperCase());
		dsColumnObjId.setColumnNameTargetName("LASTUPDATEDATETIME".toUpperCase());
		dsColumnObjId.setFormat("TIMESTAMP");
		dsColumnObjId.setUpdateble(isUpdateble);

		// The new column is placed after the len existing ones, so len 5 gives index 6. The
		// LOCATION and OBJECTID builders below follow the same rule.
		dsColumnObjId.setColumnIndex(len+1);

		logger.traceExit(this, method);
		return dsColumnObjId;
	}


	public DataReceiverColumnDAO locationDataReceiverObject(int len, boolean isUpdateble) {
		String method = "locationDataReceiverObject";
		logger.traceEntry(this, method);
		DataReceiverColumnDAO dsColumnObjId = new DataReceiverColumnDAO();
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("VARCHAR");
		dsColumnObjId.setColumnName("LOCATION");
		dsColumnObjId.setColumnNameTargetName("LOCATION");

		dsColumnObjId.setUpdateble(isUpdateble);

		dsColumnObjId.setColumnIndex(len+1);

		logger.traceExit(this, method);
		return dsColumnObjId;
	}


	/**
	 * Despite the name, no rule is tested against the data. Every rule is paired with every row in
	 * rule-major order, so 3 rules and 4 rows give 12 entries. Each entry holds the same row map,
	 * not a copy.
	 */
	public List<DataReceiverRulesDAO> matchedRules(List<Map<String, Object>> data, List<DataReceiverRulesDAO> rules) {
		String method = "matchedRules";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "Data Size:"+data);
			logger.trace(this, method, "Rules Size:"+rules);
		}
		List<DataReceiverRulesDAO> matchedRulesList  = new ArrayList<DataReceiverRulesDAO>();
		for (int i = 0; i < rules.size(); i++) {

			DataReceiverRulesDAO currentRule = rules.get(i);
			String key = currentRule.getColumnNameForRoutring();
			String dataType = currentRule.getDataTypeForRoutingColumn();

			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "key :" + key);
				logger.trace(this, method, "dataType: "+ dataType);
			}

			for (int j = 0; j < data.size(); j++) {
				Map<String, Object> dataMap = data.get(j);
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "Match FOUND--");
					logger.trace(this, method, "dataMap " + dataMap);
				}
				DataReceiverRulesDAO matchedRoutingRules = new DataReceiverRulesDAO();
				if (logger.isTraceEnabled())
					logger.trace(this, method, "dataMap after FOUND["+j+ "]" + dataMap);

				matchedRoutingRules.setColumnNameForRoutring(currentRule.getColumnNameForRoutring());
				matchedRoutingRules.setDataTypeForRoutingColumn(currentRule.getDataTypeForRoutingColumn());
				matchedRoutingRules.setRoutingCriteria(currentRule.getRoutingCriteria());
				matchedRoutingRules.setRoutingRuleType(currentRule.getRoutingRuleType());
				matchedRoutingRules.setRoutingTarget(currentRule.getRoutingTarget());
				matchedRoutingRules.setRoutingExpression(currentRule.getRoutingExpression());

				matchedRoutingRules.setRoutingSubTarget(currentRule.getRoutingSubTarget());

				matchedRoutingRules.setDataElement(dataMap);

				// For INTEGER and TIMESTAMP, String.valueOf turns a missing key into the text
				// "null". Other types are cast, so a missing key gives null and a non-String value
				// throws ClassCastException. A null data type throws NullPointerException.
				if (dataType.equalsIgnoreCase("INTEGER")) {
					matchedRoutingRules.setValue(String.valueOf(dataMap.get(key))  );
				}else if (dataType.equalsIgnoreCase("TIMESTAMP")) {
					matchedRoutingRules.setValue(String.valueOf(dataMap.get(key))  );
				}  else {
					matchedRoutingRules.setValue((String) dataMap.get(key));
				}

				if (logger.isTraceEnabled())
					logger.trace(this, method, "localDataMap :"+ matchedRoutingRules.getDataElement());

				matchedRulesList.add(matchedRoutingRules);
			}
		}
		if (isTraceEnabled )
			logger.traceExit(this, method);

		return matchedRulesList;
	}


	 /**
	  * Unlike the other builders, this one takes no updatable flag and leaves that setting at the
	  * object's default.
	  */
	 public DataReceiverColumnDAO objectIdDataReceiverObject(int len) {
			String method = "objectIdDataReceiverObject";
			logger.traceEntry(this, method);
			DataReceiverColumnDAO dsColumnObjId = new DataReceiverColumnDAO();
			dsColumnObjId.setCategory("MINIMAL");
			dsColumnObjId.setColumnDataType("LONG");
			dsColumnObjId.setColumnName("OBJECTID");
			dsColumnObjId.setColumnNameTargetName("OBJECTID");

			dsColumnObjId.setColumnIndex(len+1);

			logger.traceExit(this, method);
			return dsColumnObjId;
		}

	/**
	 * @param data Map incoming data map
	 * @param dateFormat date pattern, "yyyy-MM-dd" when null
	 * @param timeFormat time pattern, "HH:mm:ss" when null
	 * @param startDate true will process START_DATE, START_TIME; false will process END_DATE, END_TIME
	 * @param asOneString true will parse the date value alone with [dateFormat + timeFormat]. false will join the date and time values first
	 * @return the data map with the parsed timestamp in place of the date and time entries
	 */
	public Map<String, Object> parseStartAndEndDateFromString(Map<String, Object> data, String dateFormat, String timeFormat,
			boolean startDate, boolean asOneString) {
		String method = "parseStartAndEndDateFromString";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "incoming data map: " + data);
			logger.trace(this, method, "dateFormat: " + dateFormat);
			logger.trace(this, method, "timeFormat: " + timeFormat);
			logger.trace(this, method, "asOneString: " + asOneString);
			logger.trace(this, method, "startDate: " + startDate);
		}
		Map<String, Object> processDataMap = new HashMap<String, Object>();

		if (dateFormat == null)
			dateFormat = "yyyy-MM-dd"; // default 

		if (timeFormat == null)
			timeFormat = "HH:mm:ss"; // default 

		// With both defaults this gives the pattern "yyyy-MM-dd HH:mm:ss". In asOneString mode the
		// date value alone must match this whole pattern.
		String format = dateFormat + " " + timeFormat;
		if (logger.isTraceEnabled())
			logger.trace(this, method, "format: " + format);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

		String dateAndTime = null;
		Date parsedDate = null;
		Timestamp timestamp = null;

		// The passed map is edited in place and returned, so the caller's map loses its date and
		// time keys. The HashMap made above is discarded.
		processDataMap = data;

		// Only ParseException is caught, and it is logged only when trace is on; the map then
		// comes back unchanged. A non-String date or time value throws ClassCastException, which
		// is not caught here.
		try {

			if (startDate) {
				// With no START_DATE key the map is returned untouched, even if START_TIME is
				// present. A key present with a null value gets a built default instead.
				if (data.containsKey("START_DATE")) {
					String date = null;
					String time = null;

					Object sDate = data.get("START_DATE");
					if (sDate == null)
						date = this.buildDefaultDateORTime(dateFormat);
					else
						date = (String)data.get("START_DATE");

					Object sTime = data.get("START_TIME");

					if (sTime == null) {
						if (logger.isTraceEnabled())
							logger.trace(this, method, "START TIME is NULL");
						// In asOneString mode a null time stays null, which is harmless because
						// the time is not appended below.
						if (!asOneString)
							time = this.buildDefaultDateORTime(timeFormat);
					} else
						time = (String)data.get("START_TIME");

					if (!asOneString)
						dateAndTime = date + " " + time;
					else
						dateAndTime = date;

					if (logger.isTraceEnabled())
						logger.trace(this, method, "dateAndTime: " + dateAndTime);

					// SimpleDateFormat is lenient by default, and parse(String) may stop before
					// the end of the text, so out-of-range fields or trailing characters can still
					// yield a timestamp.
					parsedDate = simpleDateFormat.parse(dateAndTime);
					timestamp = new Timestamp(parsedDate.getTime());
					if (logger.isTraceEnabled())
						logger.trace(this, method, "timestamp: " + timestamp);


					processDataMap = data;
					processDataMap.remove("START_DATE");
					processDataMap.remove("START_TIME");
					// Both source keys are removed before the merged key "STARTDATETIME" is added.
					processDataMap.put("StartDateTime".toUpperCase(), timestamp);
				}
			}else {
				if (data.containsKey("END_DATE")) {
					String date = null;
					String time = null;

					Object sDate = data.get("END_DATE");
					if (sDate == null)
						date = this.buildDefaultDateORTime(dateFormat);
					else
						date = (String)data.get("END_DATE");

					Object sTime = data.get("END_TIME");
					if (sTime == null) {
						if (logger.isTraceEnabled())
							logger.trace(this, method, "END TIME is NULL");
						if (!asOneString)
							time = this.buildDefaultDateORTime(timeFormat);
					} else
						time = (String)data.get("END_TIME");

					if (!asOneString)
						dateAndTime = date + " " + time;
					else
						dateAndTime = date;

					if (logger.isTraceEnabled())
						logger.trace(this, method, "dateAndTime: " + dateAndTime);

					parsedDate = simpleDateFormat.parse(dateAndTime);
					timestamp = new Timestamp(parsedDate.getTime());

					processDataMap = data;
					processDataMap.remove("END_DATE");
					processDataMap.remove("END_TIME");
					processDataMap.put("EndDateTime".toUpperCase(), timestamp);
				}
			}
		} catch (ParseException e) {
			if (logger.isTraceEnabled())
				logger.exception(this, method, e);
		}


		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "outgoiong data map: " + processDataMap);
			logger.traceExit(this, method);

		}
		return processDataMap;
	}

	/**
	 * Returns null for non-MINIMAL columns, for OBJECTID, DATASOURCEID and LOCATION, and for
	 * formats other than TIMESTAMP, INTEGER and STRING. Exclusions test the source column name,
	 * while the mapping below tests the target name.
	 */
	private String processColumNameForICPO(DataReceiverSourceColumn data, boolean csvDRType) {

		String method = "processColumNameForICPO";

		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "ColumnName:" + data.getColumnName());
			logger.trace(this, method, "ColumnName Data Format:" + data.getFormat());
			logger.trace(this, method, "ColumnName Data Type:" + data.getColumnDataType());
		}

		String colName = null;
		if (data.getCategory().equalsIgnoreCase("MINIMAL")
				&& !data.getColumnName().equalsIgnoreCase("OBJECTID")
				&& !data.getColumnName().equalsIgnoreCase("DATASOURCEID")
				&& !data.getColumnName().equalsIgnoreCase("LOCATION")
				) {
			// A column counts as a timestamp by its format or by its data type. A null format
			// throws NullPointerException before the data type is checked.
			if (data.getFormat().equalsIgnoreCase("TIMESTAMP") || data.getColumnDataType().equalsIgnoreCase("TIMESTAMP")) {
				// Date-only, time-only and bare START targets all collapse onto the single
				// STARTDATETIME column. The END targets collapse the same way below.
				if (data.getColumnNameTargetName().equalsIgnoreCase("START_DATE_TIME") || data.getColumnNameTargetName().equalsIgnoreCase("START_DATE")
						|| data.getColumnNameTargetName().equalsIgnoreCase("START_TIME") || data.getColumnNameTargetName().equalsIgnoreCase("START")) {
					colName = "StartDateTime".toUpperCase();
				}else if (data.getColumnNameTargetName().equalsIgnoreCase("END_DATE_TIME") || data.getColumnNameTargetName().equalsIgnoreCase("END_DATE")
						|| data.getColumnNameTargetName().equalsIgnoreCase("END_TIME") || data.getColumnNameTargetName().equalsIgnoreCase("END")) {
					colName = "EndDateTime".toUpperCase();
				}else if (data.getColumnNameTargetName().equalsIgnoreCase("ASSESSMENT_DATE") || data.getColumnNameTargetName().equalsIgnoreCase("ASSESSMENT_DATE_TIME")) {
					colName = "AssessmentDateTime".toUpperCase();
				}else if (data.getColumnNameTargetName().equalsIgnoreCase("LAST_UPDATE_DATE_TIME")) {
					colName = "LastUpdateDateTime".toUpperCase();
				}else 
					colName = data.getColumnName().toUpperCase();

			}else if (data.getFormat().equalsIgnoreCase("INTEGER")) {
				logger.trace(this, method, "data.getColumnNameTargetName() :" +data.getColumnNameTargetName()  );
				if (data.getColumnNameTargetName().equalsIgnoreCase("TIMEZONE_OFFSET")) 
					colName = "TIMEZONEOFFSET";
				else 
					colName = data.getColumnName().toUpperCase();
			}  else if (data.getFormat().equalsIgnoreCase("STRING")) {
				// Name should be NAME
				if (data.getColumnNameTargetName().equalsIgnoreCase("NAME")) 
					colName = "NAME";
				else if (csvDRType)
					colName = data.getColumnNameTargetName().toUpperCase(); 
				else 
					colName = data.getColumnName().toUpperCase(); 
			}
		}
		logger.trace(this, method, "colName:" + colName);
		logger.traceExit(this, method);
		return colName;
	}
	
}
