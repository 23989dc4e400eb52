/*
 * Turns one data row, a map from column name to value, into an IOC routing record XML string.
 * buildRoutingXML makes two passes over the row. The first writes every column as an element,
 * converting the four date columns to UTC ISO 8601 through getISO8601Calendar and escaping text
 * through escapedValue. The second wraps the remaining non-standard columns in a KEYANDFULL
 * element and converts those typed TIMESTAMP. Area mapping XML for the row's OBJECTID can be
 * appended before the record closes.
 */
package com.ibm.iit.ita.datareceiver;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.ioc.datareceiver.utils.AreaMappingUtils;
import com.ibm.ioc.datareceiver.utils.DataRoutingUtils;
import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.ISSLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"unchecked", "rawtypes"})
public class StreamsDataRoutingUtil extends  DataRoutingUtils {
	private static final ISSLogger logger =StreamsDataReceiverLogger.getInstance(); 
	
	public static volatile StreamsDataRoutingUtil dataRoutingUtils = null;
	
	public static StreamsDataRoutingUtil singleton() {
		StreamsDataRoutingUtil temp = dataRoutingUtils;
		if(temp == null){
			temp = new StreamsDataRoutingUtil();
			dataRoutingUtils = temp;
		}
		return dataRoutingUtils;
	}
	
