/*
 * Helper for data receivers that load rows from CSV files, database tables and messages into
 * target tables, and that route matching records onward. It turns column descriptions, held as
 * DataReceiverSourceColumn and DataReceiverColumnDAO lists, into ordered name arrays, numeric
 * type-code arrays and name maps. From those it builds SELECT, INSERT and UPDATE statements as
 * strings. Other methods read and write receiver state in ioc.DataReceiver through connections
 * from the JdbcUtils data source: load status, last consumed and last processed times, the stored
 * JSON and credentials. Routing rules are read from the receiver's rule maps and paired with
 * record maps; records that pass a rule become routing XML published to a topic, or start an SOP
 * through an HTTP POST. Several list methods sort the caller's list in place, so callers see it
 * reordered afterwards.
 */
package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.connection.SopConnectionFactory;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverConfigDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.message.publisher.Publisher;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.sop.SopDefinitionDataService;
import com.ibm.ioc.stat.utils.DateUtils;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.iss.common.cap.Alert;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.sql.DataSource;
import org.apache.commons.codec.binary.Base64;
/**
 * The class keeps no per-instance data. Every method works only on its arguments, the static
 * logger and the static GMT calendar. Methods that query ioc tables open and close their own
 * connection unless the caller passes one in, and then the caller keeps ownership of it. Column
 * lists passed to the array builders are sorted in place, so calling two of them on the same list
 * gives arrays that line up position by position.
 */
public class DataReceiverUtil {

	/**
	 * Holds the shared instance that singleton() hands out. The field is set by the first call
	 * that finds it null, and is read again on each later call.
	 */
	public static volatile DataReceiverUtil dataReceiverUtil = null;

	/**
	 * Shared trace and exception sink used by every method. Most methods test isTraceEnabled
	 * before they concatenate trace text, so building those strings costs nothing when tracing is
	 * off. A few methods trace unconditionally, so their strings are always built.
	 */
	private static final ISSLogger logger = DataReceiverLogger.singleton();
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Passed to setTimestamp in processUpdateCancelForCAP, so the driver writes timestamp values
	 * as GMT wall-clock times instead of using the JVM default zone.
	 */
	private static final Calendar GMT_CAL = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	/**
	 * Parameterised forms of the ioc.DataReceiver status reads and writes. In each statement the
	 * question marks are bound in order: first the timestamp or timestamps, then the datasource
	 * id.
	 */
	public static final String GET_LAST_CONSUMED_TS_SQL = "select lastconsumedts from ioc.datareceiver where datasourceid =?";
	public static final String UPDATE_LAST_CONSUMED_TS_SQL = "update ioc.DataReceiver set LastConsumeDTS = ? where DATASOURCEID=?";
	public static final String GET_LAST_PROCESSED_TS_SQL = "select lastprocessedts from ioc.datareceiver where datasourceid =?";
	public static final String UPDATE_LAST_PROCESSED_TS_SQL = "update ioc.DataReceiver set lastprocessedts = ? where DATASOURCEID=?";
	/**
	 * Sets both the consumed and the processed timestamp and marks the load complete with
	 * loadCompleted=2. That is the value that isDataImportCompletedByDataSourceID and
	 * isPreviousDataIngestionCompletedSuccessfully test for.
	 */
	public static final String UPDATE_RECEIVER_STATUS_SQL = "update ioc.DataReceiver set LastConsumeDTS = ?, lastprocessedts = ?, loadCompleted=2 where DATASOURCEID=?";

