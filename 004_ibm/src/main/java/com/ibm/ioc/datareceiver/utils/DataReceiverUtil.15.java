package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.connection.SopConnectionFactory;
import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.message.publisher.Publisher;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.sop.SopDefinitionDataService;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.sql.DataSource;

/**
 * Routes received records to the configured targets and updates the receiver's tables. Each
 * database method here takes its own pooled connection, except turnLoggingOff, which works on the
 * caller's connection.
 */
public class DataReceiverUtil {
	
	/*
	 * Initialize the logger
	 */
	private final static ISSLogger logger = DataReceiverLogger.singleton();
	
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
		// The RouteCAPXml system property defaults to false when it is not set.
		sendCAPXML = SyspropDataService.singleton().getAsBoolean(null, null, null, "RouteCAPXml", false );
		
		if (isTraceEnabled) {
			logger.trace(this, method, "sendCAPXML :" + sendCAPXML);			
		}
		
		// Getting dataSourceId from params
		int dataSourceId = Integer.parseInt(map.get("DATASOURCEID").toString());		
		// The map must hold DATASOURCEID and OBJECTID with numeric string forms. A missing or
		// non-numeric value throws before anything is sent.
		long objectId = Long.valueOf(map.get("OBJECTID").toString());
				
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "dataSourceId :" + dataSourceId);
			logger.trace(this, method, "map :" + map);
		}
		
		// Target names match case-insensitively. A name that matches none of the branches sends
		// nothing.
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
			
			// The correlation topic always gets the routing XML and never the CAP XML.
			String xml = buildRoutingXML(map, targetAndHitColumName, areaMapping);
			if (isTraceEnabled) logger.trace(this, method, "xml :" + xml);

			Publisher.publishToCorrelationTopic(xml, String.valueOf(dataSourceId));
		}
		
		else if (targetSystemName.equalsIgnoreCase("SOP")) {
			if (isTraceEnabled) logger.trace(this, method, "Sending Message to SOP having sopdVersionUID:" + sopdVersionUID + " for dsId:" + dataSourceId);
			
			Set<String> roles = getSOPAdminGroupName();
			// sopdVersionUID must parse as an int. The lookup is limited to what the SOP admin
			// roles can see.
			SopDefinition latestVersion = SopDefinitionDataService.singleton().getLatestApprovedSopDefinitionByVersionUid(roles, Integer.parseInt(sopdVersionUID));
			
			// When no approved definition is found, nothing is sent, and this is only traced.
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
		final String methodName = "invokeSopResource";
		logger.traceEntry(this, methodName);
		
		String path = "/ibm/ioc/api/sop-service/sop/?sopDefinitionId=" + latestVersion.getUid() + "&forceNewInstance=true";
		logger.trace(this, methodName, path);
		
		try {
			HttpURLConnection con = SopConnectionFactory.singleton().createConnection(path);
			// Read timeout is 60000 ms, which is 60 seconds.
			con.setReadTimeout(60000);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-type", "application/json");
			
			// The body is an empty JSON object; the definition id travels in the query string.
			con.getOutputStream().write(new String("{}").getBytes());
			
			// getResponseCode sends the request and waits for the reply. Any status, including an
			// error status, is only traced.
			logger.trace(this, methodName, con.getResponseCode() + "");
		} catch (IOException e) {
			logger.trace(this, methodName, e.getMessage());
		} finally {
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
			// Both tables get the same timestamp, formatted in GMT. For example, 14:30 local time
			// in a UTC+2 zone is written as 12:30.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = new Date();
			String ts = sdf.format(date);
			// DeleteFlag=1 marks the row as deleted; the row itself stays in the table.
			String sql = "update ioc.TimeSeriesSpatialData set DeleteFlag=1, LastUpdateDateTime='" + ts + "' where Objectid=" + id;
			logger.trace(this, method, "sql  :" + sql);
			
			DataSource ds = JdbcUtils.singleton().getDataSource();
			connection = ds.getConnection();
			stmt = connection.createStatement();
			count = stmt.executeUpdate(sql);
			
			// The target table name is resolved on the same connection before the second update.
			String targetTable = getTargetTableNameForGivenObjectID(id, connection, datasourceid);   
            String sql1="update "+targetTable+" set LastUpdateDateTime='" + ts + "' where Objectid=" + id;
            logger.trace(this, method, "sql1  :" + sql1);

            stmt1 = connection.createStatement();
            // The returned count is the row count of the target-table update. The count from the
            // TimeSeriesSpatialData update is overwritten here.
            count = stmt1.executeUpdate(sql1);
			
		} catch (Exception e) {
			// The exception is wrapped and logged, and the method then returns normally. The
			// caller only sees the count reached so far, which is 0 if the first update failed.
			logger.exception(this, method, e);
			try {
				throw new InternalServerErrorException(e);
			} catch (InternalServerErrorException e1) {
				logger.exception(this, method, e1);
			}
		} finally {
			try {
				stmt.close();
				stmt1.close();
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
			
			// A null timestamp is replaced with the current time.
			if(ts==null)
				ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
			else
				ps.setTimestamp(1, ts);
			
			ps.setInt(2, datasourceid);
			
			ps.executeUpdate();
			
			// This is true once the update runs, even if no DataReceiver row matched datasourceid.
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
			connection.commit();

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
	 * If columnDataType not define from the table then set
	 * 	
	 * @param list
	 * @param columnNameAndDataType
	 * @param sourceAndTargetColumnMap
	 * @return
	 */
	public List<DataReceiverRulesDAO> setTheDataTypeToDataReceiverRulesDAO(List<DataReceiverRulesDAO> list, Map<Object, Object> columnNameAndDataType, Map<Object, Object> sourceAndTargetColumnMap) {
		
		final String method = "setTheDataTypeToDataReceiverRulesDAO";
		
		final boolean isTraceEnabled = logger.isTraceEnabled();
		// Add Trace Start
		if (isTraceEnabled ) {
			logger.traceEntry(this, method);
			
			logger.trace(this, method, "columnNameAndDataType :" + columnNameAndDataType);
			logger.trace(this, method, "sourceAndTargetColumnMap :" + sourceAndTargetColumnMap);
		}
		
		List<DataReceiverRulesDAO> rulesDAO = new ArrayList<DataReceiverRulesDAO>();		
		
		// Source-to-target keys are upper-cased so the upper-cased rule column name can find them.
		// columnNameAndDataType is looked up with the target name as-is.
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

			// The routing column name is replaced by the target name only when a data type was
			// found. Otherwise the rule keeps its own name and type.
			if(dataType!=null){
				// Setting dataType for Routing
				rulesDAOObj.setDataTypeForRoutingColumn(dataType);
			
				rulesDAOObj.setColumnNameForRoutring(name);
			}
			
			if( isTraceEnabled ){
				logger.trace(this, method, "dataType(get data type) :" + rulesDAOObj.getDataTypeForRoutingColumn());
			}

			// Every rule is kept in input order. The returned list holds the same objects that
			// were updated in place.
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
		
		final String method = " startDateTimeDataReceiverObject";
		
		//add trace for start
		logger.traceEntry(this, method);
		
		DataReceiverColumnDAO dsColumnObjId= new DataReceiverColumnDAO();
		// The added fixed columns all use category MINIMAL, and the same name for source and
		// target.
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("TIMESTAMP");
		dsColumnObjId.setColumnName("StartDateTime".toUpperCase());
		dsColumnObjId.setColumnNameTargetName("StartDateTime".toUpperCase());
		dsColumnObjId.setFormat("TIMESTAMP");
	
		dsColumnObjId.setUpdateble(isUpdateble);	
		// The new column is appended after the len existing ones. For example, len 5 gives index
		// 6.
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
		
		final String method = "turnLoggingOff";
		
		// Add Trace Start
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		
		// DB2 NOT LOGGED INITIALLY applies within the caller's current unit of work, so the caller
		// owns the commit timing. replaceFirst treats a $ or \ in tableName as part of the
		// replacement pattern.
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
}
