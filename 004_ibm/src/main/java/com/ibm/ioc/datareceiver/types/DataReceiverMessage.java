/*
 * Turns one incoming alert into a single column map for a target store, then stores, updates or
 * cancels a record from it. consumeData is the entry point: it calls
 * buildListObjectFromAlertObject, then records the current time as the source high-water mark,
 * starts a status work item and clears the data-load flag for this receiver's id. Building the map
 * reads the first info block and the first area of the alert, and resolves most keys through the
 * inherited source-to-target column map. A non-null ingestion filter may reshape the list. The
 * message type then picks the next step: processUpdate, processCancel, or handing the list to the
 * worker managers. Any exception along the way, including the RuntimeException that processUpdate
 * and processCancel wrap failures in, ends in consumeData's catch, which queues a notification
 * work item instead of rethrowing.
 */
package com.ibm.ioc.datareceiver.types;

import com.ibm.icu.util.Calendar;
import com.ibm.ioc.datareceiver.utils.DataReceiverCacheUtils;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.DataRoutingUtils;
import com.ibm.ioc.datareceiver.utils.NonDBIOCDataIngestionUtils;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.datareceiver.wm.DataReceiverNotifyWM;
import com.ibm.ioc.datareceiver.wm.DataReceiverStatusWM;
import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.common.cap.Alert;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration such as column mappings, target table and view names, routing SQL and data source
 * id comes from IDataReceiver getters. This class only reads it, except for the source-to-target
 * column map, which each build call replaces with an upper-cased copy.
 */
public class DataReceiverMessage extends IDataReceiver{

	private static final long serialVersionUID = 1L;
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-D69\n\n" +
	"(C) Copyright Acme Corp. 2011, 2014  All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	// Logger
	private static final ISSLogger logger = DataReceiverLogger.singleton();
	
	public DataReceiverMessage() {
		super();	
	}

