package com.ibm.ioc.datareceiver.utils;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.sql.DataSource;

public class DataReceiverUtil {

	private static final ISSLogger logger = DataReceiverLogger.singleton();
	private static final Calendar GMT_CAL = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	
	/**
	 * Writes one CAP row via the statement from buildCAPUpdateCancelSQLQuery and returns true only
	 * if executeUpdate completed without throwing. Every failure, including bad column values, is
	 * logged here and reported as false rather than rethrown.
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
		// Parameters are bound by position i + 1 in colNameArray order, so the query must list its
		// placeholders in that same order, and dataTypeIntArray must be at least as long as
		// colNameArray.
		String sql = buildCAPUpdateCancelSQLQuery(viewName, colNameArray, update , objectid);
		connection = ds.getConnection();
		ps =   connection.prepareStatement(sql);
		
		// An update binds one parameter per column. Any other call binds only parameter 1, the
		// current time.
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
						// The column's type code picks the setter. A code that no branch lists
						// binds nothing at that position.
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
							// The text goes through a double before becoming a BigDecimal, so
							// digits beyond double precision are lost. For example, "12.5" stays
							// 12.5, but a 20-digit value is rounded.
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
							
						
							// The value must already be a Timestamp; a String here throws
							// ClassCastException and the whole update returns false. A null value
							// is passed through as null.
							ps.setTimestamp(i+1,(Timestamp) data.get(colNameArray[i]), GMT_CAL);
							// LASTUPDATEDATETIME ignores the incoming value and is always set to
							// the current time, rebinding the same position.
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
			// Passing GMT_CAL makes the driver treat the timestamp as GMT rather than the JVM
			// default zone.
			ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()), GMT_CAL);
		}
		
				ps.executeUpdate();
				SUCESS = true;
		}catch (Exception e){
			logger.exception(this, method, e);
		}finally {

			// The statement is closed before its connection. A failure while closing is only
			// logged and does not change the returned result.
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
	 * When LATITUDE is a key, the incoming map itself is modified and returned: LATITUDE and
	 * LONGITUDE are removed and LOCATION may be added.
	 */
	public Map<String, Object> processValueForLocationFromLatAndLongColumn (Map<String, Object> data ) {
		final String method = "processValueForLocationFromLatAndLongColumn";
		
		if (logger.isTraceEnabled()){
			logger.traceEntry(this, method);
			logger.trace(this, method, "incoming data map: " + data);
			
		}
		Map<String, Object> processDataMap = new HashMap<String, Object>();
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
				// A blank or null latitude still removes both coordinate keys, but no LOCATION is
				// added.
				setEmptyLocation = true;
			}
			// A missing LONGITUDE key yields null here, which is treated the same as blank.
			lon = data.get("LONGITUDE");
			//if the str length is <1 set this value as empty
			if(lon == null ||  lon.toString().length() < 1 ){
				setEmptyLocation = true;
			}
			
			// Longitude comes first. For example, LATITUDE 40.5 and LONGITUDE -74.25 give
			// "POINT(-74.25 40.5)".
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
	 * Checks every rule in order, and each matching rule sends its own message, so one call can
	 * send several messages. Unknown data types and unknown expressions send nothing.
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
			
				
			
			// Rules whose target is IOC, compared case-insensitively, are never routed here.
			if(!ruleObj.getRoutingTarget().equalsIgnoreCase("IOC"))
			{
			
			if(ruleObj.getDataTypeForRoutingColumn().equalsIgnoreCase("INTEGER")){
			// The try covers only this rule. A non-numeric value or criteria skips this rule, and
			// the loop continues with the next one.
			try{	
			if(ruleObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")){				
				
					// The rule's value is the left operand and the criteria the right one. For
					// example, value 3 with criteria 5 matches LESS_THAN_OR_EQUAL_TO and
					// LESS_THAN.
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
			// Ordering comparisons are not applied to VARCHAR, so only EQUAL_TO and NOT_EQUAL_TO
			// can send.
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
	
			    // A new formatter is created per rule because its time zone is changed below.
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
					// The zone is set between the two parses, so the rule value is read in the JVM
					// default zone and the criteria in GMT. The same text gives equal instants
					// only when the default zone is GMT.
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
			
			// These two expressions are recognised but only traced. They never send.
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
					
				// Compares the instants parsed above, value against criteria, in the same
				// direction as the INTEGER branch.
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
	
}