	/**
	 * Captures the first date, time and three-digit millisecond prefix of a value, so
	 * getISO8601Calendar can drop any further fraction digits. For '2014-03-01 10:20:30.123456',
	 * group 1 is '2014-03-01 10:20:30.123'. The dot before the milliseconds is unescaped in the
	 * pattern, so any single character is accepted in that position.
	 */
	private static final Pattern withoutMicrosecondsPattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{3})");

	/**
	 * Copies the field into a local and creates the instance only when it is null. It then stores
	 * the new instance and returns the field. Callers get the same object on every later call once
	 * the field is set.
	 */
	public static DataReceiverUtil singleton() {
		DataReceiverUtil temp = dataReceiverUtil;
		if (temp == null) {
			temp = new DataReceiverUtil();
			dataReceiverUtil = temp;
		}
		return dataReceiverUtil;
	}

	/**
	 * Returns the source column names in the sorted order of the list, each wrapped in double
	 * quotes. SQL keeps a quoted identifier's case and spaces, so a column named Temp Value is
	 * emitted as "Temp Value". The array length equals the list size.
	 */
	public String[] allColumnSourceName( List<DataReceiverSourceColumn> columnNameDTO ){
		final String method = "allColumnSourceName";
		logger.traceEntry(this, method);
		
		String[] columnNameArray = new String[columnNameDTO.size()];
		// Sorting the caller's list in place is what makes this array line up with
		// getAllColumnDataTypeIntArray and getAllDataSourceColumnNameArray. Those methods sort the
		// same list the same way.
		Collections.sort(columnNameDTO);
		Iterator<DataReceiverSourceColumn> itr = columnNameDTO.iterator();
		int i = 0;
		while( itr.hasNext() ){
			DataReceiverSourceColumn element = itr.next();
			columnNameArray[i] = new StringBuilder().append("\"").append( element.getColumnName() ).append("\"").toString();
			i++;
		}
		
		logger.traceExit(this, method );
		
		return columnNameArray;
	}

	/**
	 * Builds the statement that processUpdateCancelForCAP runs. For a cancel, when update is
	 * false, the row is soft-deleted by setting DeleteFlag=1, and LASTUPDATEDATETIME is the only
	 * placeholder. For an update, the method emits one placeholder per non-null column in array
	 * order. The objectid is written into the WHERE text, so no parameter is ever bound for it.
	 */
	private String buildCAPUpdateCancelSQLQuery(String viewName,
			String[] columnName, boolean update, long objectid ) {
		final String method = "buildCAPUpdateCancelSQLQuery";
		String sql = null;
		try {
			if(logger.isTraceEnabled()){
				logger.traceEntry(this, method);
				logger.trace(this, method, new StringBuilder().append("viewName :").append(viewName).toString());
				logger.trace(this, method, new StringBuilder().append("update :").append(update).toString());
				logger.trace(this, method, new StringBuilder().append("objectid :").append(objectid).toString());
			}
			
			// The cancel path returns early with the DeleteFlag statement. The finally block still
			// runs, so the exit trace and the statement text are logged on both paths.
			if( !update ){
				sql = new StringBuilder().append("UPDATE ").append(viewName).append(" SET DeleteFlag=1, LASTUPDATEDATETIME =? where objectid=").append(objectid).toString();
				return sql;
			}
			
			// Each step rebuilds sql from a fresh StringBuilder. Only the first column is written
			// without the ', ' prefix that the later columns get.
			sql = new StringBuilder().append("UPDATE ").append(viewName).append(" SET ").toString();
			for(int i=0;i<columnName.length;i++)
			{
				String localColname = columnName[i];
				if(columnName[i]!=null)
				{
					if(i==0){
						// A LOCATION column takes text and converts it with db2gse.ST_Geometry,
						// with 1003 as the second argument. The caller therefore binds the
						// geometry as a string, and the CAST to CLOB lets that string be longer
						// than a VARCHAR.
						if(localColname.equalsIgnoreCase("LOCATION")){
							sql = new StringBuilder(sql).append(columnName[i].toUpperCase()).append("=db2gse.ST_Geometry(CAST( ? as CLOB), 1003)").toString();
						}
						else{
							sql = new StringBuilder(sql).append(columnName[i].toUpperCase()).append("=?").toString();
						}
					}
					else{
						if(localColname.equalsIgnoreCase("LOCATION")){
							sql = new StringBuilder(sql).append(", ").append(columnName[i].toUpperCase()).append("=db2gse.ST_Geometry(CAST( ? as CLOB), 1003)").toString();
						}
						else{
							sql = new StringBuilder(sql).append(", ").append(columnName[i].toUpperCase()).append("=?").toString();
						}
					}
				}
			}
			// Appends the row key. For view V_X, columns [name, LOCATION] and objectid 42, the
			// result is UPDATE V_X SET NAME=?, LOCATION=db2gse.ST_Geometry(CAST( ? as CLOB), 1003)
			// where objectid=42.
			sql = new StringBuilder(sql).append(" where objectid=").append(objectid).toString();
		} 
		finally{
			if(logger.isTraceEnabled()){
				logger.traceExit(this, method);
				logger.trace(this, method, new StringBuilder().append("sql :").append(sql).toString());
			}
		}
		
		return sql;
	}


	/**
	 * Formats the current moment with the caller's pattern. parseStartAndEndDateFromString uses it
	 * when a date or time value is missing from a row. With pattern 'HH:mm:ss' at five past two in
	 * the afternoon, it returns '14:05:00'. An invalid pattern makes the SimpleDateFormat
	 * constructor throw IllegalArgumentException to the caller.
	 */
	public String buildDefaultDateORTime( String format ) {
		final String method = "buildDefaultDateORTime";
		
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, method);
			logger.trace(this, method, new StringBuilder().append( "format: " ).append(format).toString());
		}
		Date sampleDate = new Date();
		// Uses the JVM default zone, so the value reflects local wall-clock time at the moment of
		// the call.
		SimpleDateFormat smapleDateFormat = new SimpleDateFormat( format );
		String defaultOne = smapleDateFormat.format(sampleDate).toString();
		if(logger.isTraceEnabled()){
			logger.trace(this, method, new StringBuilder().append( "defaultOne: " ).append (defaultOne).toString());
			logger.traceExit(this, method);
		}
		return defaultOne;
	}

	public String buildRoutingXML(Map<String, Object> data,
			final Map<Object, Object> targetAndHitColumnName, boolean areaMapping ) {
		final String method = "buildRoutingXML";
		String xml ;
		
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, method);
		logger.trace(this, method, 
				new StringBuilder().append( "targetAndHitColumnName: " ).append(targetAndHitColumnName).toString());
		logger.trace(this, method, 
				new StringBuilder().append( "data: " ).append( data ).toString());
		logger.trace(this, method, 
				new StringBuilder().append( "areaMapping: " ).append( areaMapping).toString());
		}

		//read system management property to customize output
		boolean buildV1601XML = SyspropDataService.singleton().getAsBoolean(null, null, null, "v1601RoutingXML",false);
		
		if(logger.isTraceEnabled()){
			logger.trace(this, method, 
					new StringBuilder().append( " buildV1601XML :" ).append(buildV1601XML).toString());
		}
		xml = "<iocrt:record xmlns:iocrt=\"urn:ibm:industry:solutions:ioc:routing:1.6\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"urn:ibm:industry:solutions:ioc:routing:1.6 IOC-routing-v1.6.xsd \">";
		if(buildV1601XML){
			xml = "<iocrt:record xmlns:iocrt=\"urn:ibm:industry:solutions:ioc:routing:1.6.0.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"urn:ibm:industry:solutions:ioc:routing:1.6.0.1 IOC-routing-v1.6.0.1.xsd \">";
		}
		
		
		// Two iterators over the same entry set. The first drives the main pass and the second
		// drives the KEYANDFULL pass. The map is not changed in between, so both passes see the
		// entries in the same order.
		final Iterator<Map.Entry<String, Object>> entries = data.entrySet().iterator();
		final Iterator<Map.Entry<String, Object>> keyAndFullEntries = data.entrySet().iterator();
		
		// TIMEZONEOFFSET is read as a number of minutes and passed to getISO8601Calendar to shift
		// every date element. When the entry is missing the offset is 0. A non-numeric value makes
		// parseInt throw NumberFormatException out of this method before any element is written.
		Object timeZoneOffObjecr=data.get("TIMEZONEOFFSET");
		int timeZoneOffset=0;
		if(timeZoneOffObjecr!=null)
		{
			timeZoneOffset = Integer.parseInt( data.get("TIMEZONEOFFSET").toString() );	
			
		}
		// The map must hold OBJECTID as a Long. Unboxing a missing entry throws
		// NullPointerException, and an Integer value throws ClassCastException. The id is used
		// only when the area mapping is appended.
		long objectid = (Long)data.get("OBJECTID");
		while (entries.hasNext()) {
			Map.Entry<String, Object> entry = entries.next();
			String key = entry.getKey();
			String value = "";
			// A null value is caught here as NullPointerException and leaves value as the empty
			// string. The element is still written, with no text between its tags.
			try{
				value = entry.getValue().toString();
			}catch (NullPointerException npe) {
				if(logger.isTraceEnabled()){
				logger.exception(this, method, npe);
				}
			}		
			if(logger.isTraceEnabled()){
				logger.trace(this, method, 
						new StringBuilder().append( "key :" ).append(key).toString());
		
			}
			// Looks up the element name mapped to this data key. When the map has no entry, the
			// raw key is used in its place.
			String keyForElementName = (String)targetAndHitColumnName.get(key);

			if(logger.isTraceEnabled()){
				logger.trace(this, method, 
						new StringBuilder().append( " keyForElementName :" ).append(keyForElementName).toString());
			}
			
			if( keyForElementName == null ){
				keyForElementName = key;
			}
			// Date elements are matched on the element name, while the branches below match on the
			// raw data key. A key such as SDATE that is mapped to STARTDATETIME therefore still
			// takes this date path.
			if(keyForElementName.equalsIgnoreCase("STARTDATETIME") || keyForElementName.equalsIgnoreCase("ENDDATETIME") || keyForElementName.equalsIgnoreCase("LASTUPDATEDATETIME") 
					|| keyForElementName.equalsIgnoreCase("ASSESSMENTDATETIME") ) {

				// The calendar comes back already shifted back by the record's offset. For 10:00
				// with offset 60, the element reads 09:00 UTC.
				com.ibm.icu.util.Calendar calendar = getISO8601Calendar(data, keyForElementName, timeZoneOffset);
				xml = new StringBuilder(xml).append("<iocrt:").append(keyForElementName).append(">").append(ISO8601Utils.asString(calendar))
				.append("</iocrt:").append( keyForElementName ).append(">" ).toString();
			}else if(key.equalsIgnoreCase("DATASOURCEID") || key.equalsIgnoreCase("OBJECTID")) {
				xml = new StringBuilder(xml).append("<iocrt:").append( keyForElementName ).append(">" ).append(escapedValue(value))
				.append("</iocrt:").append( keyForElementName ).append(">" ).toString();
			}else if(key.equalsIgnoreCase("LOCATION")){
				xml = new StringBuilder(xml).append("<iocrt:").append( keyForElementName ).append(">" )
				.append(escapedValue(value)).append("</iocrt:").append( keyForElementName ).append(">" ).toString();
			
			}else if(key.equalsIgnoreCase("NAME")){
				// written as <NAME> when the NAME mapping matches the element name,
				// otherwise under the mapped element name
				Object tmpObj = targetAndHitColumnName.get("NAME");
				// tmp holds the mapping stored for the literal key NAME, or the empty string when
				// there is none. It decides whether the element is written as NAME or under the
				// mapped element name.
				String tmp = "";
				if(tmpObj != null ){
					tmp = tmpObj.toString();
				}
				if(keyForElementName!=null)
				{
					if( tmp.equalsIgnoreCase( keyForElementName ) ){
						xml = new StringBuilder(xml).append("<iocrt:NAME>").append( escapedValue(value)).append("</iocrt:NAME>").toString();
					} else {
						xml = new StringBuilder(xml).append("<iocrt:").append(keyForElementName).append(">").append( escapedValue(value)).append("</iocrt:").append( keyForElementName ).append(">" ).toString();
					}
				}
			} 
			else if(key.equalsIgnoreCase("TIMEZONEOFFSET")){
				//printed even when the value is null
				xml = new StringBuilder(xml).append("<iocrt:").append(keyForElementName).append(">")
				.append(escapedValue(value)).append("</iocrt:").append( keyForElementName ).append(">" ).toString();
			}else if(key.equalsIgnoreCase("UNIQUETEXTIDENTIFIER"))
			{
				xml = new StringBuilder(xml).append("<iocrt:").append( keyForElementName ).append(">" ).append(escapedValue(value))
				.append("</iocrt:").append( keyForElementName ).append(">" ).toString();
			}
			else if( !buildV1601XML){
				xml = new StringBuilder(xml).append("<iocrt:").append(keyForElementName).append(">").append( escapedValue(value) ).append("</iocrt:").append( keyForElementName ).append(">" ).toString();
			}
			
		}
		
		//1.6.0.1 routing XML: the remaining mapped fields are grouped under KEYANDFULL
		if(buildV1601XML){
			
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "Trying to build KEY and FULL section.. ");
			}
			// The KEYANDFULL section opens before its loop. The matching close tag is added in the
			// next block under the same flag.
			xml = new StringBuilder(xml).append("<iocrt:KEYANDFULL>").toString();
			while (keyAndFullEntries.hasNext()) {
				
				Map.Entry<String, Object> entry = keyAndFullEntries.next();
				String key = entry.getKey();
				String value = "";
				try{
					 value = entry.getValue().toString();			
				}
				catch (NullPointerException npe) {			
					if(logger.isTraceEnabled()){
					logger.exception(this, method, npe);
					}
				}
				if(logger.isTraceEnabled()){
					logger.trace(this, method, 
							new StringBuilder().append( "key :" ).append(key).toString());
				}
				
				String keyForElementName = (String)targetAndHitColumnName.get(key);
				
				if(logger.isTraceEnabled()){
					logger.trace(this, method, 
							new StringBuilder().append( " keyForElementName :" ).append(keyForElementName).toString());
				}
				
				if( keyForElementName == null ){
					keyForElementName = key;
				}
				// Upper-casing here means every KEYANDFULL child element name is upper case. The
				// first pass keeps the mapped name's case as it is.
				keyForElementName = keyForElementName.toUpperCase();
				if(logger.isTraceEnabled()){
					logger.trace(this, method, 
							new StringBuilder().append( " keyForElementName before building KEY and FULL section" ).append(keyForElementName).toString());
				}
				
				// Skips the fixed elements that the first pass handles, plus ID. What is left is
				// the set of mapped business fields that belong under KEYANDFULL.
				if(keyForElementName.equalsIgnoreCase("STARTDATETIME") || keyForElementName.equalsIgnoreCase("ENDDATETIME") || keyForElementName.equalsIgnoreCase("LASTUPDATEDATETIME") 
						|| keyForElementName.equalsIgnoreCase("ASSESSMENTDATETIME") || keyForElementName.equalsIgnoreCase("DATASOURCEID")
						|| keyForElementName.equalsIgnoreCase("ID") || keyForElementName.equalsIgnoreCase("UNIQUETEXTIDENTIFIER")
						|| keyForElementName.equalsIgnoreCase("TIMEZONEOFFSET") || keyForElementName.equalsIgnoreCase("LOCATION")
						|| keyForElementName.equalsIgnoreCase("NAME") || keyForElementName.equalsIgnoreCase("OBJECTID")) 
				{
					continue;
				}else{
					// Each KEYANDFULL element is followed by one space. For key temp with value
					// 5<6, the output is <iocrt:TEMP>5&lt;6</iocrt:TEMP> followed by a space.
					xml = new StringBuilder(xml).append("<iocrt:").append( keyForElementName ).append(">" ).append(escapedValue(value))
							.append("</iocrt:").append( keyForElementName ).append(">" ).append(" ").toString();
				}
			}
		}
		
		//close the KEYANDFULL element of the 1.6.0.1 routing XML
		if(buildV1601XML){
			// Closes KEYANDFULL. The closing tag is written even when no entries were left after
			// the skip list.
			xml = new StringBuilder(xml).append("</iocrt:KEYANDFULL>").toString();
			
			if(areaMapping) {
				//append the area mapping, if any, for the given objectid
				xml = new StringBuilder(xml).append( AreaMappingUtils.singleton().processAreaMapping(objectid) ).toString();
			}
		}
			
		// The record's closing tag is added in both formats, after any KEYANDFULL section and area
		// mapping.
		xml = new StringBuilder(xml).append("</iocrt:record>").toString();
		
		if(logger.isTraceEnabled()){
			logger.trace(this, method, 
					new StringBuilder().append( "xml: " ).append(xml).toString());
			logger.traceExit(this, method);
		}		
		return xml;
	}

	/***
	 * build sql statement for the object based on data map and column names
	 * array
	 * 
	 * @param tableName
	 * @param colName
	 * @param data
	 * @param objectid
	 * @param dataTypeArray
	 * @param isLastUpdateColumnDefined
	 * @return
	 */
	public String buildUpdateSQL(String tableName, String[] colName,
			Map<String, Object> data, long objectid, int[] dataTypeArray, boolean isLastUpdateColumnDefined) {
		// Builds a literal UPDATE for one object, used where values are written into the SQL text
		// instead of being bound. colName and dataTypeArray are parallel arrays. The numeric codes
		// follow getIDColumnDataType: 1 INTEGER/SMALLINT, 3 TIMESTAMP, 5 FLOAT, 6 DOUBLE, 7 LONG,
		// 8 BIGINT, 9 TIME, 10 DATE, 11 DECIMAL. Any other code is written as quoted text. The
		// data map is read by the same column names.
		String methodName = "buildUpdateSQL";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "tableName: " + tableName);
			logger.trace(this, methodName, "colName: " + Arrays.asList(colName));
			logger.trace(this, methodName, "data: " + data);
			logger.trace(this, methodName, "objectid: " + objectid);
			logger.trace(this, methodName,
					"dataTypeArray: " + Arrays.asList(dataTypeArray));
		}

		// Every timestamp in the statement is written as a GMT 'yyyy-MM-dd HH:mm:ss' literal,
		// including the LASTUPDATEDATETIME that may be appended at the end.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

		// No parameters are bound later, so each branch below quotes or escapes its own value
		// before appending it.
		String sql = "UPDATE " + tableName + " SET ";

		for (int i = 0; i < colName.length; i++) {
			if (isTraceEnabled) {
				logger.trace(this, methodName, "colName[" + i + "]"
						+ colName[i] + "; Data Type is " +dataTypeArray[i] );
			}
			// Both halves of this branch do the same work. The first column is written without the
			// ', ' that the later columns get.
			if (i == 0) {
				if (colName[i].equalsIgnoreCase("LOCATION")) {
					sql += (colName[i] + "=" + "db2gse.ST_Geometry('"
							+ escapeLiteral(data.get(colName[i])) + "',1003)");
				} else if ((dataTypeArray[i] == 1)
						|| (dataTypeArray[i] == 5) || (dataTypeArray[i] == 6)
						|| (dataTypeArray[i] == 7) || (dataTypeArray[i] == 11)|| (dataTypeArray[i] == 8)) {
					// Numeric codes go through toNumericLiteral. The text '42' is written bare as
					// 42, 'abc' becomes the quoted literal 'abc', and a missing value becomes SQL
					// null.
					sql += (colName[i] + "=" + (data.get(colName[i]) == null ? "null" : toNumericLiteral(data.get(colName[i]).toString())));
				} else if (dataTypeArray[i] == 3) {
					// A TIMESTAMP value is expected as ISO 8601 text. When it is missing or fails
					// to parse, gmtDate keeps the current time, so the column is set to now. For
					// '2014-03-01T10:00:00Z', the literal is '2014-03-01 10:00:00'.
					Object temp = data.get(colName[i]);
					Date gmtDate = new Date();
					if(temp != null){
						com.ibm.icu.util.Calendar cal;
						try {
							cal = ISO8601Utils.parse(temp.toString());
							gmtDate = cal.getTime();
						} catch (ISO8601Exception e) {
							logger.exception(this, "buildUpdateSQL", e);
						}
					}
					// sdf formats in GMT, so the instant is written as GMT wall-clock time
					// whatever zone the ISO text carried.
					sql += (colName[i] + "='" + sdf.format(gmtDate) + "'");
				} else if (dataTypeArray[i] == 9) {
					// A TIME value must be hh:mm:ss text for Time.valueOf. For example, '07:05'
					// throws IllegalArgumentException out of the method. An empty value adds no
					// assignment for this column.
					String tempString = data.get(colName[i]).toString();
					if (isTraceEnabled) {
						logger.trace(this, methodName, "tempString length :"
								+ tempString.length());
					}
					if (tempString.length() > 0) {
						sql += (colName[i] + "='"
								+ Time.valueOf(data.get(colName[i]).toString()) + "'");
					}
				} else if (dataTypeArray[i] == 10) {
					// A DATE value must be yyyy-[m]m-[d]d text for java.sql.Date.valueOf, such as
					// '2014-3-1'. An empty value adds no assignment for this column.
					String tempString = data.get(colName[i]).toString();
					if (isTraceEnabled) {
						logger.trace(this, methodName, "tempString length :"
								+ tempString.length());
					}
					if (tempString.length() > 0) {
						sql += (colName[i] + "='"
								+ java.sql.Date.valueOf(data.get(colName[i]).toString()) + "'");
					}
				} else {
					// Other codes, such as VARCHAR, are written as quoted text with single quotes
					// doubled, so O'Neil becomes 'O''Neil'.
					sql += (colName[i] + "='" + escapeLiteral(data.get(colName[i])) + "'");
				}
			} else {
				if (colName[i].equalsIgnoreCase("LOCATION")) {
					sql += (", " + colName[i] + "=" + "db2gse.ST_Geometry('"
							+ escapeLiteral(data.get(colName[i])) + "',1003)");
				} else if ((dataTypeArray[i] == 1)
						|| (dataTypeArray[i] == 5) || (dataTypeArray[i] == 6)
						|| (dataTypeArray[i] == 7) || (dataTypeArray[i] == 11)|| (dataTypeArray[i] == 8)) {
					sql += (", " + colName[i] + "=" + (data.get(colName[i]) == null ? "null" : toNumericLiteral(data.get(colName[i]).toString())));
				} else if (dataTypeArray[i] == 3) {
					Object temp = data.get(colName[i]);
					Date gmtDate = new Date();
					if(temp != null){
						com.ibm.icu.util.Calendar cal;
						try {
							cal = ISO8601Utils.parse(temp.toString());
							gmtDate = cal.getTime();
						} catch (ISO8601Exception e) {
							logger.exception(this, "buildUpdateSQL", e);
						}
					}
					sql += (", " + colName[i] + "='" + sdf.format(gmtDate)
							+ "'");
				} else if (dataTypeArray[i] == 9) {
					String tempString = data.get(colName[i]).toString();
					if (isTraceEnabled) {
						logger.trace(this, methodName, "tempString length :"
								+ tempString.length());
					}
					if (tempString.length() > 0) {
						sql += (", " + colName[i] + "='"
								+ Time.valueOf(data.get(colName[i]).toString()) + "'");
					}
				} else if (dataTypeArray[i] == 10) {
					String tempString = data.get(colName[i]).toString();
					if (isTraceEnabled) {
						logger.trace(this, methodName, "tempString length :"
								+ tempString.length());
					}
					if (tempString.length() > 0) {
						sql += (", " + colName[i] + "='"
								+ java.sql.Date.valueOf(data.get(colName[i]).toString()) + "'");
					}
				} else {
					sql += (", " + colName[i] + "='" + escapeLiteral((String) data.get(colName[i]))
							+ "'");
				}
			}
		}

		/* Populate LastUpdateDateTime column if not defined in columnlist */
		
		if(!isLastUpdateColumnDefined){
		// The current GMT time is appended only when the caller's column list lacks
		// LASTUPDATEDATETIME. This keeps the row's last-update time moving forward even when the
		// data does not carry one.
		sql += ", LASTUPDATEDATETIME='" + sdf.format(new Date()) + "'";
		}
		// objectid is a long, so appending it needs no quoting. A full example: UPDATE T SET
		// NAME='A', LASTUPDATEDATETIME='2014-03-01 10:00:00' where objectid=7.
		sql += " where objectid=" + objectid;

		if (isTraceEnabled) {
			logger.trace(this, methodName, "sql: " + sql);
			logger.traceExit(this, methodName);
		}
		return sql;
	}

	/**
	 * Doubles single quotes so the value can be placed inside an SQL string
	 * literal.
	 */
	private static String escapeLiteral(Object value) {
		// Doubles single quotes in String.valueOf(value). This is the overload chosen for the
		// untyped map values in buildUpdateSQL; the String overload further down does the same for
		// rule criteria.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 *  This Method Convert Key of Map to Upper case
	 * 
	 * @param Map<String,Object> map
	 * @return  Map<String,Object>
	 */
	
	
	 public Map<String,Object> changeKeyToUpperCase(Map<String,Object> map){
			// Copies the map into a new HashMap with upper-cased keys, fetching each value again
			// through the original key. When two keys differ only in case, such as Name and NAME,
			// one value overwrites the other, decided by iteration order. Keys must be Strings, or
			// the cast throws ClassCastException.
			String methodName = "changeKeyToUpperCase";
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "map:" + map);
			
			Map<String, Object> upperCaseMap = new HashMap<String, Object>();

		    Set<?> s=map.entrySet();
		    
		    for (Iterator<?> itr=s.iterator();itr.hasNext();) {
		     
		     /* Used Map.Entry for getting Key Value pair */
		     Map.Entry entry=(Map.Entry)itr.next();
		     
		     String temp=(String)entry.getKey();
		     upperCaseMap.put(temp.toUpperCase(), map.get(temp));
		    }
		    logger.trace(this, methodName, "upperCaseMap:" + upperCaseMap);
			logger.traceExit(this, methodName);
		return upperCaseMap;
		}
	
	 /**
	  *  This Method Convert Key of Map to Upper case
	  * 
	  * @param Map<Object,Object> map
	  * @return  Map<Object,Object>
	  */
	
	public Map<Object,Object> changeKeyToUpperCaseForObjectMap(Map<Object,Object> map){
		// Same conversion for Object-keyed maps. setTheDataTypeToDataReceiverRulesDAO uses it so
		// rule column names can be looked up by their upper-cased form. A non-String key throws
		// ClassCastException, and a null key throws NullPointerException at toUpperCase.
		String methodName = "changeKeyToUpperCaseForObjectMap";
		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "map:" + map);
		
		 Map<Object, Object> upperCaseMap = new HashMap<Object, Object>();

	    Set<?> s=map.entrySet();
	    
	    for (Iterator<?> itr=s.iterator();itr.hasNext();) {
	     
	     /* Used Map.Entry for getting Key Value pair */
	     Map.Entry entry=(Map.Entry)itr.next();
	     
	     String temp=(String)entry.getKey();
	     upperCaseMap.put(temp.toUpperCase(), map.get(temp));
	    }
	    logger.trace(this, methodName, "upperCaseMap:" + upperCaseMap);
		logger.traceExit(this, methodName);
	return upperCaseMap;
	}
	
	/**
	 * Try to get the time zone from the offset of GMT+x/-x in minutes. The
	 * time zone might not be accurately calculated based on the offset only.
	 * This can cause errors when handling time transitions (i.e. Daylight
	 * Saving Time transitions).
	 * 
	 * @param offsetMins
	 *            The offset of GMT in minutes
	 * @return the time zone
	 */
	private TimeZone convertOffsetToTimeZone(int offsetMins) {
		// A zero offset goes straight to GMT without scanning the zone list.
		String methodName = "convertOffsetToTimeZone";
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, methodName);
		}
		if (offsetMins == 0) {
			if(logger.isTraceEnabled()){
				logger.trace(this, methodName,
						"Zero offset, translated it to GMT.");
			}
			return TimeZone.getTimeZone("GMT");
		}
		// Minutes are turned into the raw-offset milliseconds that getAvailableIDs expects. For
		// example, 330 minutes is 19,800,000 ms, and -300 minutes is -18,000,000 ms.
		int offsetMillis = offsetMins * 60000;
		String[] tzIDs = TimeZone.getAvailableIDs(offsetMillis);
		try {
			if (tzIDs.length > 0) {
				if (tzIDs.length > 1) {
					if (logger.isTraceEnabled()) {
						logger.trace(this, methodName,
								"Found " + tzIDs.length
										+ " TimeZone IDs for the offset "
										+ offsetMins + ". Using the first one.");
					}
				}
				// When several zones share the offset, the first ID in the returned array is used.
				return TimeZone.getTimeZone(tzIDs[0]);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		} finally {
			if(logger.isTraceEnabled()){
				logger.traceExit(this, methodName);
			}
		}
		// Returns GMT when no zone ID has that raw offset, or when the lookup throws.
		return TimeZone.getTimeZone("GMT");
	}

	/**
	 * Pre defined columns for Data receiver with supported type
	 * */

	/* MINIMAL CATEGORY */
	/**
	 * This method returns data receiver column object for DataSourceID which is
	 * integer.
	 */
	public DataReceiverColumnDAO dataSourceIDDataReceiverObj(int len) {
		// len is the current size of the list the new column is appended to, so the column index
		// is one past it. With four columns already present, DATASOURCEID gets index 5. Every
		// generated-column helper in this class uses the same len+1 rule.
		String methodName = "dataSourceIDDataReceiverObj";
		logger.traceEntry(this, methodName);
		DataReceiverColumnDAO dsColumnObjId = new DataReceiverColumnDAO();
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("INTEGER");
		dsColumnObjId.setColumnName("DATASOURCEID");
		dsColumnObjId.setColumnNameTargetName("DATASOURCEID");
		dsColumnObjId.setColumnIndex(len + 1);
		logger.traceExit(this, methodName);
		return dsColumnObjId;
	}

	/**
	 * The decodeDBPassword method decodes a "[xor]"-prefixed, Base64 encoded
	 * database password by XOR-ing it with a fixed key.
	 * 
	 * @param pw: the inputed pw string
	 * @return decoded pw in string, or null if it cannot be decoded
	 */
	private String decodeDBPassword(String pw)
	{
		// Works on the stored DB_USER_PWD value that getDBUserPassword reads. Any failure to
		// decode yields null instead of an exception.
		String methodName = "decodeDBPassword";
		logger.traceEntry(this, methodName);
		try {
			// placeholder key
			byte loginKey[] = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
			byte b[] = null;
			int i = 0;

			try {
				// The first five characters are dropped as the prefix, and the rest is
				// Base64-decoded. A null password throws NullPointerException, which the catch
				// turns into a null result.
				b = Base64.decodeBase64(pw.substring("[xor]".length()).getBytes());
			} catch (Exception localException1) {
				return null;
			}

			int j = 0;
			// Each byte is XORed with the key byte at position i modulo the key length, so the key
			// repeats along the input. Masking with 255 after the cast keeps the value within one
			// byte.
			for (int k = b.length; j < k; j++) {
				b[j] = ((byte)(b[j] ^ loginKey[(i++ % loginKey.length)]));
				b[j] = ((byte)(b[j] & 255));
			}
			// ISO-8859-1 maps each byte to exactly one char, so the decoded bytes come back as
			// characters one to one.
			return new String(b, "8859_1");
		}
		catch (UnsupportedEncodingException e1) {
			logger.exception(this, methodName, e1);
		}finally{
			logger.traceExit(this, methodName);
		}
		return null;
	}
	/**
	 * 
	 * @param dataReciverId
	 * @return boolean true if data reiver delete is suceeded
	 */
	public boolean deleteDataReciverFromDB(int dataReciverId){
		// Deletes the receiver row by its primary key id. True means the statement ran; the
		// affected-row count is not checked, so an id with no row also returns true. An
		// SQLException is logged and gives false, and the statement and connection are closed in
		// finally.
		String methodName = "deleteDataReciverFromDB";
		logger.traceEntry(this, methodName);
		if(logger.isTraceEnabled()){
			logger.trace(this, methodName, "data receiver id  :"+dataReciverId);
			}
		boolean sucess = false;
		String sql = "delete ioc.DataReceiver where id =" + dataReciverId;
		if(logger.isTraceEnabled()){
			logger.trace(this, methodName, "sql  :"+sql);
			}
		Statement stmt = null;
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		ResultSet rs = null;
		try {
			connection = ds.getConnection();
			
			stmt = connection.createStatement();
		
			stmt.executeUpdate(sql);
			sucess = true;
		} catch (SQLException e) {
			sucess = false;
			logger.exception(this, methodName, e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
				
			}
		}
		
		logger.traceExit(this, methodName);
		return sucess;
	}
	
	
	
		/* MINIMAL CATEGORY */
		/**
		 * This method returns data receiver column object for EndDateTime which is
		 * a timestamp.
		 */
		public DataReceiverColumnDAO endDateTimeDataReceiverObject(int len , boolean isUpdateble) {
			// Builds the generated ENDDATETIME column. The column-list builders add it when the
			// source gives the end as separate date and time strings, or has no end column at all.
			// isUpdateble marks whether update statements may write it.
			String methodName = " endDateTimeDataReceiverObject";
			logger.traceEntry(this, methodName);
			DataReceiverColumnDAO dsColumnObjId = new DataReceiverColumnDAO();
			dsColumnObjId.setCategory("MINIMAL");
			dsColumnObjId.setColumnDataType("TIMESTAMP");
			dsColumnObjId.setColumnName("EndDateTime".toUpperCase());
			dsColumnObjId.setColumnNameTargetName("EndDateTime".toUpperCase());
			dsColumnObjId.setFormat("TIMESTAMP");
			dsColumnObjId.setUpdateble(isUpdateble);
			dsColumnObjId.setColumnIndex(len + 1);
			logger.traceExit(this, methodName);
			return dsColumnObjId;
		}
	

	// Filters CSV ingestion rows with the minimal rules first, then the key-and-full rules.
	// A row is added once for every IOC rule it matches.
	public List<Map<String, Object>> filteredIngetionDataForCSV(
			List<Map<String, Object>> data,
			List<DataReceiverRulesDAO> minmalRule,
			List<DataReceiverRulesDAO> keyAndFullRule) {
		// Walks each row, then each rule list in turn. Only rules whose routing target is IOC are
		// applied here; rules for other targets are ignored.
		String method = "filteredIngetionDataForCSV";
		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "Rules Size:"
					+ data.size());
		}
		List<Map<String, Object>> matchedRulesList = new ArrayList<Map<String, Object>>();
		for (int s = 0; s < data.size(); s++) {
			String key = null;
			String valueFromRule = null;
			String ruleExpression = null;
			Object value = null;
			Map<String, Object> rulesMap = data.get(s);
			if (isTraceEnabled) {
				logger.trace(this, method, "Rules Map Data:"
						+ rulesMap);
				logger.trace(this, method, "rule.size:"
						+ minmalRule.size());
			}
			for (int minimal = 0; minimal < minmalRule.size(); minimal++) {
				if (minmalRule.get(minimal).getRoutingTarget()
						.equalsIgnoreCase("IOC")) {
					key = minmalRule.get(minimal).getColumnNameForRoutring();
					valueFromRule = minmalRule.get(minimal).getRoutingCriteria();
					ruleExpression = minmalRule.get(minimal).getRoutingExpression();
					// Rule column names are upper-cased before lookup, so the row maps must use
					// upper-case keys, as changeKeyToUpperCase produces.
					key = key.toUpperCase();
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "key:  " + key);
						logger.trace(this, method, "valueFromRule:"
								+ valueFromRule);
						logger.trace(this, method, "ruleExpression:"
								+ ruleExpression);
					}
					// When the rule's column is absent from the row, the rule is skipped instead
					// of being counted as a mismatch.
					if (rulesMap.containsKey(key)) {
						if (logger.isTraceEnabled()) {
							logger.trace(this, method, "Key is Matched ");
						}
						if (ruleExpression.equalsIgnoreCase("NOT_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : NOT_EQUAL_TO");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								// INTEGER comparisons parse both the row value and the criterion.
								// A row value of '12' against criterion '10' with NOT_EQUAL_TO
								// adds the row. A non-numeric value throws NumberFormatException
								// out of the method.
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x != y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Expression is :NOT_EQUAL_TO");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is VARCHAR:");
								}

								// VARCHAR comparison uses equals on the raw map value, so it is
								// case sensitive. An Integer value never equals a String
								// criterion.
								if (!rulesMap.get(key).equals(valueFromRule)) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Expression is :NOT_EQUAL_TO");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							}
						}

						else if (ruleExpression.equalsIgnoreCase("EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : EQUAL_TO");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x == y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Expression is :EQUAL_TO");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is VARCHAR:");
									logger.trace(this, method, "Value from MAP:"
											+ rulesMap.get(key));
								}

								if (rulesMap.get(key).equals(valueFromRule)) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Expression is :EQUAL_TO");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							}

						} else if (ruleExpression
								.equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : LESS_THAN_OR_EQUAL_TO");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x <= y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								// Ordering operators on VARCHAR columns only write a trace line;
								// they neither add nor reject the row.
								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression LESS_THAN_OR_EQUAL_TOis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression
								.equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : GREATER_THAN_OR_EQUAL_TO");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x >= y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression GREATER_THAN_OR_EQUAL_TOis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression.equalsIgnoreCase("LESS_THAN")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : LESS_THAN");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x < y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression LESS_THANis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression.equalsIgnoreCase("GREATER_THAN")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : GREATER_THAN");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x > y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression GREATER_THANis NOT SUPPORTED ");
								}
							}

						}
					}
				}
			}

			if (isTraceEnabled) {
				logger.trace(this, method, "keyAndFull.size:"
						+ keyAndFullRule.size());
			}
			// The key-and-full pass applies the same operators with the same parsing rules as the
			// minimal pass.
			for (int keyAndFull = 0; keyAndFull < keyAndFullRule.size(); keyAndFull++) {
				if (keyAndFullRule.get(keyAndFull).getRoutingTarget()
						.equalsIgnoreCase("IOC")) {
					key = keyAndFullRule.get(keyAndFull).getColumnNameForRoutring();
					valueFromRule = keyAndFullRule.get(keyAndFull)
							.getRoutingCriteria();
					ruleExpression = keyAndFullRule.get(keyAndFull)
							.getRoutingExpression();
					key = key.toUpperCase();

					if (rulesMap.containsKey(key)) {

						if (isTraceEnabled) {
							logger.trace(this, method, "Key is Matched ");
						}

						if (ruleExpression.equalsIgnoreCase("NOT_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :NOT_EQUAL_TO");
							}

							if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x != y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (!rulesMap.get(key).equals(valueFromRule)) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is VARCHAR :");
										logger.trace(this, method,
												"Value is Matched ");
									}

									matchedRulesList.add(rulesMap);

								}
							}
						}

						else if (ruleExpression.equalsIgnoreCase("EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :EQUAL_TO");
							}

							if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x == y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (rulesMap.get(key).equals(valueFromRule)) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is VARCHAR :");
										logger.trace(this, method,
												"Value is Matched ");
									}

									matchedRulesList.add(rulesMap);

								}
							}

						}

						else if (ruleExpression
								.equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :LESS_THAN_OR_EQUAL_TO");
							}

							if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x <= y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression LESS_THAN_OR_EQUAL_TOis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression
								.equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :GREATER_THAN_OR_EQUAL_TO");
							}

							if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x >= y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression GREATER_THAN_OR_EQUAL_TOis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression.equalsIgnoreCase("LESS_THAN")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :LESS_THAN");
							}

							if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x < y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression LESS_THANis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression.equalsIgnoreCase("GREATER_THAN")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :GREATER_THAN");
							}

							if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x > y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (keyAndFullRule.get(keyAndFull)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression GREATER_THANis NOT SUPPORTED ");
								}
							}

						}
					}
				}
			}
		}
		if (isTraceEnabled) {
			logger.traceExit(this, "filteredIngetionDataForCSV");
		}
		// The result holds references to the caller's row maps, not copies, so later changes to a
		// row show in both lists.
		return matchedRulesList;

	}

	

	/** The logger. */
	
	
	  /**
     * Return the column data type array
     * 
     * @param columnNameDTO
     *            List<DataReceiverSourceColumn>
     * @return int[]
     */
     
    public int[] getAllColumnDataTypeIntArray(List<DataReceiverSourceColumn> columnNameDTO) {
        // Sorts the list in place first, so the codes line up position by position with
        // allColumnSourceName and getAllDataSourceColumnNameArray on the same list. A type not in
        // the chain leaves its slot at 0. Trace entries are tagged getDSColumnDataTypeIntArray,
        // not with this method's name.
        final String method = "getDSColumnDataTypeIntArray"; //$NON-NLS-1$
        logger.traceEntry(this, method);

        int[] dataSourceColumnDataType = new int[columnNameDTO.size()];
        Collections.sort(columnNameDTO);
        Iterator itr = columnNameDTO.iterator();
        int i = 0;
        while (itr.hasNext()) {
            DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
            String dataType = element.getColumnDataType();

            String columnName = null;
            try {
                // The target name is preferred. The source column name is used when the target
                // name is null.
                columnName = element.getColumnNameTargetName();
            } catch (NullPointerException e) {
                
            }
            if (columnName == null) {
                columnName = element.getColumnName();
            }
            // A column named LOCATION gets the LOCATION code whatever its declared type, so this check must stay
            // ahead of the type checks. For any other column a null data type throws here.
            if (columnName.equalsIgnoreCase("LOCATION")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_LOCATION;
            } else if (dataType.equalsIgnoreCase("TIMESTAMP")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_TIMESTAMP;
            } else if (dataType.equalsIgnoreCase("VARCHAR")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_VARCHAR;
            } else if (dataType.equalsIgnoreCase("INTEGER")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_INTEGER;
            } else if (dataType.equalsIgnoreCase("DOUBLE")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_DOUBLE;
            } else if (dataType.equalsIgnoreCase("CHAR")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_CHAR;
            } else if (dataType.equalsIgnoreCase("SMALLINT")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_SMALLINT;
            } else if (dataType.equalsIgnoreCase("LONG")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_LONG;
            } else if (dataType.equalsIgnoreCase("FLOAT")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_FLOAT;
            } else if (dataType.equalsIgnoreCase("BIGINT")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_BIGINT;
            } else if (dataType.equalsIgnoreCase("DATE")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_DATE;
            } else if (dataType.equalsIgnoreCase("TIME")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_TIME;
            } else if (dataType.equalsIgnoreCase("DECIMAL")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_DECIMAL;
            } else if (dataType.equalsIgnoreCase("CLOB")) {
                dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_CLOB;
            }

            i++;

        }

        logger.traceExit(this, method);
        return dataSourceColumnDataType;
    }

    
    
   

    /**
     * Populate the columnDetailsDTO object from the data receiver columns
     * 
     * @param dataReceiver
     *            DataReceiver
     * @return List<DataReceiverSourceColumn>
     */
     
    public List<DataReceiverSourceColumn> getAllColumnDetails(DataReceiver dataReceiver) {
        // Builds one DataReceiverSourceColumn per column map from the receiver JSON, read by fixed
        // keys: category, type, sourceName, targetName, hint, isId, format, lookupDirectory,
        // lookupFilename and updatable. isId and updatable must be Booleans, or the casts throw
        // ClassCastException.
        final String method = "getAllColumnDetails"; //$NON-NLS-1$
        logger.traceEntry(this, method);

        DataReceiverSourceColumn dsColDetails = null;
        List<DataReceiverSourceColumn> dataSourceColumnlist = new ArrayList<DataReceiverSourceColumn>();

        for (int i = 0; i < dataReceiver.getColumns().size(); i++) {
            Map<Object, Object> jso = (Map<Object, Object>) dataReceiver.getColumns().get(i);
            logger.trace(this, method, "jso map object :" + jso);
            dsColDetails = new DataReceiverSourceColumn();
            dsColDetails.setCategory((String) jso.get("category"));
            dsColDetails.setColumnDataType((String) jso.get("type"));
            dsColDetails.setColumnName((String) jso.get("sourceName"));
            dsColDetails.setColumnNameTargetName((String) jso.get("targetName"));
            dsColDetails.setColumnNameHint((String) jso.get("hint"));
            dsColDetails.setIDColumn((Boolean) jso.get("isId"));
            dsColDetails.setFormat((String) jso.get("format"));
            dsColDetails.setLookupDirectory((String) jso.get("lookupDirectory"));
            dsColDetails.setLookupFilename((String) jso.get("lookupFilename"));
            dsColDetails.setUpdateble((Boolean) jso.get("updatable"));
            int index = 0;
            try {
                // A numeric sourceName is used as the column index. For example, '3' gives index
                // 3, while TEMP at list position 0 gets index 1. A null sourceName also makes
                // parseInt throw NumberFormatException, so it falls back to the position as well.
                index = Integer.parseInt((String) jso.get("sourceName"));
            } catch (NumberFormatException e) {
                // non-numeric source name: use the column position
                index = i + 1;
            }
            dsColDetails.setColumnIndex(index);

            dataSourceColumnlist.add(dsColDetails);
        }

        logger.traceExit(this, method);
        return dataSourceColumnlist;

    }

    

    /**
     * Return the boolean if data has been imported as per datasource id from
     * IOC.DATARECEIVER table.
     * 
     * @param datasourceid
     *            int
     * @return boolean
     */
     
    public boolean isDataImportCompletedByDataSourceID(int datasourceid) {
        // Returns true when any row for the datasource id has loadcompleted 2, the value
        // updateReceiverStatus writes. A missing row gives false.
        final String method = "isDataImportCompletedByDataSourceID"; //$NON-NLS-1$
        logger.traceEntry(this, method);
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "datasourceid  :" + datasourceid);
        }
        String sql = "select loadcompleted from ioc.datareceiver where DATASOURCEID=?";
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "sql  :" + sql);
        }

        PreparedStatement ps = null;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        Connection connection = null;
        ResultSet rs = null;
        boolean dataImporttCompleted = false;
        try {
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            ps.setInt(1, datasourceid);
            rs = ps.executeQuery();
            int loadStatus = 0;
            // Once set, the flag stays true, so with several rows one completed row is enough.
            while (rs.next()) {
                loadStatus = rs.getInt(1);
                if (logger.isTraceEnabled()){
                    logger.trace(this, method, "loadStatus  :" + loadStatus);
                }
                if (loadStatus == 2) {
                    // Completed
                    dataImporttCompleted = true;
                }

            }
            if (logger.isTraceEnabled()){
                logger.trace(this, method, "dataImporttCompleted  :" + dataImporttCompleted);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed here, so a database failure reads as not
            // completed.
            logger.exception(this, method, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
            logger.traceExit(this, method);
        }
        return dataImporttCompleted;
    }

    /*
     * Return the boolean if data has been imported as per data receiver table PK (id) from IOC.DATARECEIVER table.
     */
     
    public boolean isDataImportCompletedByDataReceiverID(int dataReceiverid) {
        // Same check, keyed on the table's primary key ID instead of DATASOURCEID.
        final String method = "isDataImportCompletedByDataReceiverID"; //$NON-NLS-1$
        logger.traceEntry(this, method);
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "datasourceid  :" + dataReceiverid);
        }
        String sql = "select loadcompleted from ioc.datareceiver where ID=?";
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "sql  :" + sql);
        }

        PreparedStatement ps = null;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        Connection connection = null;
        ResultSet rs = null;
        boolean dataImporttCompleted = false;
        try {
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            ps.setInt(1, dataReceiverid);
            rs = ps.executeQuery();
            int loadStatus = 0;
            while (rs.next()) {
                loadStatus = rs.getInt(1);
                if (logger.isTraceEnabled()){
                    logger.trace(this, method, "loadStatus  :" + loadStatus);
                }
                if (loadStatus == 2) {
                    dataImporttCompleted = true;
                }

            }
            if (logger.isTraceEnabled()){
                logger.trace(this, method, "dataImporttCompleted  :" + dataImporttCompleted);
            }
        } catch (Exception e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
            logger.traceExit(this, method);
        }
        return dataImporttCompleted;
    }

    /**
     * Return the boolean if data has been imported as per datasource name from
     * IOC.DATARECEIVER table.
     * 
     * @param dataSourceName
     *            String
     * @return boolean
     */
     
    public boolean isDataImportCompletedByDataSourceName(String dataSourceName) {
        // Same check, keyed on DS_NAME. The name is bound as a parameter, so quotes in it need no
        // escaping.
        final String method = "isDataImportCompletedByDataSourceName"; //$NON-NLS-1$
        logger.traceEntry(this, method);
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "dataSourceName  :" + dataSourceName);
        }
        String sql = "select loadcompleted from ioc.datareceiver where DS_NAME=?";
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "sql  :" + sql);
        }

        PreparedStatement ps = null;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        Connection connection = null;
        ResultSet rs = null;
        boolean dataImporttCompleted = false;
        try {
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, dataSourceName);
            rs = ps.executeQuery();
            int loadStatus = 0;
            while (rs.next()) {
                loadStatus = rs.getInt(1);
                if (logger.isTraceEnabled()){
                    logger.trace(this, method, "loadStatus  :" + loadStatus);
                }
                if (loadStatus == 2) {
                    dataImporttCompleted = true;
                }

            }
            if (logger.isTraceEnabled()){
                logger.trace(this, method, "dataImporttCompleted  :" + dataImporttCompleted);
            }
        } catch (Exception e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
            logger.traceExit(this, method);
        }
        return dataImporttCompleted;
    }

   

    /**
     * Return all data receiver id from IOC.DATARECEIVER table.
     * 
     * @return int[]
     */
     
    public int[] getAllDataReceiverIDs() {
        // Counts the rows first to size the array, then reads the ids on the same Statement. Under
        // JDBC, executing a second query on a Statement closes its current ResultSet, which is why
        // the count is read completely before the id query runs.
        final String method = "getAllDataReceiverIDs"; //$NON-NLS-1$
        logger.traceEntry(this, method);

        String sql = "select id from ioc.DataReceiver";
        String countSql = "SELECT COUNT(*) FROM ioc.DataReceiver";
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "sql  :" + sql);
            logger.trace(this, method, "countSql  :" + countSql);
        }

        Statement stmt = null;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        Connection connection = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        int[] drIds = null;
        try {
            connection = ds.getConnection();
            stmt = connection.createStatement();
            rs1 = stmt.executeQuery(countSql);
            int len = 0;
            while (rs1.next()) {
                len = rs1.getInt(1);
            }
            rs = stmt.executeQuery(sql);
            if (logger.isTraceEnabled()){
                logger.trace(this, method, "len:" + len);
            }
            drIds = new int[len];
            int i = 0;
            while (rs.next()) {
                drIds[i] = rs.getInt(1);
                i++;

            }
        } catch (SQLException e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (rs1 != null) {
                    rs1.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
        }

        if (logger.isTraceEnabled()){
            logger.trace(this, method, "size data receiver id array :" + drIds.length);
        }
        logger.traceExit(this, method);
        return drIds;
    }

   

    /**
     * Get all the data source column name and return array.
     * 
     * @param columnNameDTO
     * @param drType boolean
     * @param dateTSASString boolean
     * @return String[]
     */
     
    public String[] getAllDataSourceColumnNameArray(List<DataReceiverSourceColumn> columnNameDTO, boolean drType,
            boolean dateTSASString) {
        // Sorts in place and returns one name per column in sorted order. When dateTSASString is
        // false, processColumNameForICPO may replace the name with a canonical one: a minimal
        // TIMESTAMP column targeted at START_DATE becomes STARTDATETIME. When it is true, the raw
        // target name is used as is.
        final String method = "getAllDataSourceColumnNameArray"; //$NON-NLS-1$
        logger.traceEntry(this, method);

        String[] columnNameArray = new String[columnNameDTO.size()];
        Collections.sort(columnNameDTO);
        Iterator itr = columnNameDTO.iterator();
        int i = 0;
        while (itr.hasNext()) {
            DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
            String colName = null;
            try {
                colName = element.getColumnNameTargetName();
            } catch (NullPointerException e) {
            
            }
            if (colName == null) {
                colName = element.getColumnName();
            }
            String icpoVal = null;
            if ( !dateTSASString){
                icpoVal = processColumNameForICPO(element, drType);
            }
            
            
            if (dateTSASString) {
                colName = element.getColumnNameTargetName();
            }

            if (icpoVal != null) {
                columnNameArray[i] = icpoVal;
            } else {
                columnNameArray[i] = colName;
            }

            logger.trace(this, method, "columnNameArray [" + i + "].. " + columnNameArray[i]);
            i++;
        }

        logger.traceExit(this, method);
        return columnNameArray;
    }

    
    
    /**
     * Populate the column target name and hint as key-value pair map.
     * 
     * @param allDataSourceColumn
     *            List<DataReceiverSourceColumn>
     * @return Map<Object, Object>
     */
     
    public Map<Object, Object> getColumHintAndTargetNameAsMap(List<DataReceiverSourceColumn> allDataSourceColumn) {
        // Maps target name to hint, except for minimal columns with TIMESTAMP format, which map
        // their column name to itself. Duplicate target names keep the last column's hint. A null
        // category or format throws NullPointerException. Trace entries use the name
        // getColumTargetAndSourceNameAsMap.
        final String method = "getColumTargetAndSourceNameAsMap"; //$NON-NLS-1$
        logger.traceEntry(this, method);
        Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
        for (int i = 0; i < allDataSourceColumn.size(); i++) {
            DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
            if ( dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL") && 
                    dsColumnObj.getFormat().equalsIgnoreCase("TIMESTAMP")){
                columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnName());
            } else {
                columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnNameHint());
            }
        }
        logger.trace(this, method, "columnTargetAndSourceNameMap" + columnTargetAndSourceNameMap);
        logger.traceExit(this, method);
        return columnTargetAndSourceNameMap;
    }
    

	/**
	 * For CSV receivers, standard target names are folded into the element names that the routing
	 * XML uses, each mapped to itself. START_DATE, START_TIME and START_DATE_TIME therefore all
	 * become STARTDATETIME→STARTDATETIME. Other columns map target name to hint. DATASOURCEID and
	 * OBJECTID are added last, whatever the column list holds.
	 */
	public Map<Object,Object> getColumHintAndTargetNameForCSV(List<DataReceiverSourceColumn> allDataSourceColumn)
	{
		final String method = "getColumHintAndTargetNameForCSV";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);
			/*
			 * Fixed mappings for the standard columns; all other columns map target name to hint.
			 */
			
			if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("NAME")) {
				columnTargetAndSourceNameMap.put("NAME".toUpperCase(), "NAME".toUpperCase());
			} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE_TIME")
					|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE")
					|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME")) {
				columnTargetAndSourceNameMap.put("StartDateTime".toUpperCase(), "StartDateTime".toUpperCase());
			} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE_TIME")
					|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE")
					|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME")) {
				columnTargetAndSourceNameMap.put("EndDateTime".toUpperCase(), "EndDateTime".toUpperCase());
			} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("LAST_UPDATE_DATE_TIME")) {
				columnTargetAndSourceNameMap.put("LastUpdateDateTime".toUpperCase(), "LastUpdateDateTime".toUpperCase());
			} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("ASSESSMENT_DATE")) {
				columnTargetAndSourceNameMap.put("AssessmentDateTime".toUpperCase(), "AssessmentDateTime".toUpperCase());
			} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("TIMEZONE_OFFSET")) {
				columnTargetAndSourceNameMap.put("TIMEZONEOFFSET".toUpperCase(), "TIMEZONEOFFSET".toUpperCase());
			} else {
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnNameHint());
			}
	    }
		//Mandatory columns that always need a mapping
		columnTargetAndSourceNameMap.put("DATASOURCEID", "DATASOURCEID");//Data Source Id
		columnTargetAndSourceNameMap.put("OBJECTID", "OBJECTID");//Object Id
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;

	}
	
	
	/**
	 * Builds a target-name→source-name map. With CSVDRWithStringTS, every column maps target to
	 * source unchanged. Otherwise non-minimal columns map target to source. Minimal columns with
	 * format TIMESTAMP, INTEGER, STRING, SHAPE or LAT_LON are folded to canonical keys when drType
	 * is true, or map source to itself when it is false. Minimal columns with any other format are
	 * left out.
	 */
	public Map<Object,Object> getColumSourceAndTargetNameAsMap(List<DataReceiverSourceColumn> allDataSourceColumn,boolean drType,boolean CSVDRWithStringTS)
	{
		final String method = "getColumSourceAndTargetNameAsMap";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);

			if (CSVDRWithStringTS) {
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnName());
				continue;
			}
			
			if(dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL"))
			{
				if(dsColumnObj.getFormat().equalsIgnoreCase("TIMESTAMP")
						||dsColumnObj.getFormat().equalsIgnoreCase("INTEGER")
						||dsColumnObj.getFormat().equalsIgnoreCase("STRING")
						||dsColumnObj.getFormat().equalsIgnoreCase("SHAPE")
						||dsColumnObj.getFormat().equalsIgnoreCase("LAT_LON"))
				{
					//For minimal property type 
					if(drType)
					{
						logger.trace(this, method, "Property Type is Minimal.. ");
						// OBJECTID and DATASOURCEID source columns are left out of the map.
						if ((dsColumnObj.getColumnName().equalsIgnoreCase("OBJECTID"))
								|| (dsColumnObj.getColumnName().equalsIgnoreCase("DATASOURCEID"))) {
							continue;
						}
						// Example: a minimal column SDATE with target START_DATE is stored as
						// STARTDATETIME→SDATE. A minimal column whose target matches none of these
						// names and whose format is not LAT_LON adds nothing when drType is true.
						if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("NAME")) {
							columnTargetAndSourceNameMap.put("NAME".toUpperCase(), dsColumnObj.getColumnName());
						} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE_TIME")
								|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE")
								|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME")) {
							columnTargetAndSourceNameMap.put("StartDateTime".toUpperCase(), dsColumnObj.getColumnName());
						} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE_TIME")
								|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE")
								|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME")) {
							columnTargetAndSourceNameMap.put("EndDateTime".toUpperCase(), dsColumnObj.getColumnName());
						} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("LAST_UPDATE_DATE_TIME")) {
							columnTargetAndSourceNameMap.put("LastUpdateDateTime".toUpperCase(), dsColumnObj.getColumnName());
						} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("ASSESSMENT_DATE")) {
							columnTargetAndSourceNameMap.put("AssessmentDateTime".toUpperCase(), dsColumnObj.getColumnName());
						} else if (dsColumnObj.getFormat().equalsIgnoreCase("LAT_LON")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnName());
						}  else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("LOCATION")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnName());
						}else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("TIMEZONE_OFFSET")) {
							columnTargetAndSourceNameMap.put("TIMEZONEOFFSET".toUpperCase(), dsColumnObj.getColumnName());
						} 
					}
					else
					{
						columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnName());
					}
	            }
			}
			else
			{
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnName());
			}
	    }
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;
	}
	
	
	/**
	 * Mirror of getColumSourceAndTargetNameAsMap with key and value swapped, so SDATE with target
	 * START_DATE maps SDATE→STARTDATETIME when drType is true. The CSVDRWithStringTS branch is the
	 * exception: it still maps target to source.
	 */
	public Map<Object,Object> getColumSourceNameAndTargetAsMap(List<DataReceiverSourceColumn> allDataSourceColumn,boolean drType,boolean CSVDRWithStringTS)
	{
		final String method = "getColumSourceNameAndTargetAsMap";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);

			if (CSVDRWithStringTS) {
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnName());
				continue;
			}
			
			if(dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL"))
			{
				if(dsColumnObj.getFormat().equalsIgnoreCase("TIMESTAMP")
						||dsColumnObj.getFormat().equalsIgnoreCase("INTEGER")
						||dsColumnObj.getFormat().equalsIgnoreCase("STRING")
						||dsColumnObj.getFormat().equalsIgnoreCase("SHAPE")
						||dsColumnObj.getFormat().equalsIgnoreCase("LAT_LON"))
				{
					//For minimal property type 
					if(drType)
					{
						logger.trace(this, method, "Property Type is Minimal.. ");
						if ((dsColumnObj.getColumnName().equalsIgnoreCase("OBJECTID"))
								|| (dsColumnObj.getColumnName().equalsIgnoreCase("DATASOURCEID"))) {
							continue;
						}
						if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("NAME")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), "NAME".toUpperCase());
						} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE_TIME")
								|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE")
								|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), "StartDateTime".toUpperCase());
						} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE_TIME")
								|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE")
								|| dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), "EndDateTime".toUpperCase());
						} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("LAST_UPDATE_DATE_TIME")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), "LastUpdateDateTime".toUpperCase());
						} else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("ASSESSMENT_DATE")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), "AssessmentDateTime".toUpperCase());
						} else if (dsColumnObj.getFormat().equalsIgnoreCase("LAT_LON")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnNameTargetName());
						}  else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("LOCATION")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnNameTargetName());
						}else if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("TIMEZONE_OFFSET")) {
							columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), "TIMEZONEOFFSET".toUpperCase());
						} 
					}
					else
					{
						columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnName());
					}
	            }
			}
			else
			{
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnNameTargetName());
			}
	    }
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;
	}
	
	/**
	 * With drType true, minimal columns of four formats map their upper-cased hint to the source
	 * name; without it they map source to itself. Non-minimal columns map source to target, so the
	 * keys mix hints and source names. LAT_LON is not in this format list, so minimal latitude and
	 * longitude columns are left out.
	 */
	public Map<Object,Object> getColumTargetAndSourceNameAsMap(List<DataReceiverSourceColumn> allDataSourceColumn,boolean drType)
	{
		final String method = "getColumTargetAndSourceNameAsMap";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);
			if(dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL"))
			{
				if(dsColumnObj.getFormat().equalsIgnoreCase("TIMESTAMP")
						||dsColumnObj.getFormat().equalsIgnoreCase("INTEGER")
						||dsColumnObj.getFormat().equalsIgnoreCase("STRING")
						||dsColumnObj.getFormat().equalsIgnoreCase("SHAPE"))
				{
						//For minimal property type 
					if(drType)
						columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameHint().toUpperCase(), dsColumnObj.getColumnName());
					else
						columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnName());
	            }
			}
			else
			{
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnNameTargetName());
			}
	    }
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;
	}
	
	
	/**
	 * Maps each column's target name to its column name.
	 * @param allDataSourceColumn
	 * @return
	 */
	public Map<Object,Object> getColumTargetAndSourceNameForIOCRoutingFilter(List<DataReceiverSourceColumn> allDataSourceColumn)
	{
		// No upper-casing is done, so lookups must use the target name in its stored case.
		// Duplicate target names keep the last column.
		final String method = "getColumTargetAndSourceNameForIOCRoutingFilter";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);
			columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnName());
	    }
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;
	}
	
	/**
	 * Maps each column's column name to its target name.
	 * @param allDataSourceColumn
	 * @return
	 */
	public Map<Object,Object> getColumnSourceAndTargetNameForIOCRoutingFilter(List<DataReceiverSourceColumn> allDataSourceColumn)
	{
		// Trace entries use the name of the method above. Duplicate source names keep the last
		// column's target.
		final String method = "getColumTargetAndSourceNameForIOCRoutingFilter";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);
			columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnNameTargetName());
	    }
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;
	}
	
	/**
	 * Keyed on the source column name. CSV receivers map it to the hint, others to the target
	 * name.
	 */
	public Map<Object,Object> getColumnTargetAndSourceNameForRouting(List<DataReceiverSourceColumn> allDataSourceColumn,boolean csv)
	{
		final String method = "getColumnTargetAndSourceNameForRouting";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);
			if(csv)
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnNameHint());
			else
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnNameTargetName());
	    }
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;
	}
	

	/**
	 * Build CSV file name + directory from a connection map
	 * @param connectionMap
	 * @return the name+directory of the CSV file
	 */
	public String getCSVFileName(Map<Object,Object> connectionMap)
	{
		// Directory and filename are joined with no separator, so the directory must end with one.
		// For example, '/data/' and 'in.csv' give '/data/in.csv'.
		final String method = "getCSVFileName";
		logger.traceEntry(this, method);
		if(logger.isTraceEnabled())
			logger.trace(this, method, "connectionMap:"+connectionMap);
		String csvFileName="";
		
		csvFileName = (String)connectionMap.get("directory");
		csvFileName = csvFileName + (String)connectionMap.get("filename");
    	if(logger.isTraceEnabled())
    		logger.trace(this, method, "csvFileName:"+csvFileName);
    	logger.traceExit(this, method);
		return csvFileName;
	}
	
	/**
	 * get batch size from sysprop
	 * @return integer indicating batch size
	 */
	public int getDataBatchSize()
	{
		// Returns the WorkLoadSize system property as the batch size, read fresh from sysprop on
		// every call.
		final String method = "getDataBatchSize";
    	if(logger.isTraceEnabled())
			logger.traceEntry(this, method);
		int batchSize=0;
		batchSize = SyspropDataService.singleton().getAsInteger(null, null, null, "WorkLoadSize");
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "batchSize: " + batchSize);
			logger.traceExit(this, method);
		}
		return batchSize;	
	}
	
	
    /**
     * get the callback class name from sysprop
     */
    public String getCallBackClassName(){
    	// Returns null when CallBackClassName is unset, because null is the default passed to
    	// getAsString.
    	final String method = "getCallBackClassName";
		logger.traceEntry(this, method);
		try{
			String callBackClassName = null;
			callBackClassName = SyspropDataService.singleton().getAsString(null, null, null, "CallBackClassName", null);
			if(logger.isTraceEnabled())
			{
				logger.trace(this, method, "callBackClassName:"+callBackClassName);
			}
			return callBackClassName;
		}finally{
			logger.traceExit(this, method);
		}
    }
	
	/**
	 * Reads any boolean sysprop by key, with false as the default, so an unset key reads as false.
	 */
	public boolean getBooleanFromSysprop(String key){
    	final String method = "getBooleanFromSysprop";
		logger.traceEntry(this, method);
		try{
			boolean booleanValue = false;
			booleanValue = SyspropDataService.singleton().getAsBoolean(null, null, null, key, false);
			if(logger.isTraceEnabled())
			{
				logger.trace(this, method, "booleanValue :"+booleanValue);
			}
			return booleanValue;
		}finally{
			logger.traceExit(this, method);
		}
    }
	
	
    /**
     * Reads from sysprop whether data loads are published to the JMS topic
     */
    public boolean isPublishDataLoadToJMSTopic(){
    	// Reads PublishDataLoadToJMSTopic, with false as the default, on every call.
    	final String method = "isPublishDataLoadToJMSTopic";
		logger.traceEntry(this, method);
		try{
			boolean publishDataLoadToJMSTopic = false;
			publishDataLoadToJMSTopic = SyspropDataService.singleton().getAsBoolean(null, null, null, "PublishDataLoadToJMSTopic", false);
			if(logger.isTraceEnabled())
			{
				logger.trace(this, method, "publishDataLoadToJMSTopic:"+publishDataLoadToJMSTopic);
			}
			return publishDataLoadToJMSTopic;
		}finally{
			logger.traceExit(this, method);
		}
    }

	
	

	/**
	 * This method will get the property
	 * "WaitTimeForDataImport" from sysprop
	 * and calculate the sleepTime 
	 * in milli seconds.
	 * 
	 * @return Sleep time in between importing data
	 * 
	 */
	public long getSleepTimeInBetweenDataImport(){
	
		// Reads WaitTimeForDataImport as a number of seconds on every call.
		final String method = "getSleepTimeInBetweenDataImport";
	
		try {
			if(logger.isTraceEnabled()){
				logger.traceEntry(this, method);
			}
			
			long waitTime = 0;
			
			waitTime = SyspropDataService.singleton().getAsInteger(null, null, null, "WaitTimeForDataImport").intValue();
			
			// Seconds become milliseconds, so 30 gives 30,000. Zero and negative values are
			// returned unchanged, so -5 stays -5.
			if(waitTime > 0) {
				waitTime = waitTime*1000L;
			}
			
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "waitTime: "+waitTime);
			}
			return waitTime;
			
		} finally {
		
			if(logger.isTraceEnabled()){
				logger.traceExit(this, method);
			}
		}
	}
	
    /**
     * Builds a SQL WHERE fragment from the rules, joined with filterExpression in list order. Each
     * rule's column is translated through sourceAndTargetColumnMap by its upper-cased name. For
     * rules TEMP GREATER_THAN 10 and CITY EQUAL_TO O'Hare, mapped to T1 and C1 and joined with
     * AND, the result is T1 > 10 AND C1 = 'O''Hare'.
     */
    public String getDataIngestionFilter(List<DataReceiverRulesDAO> list, Map<Object,Object> sourceAndTargetColumnMap, String filterExpression) {
	    final String method = "getDataIngestionFilter";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if(isTraceEnabled){
			  logger.traceEntry(this, method);
			  logger.trace(this, method, "list:"+list);
			  logger.trace(this, method, "sourceAndTargetColumnMap:"+sourceAndTargetColumnMap);
			  logger.trace(this, method, "filterExpression:"+filterExpression);
		  }
		String dataIngestionStr = null;
		DataReceiverRulesDAO rulesDAOObj = null;
		
		for(int i=0; i<list.size(); i++){
			rulesDAOObj = list.get(i);
			String tragetName = rulesDAOObj.getRoutingTarget();
			if(isTraceEnabled){
				logger.trace(this, method, "targetName :"+tragetName);
				logger.trace(this, method, "RoutingCriteria :"+rulesDAOObj.getRoutingCriteria());
				logger.trace(this, method, "Column Name :"+rulesDAOObj.getColumnNameForRoutring());
				logger.trace(this, method, "Data Type :"+rulesDAOObj.getDataTypeForRoutingColumn());
			}
			if(rulesDAOObj!= null){
			// Any rule whose target is not IOC makes the whole result null, even when earlier
			// rules already produced conditions.
			if(!tragetName.equalsIgnoreCase("IOC")){
				return null;
			}else{
				
				String columnName = (String)sourceAndTargetColumnMap.get(rulesDAOObj.getColumnNameForRoutring().toUpperCase());
				if(isTraceEnabled){
					logger.trace(this, method, "columnName :"+columnName);
				}
				
				if(rulesDAOObj.getDataTypeForRoutingColumn().equalsIgnoreCase("INTEGER")){
					// INTEGER criteria go through toNumericLiteral: '10' stays bare, and '10 or
					// 1=1' becomes a quoted literal.
					String criteria = toNumericLiteral(rulesDAOObj.getRoutingCriteria());
						
					if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")){
						// The first rule starts the string, and each later rule is prefixed with
						// the joiner and spaces.
						if(i==0){
							dataIngestionStr = columnName + " <= " + criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " <= " + criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " >= " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " >= " +criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN")){
						if(i==0){
							dataIngestionStr = columnName + " < " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " < " +criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN")){
						if(i==0){
							dataIngestionStr = columnName + " > " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " > " +criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " <> " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " <> " +criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " = " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " = " +criteria;
						}
					}
				}else if(rulesDAOObj.getDataTypeForRoutingColumn().equalsIgnoreCase("VARCHAR")){
					// Ordering operators on VARCHAR columns only write a trace line, so they add
					// no condition.
					if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO") ||
							rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN") ||
									rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN") ||
											rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")){
						if(isTraceEnabled){
							logger.trace(this, method, "Routing is not supported for the the give datatype");
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " <> '" +escapeLiteral(rulesDAOObj.getRoutingCriteria())+"'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " <> '" +escapeLiteral(rulesDAOObj.getRoutingCriteria())+"'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " = '" +escapeLiteral(rulesDAOObj.getRoutingCriteria())+"'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " = '" +escapeLiteral(rulesDAOObj.getRoutingCriteria())+"'";
						}
					}
				}else if(rulesDAOObj.getDataTypeForRoutingColumn().equalsIgnoreCase("TIMESTAMP")){
					// Both values are parsed as 'yyyy-MM-dd HH:mm:ss'. A ParseException is logged,
					// and the criterion text is still written as a quoted literal with quotes
					// doubled.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date parsedDate = null;
					Date parsedDate1 = null;
					Timestamp timestamp = null;
					Timestamp timestamp1 = null;
							try {
								parsedDate = dateFormat.parse(rulesDAOObj.getValue());
								timestamp = new Timestamp(parsedDate.getTime());
								parsedDate1 = dateFormat.parse(rulesDAOObj.getRoutingCriteria());
								timestamp1 = new java.sql.Timestamp(parsedDate1.getTime());
							} catch (ParseException e) {
								logger.exception(this, method, e);
							}
				
					String criteria = escapeLiteral(rulesDAOObj.getRoutingCriteria());
					if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " <= '" + criteria + "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " +columnName + " <= '" + criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " >= '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " +columnName+ " >= '" +criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN")){
						if(i==0){
							dataIngestionStr = columnName + " < '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " +columnName+ " < '" +criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN")){
						if(i==0){
							dataIngestionStr = columnName + " > '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " +columnName+ " > '" +criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " <> '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " +columnName+ " <> '" +criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " = '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " +columnName+ " = '" +criteria+ "'";
						}
					}
				}
			}
			}
			if(isTraceEnabled){
				  logger.traceExit(this, method);
				  logger.trace(this, method, "dataIngestionStr :"+dataIngestionStr);
			  }
		}
		return dataIngestionStr;
	}
	
	/**
	 * Used for rule criteria. A null criterion becomes the text null before the quotes are
	 * doubled.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Accepts anything BigDecimal can parse after trimming, so ' 42 ' becomes 42 and '1e3' stays
	 * 1e3, both unquoted. Anything else, including null, becomes a quoted literal with quotes
	 * doubled: '12a' becomes '12a' with quotes around it, and null becomes 'null'.
	 */
	private static String toNumericLiteral(String value) {
		if (value != null) {
			try {
				new BigDecimal(value.trim());
				return value.trim();
			} catch (NumberFormatException e) {
				// not a number, compared as a quoted literal below
			}
		}
		return "'" + escapeLiteral(value) + "'";
	}
	
	/**
	 * Returns the loadCompleted value of the last row read for the datasource. It returns 0 when
	 * there is no row or the query fails. A value of 2 means completed, as
	 * isPreviousDataIngestionCompletedSuccessfully checks.
	 */
	public int getDataLoadStatus(int datasourceID) {
	    	final String method = "getDataLoadStatus";
			int loadCompletedStaus =0;
			PreparedStatement ps = null;
			ResultSet objectIDRS = null;
			Connection connection=null;
			try {
			  if(logger.isTraceEnabled()){
				  logger.traceEntry(this, method);
				  logger.trace(this, method ,"datasourceID :"+datasourceID);
			  }
			  DataSource ds = JdbcUtils.singleton().getDataSource();
			  String sql = "select loadCompleted from ioc.datareceiver where datasourceid ="+datasourceID;
			  if(logger.isTraceEnabled()){
				  logger.trace(this, method ,"sql : :"+sql);
			  }
			  connection =  ds.getConnection();
			  ps = connection.prepareStatement(sql);
			  objectIDRS = ps.executeQuery();
			  while(objectIDRS.next()) {
				  loadCompletedStaus =  objectIDRS.getInt(1);
			  }
			}catch (SQLException e) {
				logger.exception(this, method, e);
				loadCompletedStaus = 0;
			}finally{
				try {
					if(ps != null){
						ps.close();
					}
					if(connection != null){
						connection.close();
					}
				} catch (SQLException e) {
					logger.exception(this, method, e);
				}
			  logger.traceExit(this, method);
		    }
			return loadCompletedStaus;
		}
	/**
	 * This method accept a datasource id and 
	 * return the data receiver_id associated with
	 * the data_source_id.
	 * @param dataSourceid the data source id
	 * @return the data receiver id, or 0 if none is found
	 */
	public int getDataReceiverId(int dataSourceid){
		// Returns the ID of the last matching row, or 0 when there is none or the query fails.
		final String methodName = "getDataReceiverId";
	
		if(logger.isTraceEnabled()){
			logger.traceEntry(this,methodName);
			logger.trace(this, methodName, "dataSourceid: "+dataSourceid);
		}
	
		int dataReceiverId = 0;
	
		String sql = "select id from ioc.datareceiver where datasourceid=~dsid";
	
		//Get data source
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		Statement stmt = null;
		ResultSet rs = null;
	
		try {
			// The ~dsid marker becomes the decimal id, so datasource 17 yields select id from
			// ioc.datareceiver where datasourceid=17.
			sql = sql.replaceFirst("~dsid", Integer.toString(dataSourceid));
		
			connection = ds.getConnection();
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);
		
			while(rs.next()) {
				dataReceiverId = rs.getInt("ID");
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
		} finally {
			try {
				if(stmt != null){
					stmt.close();
				}
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
			
			try{
				if(connection != null){
					connection.close();
				}
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
		}
		
		if(logger.isTraceEnabled()) {
			logger.trace(this, methodName, "dataReceiverId:"+dataReceiverId);
			logger.traceExit(this,methodName);
		}
		
		return dataReceiverId;
	}
	
	/**
	 * This method accept a datasource Name and 
	 * return the data receiver_id associated with
	 * the dataSourceName
	 * @param dataSourceName the data source name
	 * @return the data receiver id, or 0 if none is found
	 */
	public int getDataReceiverIdFromDSName(String dataSourceName){
		// When several rows share the name, the last one read wins. 0 means either not found or a
		// failed query.
		final String methodName = "getDataReceiverIdFromDSName";

		if(logger.isTraceEnabled()){
			logger.traceEntry(this,methodName);
			logger.trace(this, methodName, "dataSourceName: "+dataSourceName);
		}

		int dataReceiverId = 0;

		String sql = "select id from ioc.datareceiver where ds_name=?";

		//Get data source
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			if(logger.isTraceEnabled()){
				logger.trace(this, methodName, "sql: "+sql);
			}
			connection = ds.getConnection();
			stmt = connection.prepareStatement(sql);
			stmt.setString(1, dataSourceName);
			rs = stmt.executeQuery();

			while(rs.next()) {
				dataReceiverId = rs.getInt("ID");
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
		} finally {
			try {
				if(stmt != null){
					stmt.close();
				}
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}

			try{
				if(connection != null){
					connection.close();
				}
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
		}

		if(logger.isTraceEnabled()) {
			logger.trace(this, methodName, "dataReceiverId:"+dataReceiverId);
			logger.traceExit(this,methodName);
		}

		return dataReceiverId;
	}
   

	/**
	 * Get the conf information of any DataReceiver request
	 * @param dataReceiver DataReceiver pojo which basically have DataReceiver Properties
	 * @return DataReceiverConfigDAO data object contains all DataReceiver Properties
	 */
	public DataReceiverConfigDAO getDataReceiverObject(DataReceiver dataReceiver){
		// Copies the id, implementation and target. The receiver type is taken from the
		// implementation class name suffix; a name ending in neither DataReceiverTable nor
		// DataReceiverCSV leaves the type unset. getReceiverType recognises more suffixes.
		String method = "getDataReceiverObject";
		logger.traceEntry(this, method);
		
		DataReceiverConfigDAO dataReceiverObject = new DataReceiverConfigDAO();
		dataReceiverObject.setDataSourceId(dataReceiver.getId());
		dataReceiverObject.setImplementation(dataReceiver.getImplementation());
		dataReceiverObject.setTarget(dataReceiver.getTarget());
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
		
		// Copies the columns of the given category into new DAO objects, ignoring case on the
		// category. j is reset for each column, so every copy gets sequence id 1. Hint, lookup and
		// updatable values are not copied. Trace entries use the name getMinimalDataSourceColumn.
		String method = "getMinimalDataSourceColumn";
		logger.traceEntry(this, method);
		
		List<DataReceiverColumnDAO> minimalDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		
		for(int i=0;i<allDataSourceColumn.size();i++){
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();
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
		// Sorts the DAO list in place. Each DAO is passed to processColumNameForICPO, whose
		// parameter is DataReceiverSourceColumn, so DataReceiverColumnDAO must be a subtype of it.
		// A canonical name from that method replaces the target or source name.
		String method = "getDataSourceColumnNameArray";
		if(logger.isTraceEnabled())
			logger.traceEntry(this, method);
		
		String columnNameArray[] = new String[columnNameDTO.size()];

		Collections.sort(columnNameDTO);

		Iterator<DataReceiverColumnDAO> itr = columnNameDTO.iterator();

		int i = 0;

		while (itr.hasNext()) {
			DataReceiverColumnDAO element = itr.next();
			if(logger.isTraceEnabled()){			logger.trace(this, method, "element[Category]"+ element.getCategory());
			logger.trace(this, method, "element[ColumnName]"+ element.getColumnName());
			logger.trace(this, method, "element[ColumnNameTargetName]"+ element.getColumnNameTargetName());}
			String colName = null;
			try {
				colName = element.getColumnNameTargetName();
			} catch (NullPointerException e) {
			}
			if (colName == null) {
				colName = element.getColumnName();
			}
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
		// The interval entry must be an Integer. Unboxing throws NullPointerException when it is
		// missing, and ClassCastException when it holds, for example, a Long.
		String method = "getDataSourceInterval";
		logger.traceEntry(this, method);
		if(logger.isTraceEnabled()) logger.trace(this, method, "connectionMap:"+ connectionMap);
		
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
		// The two patterns are concatenated directly, so the time pattern must carry its own
		// leading space. The defaults give 'yyyy-MM-dd HH:mm:ss'. 'dd/MM/yyyy' with null gives
		// 'dd/MM/yyyy HH:mm:ss', but 'dd/MM/yyyy' with 'HH:mm' gives 'dd/MM/yyyyHH:mm'.
		String method = "getDateAndTimeFormat";
		if(logger.isTraceEnabled()){
		logger.traceEntry(this, method);
		logger.trace(this, method, "dateFormat :"+dateFormat );
		logger.trace(this, method, "timeFormat :"+timeFormat );}
		
		String dateAndTimeFormat = null;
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
		// Index 1 holds the result of decodeDBPassword, which is null when the value cannot be
		// decoded. Both slots stay null when the id has no row or the query fails.
		String method = "getDBUserPassword";
		logger.traceEntry(this, method);
		logger.trace(this, method, "id:"+ id);
		String sql = "select DB_USER_NAME, DB_USER_PWD from ioc.DataReceiver where id=?";
		logger
				.trace(this, method, "sql"+ sql);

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
			while (rs.next()) {
				userNamePassword[0] = rs.getString(1);
				logger.trace(this, method, "userNamePassword[0]:"+ userNamePassword[0]);
				userNamePassword[1] = decodeDBPassword(rs.getString(2));
			}

		} catch (SQLException e) {
			logger.exception(this, method, e);
		} finally {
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
		// DAO-list counterpart of getAllColumnDataTypeIntArray, with the same order of checks. A
		// column named LOCATION wins over its declared type, and unknown types leave 0. The list
		// is sorted in place first.
		String method = "getDSColumnDataTypeIntArray";
		logger.traceEntry(this, method);
		
		int[] dataSourceColumnDataType = new int[columnNameDTO.size()];

		Collections.sort(columnNameDTO);

		Iterator<DataReceiverColumnDAO> itr = columnNameDTO.iterator();

		int i = 0;

		while (itr.hasNext()) {
			DataReceiverColumnDAO element = itr.next();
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
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_LOCATION;
			}else if (dataType.equalsIgnoreCase("TIMESTAMP"))
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_TIMESTAMP;
			else if (dataType.equalsIgnoreCase("VARCHAR")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_VARCHAR;
			} else if (dataType.equalsIgnoreCase("INTEGER")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_INTEGER;
			} else if (dataType.equalsIgnoreCase("DOUBLE")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_DOUBLE;
			} else if (dataType.equalsIgnoreCase("CHAR")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_CHAR;
			} else if (dataType.equalsIgnoreCase("SMALLINT")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_SMALLINT;
			} else if (dataType.equalsIgnoreCase("LONG")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_LONG;
			} else if (dataType.equalsIgnoreCase("FLOAT")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_FLOAT;
			} else if (dataType.equalsIgnoreCase("BIGINT")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_BIGINT;
			} else if (dataType.equalsIgnoreCase("DATE")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_DATE;
			} else if (dataType.equalsIgnoreCase("TIME")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_TIME;
			} else if(dataType.equalsIgnoreCase("DECIMAL")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_DECIMAL;
			} else if(dataType.equalsIgnoreCase("CLOB")) {
				dataSourceColumnDataType[i] = DataReceiverConstant.DATA_RECEIVER_SOURCE_COLUMN_TYPE_CLOB;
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
		// Returns KEY and FULL columns, minimal date and offset columns, and generated columns
		// appended after the loop.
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
		// j is the sequence counter, but only the minimal branch advances it, so KEY and FULL
		// copies share the current value.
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
				// isUpdateble keeps the flag of the last KEY or FULL column seen. The generated
				// LOCATION and date columns inherit it.
				isUpdateble = dsColumnObj.isUpdateble();
				dao.setSequnceId(j);
				String lat_lot_value = dsColumnObj.getFormat();
				if(lat_lot_value == null){
					lat_lot_value = " ";
				}
				// LAT_LON, START_* and END_* columns are not copied. Instead they set flags, so
				// that one generated LOCATION, STARTDATETIME or ENDDATETIME column is appended
				// after the loop. A null format is replaced with a space first, so it simply fails
				// the LAT_LON test.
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
				// A minimal column is copied only when its name is a date/time or offset column,
				// in either the CamelCase or the underscore spelling.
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
		// Generated columns are appended in a fixed order, each indexed one past the list size at
		// that moment: OBJECTID, LOCATION, STARTDATETIME, ENDDATETIME, LASTUPDATEDATETIME, then
		// TIMEZONE_OFFSET when the source has none.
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
		if(!isTimeZoneOffsetColumnExist(allDataSourceColumn)){
			fullAndKeyDataSourceColumnlist.add(this.timeZoneOffsetDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),false));
		}
		// isStartEndDateTimeIsMissing returns true when some target name already starts with the
		// prefix. The negation therefore adds a default updatable STARTDATETIME or ENDDATETIME
		// only when none is present, which avoids a second one after the flag-driven add above.
		if(!this.isStartEndDateTimeIsMissing(fullAndKeyDataSourceColumnlist, "START"))
			fullAndKeyDataSourceColumnlist.add(this.startDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),true));
		if(!this.isStartEndDateTimeIsMissing(fullAndKeyDataSourceColumnlist, "END")) 
			fullAndKeyDataSourceColumnlist.add(this.endDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),true));
		
		logger.traceExit(this, method);
		return fullAndKeyDataSourceColumnlist;
	}

	/**
	 * The method will return the FULL and KEY data receiver columns.
	 * @param allDataSourceColumn
	 * @param withObjectID
	 * @return
	 */
	public List<DataReceiverColumnDAO> getFullAndKeyDataSourceColumnWithoutMinimalKey(List<DataReceiverSourceColumn> allDataSourceColumn, boolean withObjectID) {
		// Returns KEY and FULL columns only, with sequence ids 1, 2, 3 and so on. LAT_LON columns
		// are replaced by one LOCATION column, appended after the optional OBJECTID, which
		// inherits the last column's updatable flag. Trace entries use the name
		// getMinimalDataSourceColumn.
		final String method = "getMinimalDataSourceColumn";
		logger.traceEntry(DataReceiverUtil.this, method);
		List<DataReceiverColumnDAO> fullAndKeyDataSourceColumnlist = new ArrayList<DataReceiverColumnDAO>();
		int j =1;
		boolean lat_long_col = false; 
		boolean isUpdateble=false;
		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			DataReceiverColumnDAO dao = new DataReceiverColumnDAO();
			//Use only FULL and KEY columns for SQL.
			if ( dsColumnObj.getCategory().equalsIgnoreCase("KEY") ||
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
				j++;
				String lat_lot_value = dsColumnObj.getFormat();
				if(lat_lot_value==null)
					lat_lot_value = " ";
				if(lat_lot_value.equalsIgnoreCase("LAT_LON"))
					lat_long_col = true;
				else
					fullAndKeyDataSourceColumnlist.add(dao);
			}
		}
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
		// The list ends with the generated columns in order: LOCATION, STARTDATETIME, ENDDATETIME,
		// LASTUPDATEDATETIME, then the offset and assessment columns when the source lacks them.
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
					// Split LAST_UPDATE_DATE or LAST_UPDATE_TIME columns set a flag, and are
					// replaced by one generated LASTUPDATEDATETIME after the loop.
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
					if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("START_DATE"))
						startDataTimeAsString = true;
					if(dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_TIME") || dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("END_DATE"))
						endDataTimeAsString = true;
					String colName = null;
					try {
						colName = dsColumnObj.getColumnNameTargetName();
					}catch(NullPointerException npe) {
					}
					if(colName == null)
						colName = dsColumnObj.getColumnName();
					// The minimal name is normalised through processColumNameForICPO first. A
					// TIMESTAMP-format column targeted at START_DATE_TIME becomes STARTDATETIME
					// and passes the CamelCase test below.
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
		if(lat_long_col)
			fullAndKeyDataSourceColumnlist.add(this.locationDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		if(startDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.startDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		if(endDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.endDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		if(lastUpdateDataTimeAsString)
			fullAndKeyDataSourceColumnlist.add(this.lastUpdateDateTimeDataReceiverObject(fullAndKeyDataSourceColumnlist.size(),isUpdateble));
		// Generated offset and assessment columns are added as not updatable when the source lacks
		// them.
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
		// Copies FULL columns only, including hint, lookup and updatable values. Each copy gets
		// sequence id 1, because j starts again for every column. Trace entries use the name
		// getMinimalDataSourceColumn.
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
		// Translates each key column's declared type into numeric codes: 1 INTEGER/SMALLINT, 2
		// VARCHAR/CHAR, 3 TIMESTAMP, 4 LOCATION, 5 FLOAT, 6 DOUBLE, 7 LONG, 8 BIGINT, 9 TIME, 10
		// DATE, 11 DECIMAL, 12 CLOB. The same codes are tested in buildUpdateSQL,
		// getTheListObjectIDs and processUpdateCancelForCAP. Unknown or missing types leave 0.
		final String method = "getIDColumnDataType";
		if(logger.isTraceEnabled()){
			logger.traceEntry(DataReceiverUtil.this, method);
			logger.trace(DataReceiverUtil.this, method,"sourceColumnDataType:"+sourceColumnDataType);
		}
		int[] idColumnDataTypeIntArray = new int[idColumnArray.length];
		for (int i = 0; i < idColumnArray.length; i++) {
			String dataType = (String) sourceColumnDataType.get(idColumnArray[i]);
			if(logger.isTraceEnabled()){
				logger.trace(DataReceiverUtil.this, method,"ID Column Name :"+idColumnArray[i]);
			}
			// LASTUPDATEDATETIME counts as TIMESTAMP when the type map has no entry for it, so
			// that generated column can still serve as a key.
			if ((idColumnArray[i].equals("LASTUPDATEDATETIME"))&&(!sourceColumnDataType.containsKey(idColumnArray[i]))) {
			    dataType = "TIMESTAMP";
			}
			if(logger.isTraceEnabled()){
				logger.trace(DataReceiverUtil.this, method,"dataType:"+dataType);
			}
			// A NAME key with no type entry is treated as VARCHAR, code 2.
			if( (dataType == null) &&(idColumnArray[i].equalsIgnoreCase("NAME"))){
				idColumnDataTypeIntArray[i] = 2;
			}
			if (dataType != null) {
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
		// Collects the ID columns' names, normalised through processColumNameForICPO, into a
		// HashMap to drop duplicates. The result follows the HashMap's iteration order, not the
		// sorted list order, so it cannot be matched by position against the sorted list.
		final String method = "getIndexColumnNameArray";
		logger.traceEntry(DataReceiverUtil.this, method);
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
				tmpMap.put(colName, colName);
				i++;
			}
		}
		indexColumnNameArray = new String[tmpMap.size()];
		int j = 0;
		for (Map.Entry<String, String> entry : tmpMap.entrySet()) {
			   String key = entry.getKey();
			   indexColumnNameArray[j] = tmpMap.get(key);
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
		// Same de-duplication for a DAO list. Each element is cast to DataReceiverSourceColumn,
		// the supertype the other DAO methods rely on. The list is sorted in place, and the result
		// follows HashMap order.
		final String method = "getMinimalIndexColumnNameArray";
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
				   indexColumnNameArray[j] = tmpMap.get(key);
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
		// Returns lastprocessedts for the datasource. It returns null when there is no row, the
		// column is null, or the query fails. The traced SQL shows the id inline, while the
		// executed statement binds it.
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
			String sql = "select lastprocessedts from ioc.datareceiver where datasourceid =" + datasourceID;
			logger.trace(DataReceiverUtil.this, method, "sql: "+sql);
		}
		Timestamp ts= null;
		try {
			connection = ds.getConnection();
			stmt = connection.prepareStatement(GET_LPT);
			stmt.setInt(1, datasourceID);

			objectIDRS = stmt.executeQuery();
			while (objectIDRS.next()) {
				 ts  = objectIDRS.getTimestamp(1);		    
			}
		} catch (SQLException e) {
			logger.exception(DataReceiverUtil.this, method, e);
		} finally {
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
	

	
	/**
	 * 
	 * Get last TimeStamp value for data receiver by dsid
	 * 
	 * @param datasourceID
	 * @return
	 */
	public  Timestamp getLastUpdatedTimeStamp(int datasourceID) {
		// Same lookup for lastconsumedts, which updateLastUpdateTime and updateReceiverStatus
		// write. With several rows, the last one read wins.
		String method = "getLastUpdatedTimeStamp";

		if (logger.isTraceEnabled()) {
			logger.traceEntry(this,method);
			logger.trace(this, method, "datasourceID: " + datasourceID);
		}
		PreparedStatement stmt = null;
		ResultSet objectIDRS = null;
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		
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
		
		// Returns the object's LASTUPDATEDATETIME from ioc.TimeSeriesSpatialData as epoch
		// milliseconds, or 0 when there is no row or the value is null. objectid is a long, so
		// inlining it adds no quoting.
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
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				ts = rs.getTimestamp(1);
			}

		} catch (SQLException e) {
			logger.exception(this,method,e);
		}
		try {
			if (stmt != null)
				stmt.close();
			try {
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				logger.exception(this,method,e);
			}
		} catch (SQLException e) {
			logger.exception(this,method,e);
		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "ts: " + ts);
			logger.traceExit(this,method);
		}
		return ts == null ? 0 : ts.getTime();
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
		
		// Runs select max(column) on the caller's connection and leaves that connection open. An
		// empty table still returns one row holding NULL, so ts stays null. The column and table
		// names go into the SQL text exactly as given.
		String method = "getMaxTimeStampFromSource";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this,method);
			logger.trace(this, method, "columnName: " + columnName);
			logger.trace(this, method, "sourceTableName: " + sourceTableName);
		}
		Timestamp ts = null;
		String sql = "select max(" + columnName + ") from " + sourceTableName;
		if (logger.isTraceEnabled()) {
			
			logger.trace(this, method, "sql: " + sql);
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			rs = ps.executeQuery();
			if (rs.next()) {
				ts = rs.getTimestamp(1);
			}
		} catch (SQLException e) {
			logger.exception(this,method,e);
		} finally {
			try {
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
		// Same count-then-read pattern as getAllDataReceiverIDs, restricted to rows with
		// receivertype 3. Both queries use the same filter, so the count matches the ids read.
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
		int[] drIds = null;
		ResultSet rs1 = null;
		try {
			connection = ds.getConnection();
			stmt = connection.createStatement();
			rs1 = stmt.executeQuery(countSql);
			int len=0;
			while (rs1.next()) {
				len = rs1.getInt(1);
			}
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
		// Copies MINIMAL columns, including the ID flag, with the same LAT_LON, START_* and END_*
		// substitution as the full-and-key builder. It then appends generated columns when needed:
		// OBJECTID and DATASOURCEID, LOCATION, STARTDATETIME, ENDDATETIME, TIMEZONE_OFFSET,
		// ASSESSMENT_DATE_TIME, and default start and end columns when still missing.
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
			
			if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL")) {
				// j starts at 1 for each column, so every copied column gets sequence id 1.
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
				isUpdateble=dsColumnObj.isUpdateble();
				
						dao.setSequnceId(j);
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
		                    	 }else{
		                    		 minimalDataSourceColumnlist.add(dao);
		                    }
				
	}
			
	}
		
		// Each helper reads the list size after the previous add. With 3 columns, OBJECTID gets
		// index 4 and DATASOURCEID gets index 5.
		if(withObjectID){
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
		// Copies updatable MINIMAL columns only. Split LAST_UPDATE_DATE and LAST_UPDATE_TIME
		// columns become one LASTUPDATEDATETIME. No OBJECTID, offset, assessment or default start
		// and end columns are added here.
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
		// Finds the objectid of the row in viewName whose tragetColName equals eventID. The view
		// and column names go into the SQL text; only the id is bound. Returns 0 when no row
		// matches, and the last id read when several do.
		String method = "getObjectIDfromCAPID";
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;
		long objectId = 0;
		try {
			if(logger.isTraceEnabled()){
				logger.trace(this,method,"viewName:"+viewName);
				logger.trace(this,method,"eventID :"+eventID);
			}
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

	
	/**
	 * Classifies the receiver by the class-name suffix. For example, com.x.DataReceiverCSV gives
	 * CSV. Any suffix not listed, such as a custom implementation class, gives CUSTOM.
	 */
	public  String getReceiverType(String implementationType) {
		String method = "getReceiverType";
		String type = null;
		logger.traceEntry(this, method);
		logger.trace(this,method,"implementationType:"+implementationType);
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

	
	/**
	 * Get the defined rules and thier values
	 * @param dataReceiver
	 * @param columnNameAndDataType
	 * @param targetAndSourceColumnMap
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<DataReceiverRulesDAO> getRules(DataReceiver dataReceiver,
			Map<Object, Object> columnNameAndDataType, Map<Object, Object> targetAndSourceColumnMap) {
		// Converts each rule map from the receiver JSON into a DataReceiverRulesDAO. The rule
		// column's type is found in two steps: property→target column through
		// targetAndSourceColumnMap, then target→type through columnNameAndDataType. Any exception
		// yields an empty list, not a partial one.
		final String method = "getRules";
		final boolean isTraceEnabled =logger.isTraceEnabled();
		logger.traceEntry(this, method);
		try{
			if(isTraceEnabled){
				logger.trace(this, method, "columnNameAndDataType :"+columnNameAndDataType);
				logger.trace(this, method, "Rules List . :"+dataReceiver.getRules());
				logger.trace(this, method, "targetAndSourceColumnMap . :"+targetAndSourceColumnMap);			
			}
			
			Map<Object, Object> jso;
			DataReceiverRulesDAO routingRules = null;
			List<DataReceiverRulesDAO> rulesList = new ArrayList<DataReceiverRulesDAO>();
			List rList=dataReceiver.getRules();
			if(rList != null){
			for (int i = 0; i < rList.size(); i++) {
				jso = (Map<Object, Object>) rList.get(i);
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "json object map :"+jso);
					}
				routingRules = new DataReceiverRulesDAO();

				routingRules.setColumnNameForRoutring((String) jso.get("property"));
				if(isTraceEnabled){
					logger.trace(this, method, "routingRules.getColumnNameForRoutring"+routingRules.getColumnNameForRoutring());
				}
				Object targetCol = targetAndSourceColumnMap.get(jso.get("property"));
				// A property with no mapped target gets a null data type instead of a lookup with
				// a null key.
				routingRules.setDataTypeForRoutingColumn(targetCol == null ? null : (String)columnNameAndDataType.get(targetCol.toString()));
				if(isTraceEnabled){
					logger.trace(this, method, "DataTypeForRoutingColumn"+routingRules.getDataTypeForRoutingColumn());
				}
				routingRules.setRoutingCriteria((String) jso.get("criteria"));
				routingRules.setRoutingExpression((String) jso.get("operation"));
				routingRules.setRoutingRuleType((String) jso.get("type"));
				routingRules.setRoutingTarget((String) jso.get("target"));
				routingRules.setRoutingSubTarget((String) jso.get("subTarget"));
				try{
					routingRules.setForceNewInstance((Boolean) jso.get("forceNewInstance"));
				}catch (NullPointerException npe){
					routingRules.setForceNewInstance(false);
				}
				rulesList.add(routingRules);
			}
			
			}else if(isTraceEnabled){
				logger.trace(this, method, "rList is NULL :");
			}
			if (isTraceEnabled) {
				logger.trace(this, method, "# of Rules defined for given Data Source :" + rulesList.size());
			}
			return rulesList;
		
		}catch(Exception e){
			logger.exception(this, method, e);
		
			return new ArrayList<DataReceiverRulesDAO>();
		}finally{
			logger.traceExit(this, method);
		}
	}
	
	/**
	 * Get a SQL query used to retrieve data from view at time of updating the data. For example;
	 * select objectid from TIMESERIES.NATLPARKTEMPS where SITECODE= ?
	 * @param targetView
	 *            : view name which is used to get SQL's Data.
	 * @param idColumnArray
	 *            : a list of String arrays of the business keys to match records between receiver and data sources.
	 * @return String SQL.
	 */
	public String getSelectQueryOnViewForIDColumn(String targetView, String[] idColumnArray) {
		// Upper-cases each key and joins them with AND, one placeholder each. For view V and keys
		// [site, day], the result is select objectid from V where SITE= ? AND DAY= ?.
		// getTheListObjectIDs binds the values by the same array index.
		final String method = "getSelectQueryOnViewForIDColumn";
		logger.traceEntry(this, method);
		logger.trace(this, method, " targetView:"+targetView);
		String sql = "select objectid from " + targetView + " where ";
		String temp = null;
		for (int i = 0; i < idColumnArray.length; i++) {
			if (i == 0) {
				temp = (idColumnArray[i].toUpperCase()).concat("= ?");
			} else {
				temp = temp.concat(" AND ").concat(idColumnArray[i].toUpperCase()).concat("= ?");
			}
		}
		sql = sql + temp;
		logger.trace(this, method, "sql:"+sql);
		logger.traceExit(this, method);
		return sql;
	}

	/**
	 * Get a SQL query used to retrieve data from TIMESERIESSPATIALDATA at time of updating the data. For example;
	 * select objectid from ioc.TimeSeriesSpatialData  where DataSourceId=
	 * @param dataSourceId
	 *            : id of the data source whose rows are selected.
	 * @param idColumnArray
	 *            : a list of String arrays of the business keys to match records between receiver and data sources.
	 * @return String SQL.
	 */
	public String getSelectQueryOnCommonTablewForIDColumn(int dataSourceId, String[] idColumnArray) {
		// Same key predicate on ioc.TimeSeriesSpatialData, with the datasource id inlined first.
		// For id 9 and [site], the result is select objectid from ioc.TimeSeriesSpatialData  where
		// DataSourceId=9 and SITE= ?.
		final String method = "getSelectQueryOnCommonTablewForIDColumn";
		try{
		logger.traceEntry(this, method);
		logger.trace(this, method, " targetView:"+dataSourceId);
		String sql = "select objectid from ioc.TimeSeriesSpatialData  where DataSourceId=".concat(String.valueOf(dataSourceId)).concat(" and ");
		String temp = null;
		for (int i = 0; i < idColumnArray.length; i++) {
			if (i == 0) {
				temp = (idColumnArray[i].toUpperCase()).concat("= ?");
			} else {
				temp = temp.concat(" AND ").concat(idColumnArray[i].toUpperCase()).concat("= ?");
			}
		}
		sql = sql + temp;
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "sql:"+sql);
		}
		return sql;
		}finally{
			if(logger.isTraceEnabled()){
				logger.traceExit(this, method);
			}
		}
	}
	
	/**
	 * Return set of SOP Admin group name. <br>
	 * SOP-Admin role is read from system property "SopAdminRoles".<br>
	 * It defaults to "wpsadmin" if system property does not have any value. 
	 * @return Set<String>
	 */
	private Set<String> getSOPAdminGroupName(){
		// Splits the comma-separated SopAdminRoles value into a TreeSet, so 'b,a' gives [a, b].
		// Entries are not trimmed, so 'a, b' keeps ' b' with its space. When the sysprop read
		// throws, the set stays empty.
		final String method = " getSOPAdminGroupName";
		Set<String> groupNames = new TreeSet<String>();
		if (logger.isTraceEnabled()){
			logger.traceEntry(this, method);
		}
		String groupNameFromSysprop = null;
		try {
				groupNameFromSysprop = SyspropDataService.singleton().getAsString(null, null, null, "SopAdminRoles",
						"wpsadmin");
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "groupNameFromSysprop :"+groupNameFromSysprop);
				}
				String groupNameArray[] = groupNameFromSysprop.split(",") ;
				if(groupNameFromSysprop!=null){
					for(int i=0;i<groupNameArray.length;i++){
						if (logger.isTraceEnabled()) {
							logger.trace(this, method, "groupNameArray @ ["+i+"]"+groupNameArray[i]);
						}
						groupNames.add(groupNameArray[i]);
					}
				}else{
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "groupNameFromSysprop is NULL :");
					}
					groupNames.add("wpsadmins");
				}

			} catch (Exception e) {
				if (logger.isTraceEnabled()) {
					logger.exception(this, method, e);
					logger.trace(this, method, "Error Retrieving SopAdminRoles from sysprops. Defaulting to wpsadmin");
				}				
			}
		finally{
			if (logger.isTraceEnabled()){
				logger.traceExit(this, method);
			}		
		}
		return groupNames;
	}

	/**
	 * 
	 * @param columnNameDTO
	 *            : list of Data Source columns DTOs.
	 * @param csvDrType
	 *            : whether the data receiver is of CSV type.
	 * @return Map<Object, Object>: map of column name as a key and column data type as value.
	 */
	@SuppressWarnings({ "rawtypes" })
	public Map<Object, Object> getSourceColumnNameAndDataType(List<DataReceiverSourceColumn> columnNameDTO,boolean csvDrType) {
		// Maps each normalised column name to its declared type. It adds OBJECTID LONG and
		// DATASOURCEID INTEGER, plus TIMEZONEOFFSET and ASSESSMENTDATETIME when the source lacks
		// them. CSV receivers also get TIMESTAMP entries for STARTDATETIME, ENDDATETIME and
		// LASTUPDATEDATETIME. The list is sorted in place.
		final String method = "getSourceColumnNameAndDataType";
		logger.traceEntry(this, method);
		Map<Object, Object> map = new HashMap<Object, Object>();
		Collections.sort(columnNameDTO);
		
		int i = 0;
		Iterator itr = columnNameDTO.iterator();
		while (itr.hasNext()) {
			
			DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
			String colName = null;
			try{
			 colName = element.getColumnNameTargetName();
			}catch(NullPointerException e){
			}
			if(colName==null){
				colName = element.getColumnName();
			}
			
			String icpoVal =processColumNameForICPO(element,csvDrType) ;
			if(icpoVal!=null)
				colName = icpoVal;
			
			map.put(colName,element.getColumnDataType() );
				// The fixed entries are written after each column, so they overwrite a source
				// column of the same name. A source OBJECTID declared INTEGER ends up as LONG.
				map.put("OBJECTID", "LONG");
				map.put("DATASOURCEID", "INTEGER");
				if(!isTimeZoneOffsetColumnExist(columnNameDTO)){
					map.put("TIMEZONEOFFSET", "INTEGER");
				}
				
				if(!isAssessmentColumnExist(columnNameDTO)){
					map.put("ASSESSMENTDATETIME", "TIMESTAMP");
				}
			
				if(csvDrType){
				

				map.put("STARTDATETIME", "TIMESTAMP");
				map.put("ENDDATETIME", "TIMESTAMP");
				map.put("LASTUPDATEDATETIME", "TIMESTAMP");
				
				if(!isTimeZoneOffsetColumnExist(columnNameDTO)){
					map.put("TIMEZONEOFFSET", "INTEGER");
				}
				
				if(!isAssessmentColumnExist(columnNameDTO)){
					map.put("ASSESSMENTDATETIME", "TIMESTAMP");
				}
				
				
			}
			i++;
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "Value for column name and data type map.." + map);
		}
		logger.traceExit(this, method);
		return map;
	}
	
	/**
	 * Get the datasource DB name.
	 * @param connectionMap
	 *            : JSON object of connection properties
	 * @return String : DB name.
	 */
	public String getSourceDBName(Map<Object, Object> connectionMap) {
		// The source table name is read from the filename key of the connection map.
		final String method = "getSourceDBName";
		logger.traceEntry(this, method);
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "connectionMap:"+connectionMap);
		}
		
		String soucreTableName = "";
			soucreTableName=(String) connectionMap.get("filename");
		logger.traceExit(this, method);
		return soucreTableName;
	}

	/**
	 * map db type to int
	 * @param connectionMap
	 * @return dbtype
	 */
	public int getSourceDBType(Map<Object, Object> connectionMap) {
		// Maps options to 1 for DB2, 2 for ORACLE and 3 for SQLSERVER, ignoring case, and 0
		// otherwise. buildUpdateFilterQuery and getSourceSQL branch on 1 and 3.
		final String method = "getSourceDBType";
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, method);
			logger.trace(this, method, "connectionMap:"+connectionMap);
		}		
		try{
		
		 String dbType=(String) connectionMap.get("options");
		int sourceDBType=0;
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "dbType:"+dbType);
		}
		if((dbType.equalsIgnoreCase("DB2"))){
			 sourceDBType=1;
		}else if(dbType.equalsIgnoreCase("ORACLE")){
			sourceDBType=2;
		} else if(dbType.equalsIgnoreCase("SQLSERVER")){
			sourceDBType=3;
		}
		return sourceDBType;
		}finally{
			logger.traceExit(this, method);
		}
	}
	



	/**
	 * Get the source name of Area ID.
	 * @param columnNameDTO
	 * @return
	 */
	public String getSourceNameForAreaIDColumn(List<DataReceiverSourceColumn> columnNameDTO){
		// Returns the source name of the column targeted at AREA, the last one when there are
		// several, or null. The list is sorted in place.
		final String method = "getSourceNameForAreaIDColumn";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		
		String sourceNameForAreaIDColumn=null;
		Collections.sort(columnNameDTO);
		@SuppressWarnings("rawtypes")
		Iterator itr = columnNameDTO.iterator();
		int i=0;
		while(itr.hasNext()){
			DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
			if(element.getColumnNameTargetName().equalsIgnoreCase("AREA")){
				sourceNameForAreaIDColumn=element.getColumnName();
			}			
			i++;
		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sourceNameForAreaIDColumn :"+sourceNameForAreaIDColumn);		
			logger.traceExit(this, method);
		}
		return sourceNameForAreaIDColumn;
	}

	/**
	 * get Source Name For Last Update Date Column
	 * @param columnNameDTO
	 * @return source Name For Last Update Date Column
	 */
	public String getSourceNameForLastUpdateDateColumn(List<DataReceiverSourceColumn> columnNameDTO){
		
		// Same search for target LAST_UPDATE_DATE_TIME. A null result sends getSourceSQL and
		// getTargetSQL down their paths without a last-update column.
		final String method = "getSourceNameForLastUpdateDateColumn";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		
		
		String sourceNameForLastupdateColumn=null;

		Collections.sort(columnNameDTO);
		@SuppressWarnings("rawtypes")
		Iterator itr = columnNameDTO.iterator();
		int i=0;
		
		
		while(itr.hasNext()){
			DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
			
			if(element.getColumnNameTargetName().equalsIgnoreCase("LAST_UPDATE_DATE_TIME")){
				sourceNameForLastupdateColumn=element.getColumnName();
			}			
			i++;
		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sourceNameForLastupdateColumn :"+sourceNameForLastupdateColumn);		
			logger.traceExit(this, method);
		}
		return sourceNameForLastupdateColumn;
	}

	/**
	 * get Source SQL for DB source type
	 * @param tableName
	 * @param columnName
	 * @param dataIngestionRule
	 * @param isSTGemotryTypeLocation
	 * @param isCLOBTypeLocation
	 * @param locationColumnName
	 * @param sourceNameForLastUpdateCol
	 * @param updateFilterQuery
	 * @param dbType
	 * @return
	 */
	public String getSourceSQL(String tableName, String[] columnName, String dataIngestionRule,boolean isSTGemotryTypeLocation,boolean isCLOBTypeLocation,String locationColumnName,String sourceNameForLastUpdateCol,String updateFilterQuery,int dbType){
		// Builds the SELECT that reads source rows. Location columns are returned as text: spatial
		// columns through ST_AsText cast to CLOB, and CLOB columns cast to varchar(6000). Without
		// a last-update column the query reads every row, filtered by the rule string if there is
		// one. With one, it reads rows newer than a bound parameter, ordered by that column.
		final String method = "getSourceSQL";		
		if (logger.isTraceEnabled()) {
				logger.traceEntry(this, method);			
				logger.trace(this, method, "table name :"+tableName);
				logger.trace(this, method, "Column Name Array Length :"+columnName.length);
				logger.trace(this, method, "dataIngestionRule :"+dataIngestionRule);
				logger.trace(this, method, "isSTGemotryTypeLocation :"+isSTGemotryTypeLocation);
				logger.trace(this, method, "locationColumnName :"+locationColumnName);
				logger.trace(this, method, "sourceNameForLastUpdateCol :"+sourceNameForLastUpdateCol);
				logger.trace(this, method, "isCLOBTypeLocation :"+isCLOBTypeLocation);
				logger.trace(this, method, "updateFilterQuery :"+updateFilterQuery);
				}
		String sql = "SELECT ";
		String name=null;
		try{
		for (int i = 0; i < columnName.length; i++) {
			if (logger.isTraceEnabled()){
				logger.trace(this, method, "Column Name  :"+columnName[i]);
			}
			
			if(columnName[i]!=null){
				if (i == 0) {
					
					// Quotes are stripped only for the location comparison. Other columns keep the
					// quoting that allColumnSourceName added.
					String tempName =columnName[i].replaceAll("\"", "");
					if(isSTGemotryTypeLocation&& tempName.equalsIgnoreCase(locationColumnName)){
							name="CAST(".concat(locationColumnName).concat("..ST_AsText AS CLOB) AS ").concat(locationColumnName);
					}
					else if(isCLOBTypeLocation && tempName.equalsIgnoreCase(locationColumnName)){//Condition to get clob type location column value
						name="CAST(CAST(".concat(locationColumnName).concat(" AS CLOB) as varchar(6000))");
					}
					else{
						name=columnName[i];
					}
					
				 } else {
					 String tempName =columnName[i].replaceAll("\"", "");
					 if(isSTGemotryTypeLocation && tempName.equalsIgnoreCase(locationColumnName)){
						name=name + ", CAST(" + locationColumnName + " ..ST_AsText AS CLOB) AS " + locationColumnName;
					}
					else if(isCLOBTypeLocation && tempName.equalsIgnoreCase(locationColumnName)){ //Condition to get clob type location column value
						name=name + ", CAST(CAST(" + locationColumnName + " AS CLOB) as varchar(6000))";
					}
					else{
						name = name + ", " + columnName[i];
					}
					
				}
				
			}
			
		}

		if (sourceNameForLastUpdateCol == null) {
			sql = sql + name + " from " + tableName;
			if(dataIngestionRule!=null){
				sql = sql.concat(" where ").concat(dataIngestionRule);
			}
			
		} else {
			//Check if any rule defined at data source or not
			if(dataIngestionRule!=null){
				// updateFilterQuery comes from buildUpdateFilterQuery. For dbType 1 it is an IN
				// predicate added to the WHERE clause. For dbType 3 it is a derived table that
				// already ends in a WHERE and replaces the table name, for example SELECT a from
				// (select ROW_NUMBER() …) as sub where ROW_NUM = 1 and LU  >  ? ORDER BY LU.
				if(updateFilterQuery == null){	
					sql = sql + name + " from " + tableName + " where " + sourceNameForLastUpdateCol + "  >  ?  and (" + dataIngestionRule + ") ORDER BY " + sourceNameForLastUpdateCol;
				}else{
					if(dbType==1){
						sql = sql + name + " from " + tableName + " where " + updateFilterQuery + " and " + sourceNameForLastUpdateCol + "  >  ?  and (" + dataIngestionRule + ") ORDER BY " + sourceNameForLastUpdateCol;
					}else if(dbType==3){
						sql = sql + name + " from " + updateFilterQuery + " and " + sourceNameForLastUpdateCol + "  >  ?  and (" + dataIngestionRule + ") ORDER BY " + sourceNameForLastUpdateCol;
					}
				}
			}
			else{			
				if(updateFilterQuery == null){	
					sql = sql + name + " from " + tableName + " where " + sourceNameForLastUpdateCol + "  >  ? ORDER BY " + sourceNameForLastUpdateCol;
				}else{
					if(dbType==1){
						sql = sql + name + " from " + tableName + " where " + updateFilterQuery + " and " + sourceNameForLastUpdateCol + "  >  ? ORDER BY " + sourceNameForLastUpdateCol;
					}else if(dbType==3){
						sql = sql + name + " from " + updateFilterQuery + " and " + sourceNameForLastUpdateCol + "  >  ? ORDER BY " + sourceNameForLastUpdateCol;
					}
				}
			}
		}
		
		}finally{
			if (logger.isTraceEnabled()){
			logger.trace(this, method, "sql :"+sql);		
			logger.traceExit(this, method);
			}
		}
		return sql;
	}
	
	
	/**
	 * Get targat and source column name in a map
	 * 
	 * @param allDataSourceColumn
	 * @return targetAndSourceColName : key is target name and value is source
	 *         name.
	 */
	public Map<Object, Object> getTargetAndColSourceName(List<DataReceiverSourceColumn> allDataSourceColumn) {
		// Maps target name to source name for every column, whatever its category. Duplicate
		// target names keep the last column. Trace entries use the name getTargetAndSourceColName.
		final String method = "getTargetAndSourceColName";
		logger.traceEntry(this, method);
		Map<Object, Object> targetAndSourceColName = new HashMap<Object, Object>();
		try {
			for (int i = 0; i < allDataSourceColumn.size(); i++) {
				DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
				targetAndSourceColName.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnName());
			}
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "targetAndSourceColName" + targetAndSourceColName);
			}
		} finally {
			logger.traceExit(this, method);
		}
		return targetAndSourceColName;
	}
	

	/**
	 * The ISS Logger.
	 */

	/**
	 * This method returns SQL insert statement
	 * 
	 * @param tableName
	 * @param columnName
	 * @param geometry
	 * @param sourceNameForLastUpdateColumn when null, LASTUPDATEDATETIME is appended
	 * @return sql
	 */
	public String getTargetSQL(String tableName, String[] columnName, String geometry,String sourceNameForLastUpdateColumn) {

		// Emits one placeholder per non-null column, in array order, with LOCATION wrapped in
		// db2gse.ST_Geometry. Without a source last-update column, a LASTUPDATEDATETIME
		// placeholder is appended last, so the caller binds that timestamp after the column
		// values. For T, [name, LOCATION] and null: INSERT INTO T (NAME, LOCATION,
		// LASTUPDATEDATETIME) VALUES (?, db2gse.ST_Geometry(CAST( ? as CLOB), 1003), ?).
		String method = "getTargetSQL";
		logger.traceEntry(this, method);

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "table name :" + tableName);
			logger.trace(this, method, "Column Name Array Length :" + columnName.length);
		}

		// building insert statement
		String sql = "INSERT INTO " + tableName + " ";
		String name = null;
		String value = null;
		String localColname = null;

		for (int i = 0; i < columnName.length; i++) {

			localColname = columnName[i];

			if (columnName[i] != null) {
				if (i == 0) {
					name = columnName[i].toUpperCase();
					if (localColname.equalsIgnoreCase("LOCATION")){
						value = "db2gse.ST_Geometry(CAST( ? as CLOB), 1003)";
					} else {
						value="?";
					}
				} else {
					name = name + ", " + columnName[i].toUpperCase();
					if (localColname.equalsIgnoreCase("LOCATION")){
						value = value + ", db2gse.ST_Geometry(CAST( ? as CLOB), 1003)";
					} else {
						value=value + ", ?";
					}
				}
			}
		}
		
		if (sourceNameForLastUpdateColumn==null){ 
			name = name + ", " +"LASTUPDATEDATETIME";
			value = value + ", ?";
		}
		
		sql = sql + "(" + name + ") VALUES (" + value + ")";
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sql :" + sql);
		}
		logger.traceExit(this, method);
		return sql;

	}
	
	
	

	/**
	 * Looks up TARGET_TABLE_NAME by datasource id on the caller's connection, which stays open.
	 * objectId is only written to the trace. With several rows, the last one read wins.
	 */
	public String getTargetTableNameForGivenObjectID(int objectId,
			Connection conn, int datasourceid) {
		String method = "getTargetTableNameForGivenObjectID";
		logger.traceEntry(this, method);
		logger.trace(this, method, "object id:" + objectId);

		String tableName = null;
		String sql = "select TARGET_TABLE_NAME from ioc.DataReceiver where DATASOURCEID ="
				+ datasourceid;

		logger.trace(this, method, "sql" + sql);
		Statement stmt = null;
		ResultSet rs = null;

		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				tableName = rs.getString(1);

			}

		} catch (SQLException e) {
			logger.exception(this, method, e);

		}

		try {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			logger.exception(this, method, e);
		}

		logger.trace(this, method, "sql:" + sql);
		logger.trace(this, method, "tableName:" + tableName);
		// Assuming that one table will have only table name
		logger.traceExit(this, method);
		return tableName;
	}

	/**
	 * This will return the JSON string for the data receiver ID
	 * @param id
	 * @return json
	 */
	public String getTheJSONFromDRTable(int id) {
		// Returns the stored JSON of the receiver, or null when the id has no row or the query
		// fails. The int id is inlined into the SQL text.
		String method = "getTheJSONFromDRTable";
		logger.traceEntry(this, method);

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "data receiver id  :" + id);
		}

		String json = null;
		String sql = "select json from ioc.DataReceiver where id =" + id;

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "sql  :" + sql);
		}

		Statement stmt = null;
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = ds.getConnection();
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				json = rs.getString(1);

			}

		} catch (SQLException e) {
			logger.exception(this, method, e);

		} finally {

			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}

		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "json from DB :" + json);
		}
		
		logger.traceExit(this, method);
		return json;
	}

	/**
	 * We have to use the same sql,column Arry and map used for insert to get the List of Object IDs 
	 * @return object ID found for the given column values
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public long getTheListObjectIDs(String sql,
			Map sourceColumnDataType, String[] indexColumnName,
			Map data, Connection connection, boolean isCSVDataSource) {
		
		// Binds the key values into the query from getSelectQueryOnViewForIDColumn or
		// getSelectQueryOnCommonTablewForIDColumn, by position, and returns the objectid found.
		// Binding follows the code from getIDColumnDataType and the source kind: CSV values are
		// strings that get parsed, while other sources must supply the Java type, such as Long for
		// codes 7 and 8.
		String method = "getTheListObjectIDs";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "sql: " + sql );
			logger.trace(this, method, "sourceColumnDataType: " + sourceColumnDataType );
			logger.trace(this, method, "indexColName: " + Arrays.asList(indexColumnName) );
			logger.trace(this, method, "data: " + data );
		}

		int[] dataTypeIntArray = DataReceiverUtil.singleton().getIDColumnDataType(indexColumnName, sourceColumnDataType);
	
		long objectid = 0;
		String tmpValue = null;
		//Always there will be one objectID for the given DS Column and Value
	
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			ps = connection.prepareStatement(sql);

			for (int i = 0; i < indexColumnName.length; i++) {
				if (dataTypeIntArray[i] == 3) {
					// TIMESTAMP keys must already be java.sql.Timestamp objects in the map.
					ps.setTimestamp((i + 1), (Timestamp) data.get(indexColumnName[i]));

				} else if (dataTypeIntArray[i] == 2 || dataTypeIntArray[i] == 2 ) {
					
					if (logger.isTraceEnabled()){
					logger.trace(this, method, "data.get(indexColumnName[i].toString()" + data.get(indexColumnName[i]));
					}
					tmpValue = null;
					if (data.get(indexColumnName[i])!= null ) {
						tmpValue = data.get(indexColumnName[i]).toString();
					}
					if (logger.isTraceEnabled()){
						logger.trace(this, method, " tmpValue" + tmpValue);
					}
					ps.setString((i + 1),tmpValue );
					
				} else if (dataTypeIntArray[i] == 1
						|| dataTypeIntArray[i] == 1
						|| dataTypeIntArray[i] == 1) {
					
					if (isCSVDataSource) {	
						String temp = (String) data.get(indexColumnName[i]);
						ps.setInt((i + 1), Integer.parseInt(temp.trim()));
					} else {
						//In JSON Case
						try {
							// JSON integers may arrive as Strings. The ClassCastException branch
							// parses them, so 5 and '5' bind the same value.
							ps.setInt((i + 1), (Integer) data
									.get(indexColumnName[i]));
						} catch (ClassCastException cce) {
							// In JSON case we get value as String. So, we need to
							// convert the String to Int
							ps.setInt((i + 1), Integer.parseInt((String) data
									.get(indexColumnName[i].toString())));
						}
					}
					
				} else if (dataTypeIntArray[i] == 6) {
					
					if (isCSVDataSource) {
						
						String temp = (String) data.get(indexColumnName[i]);
						ps.setDouble((i + 1),	Double.parseDouble(temp.trim()));
					} else {
						ps.setDouble((i + 1),
								(Double) data.get(indexColumnName[i]));
					}
					
				} else if (dataTypeIntArray[i] == 5) {
					
					if (isCSVDataSource) {
						
						String temp = (String) data.get(indexColumnName[i]);
						ps.setFloat((i + 1),Float.parseFloat(temp.trim()));
					} else {
						ps.setFloat((i + 1),
								(Float) data.get(indexColumnName[i]));
					}
					
				} else if (dataTypeIntArray[i] == 7 || dataTypeIntArray[i] == 8) {
					if (isCSVDataSource) {
						//In CSV Cse
						String temp = (String) data.get(indexColumnName[i]);
						ps.setLong((i + 1), Long.parseLong(temp.trim()));
					} else {
						
						ps.setLong((i + 1), (Long) data.get(indexColumnName[i]));
					}
					
				} else if (dataTypeIntArray[i] == 9) {
					
					ps.setTime((i + 1), (Time) data.get(indexColumnName[i]));

				} else if (dataTypeIntArray[i] == 10) {
					
					ps.setDate((i + 1),(java.sql.Date) data.get(indexColumnName[i]));
				
				} else if (dataTypeIntArray[i] == 11) {
					
					ps.setBigDecimal((i + 1), (BigDecimal) data.get(indexColumnName[i]));
				}
				else if (dataTypeIntArray[i] == 4) {
					//To take care Shape Column for multiple objects
					ps.setString((i + 1), (String) data.get(indexColumnName[i]));
				}
			}
			
			rs = ps.executeQuery();
			while (rs.next()) {

				// This will always return only one objectID
				objectid = (Long) rs.getObject(1);
			}

		} catch (SQLException e) {
			// Failures are logged only when tracing is on, so a failed query and a miss both
			// return 0.
			if (logger.isTraceEnabled()){
				logger.exception(this, method, e);
			} 

		}catch (Exception e){
			if (logger.isTraceEnabled()){
				logger.exception(this, method, e);
			} 	
			
		}
		finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, method);
		}
		return objectid;
	}
	
	
	/**
	 * To get the WKT (Well Known Text) String from the remote table
	 * @param shapeLookupTable
	 * @param shapeLookupColumn
	 * @param data
	 * @return WKT
	 */
	public String getTheLocationASWKTFromRemoteTable(String shapeLookupTable, String shapeLookupColumn, String data) {

		// Reads the LOCATION column of the lookup table as WKT text, where shapeLookupColumn
		// equals data, taking the first row. The table and column names go into the SQL text; data
		// is bound. Returns null when no row matches or the query fails.
		String method = "getTheLocationASWKTFromRemoteTable";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "shapeLookupTable: " + shapeLookupTable );
			logger.trace(this, method, "shapeLookupColumn: " + shapeLookupColumn );
			logger.trace(this, method, "data: " + data );
		}
		
		String sql = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		DataSource ds = JdbcUtils.singleton().getDataSource();
		String wkt = null;
		Connection connection = null;

		try {
			connection = ds.getConnection();

			sql = "SELECT CAST(LOCATION ..ST_AsText AS CLOB) AS S FROM "
					+ shapeLookupTable + " WHERE " + shapeLookupColumn
					+ " = ?";
			ps = connection.prepareStatement(sql);
			// To handle Empty String we need to use setString
			ps.setString(1, data);
			
			rs = ps.executeQuery();
			if (rs.next()) {
				wkt = rs.getString(1);
			}

		} catch (SQLException e) {
			logger.exception(this, method, e);

		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
			}
		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "wkt from remote table:" + wkt);
			logger.traceExit(this, method);
		}

		return wkt;

	}
	
	/**
	 * We assume that one data receiver ID mapp to one Location Column
	 * @return columnName Column Name for Location
	 */
	public String getTheLocationColumnName( List<DataReceiverSourceColumn> allDataSourceColumn) {
		// Returns the source name of the minimal column targeted at LOCATION, the last one when
		// there are several, or null. Trace entries use the name getMinimalDataSourceColumn.
		String method = "getMinimalDataSourceColumn";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		String locationColName=null;
	
			for (int i = 0; i < allDataSourceColumn.size(); i++) {
				DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
	
				if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL")
						&& dsColumnObj.getColumnNameTargetName().equalsIgnoreCase(
								"LOCATION")) {
					//Get the Columns
					locationColName = dsColumnObj.getColumnName();
				}
			}
			
		
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, locationColName);
			logger.traceExit(this, method);
		}
		return locationColName;
	}
	
	/**
	 * We assume that one data receiver ID mapp to one Location Column
	 * @return tableAndColumnName[0] Shape Table and tableAndColumnName[1] shape column Name
	 */
	public String[] getTheRemoteShapeTableAndColumnName( List<DataReceiverSourceColumn> allDataSourceColumn) {
		// Index 0 gets the lookup directory and index 1 the lookup filename of the minimal
		// LOCATION column. A later LOCATION column overwrites an earlier one. Without one, both
		// slots stay null.
		String method = "getTheRemoteShapeTableAndColumnName";
		logger.traceEntry(this, method);

		String tableAndColumnName [] = new String[2] ;
			for (int i = 0; i < allDataSourceColumn.size(); i++) {
				DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
	
				new DataReceiverColumnDAO();
				
				if (dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL")
						&& dsColumnObj.getColumnNameTargetName().equalsIgnoreCase(
								"LOCATION")) {
					int j=1;
					//Get the Columns
					tableAndColumnName[0] = dsColumnObj.getLookupDirectory();
					tableAndColumnName[j] = dsColumnObj.getLookupFilename();
					j++;
				}
			}
			
		
		logger.traceExit(this, method);
		return tableAndColumnName;
	}

	
	
	
	
	/**
	 * Returns the rules whose routing column matches the target column mapped from one of the given column names
	 * @return list of matching rules
	 */
	public List<DataReceiverRulesDAO> getTheRulesListForGivePropertiesType(List<DataReceiverRulesDAO> list, String columnNames[], Map<Object,Object> sourceAndTargetColumnMap ) {
		// For each rule and each column, the column is translated through sourceAndTargetColumnMap
		// and compared with the rule's column, ignoring case. On a match, the rule object itself
		// is rewritten to the column name and added. The caller's rules therefore change, and one
		// rule can be added more than once.
		String method = "getTheRulesListForGivePropertiesType";
		boolean isTraceEnabled = logger.isTraceEnabled();

		if(isTraceEnabled){
			logger.traceEntry(this, method);
			logger.trace(this, method, "sourceAndTargetColumnMap:"+ sourceAndTargetColumnMap );
			logger.trace(this, method, "list:"+ list );
		}
	
		List<DataReceiverRulesDAO> rulesDAO = new ArrayList<DataReceiverRulesDAO>();
		DataReceiverRulesDAO rulesDAOObj = null;
		String colNameFromDAOObject = null;
		String colNameFromArray = null;
		String name = null;

		//To get rulesDAO Object
		for (int i = 0; i < list.size(); i++) {	
			rulesDAOObj = list.get(i);
			
			//To match the same column 
			for (int j = 0; j < columnNames.length; j++) {
				//For Routing and Source col name is different
				colNameFromDAOObject  = rulesDAOObj.getColumnNameForRoutring();
				colNameFromArray = columnNames[j];
				name =(String)sourceAndTargetColumnMap.get(colNameFromArray);
				
				if (isTraceEnabled){
					logger.trace(this, method, "colNameFromDAOObject :"+ colNameFromDAOObject);
					logger.trace(this, method, "colNameFromArray :"+ colNameFromArray);
					logger.trace(this, method, "name :"+ name);
				}
				
				if(colNameFromDAOObject.equalsIgnoreCase(name)) {
					
					if (isTraceEnabled){
							logger.trace(this, method, "Match Found with Name :"+ name+": and Col Name DAO Obj:"+colNameFromDAOObject+": Colname from Array :"+colNameFromArray );
						}

					//Set the Same Column for building Map
					rulesDAOObj.setColumnNameForRoutring(colNameFromArray);
					//Add the rulesDAO object to build map
					rulesDAO.add(rulesDAOObj);
				}
				
			}
			
		}

		if (isTraceEnabled) {
				logger.trace(this, method, "List Size for rulesDAO is :"+ rulesDAO.size());
				logger.traceExit(this, method);
			}

		return rulesDAO;
	}
	
	
	/**
	 * Returns the rules whose routing column matches one of the given column names directly
	 * @return list of matching rules
	 */
	public List<DataReceiverRulesDAO> getTheRulesListForGivePropertiesTypeCAP(List<DataReceiverRulesDAO> list, String columnNames[], Map<Object, Object> sourceAndTargetColumnMap ) {
		// Same pairing, but the rule's column is compared with the column name directly. The
		// mapped name is used only in trace output.
		String method = "getTheRulesListForGivePropertiesTypeCAP";
		boolean isTraceEnabled = logger.isTraceEnabled();

		if(isTraceEnabled){
			logger.traceEntry(this, method);
			logger.trace(this, method, "sourceAndTargetColumnMap:"+ sourceAndTargetColumnMap );
			logger.trace(this, method, "list:"+ list );
		}
	
		List<DataReceiverRulesDAO> rulesDAO = new ArrayList<DataReceiverRulesDAO>();
		DataReceiverRulesDAO rulesDAOObj = null;
		String colNameFromDAOObject = null;
		String colNameFromArray = null;
		String name = null;

		//To get rulesDAO Object
		for (int i = 0; i < list.size(); i++) {	
			rulesDAOObj = list.get(i);
			
			//To match the same column 
			for (int j = 0; j < columnNames.length; j++) {
				//For Routing and Source col name is different
				colNameFromDAOObject  = rulesDAOObj.getColumnNameForRoutring(); 
				colNameFromArray = columnNames[j];
				
				name = (String)sourceAndTargetColumnMap.get(colNameFromArray);
				
				if (isTraceEnabled){
					logger.trace(this, method, "colNameFromDAOObject :"+ colNameFromDAOObject);
					logger.trace(this, method, "colNameFromArray :"+ colNameFromArray);
					logger.trace(this, method, "name :"+ name);
				}
				
				if(colNameFromDAOObject.equalsIgnoreCase(colNameFromArray)) {
					
					if (isTraceEnabled){
							logger.trace(this, method, "Match Found with Name :"+ name+": and Col Name DAO Obj:"+colNameFromDAOObject+": Colname from Array :"+colNameFromArray );
					}

					//Set the Same Column for building Map
					rulesDAOObj.setColumnNameForRoutring(colNameFromArray);
					//Add the rulesDAO object to build map
					rulesDAO.add(rulesDAOObj);
				}
				
			}
			
		}

		if (isTraceEnabled) {
				logger.trace(this, method, "List Size for rulesDAO is :"+ rulesDAO.size());
				logger.traceExit(this, method);
			}

		return rulesDAO;
	}
	

	/**
	 * Constructs the logger.
	 */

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
		// Parses the time with dateFormat, falling back to 'yyyy-MM-dd HH:mm:ss', then removes the
		// signed offset given in minutes. Example: '2014-01-10 12:00:00' with offset '300' gives
		// five hours earlier than the parsed instant, and '-300' gives five hours later. Any
		// failure, such as unparseable text or a null offset, returns the current time.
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
				sDate = df.parse(time);
			
			} catch (ParseException p) {
				df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sDate = df.parse(time);
			}
			if(timeZoneId != null){
				// Tests the parsed instant against the zone named by timeZoneId. When it falls in
				// daylight time, the offset's magnitude is reduced by one hour below.
				isDateFallsInDayLightSaving = DateUtils.parseTimeZoneNameOrOffset(timeZoneId).inDaylightTime(sDate);
			}
			
			/*------------------------------------------------------------------
			 * 2)now retrieve the offset units associated with the 
			 * 	SignalType and subtract the same from the "sDate"
			 *------------------------------------------------------------------*/
			long offsetMills = 0;
			long dateLongValue = 0;
			boolean add = false;
			// The sign is stripped so parseInt sees digits only, and add records the direction. A
			// negative offset is added back and a positive one is subtracted.
			if(timezoneOffset.startsWith("-")){
				add=true;
				timezoneOffset = timezoneOffset.substring(1);
			}
			if(!offsetIsZero) {
				offsetMills = Integer.parseInt(timezoneOffset) * 60000;
				if(isDateFallsInDayLightSaving){
					// With offset 300 in daylight time, offsetMills is 18,000,000 minus 3,600,000,
					// so 4 hours are removed instead of 5.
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
			// offsetIsZero overrides both branches and keeps the parsed time unchanged.
			if(offsetIsZero) {
				dateLongValue = sDate.getTime();
			}

			ts = new Timestamp(dateLongValue);
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, method, e);
			}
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
			TimeZone timezone = TimeZone.getTimeZone("America/New_York");
			Calendar c = Calendar.getInstance(timezone);
			c.setTime(parsed);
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

		// Returns the updatable columns' names, de-duplicated through a HashMap in its iteration
		// order. A null target name falls back to the source name, and a canonical name from
		// processColumNameForICPO replaces both.
		String method = "getUpdatebleColumnNameArray";
		logger.traceEntry(this, method);

		/*------------------------------------------------------------
		 * 1) sorting the indexed column ascending order	
		 * ---------------------------------------------------------*/
		Collections.sort(columnNameDTO);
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
				if (colName == null) {
					colName = element.getColumnName();
				}
				String icpoVal=processColumNameForICPO(element,csvDrType);
				if(icpoVal!=null){
					// this is the case of ICPO
					colName=icpoVal;
				}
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
		// The array was sized with one spare slot when LASTUPDATEDATETIME is absent. With names
		// {A, B}, the result is A and B in HashMap order, followed by LASTUPDATEDATETIME.
		int j = 0;
		for (Map.Entry<String, String> entry : tmpMap.entrySet()) {
			String key = entry.getKey();
			indexColumnNameArray[j] = tmpMap.get(key);
			logger.trace(this, method, "indexColumnNameArray["
					+ j + "]" + indexColumnNameArray[j]);
			j++;
		}

		if (!containsLUDT) {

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
		// Builds a parameterised UPDATE with objectid as the last placeholder, so callers bind the
		// column values first and the objectid last. A null table name returns null. For T and
		// [name, LOCATION]: UPDATE T SET  NAME=?, LOCATION=db2gse.ST_Geometry(CAST( ? as CLOB),
		// 1003) where objectid= ?.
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
		if (tableName != null) {
			sql = "UPDATE " + tableName + " SET  ";
			String name = null;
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
		// Looks only at the first info block and the first area of the alert, for a geocode named
		// areaId, ignoring case. Missing parts throw inside the try, are logged, and give false.
		String method = "isAreaIDExisted";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, alert.toString());
		}
		boolean isAreaIDExisted = false;
		try {
			
			List<Alert.Info.Area.Geocode> geocode = alert.getInfo().get(0).getArea()
					.get(0).getGeocode();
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
		// True when a column targets LOCATION and its sourceType, upper-cased with double quotes
		// removed, starts with CLOB. For example, "clob(1M)" matches. A column map without
		// targetName or sourceType throws NullPointerException.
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
		// Matches only a column named exactly END, ignoring case. END_DATE does not count here.
		String method = "isDataSourceHasEndDateTimeAsOneString";
		logger.traceEntry(this, method);
		boolean dataSourceHasEndDateAsString = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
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
		// Matches only a column named exactly START, ignoring case. START_DATE does not count
		// here.
		String method = "isDataSourceHasStartDateTimeAsOneString";
		logger.traceEntry(this, method);
		boolean dataSourceHasStartDateAsString = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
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
		// Any of END_TIME, END_DATE or END counts, ignoring case.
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
		// Any of START_TIME, START_DATE or START counts, ignoring case.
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
		// LAST_UPDATE_DATE or LAST_UPDATE_TIME counts. LAST_UPDATE_DATE_TIME does not.
		String method = "isDataSourceHasLastUpdateDateTimeAsString";
		logger.traceEntry(this, method);
		boolean dataSourceHasLastUpdateDateAsString = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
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
		// True when either LATITUDE or LONGITUDE is present; one of them is enough. Trace entries
		// use the name isDSHasLatAndLongColumn.
		String method = "isDSHasLatAndLongColumn";
		logger.traceEntry(this, method);
		boolean itHasLatAndLongColumn = false;
		for (int i = 0; i < allColNames.length; i++) {
			logger
					.trace(this, method, "allColNames [ " + i + "]"
							+ allColNames[i]);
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
		// Scans the whole list and returns true when any rule targets IOC, ignoring case. A rule
		// with a null target throws NullPointerException.
		String method = "isIOCDataIngestionFilter";
		boolean isTraceEnabled = logger.isTraceEnabled();
		boolean isTrue = false;
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}
		DataReceiverRulesDAO rulesDAOObj = null;
		// search the list for any "Rule" with "Action" as IOC return true 
		for (int i = 0; i < list.size(); i++) {
			rulesDAOObj = list.get(i);
			String tragetName = rulesDAOObj.getRoutingTarget();
			if (isTraceEnabled) {
				logger.trace(this, method, "targetName :" + tragetName);
			}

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
		// Compares only the text prefix, in three fixed casings, so 'POINT (1 2)' matches code 1
		// but 'pOINT (1 2)' does not. Codes 1 to 6 are POINT, MULTIPOINT, POLYGON, MULTIPOLYGON,
		// LINESTRING and MULTILINESTRING; other codes never match. 'MULTIPOLYGON' does not start
		// with 'POLYGON', so code 3 rejects it.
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
		
		// Boundary sources also accept MULTIPOLYGON text when the expected type did not match, so
		// code 3 with 'MULTIPOLYGON(...)' passes here.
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
			// A null location throws at startsWith, and the catch turns that into false.
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "Incoming location value is NULL..");
				
			}
			matched = false;

		}finally{
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, method);
				
			}
		}
		return matched;
	}

	/**
	 * True only when getDataLoadStatus reads 2. A missing row or failed query reads 0, so it
	 * counts as not completed.
	 */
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

			if (status ==  2)
				sucess = true;

			return sucess;
		} finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, method);
		}

	}


	/**
	 * A minimal LOCATION column with a lookup directory of two or more characters counts as
	 * defined. A single-character or empty directory does not.
	 */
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
				if (lookUpTable != null && lookUpTable.length() > 1) {
					isRemoteLookupForShapeIsDefined = true;
				}



				j++;
			}
		}

		logger.traceExit(this, method);


		return isRemoteLookupForShapeIsDefined ;

	}


	/**
	 * Returns true when some column's target name starts with the given prefix, ignoring case.
	 * With 'START', both STARTDATETIME and START_DATE count. Callers negate it to decide whether
	 * to add a default column. A null target name throws NullPointerException.
	 */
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
	 * True when the LOCATION column's sourceType starts with DB2GSE.ST_ after upper-casing and
	 * quote removal. The text "db2gse"."ST_POINT" becomes DB2GSE.ST_POINT and matches.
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



	/**
	 * Checks for target TIMEZONE_OFFSET, the same name timeZoneOffsetDataReceiverObject generates,
	 * so a generated column also satisfies this check.
	 */
	public boolean isTimeZoneOffsetColumnExist(List<DataReceiverSourceColumn> allDataSourceColumn) {
		String method = "isTimeZoneOffsetColumnExist";
		logger.traceEntry(this, method);

		boolean isExist = false;

		for (int i = 0; i < allDataSourceColumn.size(); i++) {
			DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
			if (dsColumnObj.getColumnNameTargetName().equalsIgnoreCase("TIMEZONE_OFFSET")) {
				isExist = true;
			}

		}
		logger.trace(this, method, "isExist :"+ isExist);

		logger.traceExit(this, method);

		return isExist;
	}


	/**
	 * Looks for ASSESSMENT_DATE_TIME, the name assementDataReceiverObject generates. A source
	 * column targeted at ASSESSMENT_DATE does not count, although processColumNameForICPO folds
	 * both names to ASSESSMENTDATETIME.
	 */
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

	/**
	 * True when some column targets NAME, ignoring case. A null target name throws
	 * NullPointerException.
	 */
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


	/**
	 * Generated TIMESTAMP column with LASTUPDATEDATETIME as both source and target name, indexed
	 * one past the given length.
	 */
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

		dsColumnObjId.setColumnIndex(len+1);

		logger.traceExit(this, method);
		return dsColumnObjId;
	}


	/**
	 * Generated VARCHAR LOCATION column with no format. The type-code builders give it the
	 * LOCATION code because of its name, whatever its declared type.
	 */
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
	 * Pairs every rule with every row without evaluating anything: 2 rules and 3 rows give 6 new
	 * rule objects. Each holds the row as its data element and the row's value for the rule column
	 * as its value. routeTheMessage compares that value with the criterion.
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

				// INTEGER and TIMESTAMP values go through String.valueOf, so a missing value
				// becomes the text null. Other types are cast to String, so they must already be
				// Strings or null.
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
	  * Generated LONG OBJECTID column, indexed one past the given length.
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
		// Works on the caller's map directly, because processDataMap is the same object. Removing
		// START_DATE and START_TIME and adding STARTDATETIME is visible to the caller. Example:
		// '2014-03-01' and '10:20:30' with the defaults give STARTDATETIME 2014-03-01 10:20:30 in
		// the JVM zone. On a ParseException the map is left as it was.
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

		// The date and time patterns are joined with one space, matching the space put between the
		// date and time values below. With asOneString, the single date value must already hold
		// both parts in that format.
		String format = dateFormat + " " + timeFormat;
		if (logger.isTraceEnabled())
			logger.trace(this, method, "format: " + format);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

		String dateAndTime = null;
		Date parsedDate = null;
		Timestamp timestamp = null;

		processDataMap = data;

		try {

			if (startDate) {
				if (data.containsKey("START_DATE")) {
					String date = null;
					String time = null;

					Object sDate = data.get("START_DATE");
					// A missing date is replaced by today in dateFormat. A missing time is
					// replaced by the current time when the values are joined.
					if (sDate == null)
						date = this.buildDefaultDateORTime(dateFormat);
					else
						date = (String)data.get("START_DATE");

					Object sTime = data.get("START_TIME");

					if (sTime == null) {
						if (logger.isTraceEnabled())
							logger.trace(this, method, "START TIME is NULL");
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

					parsedDate = simpleDateFormat.parse(dateAndTime);
					timestamp = new Timestamp(parsedDate.getTime());
					if (logger.isTraceEnabled())
						logger.trace(this, method, "timestamp: " + timestamp);


					processDataMap = data;
					processDataMap.remove("START_DATE");
					processDataMap.remove("START_TIME");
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
	 * Returns the canonical target column for minimal columns other than OBJECTID, DATASOURCEID
	 * and LOCATION, or null so the caller keeps its own name. Timestamp columns fold START*, END*,
	 * ASSESSMENT* and LAST_UPDATE_DATE_TIME to their CamelCase names in upper case, and otherwise
	 * use the upper-cased source name. INTEGER TIMEZONE_OFFSET becomes TIMEZONEOFFSET. STRING NAME
	 * becomes NAME, and other strings use the target name for CSV and the source name otherwise.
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
			if (data.getFormat().equalsIgnoreCase("TIMESTAMP") || data.getColumnDataType().equalsIgnoreCase("TIMESTAMP")) {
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
	

	
	/**
	 * Runs the statement from buildCAPUpdateCancelSQLQuery on its own connection. For an update,
	 * each column is bound at position i+1 by its type code, with nulls bound as SQL NULL of a
	 * fixed type. Returns true once executeUpdate returns, whatever the row count, and false on
	 * any exception.
	 */
	public boolean processUpdateCancelForCAP(String[] colNameArray, Map<String, Object> data, String viewName , boolean update , long objectid , int[] dataTypeIntArray, Map<Object, Object> sourceColumnNameAndDataType){
		
		final String method = "processUpdateCancelForCAP";
		PreparedStatement ps = null;
		Connection connection = null ;
		boolean SUCESS = false;


		try{
			if (logger.isTraceEnabled()){
				logger.traceEntry(this, method);
				logger.trace(this, method, "viewName:" + viewName);
				logger.trace(this, method, "update:" + update );
				logger.trace(this, method, "objectid:" + objectid );
				logger.trace(this, method, "sourceColumnNameAndDataType:" + sourceColumnNameAndDataType );
				logger.trace(this, method, "data:" + data );
				
			}
			
		String defaultTimeFormat= "yyyy-MM-dd HH:mm:ss";
			
		DataSource ds = JdbcUtils.singleton().getDataSource();	
		String sql = buildCAPUpdateCancelSQLQuery(viewName, colNameArray, update , objectid);
		connection = ds.getConnection();
		ps =   connection.prepareStatement(sql);
		
		if (update){
		for(int i = 0; i < colNameArray.length; i++)
					{
						String dataType = null;
						dataType = (String)sourceColumnNameAndDataType.get(colNameArray[i]);
						if(logger.isTraceEnabled())
						{
							logger.trace(this, method, "dataType is "+dataType);
						}
						
						Object dataItem = data.get(colNameArray[i]);
						if (dataTypeIntArray[i] == 4) 
						{
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.VARCHAR);
								
							}
							else
								ps.setString(i + 1, data.get(colNameArray[i]).toString());
						} else if (dataTypeIntArray[i] == 2|| dataTypeIntArray[i] == 2 || dataTypeIntArray[i] == 12) 
						{
							if(logger.isTraceEnabled())
							{
								logger.trace(this, method, "dataType is "+dataType+"for :"+colNameArray[i]);
							}
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.VARCHAR);
							}
							else
							ps.setString(i + 1, String.valueOf(data.get(colNameArray[i])));
						} else if (dataTypeIntArray[i] == 11) 
						{
							if(logger.isTraceEnabled())
							{
								logger.trace(this, method, "dataType is "+dataType+"for :"+colNameArray[i]);
							}
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.DECIMAL);
							}
							else
							ps.setBigDecimal(i + 1,
									BigDecimal.valueOf(Double.valueOf(
											data.get(colNameArray[i]).toString())
											.doubleValue()));
						} else if (dataTypeIntArray[i] == 1) 
						{
							
							if(logger.isTraceEnabled())
							{
								logger.trace(this, method, "dataType is "+dataType+"for :"+colNameArray[i]);
							}
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.INTEGER);
							}
							else
								ps.setInt(i + 1, Integer.parseInt(data.get(colNameArray[i]).toString()));
						} else if (dataTypeIntArray[i] == 8) 
						{
							
							if(logger.isTraceEnabled())
							{
								logger.trace(this, method, "dataType is "+dataType+"for :"+colNameArray[i]);
							}
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.INTEGER);
							}
							else
								ps.setLong(i + 1, Long.parseLong(data.get(colNameArray[i]).toString()));
						} else if (dataTypeIntArray[i] == 3) 
						{
							if(logger.isTraceEnabled())
							{
								logger.trace(this, method, "dataType is "+dataType+"for :"+colNameArray[i]);
							}
							SimpleDateFormat sdf = new SimpleDateFormat(defaultTimeFormat);
							String timezoneOffset=null;
							Object obj = data.get("TIMEZONEOFFSET");	
							if(obj==null)
							{
								 timezoneOffset="0";
							}
							else
							{
								timezoneOffset= data.get("TIMEZONEOFFSET").toString();
							}
							
						
							// Timestamps are written through GMT_CAL and must already be
							// java.sql.Timestamp objects. LASTUPDATEDATETIME is then rebound to
							// the current time, so the row records when this update ran, not the
							// value in the data.
							ps.setTimestamp(i+1,(Timestamp) data.get(colNameArray[i]), GMT_CAL);
							if(colNameArray[i].equalsIgnoreCase("LASTUPDATEDATETIME"))
							{
								Timestamp ts = new Timestamp(System.currentTimeMillis());
								logger.trace(this, method , "Lastupdate TS:"+ts);
								ps.setTimestamp(i+1, ts,GMT_CAL);
							}
						} else if (dataTypeIntArray[i] == 5) 
						{
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.FLOAT);
							}
							else
							ps.setFloat(i + 1, Float.parseFloat(data.get(colNameArray[i]).toString()));
						} else if (dataTypeIntArray[i] == 6) 
						{
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.FLOAT);
							}
							else
							ps.setDouble(i + 1, Double.parseDouble(data.get(colNameArray[i]).toString()));
						} else if (dataTypeIntArray[i] == 10) 
						{
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.DATE);
							}
							else
							ps.setDate(i + 1, java.sql.Date.valueOf(data.get(colNameArray[i]).toString()));
						} else if (dataTypeIntArray[i] == 9) 
						{
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.TIME);
							}
							else
							ps.setTime(i + 1, Time.valueOf(data.get(colNameArray[i]).toString()));
						} else if (dataTypeIntArray[i] == 7) 
						{
							if (dataItem ==null)
							{
								ps.setNull(i + 1, Types.INTEGER);
							}
							else
							ps.setLong(i + 1, Long.parseLong(data.get(colNameArray[i]).toString()));
						}
					}
		}else{
			// A cancel binds only the new LASTUPDATEDATETIME, the single placeholder in the
			// DeleteFlag statement.
			ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()), GMT_CAL);
		}
		
				ps.executeUpdate();
				SUCESS = true;
		}catch (Exception e){
			logger.exception(this, method, e);
		}finally {

			try {
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}

			if (logger.isTraceEnabled())
				logger.trace(this, method, "SUCESS:" + SUCESS);
			logger.traceExit(this, method);

		}
		
		return SUCESS;
		
	
		
	}


	/**
	 * Replaces LATITUDE and LONGITUDE in the caller's map with a WKT point, longitude first: lat
	 * 40.7 and lon -74.0 give POINT(-74.0 40.7). When either value is null or empty, both entries
	 * are still removed but no LOCATION is set. A map without LATITUDE is returned untouched, even
	 * when it has LONGITUDE.
	 */
	public Map<String, Object> processValueForLocationFromLatAndLongColumn (Map<String, Object> data ) {
		final String method = "processValueForLocationFromLatAndLongColumn";
		
		if (logger.isTraceEnabled()){
			logger.traceEntry(this, method);
			logger.trace(this, method, "incoming data map: " + data);
			
		}
		Map<String, Object> processDataMap = data;
		Object lat = null;
		Object lon = null;
		String locationValue = null;
		boolean setEmptyLocation = false;
		
		//Test to see if the data has to alter LatAndLongColum
		if(data.containsKey("LATITUDE")){
			//Now check if value of latitude is empty
			lat = data.get("LATITUDE");
			//if the str length is <1 set this value as empty
			if(lat == null ||  lat.toString().length() < 1 ){
				setEmptyLocation = true;
			}
			lon = data.get("LONGITUDE");
			//if the str length is <1 set this value as empty
			if(lon == null ||  lon.toString().length() < 1 ){
				setEmptyLocation = true;
			}
			
			locationValue = "POINT(" + lon +" "+lat +")";
			processDataMap = data;
			
			
			//Before Adding the new Location element to data Remove LATITUDE & LONGITUDE
			processDataMap.remove("LONGITUDE");
			processDataMap.remove("LATITUDE");
		
			if (logger.isTraceEnabled()){
				logger.trace(this, method, "setEmptyLocation "+setEmptyLocation);
			}
			//now test if any of the values were blank if so do not set location
			if(!setEmptyLocation){
				processDataMap.put("LOCATION",locationValue);
			}
				
		}
		
		
		if (logger.isTraceEnabled()){
			logger.trace(this, method, "outgoiong data map: " + processDataMap);
			logger.traceExit(this, method);
			
		}
		return processDataMap;
	}

	
	/**
	 * For each paired rule whose target is not IOC, compares the rule's value with its criterion
	 * according to the column's data type, and calls sendMessage on a match. IOC rules are handled
	 * by the ingestion filter methods instead.
	 */
	public boolean routeTheMessage(List<DataReceiverRulesDAO> rule, Map<Object,Object> targetAndHitColumName,  String capXML, boolean areaMapping){
		final String method = "routeTheMessage";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled){
			logger.traceEntry(this, method);
			logger.trace(this, method, "targetAndHitColumName:" + targetAndHitColumName);
			
		}
		
		boolean sucess= false;
		DataReceiverRulesDAO  ruleObj = null;
		for (int i = 0;i < rule.size();i++){
			ruleObj = rule.get(i);
				
			if(isTraceEnabled){
				logger.trace(this, method, "Data Type of Col: "+ ruleObj.getDataTypeForRoutingColumn()+" ; Value of i is ["+i+"]");
				logger.trace(this, method, "RoutingExpression:" + ruleObj.getRoutingExpression());
				logger.trace(this, method, "Criteria:" + ruleObj.getRoutingCriteria());
				logger.trace(this, method, "Value:" + ruleObj.getValue());
				logger.trace(this, method, "DataElement:" + ruleObj.getDataElement());
				logger.trace(this, method, "Sub Target:" + ruleObj.getRoutingSubTarget());
				logger.trace(this, method , "CAP XML:" + capXML);
				logger.trace(this, method, "areaMapping:" + areaMapping);
			}
			
				
			
			if(!ruleObj.getRoutingTarget().equalsIgnoreCase("IOC"))
			{
			
			if(ruleObj.getDataTypeForRoutingColumn().equalsIgnoreCase("INTEGER")){
			// For example, value 7 with LESS_THAN and criterion 10 sends the message, while value
			// 12 does not.
			try{	
			if(ruleObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")){				
				
					if(Integer.parseInt(ruleObj.getValue())<=Integer.parseInt(ruleObj.getRoutingCriteria())){

						sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping);
					}
								
			}
			else if(ruleObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")){				
				if(Integer.parseInt(ruleObj.getValue())>=Integer.parseInt(ruleObj.getRoutingCriteria())){
					sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping);
				}
			}
			else if(ruleObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN")){				
				if(Integer.parseInt(ruleObj.getValue())<Integer.parseInt(ruleObj.getRoutingCriteria())){
					sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping);
				}
							
			}
			else if(ruleObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN")){
				if(Integer.parseInt(ruleObj.getValue())>Integer.parseInt(ruleObj.getRoutingCriteria())){
					sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping);
				}
			}
			
			else if(ruleObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO")){
				if(Integer.parseInt(ruleObj.getRoutingCriteria())!=Integer.parseInt(ruleObj.getValue())){
					sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping);
				}
			}
			else if(ruleObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO"))
			{
					if(Integer.parseInt((ruleObj.getRoutingCriteria()))== Integer.parseInt(ruleObj.getValue())){
					sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(), capXML, areaMapping);			
					}
										
			}
			
			}catch(NumberFormatException e){
			 //Non-numeric values are not routed
				
			}
			}
			else if(ruleObj.getDataTypeForRoutingColumn().equalsIgnoreCase("VARCHAR"))
			{
			if( ruleObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO") 
				|| ruleObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN")
				|| ruleObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN")
				|| ruleObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO"))
			{
					/*VARCHAR values are routed only for EQUAL_TO and NOT_EQUAL_TO. Else do nothing.
					 * */
					
					if(isTraceEnabled)
					{
						logger.trace(this, method, "Routing is not supported for the the give datatype");
					}
			
			}
			
			else if(ruleObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO")){
					/*
					Values are compared with equalsIgnoreCase()*/
					
					if(!(ruleObj.getRoutingCriteria()).equalsIgnoreCase(ruleObj.getValue())){
					  
					sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping );
					}
			
				}
			else if(ruleObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO"))
			{
				/*
				Values are compared with equalsIgnoreCase()*/
									
				if(ruleObj.getRoutingCriteria().equalsIgnoreCase(ruleObj.getValue())){
				sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping);			
				}
									
				}  
								
			}
			//Routing Expression for time stamps


	    else if(ruleObj.getDataTypeForRoutingColumn().equalsIgnoreCase("TIMESTAMP"))
		{
	
			    // Both the value and the criterion must be 'yyyy-MM-dd HH:mm:ss' text. The
			    // criterion is parsed after the format is switched to GMT.
			    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    Date date = null;
				Date date1 = null;
				Timestamp originalTS = null;
				Timestamp routingTS = null;
			
				if(isTraceEnabled)
				{
					logger.trace(this, method, "RoutingCriteria :"+ruleObj.getRoutingCriteria());
					logger.trace(this, method, "Value from Rules Object after MATCH is found. :"+ruleObj.getValue());
				}
				
				try {	
					date = format.parse(ruleObj.getValue());
					originalTS = new Timestamp(date.getTime());
					format.setTimeZone(TimeZone.getTimeZone("GMT"));
					date1 = format.parse(ruleObj.getRoutingCriteria());
					routingTS = new Timestamp(date1.getTime());
					
					
					if(isTraceEnabled)
					{
					logger.trace(this, method, "timestamp -Rule :"+originalTS.toString());
					logger.trace(this, method, "timestamp- RoutingCriteria:"+routingTS.toString());
					}
				
				
				} catch (ParseException e) 
				{
					logger.exception(this, method, e);	
				}
			
			// When either side failed to parse, the rule is skipped and the loop moves to the next
			// rule.
			if (originalTS == null || routingTS == null) {
				continue;
			}
			if(ruleObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO"))
			{
					if(isTraceEnabled)
			       {
			        logger.trace(this, method, "Expression  :"+ruleObj.getValue()+"NOT Implemented " );
			       }
			    
			} else if(ruleObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO"))
			{
					if(isTraceEnabled)
				{
					logger.trace(this, method, "Expression  :"+ruleObj.getValue()+"NOT Implemented " );
				}
			    
			}  else if(ruleObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN"))
			{
				if(isTraceEnabled)
				{
					logger.trace(this, method, "Expression is  :"+ruleObj.getValue() );
				}
					
				if(originalTS.before(routingTS))
				{
					sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping );
				}
				
			}			
				else if(ruleObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN"))
				{
					if(isTraceEnabled)
					{
						logger.trace(this, method, "Expression is  :"+ruleObj.getValue() );
					}
					if(originalTS.after(routingTS))
					{
						sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping );
					}
				}
				
			
				else if(ruleObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO"))
				{
					if(isTraceEnabled)
					{
						logger.trace(this, method, "Expression is  :"+ruleObj.getValue() );
					}			
				if(!originalTS.equals(routingTS))
				{
					sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping );
				}

				
				
			}
			else if(ruleObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO"))
			{
				if(isTraceEnabled)
				{
					logger.trace(this, method, "Expression is  :"+ruleObj.getValue() );
				}			
			if(originalTS.equals(routingTS))
			{
				if(isTraceEnabled)
				{
					logger.trace(this, method,originalTS + "is EQUAL TO "+routingTS);
				}
				
				sendMessage(ruleObj.getRoutingTarget(), ruleObj.getDataElement(),targetAndHitColumName,ruleObj.getRoutingSubTarget(),capXML, areaMapping );
			}

			
			
			}
		}
			}

		}
		
	if(isTraceEnabled){
		logger.traceExit(this, method);
	}
	return sucess;
	}
	

	
	/*
	 * Initialize the logger
	 */
	
	/**
	 * 
	 * @param targetSystemName
	 * @param map
	 * @param targetAndHitColumName
	 * @param sopdVersionUID
	 * @param capXml 
	 * @param areaMapping 
	 */
	public void sendMessage(String targetSystemName, Map<String, Object> map, Map<Object, Object> targetAndHitColumName, String sopdVersionUID, String capXml, boolean areaMapping) {

		// Sends one record to the named target. KPI, INTEGRATION_TOPIC and CORRELATION_TOPIC get
		// the XML from buildRoutingXML. SOP starts the latest approved SOP definition for
		// sopdVersionUID. With RouteCAPXml set and a CAP document given, KPI and integration
		// targets get the CAP XML instead, while correlation keeps routing XML. An unknown target
		// sends nothing.
		final String method = "sendMessage";
		
		final boolean isTraceEnabled = logger.isTraceEnabled();
		// Add Trace Start
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "Target System Name :" + targetSystemName);
			logger.trace(this, method, "Data to be sent to routing Traget :" + map);
			logger.trace(this, method, "sopdVersionUID :" + sopdVersionUID);
			logger.trace(this, method, "capXml :" + capXml);	
			logger.trace(this, method, "areaMapping :" + areaMapping);
		}
		
		//get sendCAPXMLFlag
		boolean sendCAPXML = false;
		sendCAPXML = SyspropDataService.singleton().getAsBoolean(null, null, null, "RouteCAPXml", false );
		
		if (isTraceEnabled) {
			logger.trace(this, method, "sendCAPXML :" + sendCAPXML);			
		}
		
		// Getting dataSourceId from params
		int dataSourceId = Integer.parseInt(map.get("DATASOURCEID").toString());		
		// The map must hold DATASOURCEID and OBJECTID. Both are parsed from their text form, so
		// Integer 5 and '5' both work; a missing entry throws NullPointerException.
		long objectId = Long.valueOf(map.get("OBJECTID").toString());
				
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "dataSourceId :" + dataSourceId);
			logger.trace(this, method, "map :" + map);
		}
		
		if (targetSystemName.equalsIgnoreCase("KPI")) {
			
			if (isTraceEnabled) logger.trace(this, method, "Send Message to KPI");
			
			String xml = buildRoutingXML(map, targetAndHitColumName, areaMapping);
			
			// CAP XML flag-true, then the xml will be CAP XML
			if(sendCAPXML == true && capXml != null) {
				xml = capXml;
			}
			if (isTraceEnabled) logger.trace(this, method, "xml :" + xml);
			
			Publisher.publishKPIEvent(xml);

		}
		else if (targetSystemName.equalsIgnoreCase("INTEGRATION_TOPIC")) {

			if (isTraceEnabled) logger.trace(this, method, "Send Message to INTEGRATION_TOPIC");
			if (isTraceEnabled) logger.trace(this, method, "jmsID :" + dataSourceId);
			
			String xml = buildRoutingXML(map, targetAndHitColumName, areaMapping);
			
			//CAP XML flag-true, then the xml will be CAP XML
			if(sendCAPXML == true && capXml != null) {
				xml = capXml;
			}
			if (isTraceEnabled) logger.trace(this, method, "xml :" + xml);
			
			Publisher.publishToIntegrationTopic(xml, String.valueOf(dataSourceId));

		} else if(targetSystemName.equalsIgnoreCase("CORRELATION_TOPIC")){
			if (isTraceEnabled) logger.trace(this, method, "Send Message to CORRELATION_TOPIC");
			
			String xml = buildRoutingXML(map, targetAndHitColumName, areaMapping);
			if (isTraceEnabled) logger.trace(this, method, "xml :" + xml);

			Publisher.publishToCorrelationTopic(xml, String.valueOf(dataSourceId));
		}
		
		else if (targetSystemName.equalsIgnoreCase("SOP")) {
			if (isTraceEnabled) logger.trace(this, method, "Sending Message to SOP having sopdVersionUID:" + sopdVersionUID + " for dsId:" + dataSourceId);
			
			Set<String> roles = getSOPAdminGroupName();
			// For SOP targets, sopdVersionUID must be numeric text. The admin role names are
			// passed along with the id, and a null definition is only traced.
			SopDefinition latestVersion = SopDefinitionDataService.singleton().getLatestApprovedSopDefinitionByVersionUid(roles, Integer.parseInt(sopdVersionUID));
			
			if (latestVersion == null) {
				logger.trace(this, method, "Error retrieving latest approved SOP Definition for sopdVersionUID:" + 
						sopdVersionUID + " message will noty be sent!");
			} else {
				invokeSopResource(dataSourceId, objectId, roles, latestVersion);
			}
		}
		
		if (isTraceEnabled) {
			logger.traceExit(this, method);
		}
	}

	/**
	 * @param dataSourceId
	 * @param objectId
	 * @param roles
	 * @param latestVersion 
	 */
	private void invokeSopResource(int dataSourceId, long objectId, Set<String> roles, SopDefinition latestVersion) {
		// POSTs an empty JSON object to the SOP service path for the definition's uid, with
		// forceNewInstance=true, and waits up to 60,000 ms, one minute, to read the response. The
		// response code and any IOException message are only traced; the connection is
		// disconnected in finally.
		final String methodName = "invokeSopResource";
		logger.traceEntry(this, methodName);
		
		String path = "/ibm/ioc/api/sop-service/sop/?sopDefinitionId=" + latestVersion.getUid() + "&forceNewInstance=true";
		logger.trace(this, methodName, path);
		
		HttpURLConnection con = null;
		try {
			con = SopConnectionFactory.singleton().createConnection(path);
			con.setReadTimeout(60000);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-type", "application/json");
			
			OutputStream out = con.getOutputStream();
			try {
				// The output stream is closed in its own finally before the response code is read.
				out.write(new String("{}").getBytes());
			} finally {
				out.close();
			}
			
			logger.trace(this, methodName, con.getResponseCode() + "");
		} catch (IOException e) {
			logger.trace(this, methodName, e.getMessage());
		} finally {
			if (con != null) {
				con.disconnect();
			}
			logger.traceExit(this, methodName);
		}
		
		return;
	}
	
	/**
	 * 
	 * @param id
	 * @param datasourceid
	 */
	public int setDeleteFlag(int id, int datasourceid) {

		// Soft-deletes the object in ioc.TimeSeriesSpatialData and stamps the same GMT time on the
		// row in the receiver's target table, both on one connection. Returns the row count of the
		// last update that ran, or 0 when the first one fails. Exceptions are logged, wrapped and
		// caught again, so none reaches the caller.
		final String method = "setDeleteFlag";

		final boolean isTraceEnabled = logger.isTraceEnabled();

		// Add Trace Start
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}
		
		int count = 0;
		Statement stmt = null;
		Statement stmt1 = null;
		Connection connection = null;
		try {
			logger.traceEntry(this, method);
			if (isTraceEnabled) logger.trace(this, method, "id=" + id);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = new Date();
			String ts = sdf.format(date);
			String sql = "update ioc.TimeSeriesSpatialData set DeleteFlag=1, LastUpdateDateTime='" + ts + "' where Objectid=" + id;
			logger.trace(this, method, "sql  :" + sql);
			
			DataSource ds = JdbcUtils.singleton().getDataSource();
			connection = ds.getConnection();
			stmt = connection.createStatement();
			count = stmt.executeUpdate(sql);
			
			// The target table is looked up on this same connection.
			// getTargetTableNameForGivenObjectID leaves it open, so the second update can use it.
			String targetTable = getTargetTableNameForGivenObjectID(id, connection, datasourceid);   
            String sql1="update "+targetTable+" set LastUpdateDateTime='" + ts + "' where Objectid=" + id;
            logger.trace(this, method, "sql1  :" + sql1);

            stmt1 = connection.createStatement();
            count = stmt1.executeUpdate(sql1);
			
		} catch (Exception e) {
			logger.exception(this, method, e);
			try {
				throw new InternalServerErrorException(e);
			} catch (InternalServerErrorException e1) {
				logger.exception(this, method, e1);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				if (stmt1 != null)
					stmt1.close();
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}

			logger.traceExit(this, method);
		}
		if (isTraceEnabled) {
			logger.traceExit(this, method);
		}
		return count;
	}
	
	/**
	 * 
	 * @param datasourceid
	 * @param ts
	 * @return
	 */
	public boolean setLastProcessedTime(int datasourceid, Timestamp ts) {
		
		// Writes lastprocessedts for the datasource, using the current time when ts is null. True
		// means the statement ran, even when no row matched.
		final String method = "setLastProcessedTime";
		
		// SQL to update the last processed time in DataReceiver Table
		String sql = "update ioc.DataReceiver set lastprocessedts = ? where DATASOURCEID=?";
		
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "timestamp: " + ts);
			logger.trace(this, method, "datasourceid: " + datasourceid);
			logger.trace(this, method, "SQL to update consumed time: " + sql);
		}
		
		boolean SUCCESS = false;
		
		// Get a pooled connection
		DataSource ds = JdbcUtils.singleton().getDataSource();
		PreparedStatement ps = null;
		Connection connection = null;
		
		try {
			connection = ds.getConnection();
			ps = connection.prepareStatement(sql);
			
			if(ts==null)
				ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
			else
				ps.setTimestamp(1, ts);
			
			ps.setInt(2, datasourceid);
			
			ps.executeUpdate();
			
			SUCCESS = true;
			
		} catch (SQLException e) {
			logger.exception(this, method, e);
		} finally {
			
			try {
				ps.close();
				connection.close();
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}
			
		}
		
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, method);
		}
		
		return SUCCESS;
	}
	
	
	/**
	 * 
	 * @param datasourceid
	 * @param lastConsumeDTS
	 * @param lastProcessedDTS
	 * @return
	 */
	public boolean updateReceiverStatus(int datasourceid,Timestamp lastConsumeDTS, Timestamp lastProcessedDTS) {

		// Writes both timestamps and marks the load complete in one transaction with auto-commit
		// off. Null timestamps are stored as NULL, unlike setLastProcessedTime and
		// updateLastUpdateTime, which replace null with the current time.
		final String method = "updateReceiverStatus";

		// SQL to update the last consumed and last processed times in DataReceiver Table
		String sql = "update ioc.DataReceiver set LastConsumeDTS = ?, lastprocessedts = ?, loadCompleted=2 where DATASOURCEID=?";

		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "lastConsumeDTS: " + lastConsumeDTS);
			logger.trace(this, method, "lastProcessedDTS: " + lastProcessedDTS);
			logger.trace(this, method, "datasourceid: " + datasourceid);
			logger.trace(this, method, "SQL to update consumed time: " + sql);
		}

		boolean SUCCESS = false;

		// Get a pooled connection
		DataSource ds = JdbcUtils.singleton().getDataSource();
		PreparedStatement ps = null;
		Connection connection = null;

		try {
			connection = ds.getConnection();

			// Turn AutoCommit off
			connection.setAutoCommit(false);

			ps = connection.prepareStatement(sql);
			
			if(lastConsumeDTS == null)
				ps.setNull(1, java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(1, lastConsumeDTS);
			
			if(lastProcessedDTS == null)
				ps.setNull(2, java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(2, lastProcessedDTS);
			
			ps.setInt(3, datasourceid);

			ps.executeUpdate();
			// The commit happens only after the update succeeds. An SQLException rolls back, so
			// the status never changes without its timestamps.
			connection.commit();

			SUCCESS = true;

		} catch (SQLException e) {
			logger.exception(this, method, e);
			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.exception(this, method, e1);
				}
			}
		} finally {

			try {
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}

		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(this, method);
		}

		return SUCCESS;
	}
	
	
	/**
	 * If columnDataType not define from the table then set
	 * 	
	 * @param list
	 * @param columnNameAndDataType
	 * @param sourceAndTargetColumnMap
	 * @return
	 */
	public List<DataReceiverRulesDAO> setTheDataTypeToDataReceiverRulesDAO(List<DataReceiverRulesDAO> list, Map<Object, Object> columnNameAndDataType, Map<Object, Object> sourceAndTargetColumnMap) {
		
		// Resolves each rule's column through the upper-cased source-to-target map, then through
		// the type map. When a type is found, the rule is changed in place to the target name and
		// type. For rule column temp, with TEMP→T_TEMP and T_TEMP→INTEGER, the rule ends with
		// T_TEMP and INTEGER. Rules without a type are kept unchanged.
		final String method = "setTheDataTypeToDataReceiverRulesDAO";
		
		final boolean isTraceEnabled = logger.isTraceEnabled();
		// Add Trace Start
		if (isTraceEnabled ) {
			logger.traceEntry(this, method);
			
			logger.trace(this, method, "columnNameAndDataType :" + columnNameAndDataType);
			logger.trace(this, method, "sourceAndTargetColumnMap :" + sourceAndTargetColumnMap);
		}
		
		List<DataReceiverRulesDAO> rulesDAO = new ArrayList<DataReceiverRulesDAO>();		
		
		sourceAndTargetColumnMap = changeKeyToUpperCaseForObjectMap(sourceAndTargetColumnMap);
				
		DataReceiverRulesDAO rulesDAOObj = null ;
		for (int i = 0; i < list.size(); i++) {
					
			rulesDAOObj	= list.get(i) ;
			// Get the column name from Rules Info DAO for Routing tool
			String colName = rulesDAOObj.getColumnNameForRoutring();
			
			colName = colName.toUpperCase();
			String name = (String) sourceAndTargetColumnMap.get(colName);
			String dataType = (String) columnNameAndDataType.get(name);
			
			if (isTraceEnabled) {
				logger.trace(this, method, "colName :" + colName);
				logger.trace(this, method, "dataType :" + dataType);
				logger.trace(this, method, "name :" + name);
			}		

			if(dataType!=null){
				// Setting dataType for Routing
				rulesDAOObj.setDataTypeForRoutingColumn(dataType);
			
				rulesDAOObj.setColumnNameForRoutring(name);
			}
			
			if( isTraceEnabled ){
				logger.trace(this, method, "dataType(get data type) :" + rulesDAOObj.getDataTypeForRoutingColumn());
			}

			rulesDAO.add(rulesDAOObj);
			
		}
		if (isTraceEnabled) {
			logger.traceExit(this, method);
		}
		return rulesDAO ;
	}
	
	/**
	 * 
	 * @param len
	 * @return
	 */
	public DataReceiverColumnDAO startDateTimeDataReceiverObject(int len, boolean isUpdateble){
		
		// Generated TIMESTAMP column STARTDATETIME, which isStartEndDateTimeIsMissing matches with
		// the START prefix.
		final String method = " startDateTimeDataReceiverObject";
		
		//add trace for start
		logger.traceEntry(this, method);
		
		DataReceiverColumnDAO dsColumnObjId= new DataReceiverColumnDAO();
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("TIMESTAMP");
		dsColumnObjId.setColumnName("StartDateTime".toUpperCase());
		dsColumnObjId.setColumnNameTargetName("StartDateTime".toUpperCase());
		dsColumnObjId.setFormat("TIMESTAMP");
	
		dsColumnObjId.setUpdateble(isUpdateble);	
		dsColumnObjId.setColumnIndex(len + 1);

		//add trace for exit
		logger.traceExit(this, method);
				
		return dsColumnObjId;
	}
	
	/**
	 * 
	 * @param len
	 * @param isUpdateble
	 * @return
	 */
	public DataReceiverColumnDAO addNameToReceiverObject(int len, boolean isUpdateble) {
		
		// Generated VARCHAR NAME column, indexed one past the given length.
		final String method = "addNameToReceiverObject";
		
		//add trace for start
		logger.traceEntry(this, method);
		
		DataReceiverColumnDAO dsColumnObjId= new DataReceiverColumnDAO();
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("VARCHAR");
		dsColumnObjId.setColumnName("NAME".toUpperCase());
		dsColumnObjId.setColumnNameTargetName("NAME".toUpperCase());
		dsColumnObjId.setFormat("VARCHAR");
	
		dsColumnObjId.setUpdateble(isUpdateble);
		/*
		 * Set the IDColumn flag to false since it is not an objectid column
		 */
		dsColumnObjId.setIDColumn(false);
		dsColumnObjId.setColumnIndex(len + 1);
		
		//add trace for exit
		logger.traceExit(this, method);
		
		return dsColumnObjId;
	}

	/**
	 * 
	 * @param len
	 * @return
	 */
	public DataReceiverColumnDAO timeZoneOffsetDataReceiverObject(int len, boolean isUpdateble){
		
		// Generated INTEGER TIMEZONE_OFFSET column, the name isTimeZoneOffsetColumnExist looks
		// for.
		final String method = " timeZoneOffsetDataReceiverObject";
		
//		add trace for start
		logger.traceEntry(this, method);
		
		DataReceiverColumnDAO dsColumnObjId= new DataReceiverColumnDAO();
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("INTEGER");
		dsColumnObjId.setColumnName("TIMEZONE_OFFSET".toUpperCase());
		dsColumnObjId.setColumnNameTargetName("TIMEZONE_OFFSET".toUpperCase());
		dsColumnObjId.setFormat("INTEGER");
	
		dsColumnObjId.setUpdateble(isUpdateble);
		dsColumnObjId.setColumnIndex(len + 1);

//		add trace for exit
		logger.traceExit(this, method);
	
		
		return dsColumnObjId;
	}
	
	/**
	 * 
	 * @param len
	 * @param isUpdateble
	 * @return
	 */
	public DataReceiverColumnDAO assementDataReceiverObject(int len, boolean isUpdateble) {
		
		// Generated TIMESTAMP ASSESSMENT_DATE_TIME column, the name isAssessmentColumnExist looks
		// for.
		final String method = "assementDataReceiverObject";
		
		//add trace for start
		logger.traceEntry(this, method);
		
		DataReceiverColumnDAO dsColumnObjId= new DataReceiverColumnDAO();
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("TIMESTAMP");
		dsColumnObjId.setColumnName("ASSESSMENT_DATE_TIME".toUpperCase());
		dsColumnObjId.setColumnNameTargetName("ASSESSMENT_DATE_TIME".toUpperCase());
		dsColumnObjId.setFormat("TIMESTAMP");
	
		dsColumnObjId.setUpdateble(isUpdateble);
		dsColumnObjId.setColumnIndex(len + 1);
		
		//add trace for exit
		logger.traceExit(this, method);
		
		return dsColumnObjId;
	}	
	
	/**
	 * 
	 * @param tableName
	 * @param connection
	 */
	public void turnLoggingOff(String tableName, Connection connection) {
		
		// Issues alter table … activate not logged initially on the caller's connection, which
		// stays open. The table name replaces ~tableName through a regex replacement, so a '$' or
		// backslash in the name is read as replacement syntax.
		final String method = "turnLoggingOff";
		
		// Add Trace Start
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		
		String sql = "alter table ~tableName activate not logged initially  ";
		sql = sql.replaceFirst("~tableName", tableName);

		if (logger.isTraceEnabled())
			logger.trace(this, method, "sql  :" + sql);

		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			stmt.executeUpdate(sql);
		} catch (SQLException e) {
			logger.exception(this, method, e);

		} finally {
			try {
				stmt.close();
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}
		logger.traceExit(this, method);
	}

    
    
    
    /**
     * Update the data load status of source data from DB.
     * @param datasourceid: It is the source table id.
     * @param status: It is the data load status.
     * @return true if update is successful.
     */
    public boolean updateDataLoadStatus(int datasourceid, int status) {
        // Sets loadCompleted to the given status; 2 is the value read as completed elsewhere in
        // this class. Returns false only on SQLException, and true even when no row matched.
        String method = "updateDataLoadStatus";
        PreparedStatement ps = null;
        Connection connection = null;
        try{
            
            if(logger.isTraceEnabled()){
                logger.traceEntry(this, method);
                logger.trace(this, method,"datasourceid:"+datasourceid);
                logger.trace(this, method,"status:"+status);
            }
            String sql = "update ioc.DataReceiver set loadCompleted = ? where DATASOURCEID=?";
            if(logger.isTraceEnabled()){
                logger.trace(this, method,"SQL to update consumed time"+sql);
            }
            DataSource ds = JdbcUtils.singleton().getDataSource();
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            ps.setInt(1, status);
            ps.setInt(2, datasourceid);
            ps.executeUpdate();
        } catch (SQLException e) {
            logger.exception(this, method, e);
            return false;
        } finally {
            try {
                if (ps != null)
                    ps.close();
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
            logger.traceExit(this, method);
        }
        return true;
    }
    
    /**
     * This method updates the last consume time of the data source.
     * Default Value of last consume time will be current time stamp
     * @param datasourceid : It is is source table ID
     * @param ts : It is the last consume time
     * @return : True if the update is successful
     */
    public boolean updateLastUpdateTime(int datasourceid, Timestamp ts){
        // Writes LastConsumeDTS, the same column getLastUpdatedTimeStamp reads back as
        // lastconsumedts. A null ts is replaced by the current time. commit is called before
        // close, so the write is kept on a connection with auto-commit off.
        String method = "updateLastUpdateTime";
        String sql = "update ioc.DataReceiver set LastConsumeDTS = ? where DATASOURCEID=?";
        if (logger.isTraceEnabled()){
            logger.traceEntry(this, method);
            logger.trace(this, method, "timestamp: " + ts);
            logger.trace(this, method, "datasourceid: " + datasourceid);
            logger.trace(this, method, "SQL to update consumed time: " + sql);
        }
        boolean SUCCESS = false;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        
        PreparedStatement ps = null;
        Connection connection = null;
        
        try {
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            // Without a given time, last consume time will be currentSysTime
            if (ts == null){
                
                ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
            } else {
                ps.setTimestamp(1, ts);
            }
            ps.setInt(2, datasourceid);
            ps.executeUpdate();
            SUCCESS = true;
        } catch (SQLException e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (ps != null)
                    ps.close();
                if (connection != null) {
                    connection.commit();
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
        }
        
        if (logger.isTraceEnabled()){
            logger.traceExit(this, method);
        }
        return SUCCESS;
    }
    
    /**
     * Builds the filter that keeps only the latest record per index key.
     * 
     * @param indexColArray
     * @param targetAndSourceColumn
     * @param lastUpdateColName
     * @param sourceTableName
     * @param dbType 1 for DB2, 3 for SQL Server
     * @return the filter query, empty for other DB types
     */
    
    public String buildUpdateFilterQuery(String[] indexColArray, Map targetAndSourceColumn, String lastUpdateColName, String sourceTableName, int dbType){
        //If we have more than one primary key then we have to ensure, the given record is unique. Iterate over key columns and group by them.
        
        String methodName = "buildUpdateFilterQuery";
        // Translates the key target names to source names. For DB2 (1), keys SITE→S, column LU and
        // table T give  (S, LU) IN ( SELECT S, MAX(LU) FROM T GROUP BY S), a predicate for WHERE.
        // For type 3 it returns a derived table that numbers rows per key, newest first, and keeps
        // row 1; getSourceSQL uses it in place of the table name.
        String sql = "";
        
        logger.traceEntry(this, methodName);
        try{
            if(logger.isTraceEnabled()){
                logger.trace(this, methodName, "targetAndSourceColumn :"+targetAndSourceColumn);
                logger.trace(this, methodName, "lastUpdateColName :"+lastUpdateColName);
                logger.trace(this, methodName, "indexColArray :"+ (Arrays.asList(indexColArray)));
                logger.trace(this, methodName, "sourceTableName :"+sourceTableName);
                if(dbType == 1)
                    logger.trace(this, methodName, "Source DB type is DB2 ");
                else if(dbType == 3)
                    logger.trace(this, methodName, "Source DB type is SQL Server ");
            }
            
           
            //colnames is similar to col1,col2,col3....coln
            String colNames = "";
            for(int i=0;i<indexColArray.length;i++){
                if(i == 0){
                    colNames = (String)targetAndSourceColumn.get(indexColArray[i]);
                }
                else{
                    colNames = colNames +", "+(String)targetAndSourceColumn.get(indexColArray[i]);
                }
            }
            if(logger.isTraceEnabled())
                logger.trace(this, methodName, "colNames :"+colNames);
            
            if(dbType == 1){
                sql = " (" + colNames + ", " + lastUpdateColName + ") IN ( SELECT " + colNames + ", MAX(" + lastUpdateColName + ") FROM " + sourceTableName + " GROUP BY " + colNames + ")";
            }else if(dbType == 3){
                sql = " (select ROW_NUMBER() over (partition by "+colNames+" order by "+lastUpdateColName+" desc) as row_num, * from "+sourceTableName+") as sub where ROW_NUM = 1";
            }
            if(logger.isTraceEnabled())
                logger.trace(this, methodName, "sql :"+sql);
           
            return sql;
        }
        finally{
            logger.traceExit(this, methodName);
        }
    }
    
    
    /**
     * Parses the date value stored under keyForElementName, either as a timestamp
     * or in ISO 8601 format, into a UTC calendar shifted back by the time zone offset.
     * 
     * @param data : Record data
     * @param keyForElementName : KEY in the data for Last Update Time
     * @param timeZoneOffset : Offset in minutes
     * @return the calendar, or null if the value could not be parsed
     */
    
    private com.ibm.icu.util.Calendar getISO8601Calendar(Map<String,Object> data, String keyForElementName, int timeZoneOffset)
    {
        // Parses the value stored under the key. When the value is missing, toString throws
        // NullPointerException before the try is reached.
        String method = "getISO8601TimeStamp";
        if (logger.isTraceEnabled()){
            logger.traceEntry(this, method);
            logger.trace(this, method, "data :"+data);
            logger.trace(this, method, "keyForElementName :"+keyForElementName);
            logger.trace(this, method, "timeZoneOffset :"+timeZoneOffset);
        }
        
        String dateString = data.get(keyForElementName).toString();
        
        try {
            Matcher getDateWithoutMicroseconds = withoutMicrosecondsPattern.matcher(dateString);
            
            // Extra fraction digits are trimmed first, so '2014-03-01 10:20:30.123456' parses.
            // Text without milliseconds, such as '2014-03-01 10:20:30', fails this format and goes
            // to the ISO 8601 branch.
            if (getDateWithoutMicroseconds.find()) {
                dateString = getDateWithoutMicroseconds.group(1);
            }
            
            com.ibm.icu.util.Calendar cal = com.ibm.icu.util.Calendar.getInstance(com.ibm.icu.util.TimeZone.getTimeZone("UTC"));
            
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = sdf.parse(dateString);
            cal.setTime(parsedDate);
            
            // The offset is subtracted, so 10:00 with offset 60 becomes 09:00 UTC. A negative
            // offset moves the time later.
            cal.add(com.ibm.icu.util.Calendar.MINUTE, -timeZoneOffset);
            
            if (logger.isTraceEnabled())
                logger.trace(this, method, "Parsed Calendar from Timestamp format:" + cal);
            
            return cal;
            
        }
        
        catch (ParseException pe)
        {
            // ISO 8601 text keeps its instant, is put into UTC, and gets the same shift. When it
            // also fails, the method returns null.
            try
            {
                com.ibm.icu.util.Calendar cal = ISO8601Utils.parse(dateString);
                cal.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone("UTC"));
                cal.add(com.ibm.icu.util.Calendar.MINUTE, -timeZoneOffset);
                if (logger.isTraceEnabled())
                    logger.trace(this, method, "Parsed Calendar from ISO8601 format:" + cal);
                
                return cal;
            }
            
            catch (ISO8601Exception isoE) {}
        }
        
        
        finally
        {
            if (logger.isTraceEnabled())
                logger.traceExit(this, method);
        }
        
        return null;
    }
    
    /* ESCAPED VALUES */
    /**
     * Escape the incoming value
     *
     * @param incomngVal
     * @return outGoingVal
     */
    private String escapedValue(String incomngVal) {
        // Escapes the five XML special characters for element text. A null input throws
        // NullPointerException; buildRoutingXML passes '' for null values, so it never sends null
        // here.
        String method = "escapedValue";
        try {
            if(logger.isTraceEnabled()){
                logger.traceEntry(this, method);
                logger.trace(this, method, "incomngVal :"+incomngVal);
            }
            
            String outGoingVal = incomngVal;
            // The ampersand is replaced first so the entities added afterwards are not escaped
            // again. For example, "<" ends as "&lt;", not "&amp;lt;".
            outGoingVal = outGoingVal.replace("&", "&amp;");
            outGoingVal = outGoingVal.replace("\"", "&quot;");
            outGoingVal = outGoingVal.replace("'", "&apos;");
            outGoingVal= outGoingVal.replace("<", "&lt;");
            outGoingVal= outGoingVal.replace(">", "&gt;");
            if(logger.isTraceEnabled())
                logger.trace(this, method, "outGoingVal :"+outGoingVal);
            
            return outGoingVal;
            
        } finally{
            if(logger.isTraceEnabled())
                logger.traceExit(this, method);
        }
    }
    
    
    /*
     * TO GET THE DEFAULT THREAD SLEEP VALUE FROM THE SYSTEM PROPERTIES.
     */
    public int getDefaultThreadSleepValue(){
        // Returns DefaultThreadSleepTime from sysprop, read on every call. Unlike
        // getSleepTimeInBetweenDataImport, no unit conversion is applied.
        String method = "getDefaultThreadSleepValue";
        try{
            if(logger.isTraceEnabled())
                logger.traceEntry(this, method);
            return SyspropDataService.singleton().getAsInteger(null, null, null, "DefaultThreadSleepTime");
        } finally{
            if(logger.isTraceEnabled())
                logger.traceExit(this, method);
        }
    }
    
    
    /**
     * Drops exact duplicates through a HashSet, so the result follows the set's order, not the
     * input's. Comparison is case sensitive, so 'a' and 'A' both survive.
     */
    public String[] removeDuplicateNameFromColumnNameArray(String[] colName){
        String method = " removeDuplicateNameFromColumnNameArray";
        logger.traceEntry(this, method);

        try{
            Set<String> colNameSet = new HashSet<String> ();
            if(logger.isTraceEnabled())
                logger.trace(this, method, "Size of incoming Column Name Array"+colName.length);

            for (String temp:colName){
                colNameSet.add(temp);
            }
            if(logger.isTraceEnabled())
                logger.trace(this, method, "Size of Processed Column Name HashSet"+colNameSet.size());
            String[] dupRemovedColname = new String[colNameSet.size()]; 
            int i = 0;
        
            for (String temp : colNameSet){
                dupRemovedColname[i] = temp;
                i++;
            }
            i=0;
        
           
            return dupRemovedColname;
        }
        finally{
            logger.traceExit(this, method);
        }
    }
}