	/**
	 * This method will read and process the Message and build the list object which will be passed on to the Worker Manager.
	 * @param alert - incoming Alert object.
	 * @return - List of Map object.
	 * @throws Exception
	 */
	public List<Map<String, Object>> buildListObjectFromAlertObject(
			Alert alert) throws Exception {
		
		// Only index 0 of the alert's info list is read, so an alert with no info block fails here
		// with an index error, which consumeData turns into a notification. Each mapped key read
		// below is dereferenced with toString, so the column map must hold every key this method
		// asks for.
		String method = "buildListObjectFromAlertObject";
		
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, "buildListObjectFromAlertObject");
			logger.trace(this, "buildListObjectFromAlertObject", "TargetAndSourceColumnName:"+getTargetAndSourceColumnName());
			logger.trace(this, "buildListObjectFromAlertObject", "alert:"+alert.toString());
			logger.trace(this, "buildListObjectFromAlertObject", "SourceColumnAndTargetName:"+getSourceColumnAndTargetName());
		}		
		
		// The list holds the data map built from the alert.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// The message type must be non-null because it is compared at the end, after the whole map
		// is built and any ingestion filter has run.
		String messageType = alert.getMsgType();
		
		if(logger.isTraceEnabled()){
			logger.trace(this, "buildListObjectFromAlertObject", "messageType :"+messageType);
		}
		
		// The keys are upper-cased first so that lookups such as "IDENTIFIER" or "SENDER" match
		// however the keys were configured. The result is stored back, so every later getter call
		// in this method sees the upper-cased map.
		setSourceColumnAndTargetName(DataReceiverUtil.singleton().changeKeyToUpperCaseForObjectMap(getSourceColumnAndTargetName()));
		
		// The column that holds an alert's identifier is also the column searched when a later
		// Update or Cancel names this alert in its references.
		String targetColNameForRefID = getSourceColumnAndTargetName().get("IDENTIFIER").toString();
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		
		// DATASOURCEID, UNIQUETEXTIDENTIFIER and the date keys are fixed names, while the alert
		// fields use configured names. For example, a mapping SENDER -> CAP_SENDER stores the
		// sender under "CAP_SENDER".
		dataMap.put("DATASOURCEID", getDataSourcID());
		dataMap.put("UNIQUETEXTIDENTIFIER",getUniqueName());
		dataMap.put(getSourceColumnAndTargetName().get("SENDER").toString(), alert.getSender());
		dataMap.put(getSourceColumnAndTargetName().get("MSGTYPE").toString(), alert.getMsgType());
		dataMap.put(getSourceColumnAndTargetName().get("IDENTIFIER").toString(), alert.getIdentifier());
		dataMap.put(getSourceColumnAndTargetName().get("REFERENCES").toString(), alert.getReferences());
		dataMap.put(getSourceColumnAndTargetName().get("CODE").toString(), alert.getCode());
		
		// Missing onset/expires fall back to the current time.
		String onset = alert.getInfo().get(0).getOnset();
		// A single instant serves as the fallback for both onset and expires, so an alert lacking
		// both gets equal start and end times.
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		if (onset == null){
			dataMap.put("STARTDATETIME", ts);
		}else{
		// The parse goes through buildTimestampFromIncomingData. Text that is not valid ISO 8601
		// is logged there and yields a null timestamp rather than the current time.
		dataMap.put("STARTDATETIME", buildTimestampFromIncomingData(alert.getInfo().get(0).getOnset()));
		}
		
		String expires = alert.getInfo().get(0).getExpires();
		if (expires == null){
			dataMap.put("ENDDATETIME", ts);
		}else{
		dataMap.put("ENDDATETIME", buildTimestampFromIncomingData(alert.getInfo().get(0).getExpires()));
		}
		// This is read separately from ts, so it can be a few milliseconds later than a fallback
		// start or end time.
		dataMap.put("LASTUPDATEDATETIME", new Timestamp(System.currentTimeMillis()));
		
		if(logger.isTraceEnabled()){
			logger.trace(this, "buildListObjectFromAlertObject", "onset:"+onset);
			logger.trace(this, "buildListObjectFromAlertObject", "expires:"+expires);

		}
		
		List<Alert.Info.Area> areaList = alert.getInfo().get(0).getArea();
		
		if(logger.isTraceEnabled()){
			logger.trace(this, "buildListObjectFromAlertObject", "areaList Size"+areaList.size());
		}	
		
		// Polygon takes precedence over circle; if the first area has neither, no LOCATION key is
		// put. With no areas at all, the fixed origin point is stored.
		if(areaList.size() > 0)
		{
			if(areaList.get(0).getPolygon().size()>0){
				if(logger.isTraceEnabled()){
					logger.trace(this, "buildListObjectFromAlertObject", "LOCATION TYPE - POLYGON");
				}
				// Only the first polygon of the first area is used.
				if(areaList.get(0).getPolygon().size()>0){
					dataMap.put("LOCATION", buildWKTLocation(areaList.get(0).getPolygon().get(0), "POLYGON"));
				}else{
					dataMap.put("LOCATION", "POINT(0 0)");
				}
			}else if(areaList.get(0).getCircle().size()>0){
				if(logger.isTraceEnabled()){
					logger.trace(this, "buildListObjectFromAlertObject", "LOCATION TYPE - POINT");
				}
				if(areaList.get(0).getCircle().size()>0){
					// buildWKTLocation keeps only the first space-separated token of the circle,
					// so the radius is dropped. For example, "38.47,-120.14 50" becomes
					// "POINT(-120.14 38.47)".
					dataMap.put("LOCATION",	buildWKTLocation(areaList.get(0).getCircle().get(0), "POINT"));
				}else{
					dataMap.put("LOCATION", "POINT(0 0)");
				}
				
			}
		}else{
			dataMap.put("LOCATION","POINT(0 0)");
		}
		
		// NAME is a fixed key taken from the headline, not from the column map.
		dataMap.put("NAME",alert.getInfo().get(0).getHeadline());
		dataMap.put(getSourceColumnAndTargetName().get("DESCRIPTION").toString(), alert.getInfo().get(0).getDescription());		
		// Only the first category is kept, and an empty category list throws here.
		dataMap.put(getSourceColumnAndTargetName().get("CATEGORY").toString(), alert.getInfo().get(0).getCategory().get(0));        
		dataMap.put(getSourceColumnAndTargetName().get("EVENT").toString(), alert.getInfo().get(0).getEvent());
		dataMap.put(getSourceColumnAndTargetName().get("URGENCY").toString(), alert.getInfo().get(0).getUrgency());
		dataMap.put(getSourceColumnAndTargetName().get("SEVERITY").toString(), alert.getInfo().get(0).getSeverity());
		dataMap.put(getSourceColumnAndTargetName().get("CERTAINTY").toString(), alert.getInfo().get(0).getCertainty());
		
		List<Alert.Info.Parameter> parameter = alert.getInfo().get(0).getParameter();
		
		JSONObject parameterJson = new JSONObject();
		
		    if(parameter.size()>0)
		    {
			    for(int i=0;i<parameter.size();i++){	
			    	
			    	if(logger.isTraceEnabled()){
						logger.trace(this, "buildListObjectFromAlertObject", "parameter at ["+i+"]"+parameter.get(i));
					}	

			    	Alert.Info.Parameter p = parameter.get(i);

			    	// Each parameter becomes one JSON property keyed by its valueName. A repeated
			    	// valueName keeps the last value, as with any map put.
			    	parameterJson.put(p.getValueName(), p.getValue());

			    }
		    }
		    
		    if(logger.isTraceEnabled()){
				logger.trace(this, "buildListObjectFromAlertObject", "parameter json object"+parameterJson);
			}
		    
		 // An alert without parameters still stores an empty JSON object under this column, never
		 // null.
		 dataMap.put(getSourceColumnAndTargetName().get("PARAMETERS").toString(), parameterJson);
		    
		String sent = alert.getSent();
		
		
		if(sent == null){
			
				dataMap.put(getSourceColumnAndTargetName().get("SENT").toString(), new Timestamp(
						System.currentTimeMillis()));
			
			
		}else{
		 	dataMap.put(getSourceColumnAndTargetName().get("SENT").toString(), buildTimestampFromIncomingData(alert.getSent()));
		}
		
		// The sent string is read again for its zone suffix. When sent is null, no TIMEZONEOFFSET
		// key is put, even though SENT above fell back to the current time.
		final String tzOffset = alert.getSent();
		if(logger.isTraceEnabled()){
			logger.trace(this, "buildListObjectFromAlertObject", "tzOffset :"+tzOffset);
		}
		// The last six characters of the sent value hold the zone offset.
		if(tzOffset != null){
			// For example, a sent value of "2003-04-02T14:39:01-05:00" passes "-05:00" to
			// getTimeZoneOffset.
			dataMap.put("TIMEZONEOFFSET",ISO8601Utils
					.getTimeZoneOffset(tzOffset.substring(tzOffset.length()-6)));
		}
								

		dataMap.put(getSourceColumnAndTargetName().get("STATUS").toString(), alert.getStatus());
		
		// Same fallback rule as onset and sent: a missing effective time becomes the current time,
		// and a present one is parsed as ISO 8601.
		String effective = alert.getInfo().get(0).getEffective();
		if(effective == null){
			
			dataMap.put(getSourceColumnAndTargetName().get("EFFECTIVE").toString(), new Timestamp(
					System.currentTimeMillis()));
		}else{
			dataMap.put(getSourceColumnAndTargetName().get("EFFECTIVE").toString(), buildTimestampFromIncomingData(alert.getInfo().get(0).getEffective()));
		}
		
		dataMap.put(getSourceColumnAndTargetName().get("SOURCE").toString(), alert.getSource());
		dataMap.put(getSourceColumnAndTargetName().get("SCOPE").toString(), alert.getScope());
		
		dataMap.put(getSourceColumnAndTargetName().get("RESTRICTION").toString(), alert.getRestriction());		
		dataMap.put(getSourceColumnAndTargetName().get("ADDRESSES").toString(), alert.getAddresses());
		dataMap.put(getSourceColumnAndTargetName().get("NOTE").toString(), alert.getNote());
		dataMap.put(getSourceColumnAndTargetName().get("INCIDENTS").toString(), alert.getIncidents());
		
		// Set only when the alert has at least one area.
		if(areaList.size() > 0){
			dataMap.put(getSourceColumnAndTargetName().get("AREADES").toString(), areaList.get(0).getAreaDesc());
		}
		
		dataMap.put(getSourceColumnAndTargetName().get("SENDERNAME").toString(), alert.getInfo().get(0).getSenderName());
		
		dataMap.put(getSourceColumnAndTargetName().get("INSTRUCTION").toString(), alert.getInfo().get(0).getInstruction());
		
		dataMap.put(getSourceColumnAndTargetName().get("WEB").toString(), alert.getInfo().get(0).getWeb());
		
		// With no areas, an empty list stands in, so the loop below is skipped and GEOCODE gets an
		// empty JSON object.
		List<Alert.Info.Area.Geocode> geocode = areaList.size() > 0 ? areaList.get(0).getGeocode() : new ArrayList<Alert.Info.Area.Geocode>();
		
		if(logger.isTraceEnabled()){
			logger.trace(this, "buildListObjectFromAlertObject", "Geocode" +geocode);
			logger.trace(this, "buildListObjectFromAlertObject", "Geocode Size[" + geocode.size());
		}		
		
		JSONObject geocodeJson = new JSONObject();
		
			if(geocode.size()>0)
			{
				for(int i=0;i<geocode.size();i++){
				
					if(logger.isTraceEnabled()){
						logger.trace(this, "buildListObjectFromAlertObject", "geocode at ["+i+"]"+geocode.get(i));
					}						
					
					Alert.Info.Area.Geocode g = geocode.get(i);
					// Geocodes are collected like parameters, with the last value kept for a
					// repeated valueName.
					geocodeJson.put(g.getValueName(), g.getValue());
					
					// The AREAID column is written only when the receiver defines it. The geocode
					// name is matched against "areaId" ignoring case, and a later matching geocode
					// overwrites an earlier one.
					if(this.isAreaIDColumnDefined())
					{	
						if(g.getValueName().equalsIgnoreCase("areaId"))
						{	
							dataMap.put(getSourceColumnAndTargetName().get("AREAID").toString(), g.getValue());
						}	
					}	
					
					
				}
			}
			if(logger.isTraceEnabled()){
				logger.trace(this, "buildListObjectFromAlertObject", "geocode json object"+geocodeJson);
			}
		dataMap.put(getSourceColumnAndTargetName().get("GEOCODE").toString(), geocodeJson);
			
		List<Alert.Info.Resource> resource = alert.getInfo().get(0).getResource();
		
		if(logger.isTraceEnabled()){
			logger.trace(this, "buildListObjectFromAlertObject", "Resource" +alert.getInfo().get(0).getResource());
			logger.trace(this, "buildListObjectFromAlertObject", "Resource Size[" + resource.size());
		}
				
		JSONObject resourceJson = new JSONObject();
		
			if(resource.size()>0)
			{
				for(int i=0;i<resource.size();i++){
				
					if(logger.isTraceEnabled()){
						logger.trace(this, "buildListObjectFromAlertObject", "resource at ["+i+"]"+resource.get(i));
					}	
					
					Alert.Info.Resource r = resource.get(i);
					
					// Only non-null resource fields are put, so a resource without a size adds no
					// "size" key. The keys are fixed names rather than mapped columns.
					if(r.getDerefUri()!= null)
					resourceJson.put("derefUri", r.getDerefUri());
					if(r.getDigest()!= null)
					resourceJson.put("digest", r.getDigest());
					if(r.getMimeType()!= null)
					resourceJson.put("mimeType", r.getMimeType());
					if(r.getResourceDesc()!= null)
					resourceJson.put("resourceDesc", r.getResourceDesc());
					if(r.getSize()!= null)
					resourceJson.put("size", r.getSize());
					if(r.getUri()!= null)
					resourceJson.put("uri", r.getUri());
			    }
			}
			 
			if(logger.isTraceEnabled()){
				logger.trace(this, "buildListObjectFromAlertObject", "resourceJson json object"+resourceJson);
			}
		dataMap.put(getSourceColumnAndTargetName().get("RESOURCE").toString(), resourceJson);
			
		
		List<Alert.Info.EventCode> eventCode = alert.getInfo().get(0).getEventCode();
		
		JSONObject eventCodeJson = new JSONObject();
		
			if(eventCode.size()>0)
			{
				for(int i=0;i<eventCode.size();i++){
				
					if(logger.isTraceEnabled()){
						logger.trace(this, "buildListObjectFromAlertObject", "eventCode at ["+i+"]"+eventCode.get(i));
					}	
					
					Alert.Info.EventCode e = eventCode.get(i);
					
					// Event codes are gathered into one JSON object keyed by valueName, the same
					// way as parameters.
					eventCodeJson.put(e.getValueName(), e.getValue());

			    }
			}
			 
			if(logger.isTraceEnabled()){
				logger.trace(this, "buildListObjectFromAlertObject", "eventCodeJson json object"+eventCodeJson);
			}
		dataMap.put(getSourceColumnAndTargetName().get("EVENTCODE").toString(), eventCodeJson);	
		
		if(logger.isTraceEnabled()){
			logger.trace(this, "buildListObjectFromAlertObject", "dataMap :"+dataMap);
		}
		
		// Adding the dataMap object to the list Object.
		list.add(dataMap);
		
		// The filter's result replaces the local list and is what this method returns and
		// dispatches on the default path. Update and Cancel below work from dataMap and refId
		// directly, so they do not see what the filter changed in the list.
		if(super.isIocIngestionFilterDefined()){
			
				if(logger.isTraceEnabled()){
					logger.trace(this, "buildListObjectFromAlertObject", "Data Ingetion Rule is Defined :");
				}
				list = NonDBIOCDataIngestionUtils.singleton().processIOCIngestion(super.getSourceColumnNameAndDataType(), list, super.getAllTargetColumnName(), super.getDataSourcID(), super.getIocRoutingSQL(), null,super.isAssessmentColumnExist());

		}		
		
		// The whole references string is passed as the lookup value for the identifier column.
		String refId = alert.getReferences();

		if(logger.isTraceEnabled()){
			logger.trace(this, "buildListObjectFromAlertObject", "refId :"+refId);
		}

		// The type test ignores case. "Update" and "Cancel" act on an existing record, and every
		// other type, for example "Alert", sends the list to the worker managers with both flags
		// false.
		if(messageType.equalsIgnoreCase("Update"))
		{
			processUpdate(dataMap, targetColNameForRefID,refId);
		}else if(messageType.equalsIgnoreCase("Cancel"))
		{
			processCancel(targetColNameForRefID,refId);
		}else {
		
			//initializing the status and rule notify Worker Manger
			sendWorkToWorkerManger(list, false,false);
		
		}
		if(logger.isTraceEnabled()){
			logger.traceExit(this, "buildListObjectFromAlertObject");
		}
		// When an ingestion filter is defined, the returned list is the filtered one and not
		// necessarily the list that held dataMap.
		return list;
		
	}

	/**
	 * This method will create the DB Timestamp based on the incoming Data.<br>
	 * While formatting the data it follows ISO8601 standards. 
	 * @param data - Input data for formating the timestamp
	 * @return - Timestamp in DB format.
	 */
	public Timestamp buildTimestampFromIncomingData(final String data) {
		final String method = "buildTimestampFromIncomingData";
		logger.traceEntry(this, "buildTimestampFromIncomingData");
		logger.trace(this, "buildTimestampFromIncomingData",
				"incoming data :" + data);
		Timestamp ts = null;
		try {
			// A null input throws NullPointerException at toString, and that is caught below to
			// yield the current time.
			final Calendar cal = ISO8601Utils.parse(data.toString());
			ts = ISO8601Utils.asTimestamp(cal);
		} catch (ISO8601Exception e) {
			// A parse failure is only logged, so ts stays null and the caller stores null for that
			// column.
			logger.exception(this, "buildTimestampFromIncomingData", e);
		} catch (NullPointerException npe) {
			ts = ISO8601Utils.getCurrentAsTimestamp();
		}
		logger.traceExit(this, "buildTimestampFromIncomingData");
		return ts;
	}
	
	/**
	 * This Method will process the Location data and build the WKT Format. 
	 * @param data - Incoming Location data
	 * @param locationValueType - Location Value Type, i.e. POINT or POLYGON.
	 * @return  -  WKT String.
	 */
	public String buildWKTLocation(final String data,final String locationValueType) {
		final String method = "buildWKTLocation";
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, "buildWKTLocation");
			logger.trace(this,"buildWKTLocation", "date :" + data);
			logger.trace(this,"buildWKTLocation", "locationValueType :" + locationValueType);
		}
		// This default is returned unchanged when the type is neither POLYGON nor POINT; both
		// tests ignore case.
		String wktLocation = "POINT(0,0)";
		// Points must be separated by single spaces, and each point must be "lat,lon" with no
		// space after the comma. A token without a comma fails with an index error when its second
		// part is read.
		String[] incomingLocationArray = data.split(" ");
		String[] inProcessPolygonLocation = null;
		String[] pointLocationArray = null;
		String[] pointVal = null;
		//This is a Polygon Data 
		int i=0;
		// locationLength counts down while i counts up, so the loop visits each token once in
		// order.
		int locationLength = incomingLocationArray.length;
		String polygonWKT = null;
		if(locationValueType.equalsIgnoreCase("POLYGON"))
		{
			if(logger.isTraceEnabled()){
				logger.trace(this, "buildWKTLocation", "LOCATION TYPE - POLYGON :");
			}	
			
			// Each "lat,lon" pair is swapped into WKT "lon lat" order.
			while(locationLength > 0)
			{
				// Each pair is swapped into WKT order and joined with commas. For example,
				// "38.47,-120.14 38.34,-119.95 38.47,-120.14" becomes "POLYGON((-120.14
				// 38.47,-119.95 38.34,-120.14 38.47))". No closing point is added, so the ring is
				// closed only when the input repeats its first pair.
				inProcessPolygonLocation  = incomingLocationArray[i].split(",");
				if(i==0){
				 polygonWKT = inProcessPolygonLocation[1]+" "+inProcessPolygonLocation[0];
				}else{
				 polygonWKT = polygonWKT+","+inProcessPolygonLocation[1]+" "+inProcessPolygonLocation[0];
				}
				
				if(logger.isTraceEnabled()){
					logger.trace(this, "buildWKTLocation", "polygonWKT:"+polygonWKT);
				}	
				
				locationLength--;
				i++;
			}
			
			if(logger.isTraceEnabled()){
				logger.trace(this, "buildWKTLocation", "Final-polygonWKT:"+polygonWKT);
			}	
			
			wktLocation = "POLYGON(("+polygonWKT+"))";

		}else if(locationValueType.equalsIgnoreCase("POINT"))
		{
			if(logger.isTraceEnabled()){
				logger.trace(this, "buildWKTLocation", "LOCATION TYPE - POINT :");
			}		
			
			// Only the first token is used, so anything after the first space, such as a circle
			// radius, is ignored.
			pointLocationArray  = data.split(" ");
			pointVal = pointLocationArray[0].split(",");
			wktLocation = "POINT("+pointVal[1]+" "+pointVal[0]+")";
		}
		if(logger.isTraceEnabled()){
			logger.trace(this,"buildWKTLocation", "wktLocation :" + wktLocation);
			logger.traceExit(this, "buildWKTLocation");	
		}
		
		return wktLocation;
	}

	// Not used by this receiver.
	@Override
	public void consumeData() {
		
	}

	// Not used by this receiver.
	@Override
	public void consumeDataInjectAPIData(List<Map<String, Object>> incomingData) {

	}
	/**
	 * This method will process the received alert and start the status work; failures are reported through the notification work manager.
	 */
	@Override
	public void consumeData(Alert incomingData) {
		String method = "consumeData";
		logger.traceEntry(this, method);
			try {

				// The returned list is not used here, because the build call has already updated,
				// cancelled or dispatched the data.
				buildListObjectFromAlertObject(incomingData);
				// initializing the status Worker Manger
				setMaxTSSource(new Timestamp(System.currentTimeMillis()));
				WorkManager receiverStatusWM = ServiceLocator.singleton()
				.getStatusWorkManager();

				DataReceiverStatusWM dataReceiverStatusWM = null; 
				// The status work item gets this receiver itself, so it reads the high-water mark
				// set just above. The data-load flag is cleared only after the work has been
				// started.
				dataReceiverStatusWM = new DataReceiverStatusWM(this);

				// starting the work
				receiverStatusWM.startWork(dataReceiverStatusWM);
				
				// Check if data are loading to target
				DataReceiverCacheUtils.singleton().setDataLoadSatus(false, id);
				
			} catch (Exception e) {
				// The exception is logged here only when tracing is on. It goes with the notification
				// below, and is logged when that cannot be started.
				if(logger.isTraceEnabled()){
					logger.exception(this, method, e);
					}
				// The notification carries the receiver's unique name and the exception object
				// under fixed keys.
				Map<Object, Object> notifyMap = new HashMap<Object, Object>();
				notifyMap.put("DS_NAME", this.getUniqueName());
				notifyMap.put("EXCEPTION",e);
				WorkManager notfiyWM = ServiceLocator.singleton().getNotificationWorkManager();
				DataReceiverNotifyWM dataReceiverNotificationWM = new DataReceiverNotifyWM(notifyMap, null);
				try {
					// starting the work
					notfiyWM.startWork(dataReceiverNotificationWM);
				} catch (WorkException e1) {
					// Both the original failure and the failure to start the notification are
					// logged, so the original is recorded even when tracing is off.
					logger.exception(this, method, e);
					logger.exception(this, method, e1);
				} catch (IllegalArgumentException e1) {
					logger.exception(this, method, e);
					logger.exception(this, method, e1);
				}
				
			}finally{
				logger.traceExit(this, method);
			}

	}
	/**
	 * Method for processing the Cancel Message and pass it further down for processing.
	 * @param targetColName - Column name which is unique in the target to identify the refID
	 * @param refId - Reference ID on which this cancel message needs to be processed.
	 */
	private void processCancel(final String targetColName, final String refId) {
		String method = "processCancel";
		// Any failure is passed on, so consumeData sends a notification for a failed cancel.
		try{
			if(logger.isTraceEnabled()){
				logger.traceEntry(this, "processCancel");
				logger.trace(this, "processCancel", "targetColName :"+targetColName);
				logger.trace(this, "processCancel", "refId :"+refId);
			}	
			
			final String targetView = this.getTargetTable().replaceFirst("TABLE", "VIEW");
			
			
			if(logger.isTraceEnabled()){
				logger.trace(this, "processCancel", "targetView :"+targetView);
			}	
			
			// The record to cancel is found by searching the target view's identifier column for
			// the references value.
			long objectid = DataReceiverUtil.singleton().getObjectIDfromCAPID(
					refId, this.getTargetViewName(), targetColName);

			// Unlike processUpdate, the call passes false with no column lists or data, so only
			// the object id selects the row.
			DataReceiverUtil.singleton().processUpdateCancelForCAP(null, null,
					"ioc.TimeSeriesSpatialData", false, objectid, null, null);
		}catch(Exception e){
			// failures are passed on to the caller
			throw new RuntimeException(e);
		}finally{
			logger.traceExit(this, "processCancel");
		}
		

	}
	/**
	 * This method will process the update message.
	 * @param data - Incoming Data in MAP
	 * @param targetColName - Column name which is unique in the target to identify the refID
	 * @param refId - Reference ID on which this update message needs to be processed.
	 */
	private void processUpdate(Map<String, Object> data,String targetColName, String refId) {
		String method = "processUpdate";
		// Any failure is passed on, so consumeData sends a notification for a failed update.
		try {
			if(logger.isTraceEnabled()){
				logger.traceEntry(this, "processUpdate");
				logger.trace(this, "processUpdate", "data :"+data);
				logger.trace(this, "processUpdate", "targetColName :"+targetColName);
				logger.trace(this, "processUpdate", "refId :"+refId);
			}
			// The same lookup as for Cancel yields the object id of the record named in the
			// alert's references.
			long objectid = DataReceiverUtil.singleton().getObjectIDfromCAPID(
					refId, this.getTargetViewName(), targetColName);

			// The update is written twice, first with the minimal columns to the shared spatial
			// table and then with the full columns to this receiver's target table. Both writes
			// run even if the first one returns false.
			boolean commonUpdate = DataReceiverUtil.singleton().processUpdateCancelForCAP(this.getMinmalColumnNameArrayWithOutObjectID(), data,
					"ioc.TimeSeriesSpatialData", true, objectid, this.getMinimalColumnNameDataTypeWithoutObjectID(),this.getSourceColumnNameAndDataType());
			
			boolean targetUpdate = DataReceiverUtil.singleton().processUpdateCancelForCAP(this.getKeyAndFullColumnNameWithoutObjectID(), data,
					this.getTargetTable(), true, objectid,this.getFullAndKeyColumnNameDataTypeWithoutObjectID(),this.getSourceColumnNameAndDataType());
			
			
			if(logger.isTraceEnabled()){
				logger.trace(this, "processUpdate", "commonUpdate :"+commonUpdate);
				logger.trace(this, "processUpdate", "targetUpdate :"+targetUpdate);
			}	
			
			// Routing happens only when both writes report success and a routing rule is defined.
			if(commonUpdate && targetUpdate){
				if(isRoutingRuleDefined()){

					List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();

					// This mutates the map built by the caller, which is also the element in the
					// caller's list, so the returned data carries OBJECTID after an update.
					data.put("OBJECTID", objectid);
					
					if(logger.isTraceEnabled()){
						logger.trace(this, "processUpdate", "Data Map right before adding to list  :"+data);
						}
					
					list.add(data);

					// Each of the four routes runs only when its update SQL is set, and all four
					// receive the same one-element list. Only the SOP route passes the rules list
					// and expression; the others pass null for both.
					if(this.getKpiRoutingSQLUpdate()!=null){
						DataRoutingUtils.singleton().routeTheMessageToSubSystem(list,
								DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(this.getKpiRoutingSQLUpdate(), null,Boolean.TRUE),
								this.getCapXML(),"KPI",this.getHintAndTargetColumnName(),null,this.isAreaMappingDefined(),null,this.getDateFormat(),this.getTimeFormat(), this.getSourceColumnNameAndDataType());
					
					}

					if(this.getSopRoutingSQLUpdate()!=null){
						DataRoutingUtils.singleton().routeTheMessageToSubSystem(list,
								DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(this.getSopRoutingSQLUpdate(), null,Boolean.TRUE),
								this.getCapXML(),"SOP",this.getHintAndTargetColumnName(),this.getSopRoutingRulesList(),this.isAreaMappingDefined(),this.getExpression(),this.getDateFormat(),this.getTimeFormat(), this.getSourceColumnNameAndDataType());
					
					}
					if(this.getIntegationTopicSQLUpdate()!=null){
						DataRoutingUtils.singleton().routeTheMessageToSubSystem(list,
								DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(this.getIntegationTopicSQLUpdate(), null,Boolean.TRUE),
								this.getCapXML(),"INTEGRATION_TOPIC",this.getHintAndTargetColumnName(),null,this.isAreaMappingDefined(),null,this.getDateFormat(),this.getTimeFormat(), this.getSourceColumnNameAndDataType());
					
					}
					
					if(this.getCorrelationTopicSQLUpdate()!=null){
						DataRoutingUtils.singleton().routeTheMessageToSubSystem(list,
								DataRoutingUtils.singleton().getObjectIdsForRoutingTheMessage(this.getCorrelationTopicSQLUpdate(), null,Boolean.TRUE),
								this.getCapXML(),"CORRELATION_TOPIC",this.getHintAndTargetColumnName(),null,this.isAreaMappingDefined(),null,this.getDateFormat(),this.getTimeFormat(), this.getSourceColumnNameAndDataType());
					
					}
				}
			}
		} catch (Exception e) {
			// failures are passed on to the caller
			throw new RuntimeException(e);
		}finally{
			logger.traceExit(this, "processUpdate");	
		}
	}
	// Not used by this receiver.
	@Override
	public void init() {
	}
}
