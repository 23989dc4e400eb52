/*
 * Holds the string keys the windowing code uses to name data fields. There are uppercase record
 * field keys and camelCase stream tuple attribute names. Fields are looked up through these
 * constants, so changing a value changes which field every caller reads or writes.
 */
package com.ibm.iss.trans.vap.windowing;

public class Constants {

	public static final String VEHICLE_JSON_TYPE = "iit.ita.vehicle"; 
	
	public static final String VEHICLE_ID = "ID";
	public static final String OBJECT_ID = "OBJECTID"; 
	public static final String DATASOURCE_ID = "DATASOURCEID"; 
	
	/**
	 * Most uppercase keys are the constant name with its underscores removed, e.g. TIMEZONE_OFFSET
	 * is "TIMEZONEOFFSET"; VEHICLE_ID, which is just "ID", is one exception.
	 */
	public static final String LAST_UPDATE_DATETIME = "LASTUPDATEDATETIME"; 
	public static final String START_DATETIME = "STARTDATETIME"; 
	public static final String END_DATETIME = "ENDDATETIME"; 
	public static final String ASSESSMENT_DATETIME = "ASSESSMENTDATETIME"; 
	public static final String TIMEZONE_OFFSET = "TIMEZONEOFFSET"; 
	public static final String CLASSIFICATION = "CLASSIFICATION"; 
	public static final String ANNOTATION_ID = "ANNOTATIONID"; 
	public static final String TENANT_ID = "TENANTID"; 

	
	/**
	 * The START_* and END_* groups mirror each other field for field: TIME, DATE, YEAR, MONTH,
	 * DAY, DAY_OF_WEEK and HOUR, alongside START_DATETIME and END_DATETIME above.
	 */
	public static final String NAME = "NAME"; 
	public static final String DELETE_FLAG = "DELETEFLAG";
	public static final String LOCATION = "LOCATION";
	public static final String SHAPE ="SHAPE";	
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String INCIDENT = "INCIDENT";
	public static final String DURATION = "DURATION";
	public static final String START_TIME ="STARTTIME";
	public static final String START_DATE ="STARTDATE";
	public static final String START_YEAR = "STARTYEAR";
	public static final String START_MONTH = "STARTMONTH";
	public static final String START_DAY = "STARTDAY";
	public static final String START_DAY_OF_WEEK = "STARTDAYOFWEEK";
	public static final String START_HOUR="STARTHOUR";
	public static final String END_TIME ="ENDTIME";
	public static final String END_DATE ="ENDDATE";
	public static final String END_YEAR = "ENDYEAR";
	public static final String END_MONTH = "ENDMONTH";
	public static final String END_DAY = "ENDDAY";
	public static final String END_DAY_OF_WEEK = "ENDDAYOFWEEK";
	public static final String END_HOUR="ENDHOUR";

	public static final String  DATA_SOURCE_NAME = "DATASOURCENAME";
	public static final String  DATED_VEHICLE_JOURNEY_REF = "DATEDVEHICLEJOURNEYREF";
	public static final String  VEHICLE_REF = "VEHICLEREF";
	
	public static final String  EXPECTED_ARRIVAL = "EXPECTEDARRIVAL";
	public static final String  ESTIMATED_ARRIVAL_TIME = "ESTIMATEDARRIVALTIME";
	public static final String  EXT_ID = "EXTID";
	public static final String  JOURNEY_PATTERN_EXT_ID = "JOURNEYPATTERNEXTID";
	public static final String  JOURNEY_PATTERN_REF = "JOURNEYPATTERNREF";
	public static final String  JOURNEY_PATTERN_NAME = "JOURNEYPATTERNNAME";
	public static final String  LINE_NAME = "LINENAME";
	public static final String  LINE_EXTID = "LINEEXTID";

	public static final String  SCHEDULED_ARRIVAL = "SCHEDULEDARRIVAL";
	public static final String  STATUS = "STATUS";
	public static final String  STOP_NAME = "STOPNAME";
	public static final String  STOP_REF = "STOPREF";

	public static final String  VALID_FLAG = "VALIDFLAG";
	public static final String  VEHICLE_ON_ROUTE = "VEHICLEONROUTE";
	public static final String  SPEED = "SPEED";
	public static final String  STOP_EXT_ID = "STOPEXTID";
	public static final String  LINE_REF = "LINEREF";
	public static final String  SPEED_UNIT = "SPEEDUNIT";
		
	
	/**
	 * VEHICLEEXTID has the same value as EXT_ID, so both constants address one field;
	 * VEHICLE_REGISTRATION_NUM is the only uppercase key whose value keeps an underscore.
	 */
	public static final String  VEHICLEEXTID = "EXTID";
	public static final String  VEHICLE_REGISTRATION_NUM = "REG_NUMBER";

	/**
	 * These camelCase values must match tuple attribute names exactly, because tuples are read by
	 * attribute name.
	 */
	public static final String  STREAM_DATED_VEHICLE_JOURNEY_REF = "datedVehicleJourneyRef";
	public static final String  STREAM_DATA_REF_FRAME = "dataFrameRef";
	/**
	 * IocDenormalizer reads this attribute as a string on both input ports and uses it as the key
	 * that pairs tuples, so both input schemas must carry it.
	 */
	public static final String  STREAM_VEHICLE = "vehicle";
	public static final String  STREAM_OFFSET = "offset";
	public static final String  STREAM_TIME = "time";
	public static final String  STREAM_FORECAST_TIME = "forecastTime";  
	public static final String  STREAM_RECODR_TIME = "recordTime";
	public static final String  STREAM_RAW_LONGITUDE = "rawLongitude";
	public static final String  STREAM_RAW_LATITUDE = "rawLatitude";
	public static final String  STREAM_PROJECTED_LONGITUDE = "projectedLongitude";
	public static final String  STREAM_PROJECTED_LATITUDE = "projectedLatitude";
	public static final String  STREAM_PROJECTED_OFFSETT = "projectedOffset";
	public static final String  STREAM_DISTANCE = "distance";
	public static final String  STREAM_AT_STOP = "atStop";
	public static final String  STREAM_SPEED = "speed";
	public static final String  STREAM_ON_ROUTE = "onRoute";
	public static final String  STREAM_DELAY = "delay";
	public static final String  STREAM_VALID_FLAG = "validFlag";
	public static final String  STREAM_NEAR_STOP_ID = "nearestStopID";
	public static final String  STREAM_ETA = "eta";
	public static final String  STREAM_ARRIVE = "arrive";
	public static final String  STREAM_DEPARTURE = "depart";
	public static final String  STREAM_STOP = "stop";
	public static final String  STREAM_SEQUENCE = "seq";
	public static final String  STREAM_CONFIDENCE = "confidence";
	
	/**
	 * These two values end the list and, unlike the entries above, are not attribute names of the
	 * form used in the groups above.
	 */
	public static final String  ETAFUSED_TUPE = "etaFusedSchemaRecords";
	public static final String  PROJECTED_DB_TUPE = "projectedDBTuple";
}