	// The row must hold OBJECTID as a Long, or the cast and unboxing below fail. TIMEZONEOFFSET,
	// if present, must be an integer string of minutes. targetAndHitColumnName renames columns to
	// element names, and columnNameAndDataType gives the type read in the second pass.
	public String buildRoutingXML(Map<String,Object> data, Map<Object,Object> targetAndHitColumnName, boolean areaMapping, String dateFormat, String timeFormat, Map<Object,Object> columnNameAndDataType){
		final String method = "buildRoutingXML";
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, method);		
			logger.trace(this, method, "targetAndHitColumnName: " + targetAndHitColumnName );	
			logger.trace(this, method, "data: " + data );	
			logger.trace(this, method, "areaMapping: " + areaMapping );	
			logger.trace(this, method, "columnNameAndDataType: " + columnNameAndDataType );	
		}
		String xml = "<iocrt:record xmlns:iocrt=\"urn:ibm:industry:solutions:ioc:routing:1.6.0.1\" "
				+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"urn:ibm:industry:solutions:ioc:routing:1.6.0.1 IOC-routing-v1.6.0.1.xsd \">";
		
		// Two iterators over the same entry set drive the two passes, so element order in both
		// sections follows the map's iteration order.
		Iterator<Map.Entry<String, Object>> entries = data.entrySet().iterator();
		Iterator<Map.Entry<String, Object>> entries1 = data.entrySet().iterator();
		
		Object timeZoneOffObjecr = data.get("TIMEZONEOFFSET");
		int timeZoneOffset = 0;
		if(timeZoneOffObjecr != null )
			timeZoneOffset =Integer.parseInt(data.get("TIMEZONEOFFSET").toString()) ;
		
		long objectid =(Long) data.get("OBJECTID");
		
		while (entries.hasNext()) {
			Map.Entry<String, Object> entry = entries.next();
			String key = entry.getKey();
			
			// A null column value ends up as an empty string because the NullPointerException is
			// caught.
			String value="";
			try{
				value  =entry.getValue().toString();
			}catch(NullPointerException npe){
				if(logger.isTraceEnabled()){
					logger.exception(this, method, npe);
				}
			}
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "key :" +key);
			}
			
			
			String keyForElementName = (String) targetAndHitColumnName.get(key);
			if(logger.isTraceEnabled()){
				logger.trace(this, method, " keyForElementName :" +keyForElementName);
			}
			if(keyForElementName == null){
				keyForElementName = key;
			}
			
			// getNumericValue returns -1 for symbols such as '_' or '-', so one leading symbol is
			// dropped: "_NAME" becomes "NAME". "NAME" stays as it is, because 'N' has value 23. An
			// empty name fails at charAt(0).
			if (Character.getNumericValue(keyForElementName.charAt(0)) == -1) {
				keyForElementName = keyForElementName.substring(1, keyForElementName
						.length());
			}
			if(logger.isTraceEnabled()){
				logger.trace(this, method, ":" +keyForElementName +":");
			}
			// The value is read from data under the original key. If that lookup finds nothing,
			// the parse falls back as getISO8601Calendar describes.
			if (keyForElementName.equalsIgnoreCase("STARTDATETIME") || 
					keyForElementName.equalsIgnoreCase("ENDDATETIME")|| 
					keyForElementName.equalsIgnoreCase("LASTUPDATEDATETIME")
					|| keyForElementName.equalsIgnoreCase("ASSESSMENTDATETIME") ) {
				
				Calendar calendar = getISO8601Calendar(data,key,timeZoneOffset,timeFormat,dateFormat);
				xml += "<iocrt:" + keyForElementName + ">"
						+ ISO8601Utils.asString(calendar) + "</iocrt:"
						+ keyForElementName + ">";
				continue;
			}
			
		
			
			// These tests use the raw key, not the mapped name, and write the value unescaped, as
			// do the LOCATION and TIMEZONEOFFSET branches.
			if (key.equalsIgnoreCase("DATASOURCEID") || key.equalsIgnoreCase("OBJECTID")) {
				xml += "<iocrt:" + keyForElementName + ">" + value
						+ "</iocrt:" + keyForElementName + ">";
				continue;
			}

			if (key.equalsIgnoreCase("LOCATION")) {
				xml += "<iocrt:" + keyForElementName + ">" +value+ "</iocrt:"
						+ keyForElementName + ">";
				continue;
			}

			if (key.equalsIgnoreCase("NAME")) {
				
				// keyForElementName came from this same mapping, so the test normally matches and
				// the element is written as NAME. With NAME mapped to "Title", the output is
				// <iocrt:NAME>. With no mapping, tmp stays empty and the else branch writes NAME
				// under the key.
				Object tmpObj = targetAndHitColumnName.get("NAME");
				String tmp = "";
				if(tmpObj != null)
					tmp = tmpObj.toString();
				

				if (keyForElementName != null) {
					if (tmp.equalsIgnoreCase(keyForElementName)) {
						xml += "<iocrt:"
								+ "NAME" + ">"
								+ escapedValue(value)
								+ "</iocrt:"
								+ "NAME"
								+ ">";
						continue;
					}else {
						xml += "<iocrt:" + keyForElementName + ">"
								+ escapedValue(value) + "</iocrt:"
								+ keyForElementName + ">";
						continue;
					}
				}
			}

			if (key.equalsIgnoreCase("TIMEZONEOFFSET")) {
				xml += "<iocrt:" + keyForElementName + ">" +value+ "</iocrt:"
						+ keyForElementName + ">";
				continue;
			}
			
				// Every remaining column is written escaped under its element name.
				if (key.equalsIgnoreCase("UNIQUETEXTIDENTIFIER")) {
					xml += "<iocrt:" + keyForElementName + ">" + escapedValue(value)
					+ "</iocrt:" + keyForElementName + ">";
					continue;
				}else
				xml += "<iocrt:" + keyForElementName + ">" + escapedValue(value)
						+ "</iocrt:" + keyForElementName + ">";
			
		
			

		}
		

		if(logger.isTraceEnabled()){
			logger.trace(this, method, "Trying to build KEY and FULL section.. ");
		}
		// Unlike the first pass, this pass upper-cases names before stripping a leading symbol and
		// converts columns by declared data type rather than by name.
		xml += "<iocrt:KEYANDFULL>";
		while (entries1.hasNext()) {
			boolean timeStampDatatype = false;
			Map.Entry<String, Object> entry = entries1.next();
			String key = entry.getKey();
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "key for data type :" +key);
			}
			
			String datatype = (String)columnNameAndDataType.get(key);
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "datatype is :" +datatype);
			}
			// A column absent from columnNameAndDataType has a null datatype; the swallowed
			// exception leaves it treated as a non-timestamp.
			try{
				if (datatype.equalsIgnoreCase("TIMESTAMP")){
				timeStampDatatype = true;
				}
			}catch(Exception e){}
			
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "datatype :" +datatype);
				logger.trace(this, method, "timeStampDatatype :" +timeStampDatatype);
			}
			String value="";
			try{
				value  =entry.getValue().toString();
			}catch(NullPointerException npe){
				if(logger.isTraceEnabled()){
					logger.exception(this, method, npe);
				}
			}
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "key :" +key);
			}
			
			String keyForElementName = (String) targetAndHitColumnName.get(key);
			if(logger.isTraceEnabled()){
				logger.trace(this, method, " keyForElementName :" +keyForElementName);
			}

			
			if(keyForElementName == null){
				keyForElementName = key;
			}
			keyForElementName = keyForElementName.toUpperCase();
			if (Character.getNumericValue(keyForElementName.charAt(0)) == -1) {
				keyForElementName = keyForElementName.substring(1, keyForElementName
						.length());
			}
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "[KEY AND FULL]:" +keyForElementName +":");
			}
			
			if(logger.isTraceEnabled()){
				logger.trace(this, method, " keyForElementName before building KEY and FULL section" +keyForElementName);
			}
			// Standard columns, plus ID, are left out, so KEYANDFULL holds only the extra columns;
			// the test uses the mapped, upper-cased name.
			if (keyForElementName.equalsIgnoreCase("STARTDATETIME") || 
					keyForElementName.equalsIgnoreCase("ENDDATETIME")|| 
					keyForElementName.equalsIgnoreCase("LASTUPDATEDATETIME")||
					keyForElementName.equalsIgnoreCase("ASSESSMENTDATETIME") ||
					keyForElementName.equalsIgnoreCase("DATASOURCEID") ||
					keyForElementName.equalsIgnoreCase("ID") ||
					keyForElementName.equalsIgnoreCase("UNIQUETEXTIDENTIFIER")||
					keyForElementName.equalsIgnoreCase("TIMEZONEOFFSET")||
					keyForElementName.equalsIgnoreCase("LOCATION")||
					keyForElementName.equalsIgnoreCase("NAME")||
					keyForElementName.equalsIgnoreCase("OBJECTID")
					) {
				continue;
			}
			if (timeStampDatatype) {
				Calendar calendar = getISO8601Calendar(data,key,timeZoneOffset,timeFormat,dateFormat);
				xml += "<iocrt:" + keyForElementName + ">"
						+ ISO8601Utils.asString(calendar) + "</iocrt:"
						+ keyForElementName + "> ";

			} else {
				xml += "<iocrt:" + keyForElementName + ">" + escapedValue(value)
						+ "</iocrt:" + keyForElementName + "> ";
			}

			
			

		}
		
		xml += "</iocrt:KEYANDFULL>";

		// The area mapping fragment for OBJECTID goes after KEYANDFULL, inside the record element.
		if (areaMapping) {
			xml += AreaMappingUtils.singleton().processAreaMapping(objectid);
		}
		xml += "</iocrt:record>";
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "xml: " +xml );
			logger.traceExit(this, method);	
		}
		return xml;

	}

	// Tries three sources in order, each shifted to UTC by subtracting timeZoneOffset minutes: the
	// dateFormat and timeFormat pattern, then an ISO 8601 parse, then the current time. For
	// example, a value parsed as 10:00 with offset 60 becomes 09:00 UTC.
	private Calendar getISO8601Calendar(Map<String,Object> data,String keyForElementName,int timeZoneOffset,String timeFormat,String dateFormat) {
		// Matches seconds followed by any character and three digits; find keeps just that prefix,
		// so a value ending ".123456" is cut to ".123".
		Pattern withoutMicrosecondsPattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{3})");
		final String method = "getISO8601Calendar";
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, method);
			logger.trace(this, method, "data :" + data);
			logger.trace(this, method, "keyForElementName :" + keyForElementName);
			logger.trace(this, method, "timeZoneOffset :" + timeZoneOffset);
		}

		// If the lookup throws, this blank stays, SimpleDateFormat rejects it, and the later
		// fallbacks decide the result.
		String dateString = " ";

		try{
			dateString = data.get(keyForElementName).toString();
		}catch(Exception e){
			if(logger.isTraceEnabled()){
				logger.exception(this, method, e);
			}
		}
		try{
			Calendar cal;
			// parse Timestamp
			try {
				Matcher getDateWithoutMicroseconds = withoutMicrosecondsPattern.matcher(dateString);
				if(getDateWithoutMicroseconds.find()){
					dateString = getDateWithoutMicroseconds.group(1);
				}
				Calendar cal1 = Calendar.getInstance(TimeZone
						.getTimeZone("UTC")); 
			    // dateFormat and timeFormat are joined by one space, and parse succeeds on a
			    // leading match, so trailing text causes no ParseException.
			    SimpleDateFormat sdf = new SimpleDateFormat(
						dateFormat +" "+timeFormat);
				sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));

				// parsing..
				Date parsedDate = sdf.parse(dateString);	
				cal1.setTime(parsedDate);			
				cal1.add(Calendar.MINUTE, -timeZoneOffset);		
				if(logger.isTraceEnabled()){
					logger.trace(this, method, "Parsed Calendar from Timestamp format:" + cal1);
				}
				return cal1;
			} catch (ParseException pe) {

				// parse ISO8601
				try {
					
					cal = ISO8601Utils.parse(dateString);					
					// The ISO 8601 result is moved to the UTC zone and then shifted by the same
					// offset as the first path.
					cal.setTimeZone(TimeZone.getTimeZone("UTC"));
					cal.add(Calendar.MINUTE, -timeZoneOffset);					
					if(logger.isTraceEnabled()){
						logger.trace(this, method, "Parsed Calendar from ISO8601 format:" + cal);
					}
				} catch (ISO8601Exception isoE) {
					
					if(logger.isTraceEnabled()){
						logger.exception(this, method, isoE);
					}

					// No idea what the date format is, just take current system time.
					Calendar cal1 = ISO8601Utils.getCurrentAsCalendar();
					cal1.setTimeZone(TimeZone.getTimeZone("UTC"));
					cal1.add(Calendar.MINUTE, -timeZoneOffset);	

					return cal1;
				}
			}
			return cal;
		} finally {
			if(logger.isTraceEnabled()){
				logger.traceExit(this, method);
			}
		}
	}
	
	// Replaces & first so that the entities added afterwards are not escaped again: "a<b&c"
	// becomes "a&lt;b&amp;c". A null input throws from replace, which callers avoid by turning
	// null values into empty strings.
	private String escapedValue(String incomngVal){
		final String method = "escapedValue";
		String outGoingVal;
		try{
			if(logger.isTraceEnabled()){
				logger.traceEntry(this, method);
				logger.trace(this, method, "incomngVal :" + incomngVal);
			}

			outGoingVal = incomngVal;

			outGoingVal = outGoingVal.replace("&", "&amp;" );
			outGoingVal = outGoingVal.replace("\"","&quot;");
			outGoingVal = outGoingVal.replace("'", "&apos;");
			outGoingVal = outGoingVal.replace("<", "&lt;");
			outGoingVal = outGoingVal.replace(">", "&gt;");

			if(logger.isTraceEnabled()){
				logger.trace(this, method, "outGoingVal :" + outGoingVal);
			}
		}finally{
			if(logger.isTraceEnabled()){
				logger.traceExit(this, method);
			}
		}

		return outGoingVal;

	}

	
}
