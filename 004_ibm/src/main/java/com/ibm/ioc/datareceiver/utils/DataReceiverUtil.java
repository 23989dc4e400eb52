package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.sysprop.SyspropDataService;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DataReceiverUtil {

	public static volatile DataReceiverUtil dataReceiverUtil = null;

	private static final ISSLogger logger = DataReceiverLogger.singleton();
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final Calendar GMT_CAL = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	public static final String GET_LAST_CONSUMED_TS_SQL = "select lastconsumedts from ioc.datareceiver where datasourceid =?";
	public static final String UPDATE_LAST_CONSUMED_TS_SQL = "update ioc.DataReceiver set LastConsumeDTS = ? where DATASOURCEID=?";
	public static final String GET_LAST_PROCESSED_TS_SQL = "select lastprocessedts from ioc.datareceiver where datasourceid =?";
	public static final String UPDATE_LAST_PROCESSED_TS_SQL = "update ioc.DataReceiver set lastprocessedts = ? where DATASOURCEID=?";
	/**
	 * Parameters are last consumed time, last processed time, then data source id; loadCompleted
	 * is set to 2.
	 */
	public static final String UPDATE_RECEIVER_STATUS_SQL = "update ioc.DataReceiver set LastConsumeDTS = ?, lastprocessedts = ?, loadCompleted=2 where DATASOURCEID=?";

	private static final Pattern withoutMicrosecondsPattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{3})");

	public static DataReceiverUtil singleton() {
		// The volatile field is read once into a local.
		DataReceiverUtil temp = dataReceiverUtil;
		if (temp == null) {
			temp = new DataReceiverUtil();
			dataReceiverUtil = temp;
		}
		return dataReceiverUtil;
	}

	public String[] allColumnSourceName( List<DataReceiverSourceColumn> columnNameDTO ){
		final String method = "allColumnSourceName";
		logger.traceEntry(this, method);
		
		String[] columnNameArray = new String[columnNameDTO.size()];
		// Sorts the caller's list in place, so the caller sees the new order; the array follows
		// the ordering defined by DataReceiverSourceColumn.
		Collections.sort(columnNameDTO);
		Iterator<DataReceiverSourceColumn> itr = columnNameDTO.iterator();
		int i = 0;
		while( itr.hasNext() ){
			DataReceiverSourceColumn element = itr.next();
			// Each name is wrapped in double quotes, for example name becomes "name"; an empty
			// list gives an empty array.
			columnNameArray[i] = new StringBuilder().append("\"").append( element.getColumnName() ).append("\"").toString();
			i++;
		}
		
		logger.traceExit(this, method );
		
		return columnNameArray;
	}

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
			
			// A cancel ignores columnName and marks the row deleted; its only placeholder is
			// LASTUPDATEDATETIME.
			if( !update ){
				sql = new StringBuilder().append("UPDATE ").append(viewName).append(" SET DeleteFlag=1, LASTUPDATEDATETIME =? where objectid=").append(objectid).toString();
				return sql;
			}
			
			sql = new StringBuilder().append("UPDATE ").append(viewName).append(" SET ").toString();
			// One placeholder per non-null column, in array order, so parameters must be bound in
			// that order. For {"NAME","LOCATION"} and objectid 7: UPDATE v SET NAME=?,
			// LOCATION=db2gse.ST_Geometry(CAST( ? as CLOB), 1003) where objectid=7
			for(int i=0;i<columnName.length;i++)
			{
				String localColname = columnName[i];
				if(columnName[i]!=null)
				{
					if(i==0){
						// LOCATION is bound as CLOB text and converted by db2gse.ST_Geometry with
						// spatial reference id 1003.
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
			sql = new StringBuilder(sql).append(" where objectid=").append(objectid).toString();
		} 
		finally{
			// Runs on the early cancel return as well, so the logged sql is always the one
			// returned.
			if(logger.isTraceEnabled()){
				logger.traceExit(this, method);
				logger.trace(this, method, new StringBuilder().append("sql :").append(sql).toString());
			}
		}
		
		return sql;
	}


	public String buildDefaultDateORTime( String format ) {
		final String method = "buildDefaultDateORTime";
		
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, method);
			logger.trace(this, method, new StringBuilder().append( "format: " ).append(format).toString());
		}
		Date sampleDate = new Date();
		// A new formatter per call, since SimpleDateFormat is not thread-safe; an invalid pattern
		// throws IllegalArgumentException. The result is in the JVM default time zone.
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
		// The 1.6 namespace is the default; the system property replaces it with 1.6.0.1.
		xml = "<iocrt:record xmlns:iocrt=\"urn:ibm:industry:solutions:ioc:routing:1.6\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"urn:ibm:industry:solutions:ioc:routing:1.6 IOC-routing-v1.6.xsd \">";
		if(buildV1601XML){
			xml = "<iocrt:record xmlns:iocrt=\"urn:ibm:industry:solutions:ioc:routing:1.6.0.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"urn:ibm:industry:solutions:ioc:routing:1.6.0.1 IOC-routing-v1.6.0.1.xsd \">";
		}
		
		
		final Iterator<Map.Entry<String, Object>> entries = data.entrySet().iterator();
		// A second iterator over the same entry set, used only for the KEYANDFULL pass; the first
		// pass must not consume it.
		final Iterator<Map.Entry<String, Object>> keyAndFullEntries = data.entrySet().iterator();
		
		Object timeZoneOffObjecr=data.get("TIMEZONEOFFSET");
		int timeZoneOffset=0;
		if(timeZoneOffObjecr!=null)
		{
			// A present but non-numeric TIMEZONEOFFSET throws NumberFormatException; an absent one
			// leaves the offset at 0.
			timeZoneOffset = Integer.parseInt( data.get("TIMEZONEOFFSET").toString() );	
			
		}
		// OBJECTID must be present and stored as a Long, because the cast and unboxing throw
		// otherwise; it is read before the loop so the area mapping can use it at the end.
		long objectid = (Long)data.get("OBJECTID");
		while (entries.hasNext()) {
			Map.Entry<String, Object> entry = entries.next();
			String key = (String)entry.getKey();
			String value = "";
			try{
				// A null value throws here and is caught, leaving value as "" so the element is
				// still written, just empty.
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
			String keyForElementName = (String)targetAndHitColumnName.get(key);

			if(logger.isTraceEnabled()){
				logger.trace(this, method, 
						new StringBuilder().append( " keyForElementName :" ).append(keyForElementName).toString());
			}
			
			if( keyForElementName == null ){
				keyForElementName = key;
			}
			// Date elements are chosen by the mapped element name; the branches below match on the
			// source key instead.
			if(keyForElementName.equalsIgnoreCase("STARTDATETIME") || keyForElementName.equalsIgnoreCase("ENDDATETIME") || keyForElementName.equalsIgnoreCase("LASTUPDATEDATETIME") 
					|| keyForElementName.equalsIgnoreCase("ASSESSMENTDATETIME") ) {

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
			xml = new StringBuilder(xml).append("<iocrt:KEYANDFULL>").toString();
			while (keyAndFullEntries.hasNext()) {
				
				Map.Entry<String, Object> entry = keyAndFullEntries.next();
				String key = (String)entry.getKey();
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
				// Element names in KEYANDFULL are always upper case, unlike the first pass, which
				// keeps the mapped name as given.
				keyForElementName = keyForElementName.toUpperCase();
				if(logger.isTraceEnabled()){
					logger.trace(this, method, 
							new StringBuilder().append( " keyForElementName before building KEY and FULL section" ).append(keyForElementName).toString());
				}
				
				// This skip list has to cover every element the first pass already wrote, or it
				// will be duplicated inside KEYANDFULL.
				if(keyForElementName.equalsIgnoreCase("STARTDATETIME") || keyForElementName.equalsIgnoreCase("ENDDATETIME") || keyForElementName.equalsIgnoreCase("LASTUPDATEDATETIME") 
						|| keyForElementName.equalsIgnoreCase("ASSESSMENTDATETIME") || keyForElementName.equalsIgnoreCase("DATASOURCEID")
						|| keyForElementName.equalsIgnoreCase("ID") || keyForElementName.equalsIgnoreCase("UNIQUETEXTIDENTIFIER")
						|| keyForElementName.equalsIgnoreCase("TIMEZONEOFFSET") || keyForElementName.equalsIgnoreCase("LOCATION")
						|| keyForElementName.equalsIgnoreCase("NAME") || keyForElementName.equalsIgnoreCase("OBJECTID")) 
				{
					continue;
				}else{
					// Each KEYANDFULL element is followed by a single space.
					xml = new StringBuilder(xml).append("<iocrt:").append( keyForElementName ).append(">" ).append(escapedValue(value))
							.append("</iocrt:").append( keyForElementName ).append(">" ).append(" ").toString();
				}
			}
		}
		
		//close the KEYANDFULL element of the 1.6.0.1 routing XML
		if(buildV1601XML){
			xml = new StringBuilder(xml).append("</iocrt:KEYANDFULL>").toString();
			
			if(areaMapping) {
				//append the area mapping, if any, for the given objectid
				xml = new StringBuilder(xml).append( AreaMappingUtils.singleton().processAreaMapping(objectid) ).toString();
			}
		}
			
		xml = new StringBuilder(xml).append("</iocrt:record>").toString();
		
		if(logger.isTraceEnabled()){
			logger.trace(this, method, 
					new StringBuilder().append( "xml: " ).append(xml).toString());
			logger.traceExit(this, method);
		}		
		return xml;
	}

}
