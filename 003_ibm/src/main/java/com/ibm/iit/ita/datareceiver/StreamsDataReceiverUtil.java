/*
 * Turns a JSON data receiver definition into a fully configured IDataReceiver instance, and offers
 * the database helpers that receivers use for routing and key generation. startDataReceiver parses
 * the JSON and derives column lists, name maps, type arrays, routing rules and SQL through
 * DataReceiverUtil, DataRoutingUtils and related helpers. It then loads the implementation class
 * by reflection and pushes every derived value into it. getObjectIdsForRoutingTheMessage and
 * buildRoutingMessageXml work as a pair: the first runs a routing query limited to changed object
 * ids, and the second builds one routing XML string per data row carrying one of those ids. The
 * query methods get a fresh DB2 connection from getDatasourceConnection and close it themselves,
 * so setDatasourceConnection must first store the URL and credentials on the shared singleton
 * instance.
 */
package com.ibm.iit.ita.datareceiver;

import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.AreaMappingUtils;
import com.ibm.ioc.datareceiver.utils.DataReceiverSkipColumnUtils;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.DataRoutingUtils;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Data Receiver Utility to handle DataReceiver Configurations.
 * 
 */
public class StreamsDataReceiverUtil  {
	/**
	 * Volatile object of DataReceiverUtil
	 */
	public static volatile StreamsDataReceiverUtil dataReceiverUtil = null;
	/**
	 * Static Object to handle to logging functionality.
	 */
	private static final ISSLogger logger = StreamsDataReceiverLogger.getInstance();
	
	/** 
	 * Database connection URL
	 */
	private String connectionURL = null;

	/** 
	 * user name
	 */
	private String userName = null;
	
	/** 
	 * password
	 */
	private String password = null;

	/**
	 * build the sub changes over the message for KPI routing and SOP routing execution.
	 * It builds the new Message body over the change object. it returns the list of messages.
	 * This routing message will be used for KPI,SOP routing. 
	 *  
	 * @param data -- List of Map which has required information for routing
	 * @param obejctids long[] of objectids for which the routing message should be created.
	 * @param capXML String value of ISS CAP XML. 
	 * @return List of routing XML strings
	 */
	public List<String> buildRoutingMessageXml(List<Map<String,Object>> data,
			long[] obejctids, String capXML, String targetSystem,
			Map<Object, Object> targetAndHitColumName,
			List<DataReceiverRulesDAO> sopRoutingRulesList,
			boolean areaMappingDefined, String andorExpression,
			String dateFormat,String timeFormat,
			Map<Object,Object> columnNameAndDataType) {
		final String method = "buildRoutingMessageXml";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		final List<String> messageXMLs = new ArrayList<>();
		try{
		if(isTraceEnabled){
			logger.traceEntry(this, method);
		}
		
		boolean isANDEpresion = false;
		

		// Missing formats fall back to yyyy-MM-dd and HH:mm:ss before they reach the XML builder;
		// only null is replaced, so an empty string is passed on as it is.
		if(dateFormat == null){			
			dateFormat = "yyyy-MM-dd";			
		}	
		if(timeFormat == null){
			timeFormat = "HH:mm:ss";
		}	

		// Every object id is checked against every row, so the work grows as ids times rows.
		// Output follows the id array first and then row order within data, and a row carrying two
		// of the ids yields two XML strings.
		for(int i =0; i < obejctids.length;i++ ){
			if(isTraceEnabled){
				logger.trace(this, method, " inside for loop -> obejctids[" + i + "]" + obejctids[i]);
			}
			final long objId = obejctids[i];
			if(isTraceEnabled){
				logger.trace(this, method, "objId:" + objId);
				logger.trace(this, method, "Size of Incoimg List Object :" + data.size());
			}
			for(int j=0 ; j <  data.size(); j++){
				final Map<String,Object> map = data.get(j);
				// containsValue autoboxes objId to a Long and compares it with every value in the
				// row, not with one particular column, so any column holding an equal Long selects
				// the row. A value stored as an Integer or a String never matches, because
				// Long.equals needs a Long. Example: ids {5, 7} with rows A(objectid=7) and
				// B(objectid=5) give the XML of B, then the XML of A.
				if(map.containsValue(objId)){
					// Each matching row is rendered by the routing singleton using the target/hint
					// column map, the area mapping flag, the formats and the per-column data
					// types, all passed in unchanged.
					final String xml = StreamsDataRoutingUtil.singleton().buildRoutingXML(map,targetAndHitColumName,
							areaMappingDefined,dateFormat,timeFormat,columnNameAndDataType);
					messageXMLs.add(xml);
					if(logger.isTraceEnabled()){
						logger.trace(this, method, "routing message xml: " + xml);
					}
				}
			}
		}
		
		// An empty id array or an empty data list yields an empty list, never null.
		return messageXMLs;
		}finally{
		if(isTraceEnabled){
			logger.traceExit(this, method);
		}
		}
	}
	
	/**
	 * Give the Qualifying Object Ids from base data table on the given routingSQL
	 * @param routingSQL
	 * @return long[]
	 */
	public long[] getObjectIdsForRoutingTheMessage(String routingSQL,Collection<Long> changedObjectIds,boolean isUpdate){
		final String method = "getObjectIdsForRoutingTheMessage";
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, method);
			logger.trace(this, method, "routingSQL: " + routingSQL);
			logger.trace(this, method, "isUpdate: " + isUpdate);
			}

			// Builds a comma-separated id list and then strips the trailing comma.
			// changedObjectIds must hold at least one id, because an empty collection makes the
			// substring call throw StringIndexOutOfBoundsException before any query runs.
			String whereObjectIds = "";
			
		for(Long id:changedObjectIds){
			whereObjectIds = whereObjectIds + id + ",";
		}
		whereObjectIds = whereObjectIds.substring(0, whereObjectIds.length()-1);
		whereObjectIds = " objectid in (" + whereObjectIds + ")";
		// The restriction is joined with AND, so routingSQL must already end in a WHERE condition.
		// Example: 'select objectid from v where a > 1' with ids [3, 9] becomes 'select objectid
		// from v where a > 1 and  objectid in (3,9)'.
		routingSQL = routingSQL + " and " + whereObjectIds;
		
		if(logger.isTraceEnabled()){
		logger.trace(this, method, "routingSQL after Object id restriction: " + routingSQL);
		}
		// Keyed and valued by the first result column, so duplicate ids returned by the query
		// collapse into one entry.
		Map<Object, Object> objectMap = new HashMap<Object, Object>();
		long[] objectIds = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;
		try {
			// Goes through the singleton rather than this instance, so the URL and credentials
			// come from whatever setDatasourceConnection stored on the shared instance.
			connection = StreamsDataReceiverUtil.singleton().getDatasourceConnection();
			// getDatasourceConnection returns null on failure. Throwing SQLException here sends
			// that case to the catch below, which logs it and leaves objectIds null.
			if (connection == null) {
				throw new SQLException("No database connection available");
			}
			ps = connection.prepareStatement(routingSQL);
			rs = ps.executeQuery();
			while (rs.next()) {
				objectMap.put(rs.getLong(1),rs.getLong(1));
			}
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "objectMap: " + objectMap);
			}
			// The array is sized only after all rows are read, and its order is HashMap iteration
			// order, not query order.
			objectIds = new long[objectMap.size()];
			int i = 0;
		   for(Map.Entry<Object, Object> entry : objectMap.entrySet()){
			   // Key and value are the same id read from the first column, so the lookup gives
			   // back the key itself.
			   long key = (Long)entry.getKey();
			   objectIds[i] = (Long)objectMap.get(key);
			   if(logger.isTraceEnabled()){
			   logger.trace(this, method, "objectIds["+i+"]"+objectIds[i]);
			   }
			   i++;
		   }

		} catch (SQLException sqle) {
			// SQL failures are logged rather than thrown. The method then returns null, because
			// the array is only allocated after the result set has been fully read.
			logger.exception(this, method, sqle);
		} finally {
			// The statement and the connection are closed in separate try blocks, so a failure
			// closing one still lets the other close.
			try {
				if (ps != null) {ps.close();}
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}
			try {
				if (connection != null) {connection.close();}
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}

		   if(logger.isTraceEnabled()){
			logger.traceExit(this, method);
			}
		// Returns an empty array when the query matches no row and null when the query fails.
		return objectIds;
	}
	/**
	 * @return DataReceiverUtil
	 */
	public static StreamsDataReceiverUtil singleton() {
		// Double-checked locking: the volatile field is read once into a local for the fast path,
		// then rechecked inside the class lock so that two threads racing on first use create only
		// one instance.
		StreamsDataReceiverUtil temp = dataReceiverUtil;
		if (temp == null) {
			synchronized (StreamsDataReceiverUtil.class) {
				temp = dataReceiverUtil;
				if (temp == null) {
					temp = new StreamsDataReceiverUtil();
					dataReceiverUtil = temp;
				}
			}
		}

		// Returns the field, which holds the instance set by this thread or another once the lock
		// has been passed.
		return dataReceiverUtil;
	}
		
	
	/**
	 * Builds and configures a data receiver from its JSON configuration.
	 * @return the configured IDataReceiver, or null if configuration failed
	 */
	@SuppressWarnings({ "rawtypes" })
	public IDataReceiver startDataReceiver(String json) {
		final String method = "startDataReceiver";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		IDataReceiver iDataReceiver = null;
		try{
			// Entry is logged whatever the trace flag, and exit is logged at the end on both the
			// success and the failure paths.
			logger.traceEntry(this, method);
			if (isTraceEnabled) {
			logger.trace(this,method, "json="+json);
			}
			boolean isCSVDataSource = false;
			boolean isCAPDataSource = false;
			final ObjectMapper objectMapper = new ObjectMapper();
			// Jackson maps the JSON object onto DataReceiver; a parse failure raises an exception
			// that the final catch turns into a null result.
			DataReceiver dr = objectMapper.readValue(json,DataReceiver.class);	
			
			// The receiver type comes from the implementation class name. CSV sets the CSV flag,
			// MESSAGE or MESSAGELOCMAP mark a CAP message source, and other types such as DATABASE
			// leave both flags false. A null type throws here and ends in the catch.
			String drType = DataReceiverUtil.singleton().getReceiverType(dr.getImplementation());
			if(isTraceEnabled){
				logger.trace(this,method, "drType :" + drType);
			}
			if(drType.equalsIgnoreCase("CSV")){
				isCSVDataSource = true;
			}else if(drType.equalsIgnoreCase("MESSAGE") || drType.equalsIgnoreCase("MESSAGELOCMAP")){
				isCAPDataSource = true;
			}
			
			if(isTraceEnabled){
			logger.trace(this, method, "Building Data Receiver DAO Object --STARTED--");
			}
			// Every later list, map and array is derived from this one column list, so a change to
			// the column configuration affects all of them together.
			final List<DataReceiverSourceColumn> allColumnList = DataReceiverUtil.singleton().getAllColumnDetails(dr);
			final boolean isAssessmentColumnExist=DataReceiverUtil.singleton().isAssessmentColumnExist(allColumnList);
			if(isTraceEnabled){
			logger.trace(this, method, "isAssessmentColumnExist :" + isAssessmentColumnExist);
			}
			final boolean isNameColumnExist = DataReceiverUtil.singleton().isNameColumnExist(allColumnList);
			if(isTraceEnabled){
			logger.trace(this, method, "isNameColumnExist :" + isNameColumnExist);
			}
			// The boolean argument chooses whether the object id column is included; the same call
			// is made again below with false to build the variant without it.
			final List<DataReceiverColumnDAO> minimalColumnListDTO = DataReceiverUtil.singleton().getMinimalDataSourceColumn(allColumnList,true);
			//addNameToReceiverObject
			if(!isNameColumnExist){
				// With no configured name column, a generated one is appended to both the minimal
				// list and the updatable common list, using the current list size as its position.
				minimalColumnListDTO.add(DataReceiverUtil.singleton().addNameToReceiverObject(minimalColumnListDTO.size(),true));
			}
			
			final List<DataReceiverColumnDAO> minimalColumnListDTOWithoutObjectID = DataReceiverUtil.singleton().getMinimalDataSourceColumn(allColumnList,false);
			final List<DataReceiverColumnDAO> keyAndFullColumnListDTO = DataReceiverUtil.singleton().getFullAndKeyDataSourceColumn(allColumnList,true,isCSVDataSource);
			final List<DataReceiverColumnDAO> keyAndFullColumnListDTOWithOutObjectID = DataReceiverUtil.singleton().getFullAndKeyDataSourceColumn(allColumnList,false,isCSVDataSource);
			final List<DataReceiverColumnDAO> fullColumnListDTO = DataReceiverUtil.singleton().getFullDataSourceColumn(allColumnList);
			final List<DataReceiverColumnDAO> commonColumnUpdatableDTO = DataReceiverUtil.singleton().getMinimalUpdatableDataSourceColumn(allColumnList);
			if(!isNameColumnExist){
				commonColumnUpdatableDTO.add(DataReceiverUtil.singleton().addNameToReceiverObject(commonColumnUpdatableDTO.size(),true));
			}
			final List<DataReceiverColumnDAO> keyAndFullColumnUpdatableDTO = DataReceiverUtil.singleton().
					getFullAndKeyUpdatbleDataSourceColumn(allColumnList,isCSVDataSource);
			final List<DataReceiverColumnDAO> keyAndFullColumnListWithoutMininalKey = DataReceiverUtil.singleton().getFullAndKeyDataSourceColumnWithoutMinimalKey(allColumnList,false);
			
			if(isTraceEnabled){
			logger.trace(this, method, "Building Data Receiver DAO Object --DONE--");
			logger.trace(this, method, "Building Data Receiver MAP Object --STARTED--");
			}
			
			// The source/target map comes in a plain variant and a CSV variant (last flag true).
			// The CSV variant is the one handed to the receiver when the start date and time
			// arrive as strings.
			final Map<Object,Object> sourceAndTargetColumnMap = DataReceiverUtil.singleton().getColumSourceAndTargetNameAsMap(allColumnList,isCSVDataSource,false);
			final Map<Object,Object> sourceColumnNameAndTargetMap = DataReceiverUtil.singleton().getColumSourceNameAndTargetAsMap(allColumnList,isCSVDataSource,false);
			final Map<Object,Object> sourceAndTargetColumnMapForCSVDR = DataReceiverUtil.singleton().getColumSourceAndTargetNameAsMap(allColumnList,isCSVDataSource,true);
			final Map<Object,Object> hintAndTargetColumnMap = DataReceiverUtil.singleton().getColumHintAndTargetNameAsMap(allColumnList);
			final Map<Object,Object> hintAndTargetColumnCSV = DataReceiverUtil.singleton().getColumHintAndTargetNameForCSV(allColumnList);
			final Map<Object,Object> targetAndSourceNameForIOCRoutingFilterMap = DataReceiverUtil.singleton().getColumTargetAndSourceNameForIOCRoutingFilter(allColumnList);
			final Map<Object,Object> columnNameAndDataType = DataReceiverUtil.singleton().getSourceColumnNameAndDataType(allColumnList,isCSVDataSource);
			final Map<Object,Object> columnTargetAndSourceNameForRouting = DataReceiverUtil.singleton().getColumnTargetAndSourceNameForRouting(allColumnList,isCSVDataSource);
			// Built with the same call and arguments as the map above; this copy is the one used
			// to select IOC routing rules for CSV sources.
			final Map<Object,Object> columnTargetAndSourceNameForRoutingCSV = DataReceiverUtil.singleton().getColumnTargetAndSourceNameForRouting(allColumnList,isCSVDataSource);
			final Map<Object,Object> targetAndSourceColName = DataReceiverUtil.singleton().getTargetAndColSourceName(allColumnList);
			

			if(isTraceEnabled){
				logger.trace(this, method, "sourceAndTargetColumnMap :"+sourceAndTargetColumnMap);
				logger.trace(this, method, "sourceColumnNameAndTargetMap :"+sourceColumnNameAndTargetMap);
				logger.trace(this, method, "sourceAndTargetColumnMapForCSVDR :"+sourceAndTargetColumnMapForCSVDR);
				logger.trace(this, method, "hintAndTargetColumnMap :"+hintAndTargetColumnMap);
				logger.trace(this, method, "hintAndTargetColumnCSV :"+hintAndTargetColumnCSV);
				logger.trace(this, method, "targetAndSourceNameForIOCRoutingFilterMap :"+targetAndSourceNameForIOCRoutingFilterMap);
				logger.trace(this, method, "columnNameAndDataType :"+columnNameAndDataType);
				logger.trace(this, method, "columnTargetAndSourceNameForRouting :"+columnTargetAndSourceNameForRouting);
				logger.trace(this, method, "targetAndSourceColName :"+targetAndSourceColName);
				logger.trace(this, method, "Building Data Receiver MAP Object --DONE--");
				logger.trace(this, method, "Building Data Receiver String Array Object --STARTED--");
			}
			// The ForCSV array passes true as its last flag. It feeds the date-and-time-as-string
			// checks and the target names for those CSV sources.
			final String[] allColumnNameArray = DataReceiverUtil.singleton().getAllDataSourceColumnNameArray(allColumnList,isCSVDataSource,false);
			final String[] allColumnNameArrayForCSV = DataReceiverUtil.singleton().getAllDataSourceColumnNameArray(allColumnList,isCSVDataSource,true);
			final String[] allSourceColumnNameArray = DataReceiverUtil.singleton().allColumnSourceName(allColumnList);
			final String[] minimalColumnNameArray = DataReceiverUtil.singleton().getDataSourceColumnNameArray(minimalColumnListDTO,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building keyAndFullColumnNameArray --STARTED--");
				}	
			final String[] keyAndFullColumnNameArray = DataReceiverUtil.singleton().getDataSourceColumnNameArray(keyAndFullColumnListDTO,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building fullColumnNameArray --STARTED--");
				}	
			final String[] fullColumnNameArray = DataReceiverUtil.singleton().getDataSourceColumnNameArray(fullColumnListDTO,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building fullAndKeyColumnNameArrayWithOutObjectID --STARTED--");
				}	
			final String[] fullAndKeyColumnNameArrayWithOutObjectID = DataReceiverUtil.singleton().getDataSourceColumnNameArray(keyAndFullColumnListDTOWithOutObjectID,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building fullAndKeyColumnNameArrayWithOutMinimalKey --STARTED--");
				}	
			@SuppressWarnings("unused")
			final
			String[] fullAndKeyColumnNameArrayWithOutMinimalKey = DataReceiverUtil.singleton().getDataSourceColumnNameArray(keyAndFullColumnListWithoutMininalKey,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building keyColumnNameArray --STARTED--");
				}
			// Key columns are those the helper returns for the type KEY among all configured
			// columns.
			final String[] keyColumnNameArray = DataReceiverUtil.singleton().getDataSourceColumnNameArray(
					DataReceiverUtil.singleton().getDataSourceColumnByType(allColumnList,"KEY"),isCSVDataSource);
			
			if(isTraceEnabled){
				logger.trace(this, method, "Building fullColumnNameArray --STARTED--");
				}				
			final String[] minimalColumnNameArrayWithoutObjectID = DataReceiverUtil.singleton().getDataSourceColumnNameArray(minimalColumnListDTOWithoutObjectID,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building userNamePassword --STARTED--");
				}	
			final String[] userNamePassword = {"<db-user>","<db-password>"};
			if(isTraceEnabled){
				logger.trace(this, method, "Building indexColumnNameArray --STARTED--");
				}	
			// Index columns decide whether updates happen in place. A non-empty array switches on
			// the index flag, the update SQL and, for database sources, the update filter query.
			final String[] indexColumnNameArray = DataReceiverUtil.singleton().getIndexColumnNameArray(allColumnList,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building updatebleCommonColNameArray --STARTED--");
				}	
			final String[] updatebleCommonColNameArray  = DataReceiverUtil.singleton().getUpdatebleColumnNameArray(commonColumnUpdatableDTO,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building updatebleTargetColNameArray --STARTED--");
				}	
			final String[] updatebleTargetColNameArray  = DataReceiverUtil.singleton().getUpdatebleColumnNameArray(keyAndFullColumnUpdatableDTO,isCSVDataSource);
			if(isTraceEnabled){
				logger.trace(this, method, "Building Data Receiver String Array Object --DONE--");
				logger.trace(this, method, "Building Data Receiver Intger Array Object --STARTED--");
			}
			// The id and updatable type arrays are resolved by name through columnNameAndDataType,
			// so they line up position by position with the name arrays they came from.
			final int[] allColumnDataTypeArray = DataReceiverUtil.singleton().getAllColumnDataTypeIntArray(allColumnList);
			final int[] miniIntDataTypeArray = DataReceiverUtil.singleton().getDSColumnDataTypeIntArray(minimalColumnListDTO);
			final int[] miniIntDataTypeArrayWithoutObjectID = DataReceiverUtil.singleton().getDSColumnDataTypeIntArray(minimalColumnListDTOWithoutObjectID);
			final int[] keyAndFullIntDataTypeArray = DataReceiverUtil.singleton().getDSColumnDataTypeIntArray(keyAndFullColumnListDTO);
			final int[] keyAndFullIntDataTypeArrayWithoutObjectID = DataReceiverUtil.singleton().getDSColumnDataTypeIntArray(keyAndFullColumnListDTOWithOutObjectID);
			final int[] idColumnDataTypeArray = DataReceiverUtil.singleton().getIDColumnDataType(indexColumnNameArray, columnNameAndDataType);
			final int[] updatableCommonColDataType = DataReceiverUtil.singleton().getIDColumnDataType(updatebleCommonColNameArray, columnNameAndDataType);
			final int[] updatableTragetColDataType = DataReceiverUtil.singleton().getIDColumnDataType(updatebleTargetColNameArray, columnNameAndDataType);
			// May be null or empty; either case leaves the column-skipped flag unset further down.
			final int[] skippedColumnIndex = DataReceiverSkipColumnUtils.singleton().getSkippedColumnIndex(dr);
			if(isTraceEnabled){
				logger.trace(this, method, "Building Data Receiver Intger Array Object --DONE--");
			}
			// Rules are read from the definition and then given data types by looking columns up
			// through a map chosen by source kind. CAP sources use the target-to-source routing
			// map; CSV and all other sources use the source-name-to-target map.
			List<DataReceiverRulesDAO> rulesList = DataReceiverUtil.singleton().getRules(dr,columnNameAndDataType,columnTargetAndSourceNameForRouting);
			if(isCSVDataSource){
				rulesList = DataReceiverUtil.singleton().setTheDataTypeToDataReceiverRulesDAO(rulesList,columnNameAndDataType,sourceColumnNameAndTargetMap);
				}else if(isCAPDataSource){
					rulesList = DataReceiverUtil.singleton().setTheDataTypeToDataReceiverRulesDAO(rulesList,columnNameAndDataType,columnTargetAndSourceNameForRouting);
				}else{
				rulesList = DataReceiverUtil.singleton().setTheDataTypeToDataReceiverRulesDAO(rulesList,columnNameAndDataType,sourceColumnNameAndTargetMap);
			}

			final String targetTable = dr.getTarget();
			// The view name is the target table name with its first TABLE (case-sensitive)
			// replaced by VIEW: MYDATA_TABLE becomes MYDATA_VIEW, and a name without TABLE stays
			// as it is. The routing SQL and the object id SQL run against this view.
			final String targetView = targetTable.replaceFirst("TABLE", "VIEW");
			if(isTraceEnabled){
				logger.trace(this, method, "targetView :" + targetView);
				logger.trace(this, method, "CorrelationId :" + dr.getCorrelationId());
				logger.trace(this, method, "UniqueName :" + dr.getUniqueName());
			}
			final String geometry = dr.getGeometry();
			final String timeFormat = dr.getTimeFormat();
			final String dateFormat = dr.getDateFormat();
			final String expression = dr.getExpression();
			String uniqueName="";
			// The correlation id takes precedence over the unique name whenever it is present.
			if(dr.getCorrelationId()!=null){
				uniqueName=dr.getCorrelationId();
			}
			else{
				uniqueName=dr.getUniqueName();
			}
			if(logger.isTraceEnabled()){
			logger.trace(this, method,uniqueName);
			}
						
			// Rules are split by routing target. Each list is empty when no rule names that
			// target, and the size checks below turn that into the per-target flags.
			final List<DataReceiverRulesDAO> routingRulesForKPI = DataRoutingUtils.singleton().getRulesForGivenTargetName(rulesList,columnNameAndDataType,sourceAndTargetColumnMap,"KPI",false);
			final List<DataReceiverRulesDAO> routingRulesForSOP = DataRoutingUtils.singleton().getRulesForGivenTargetName(rulesList,columnNameAndDataType,sourceAndTargetColumnMap,"SOP",false);
			final List<DataReceiverRulesDAO> routingRulesForintegationTopic = DataRoutingUtils.singleton().getRulesForGivenTargetName(rulesList,columnNameAndDataType,sourceAndTargetColumnMap,"INTEGRATION_TOPIC",false);
			final List<DataReceiverRulesDAO> routingRulesForcorrelationTopic = DataRoutingUtils.singleton().getRulesForGivenTargetName(rulesList,columnNameAndDataType,sourceAndTargetColumnMap,"CORRELATION_TOPIC",false);
			List<DataReceiverRulesDAO> routingRulesForIOC = null;
			// IOC rules for CSV sources are resolved through the CSV routing map with the final
			// flag true; all other sources use the shared routing map with false.
			if(isCSVDataSource){
				routingRulesForIOC = DataRoutingUtils.singleton().getRulesForGivenTargetName(rulesList,columnNameAndDataType,columnTargetAndSourceNameForRoutingCSV,"IOC",true);
			}else{
				routingRulesForIOC = DataRoutingUtils.singleton().getRulesForGivenTargetName(rulesList,columnNameAndDataType,columnTargetAndSourceNameForRouting,"IOC",false);
			}
			
			
			boolean isSOPRulesDefined = false;
			boolean isKPIRulesDefined = false;
			boolean isIntegationTopicRulesDefined = false;
			boolean isCorrelationTopicRulesDefined = false;
		
			if(routingRulesForKPI.size() > 0){
				isKPIRulesDefined = true;
			}
			if(routingRulesForSOP.size() > 0){
				isSOPRulesDefined = true;
			}
			if(routingRulesForintegationTopic.size() > 0){
				isIntegationTopicRulesDefined = true;
			}
			if(routingRulesForcorrelationTopic.size() > 0){
				isCorrelationTopicRulesDefined = true;
			}
			if(isTraceEnabled){
				logger.trace(this, method, "KPIRulesDefined :" + isKPIRulesDefined);
				logger.trace(this, method, "SOPRulesDefined :" + isSOPRulesDefined);
				logger.trace(this, method, "IntegationTopicRulesDefined :" + isIntegationTopicRulesDefined);
				logger.trace(this, method, "CorrelationTopicRulesDefined :" + isCorrelationTopicRulesDefined);
			}
			 
			// One SQL statement per routing target is built against the target view from that
			// target's rules and the definition's expression.
			final String kpiRoutingSQL = DataRoutingUtils.singleton().buildRoutingSQL(routingRulesForKPI, dr.getDatasourceid(), targetView,expression,sourceColumnNameAndTargetMap,null,false,true);
			final String sopRoutingSQL = DataRoutingUtils.singleton().buildRoutingSQL(routingRulesForSOP, dr.getDatasourceid(), targetView,expression,sourceColumnNameAndTargetMap,null,false,true);
			final String integationTopicSQL = DataRoutingUtils.singleton().buildRoutingSQL(routingRulesForintegationTopic, dr.getDatasourceid(), targetView,expression,sourceColumnNameAndTargetMap,null,false,true);
			final String correlationTopicSQL = DataRoutingUtils.singleton().buildRoutingSQL(routingRulesForcorrelationTopic, dr.getDatasourceid(), targetView,expression,sourceColumnNameAndTargetMap,null,false,true);
			String iocRoutingSQL = "";
			
			// The update variants come from the same call with the same arguments as the
			// statements above, and are stored alongside them on the receiver.
			String kpiRoutingSQLUpdate = DataRoutingUtils.singleton().buildRoutingSQL(routingRulesForKPI, dr.getDatasourceid(), targetView,expression,sourceColumnNameAndTargetMap,null,false,true);
			String sopRoutingSQLUpdate = DataRoutingUtils.singleton().buildRoutingSQL(routingRulesForSOP, dr.getDatasourceid(), targetView,expression,sourceColumnNameAndTargetMap,null,false,true);
			String integationTopicSQLUpdate = DataRoutingUtils.singleton().buildRoutingSQL(routingRulesForintegationTopic, dr.getDatasourceid(), targetView,expression,sourceColumnNameAndTargetMap,null,false,true);
			String correlationTopicSQLUpdate = DataRoutingUtils.singleton().buildRoutingSQL(routingRulesForcorrelationTopic, dr.getDatasourceid(), targetView,expression,sourceColumnNameAndTargetMap,null,false,true);
			
			
			
			if(isTraceEnabled){
				logger.trace(this, method, "kpiRoutingSQLUpdate..." + kpiRoutingSQLUpdate);
				logger.trace(this, method, "sopRoutingSQLUpdate..." + sopRoutingSQLUpdate);
				logger.trace(this, method, "integationTopicSQLUpdate..."+  integationTopicSQLUpdate);
				logger.trace(this, method, "correlationTopicSQLUpdate..." + correlationTopicSQLUpdate);
			}
			
			// Null when no last-update column is configured. The value also feeds the target SQL
			// and the update filter query.
			final String sourceNameForLastUpdateColumn = DataReceiverUtil.singleton().getSourceNameForLastUpdateDateColumn(allColumnList);
			// Two targets are written. The common ioc.TimeSeriesSpatialData table gets the minimal
			// columns, and the configured target table gets the key and full columns; each gets a
			// target statement and an update statement.
			final String commonTargetSQL = DataReceiverUtil.singleton().getTargetSQL(
					"ioc.TimeSeriesSpatialData", minimalColumnNameArray,geometry,sourceNameForLastUpdateColumn);
			final String commonUpdateSQL =  DataReceiverUtil.singleton().getUpdateSQL(
					"ioc.TimeSeriesSpatialData", updatebleCommonColNameArray,geometry);
			
			final String dataTargetUpdateSQL =  DataReceiverUtil.singleton().getUpdateSQL(
					targetTable, updatebleTargetColNameArray,geometry);
			
			final String dataSourceTargetSQL = DataReceiverUtil.singleton().getTargetSQL(targetTable,
							keyAndFullColumnNameArray,geometry,sourceNameForLastUpdateColumn);
			
			// Select on the target view keyed by the index columns; it is handed to the receiver
			// as its object id SQL.
			final String sqlQueryGetObjectIDs =  DataReceiverUtil.singleton().getSelectQueryOnViewForIDColumn(targetView, indexColumnNameArray); 
			
			final String locationColumnName = DataReceiverUtil.singleton().getTheLocationColumnName(allColumnList);
			boolean iocIngestionFilterDefined = false;
			final boolean isSourceLocationTypeIsSTGeometry = DataReceiverUtil.singleton().isSTGemotryTypeLocation(dr);
			final boolean isSourceLocationTypeIsCLOB = DataReceiverUtil.singleton().isCLOBTypeLocation(dr);

			// IOC rules are not turned into routing SQL here. They only set the ingestion filter
			// flag and, for DATABASE sources, the WHERE condition on the source query.
			if(routingRulesForIOC.size() > 0){
				iocIngestionFilterDefined = true;
			}
			String sourceSql = null;
			// Refresh interval derived from the source setting and passed to the receiver
			// unchanged.
			int interval = DataReceiverUtil.singleton().getDataSourceInterval(dr.getSource());
			String connectionURL = null;
			String implementationClassName = dr.getImplementation();
			
			if(isTraceEnabled){
				logger.trace(this, method, "implementationClassName before updating for 1601:"+ implementationClassName);
			}
			
			// The package prefix is rewritten before loading. For example,
			// com.ibm.ioc.data.receiver.X becomes com.ibm.ioc.datareceiver.types.X, while a name
			// already under com.ibm.ioc.datareceiver.types does not match and stays as it is.
			implementationClassName = implementationClassName.replaceFirst("com.ibm.ioc.data.receiver", "com.ibm.ioc.datareceiver.types");
			if(isTraceEnabled){
				logger.trace(this, method, "implementationClassName :"+ implementationClassName);
			}
			// The class must be loadable, implement IDataReceiver and have an accessible
			// no-argument constructor. Otherwise the exception ends in the catch and null is
			// returned.
			final Class<?> dataReceiverClass = Class.forName(implementationClassName);
			iDataReceiver = (IDataReceiver) dataReceiverClass.newInstance();
			
			// The flag tells the receiver whether a last-update source column name was set on it.
			if(sourceNameForLastUpdateColumn == null){
				iDataReceiver.setSouceLastUpdateColumnDefined(false);
			}else{
				iDataReceiver.setSouceLastUpdateColumnDefined(true);
				iDataReceiver.setSourceLastUpdateColumnName(sourceNameForLastUpdateColumn);
			}
			if(routingRulesForSOP.size() > 0){
				iDataReceiver.setSopRoutingRulesList(routingRulesForSOP);
			}

			/*
			 * Marks whether an area ID column is configured.
			 */
			final String sourceNameForAreaIDColumn = DataReceiverUtil.singleton().getSourceNameForAreaIDColumn(allColumnList);
			if(sourceNameForAreaIDColumn == null){
			iDataReceiver.setAreaIDColumnDefined(false);
			}else{
				iDataReceiver.setAreaIDColumnDefined(true);
			}
			
			iDataReceiver.setAssessmentColumnExist(isAssessmentColumnExist);
			
			boolean updateInPlace = false;
			// updateInPlace records that index columns exist; it is read only in the DATABASE
			// branch, to build the update filter query.
			if(indexColumnNameArray.length > 0){
				iDataReceiver.setIndexColumnDefined(true);
				updateInPlace = true;
			}
			// Skipped-column indexes are stored even when null or empty; only a non-empty array
			// raises the skipped flag.
			if(skippedColumnIndex != null && skippedColumnIndex.length > 0 ){
				iDataReceiver.setColumnSkipped(true);
			}
			iDataReceiver.setSkippedColIndex(skippedColumnIndex);
			iDataReceiver.setIndexColumnNameArray(indexColumnNameArray);
			iDataReceiver.setCommonUpdateSQL(commonUpdateSQL);
			iDataReceiver.setTragetUpdateSQL(dataTargetUpdateSQL);
			
			iDataReceiver.setIdColumnDataType(idColumnDataTypeArray);
			iDataReceiver.setObjectIdSQL(sqlQueryGetObjectIDs);
			
			// Source handling depends on type. DATABASE builds the source SQL and the JDBC URL,
			// and CSV uses the file name as the connection URL. Every other type passes the raw
			// source through and leaves sourceSql and connectionURL null.
			if(drType.equalsIgnoreCase("DATABASE")){
				final int sourceDBType = DataReceiverUtil.singleton().getSourceDBType(dr.getSource());
				if(isTraceEnabled){
					logger.trace(this, method, "sourceDBType :" + sourceDBType);
				}
				iDataReceiver.setSourceDBType(sourceDBType);
				// The IOC rules become a WHERE condition for the source query; a null result
				// selects the call without a filter below.
				final String dataIngestionFilter = DataRoutingUtils.singleton().buildWhereConditionSQL(routingRulesForIOC, dr.getExpression(),
						sourceAndTargetColumnMap);
				final String sourceTableName = DataReceiverUtil.singleton().getSourceDBName(dr.getSource());
				String updateFilterQuery = null;
				// An update filter query is built only when index columns exist, from their source
				// names, the last-update column, the table and the database type; otherwise null
				// is passed on.
				if(updateInPlace){
					updateFilterQuery = DataReceiverUtil.singleton().buildUpdateFilterQuery(indexColumnNameArray,targetAndSourceColName,sourceNameForLastUpdateColumn,sourceTableName,sourceDBType);
				}
				if(isTraceEnabled){
				logger.trace(this, method, "updateFilterQuery :" + updateFilterQuery);
				}
				iDataReceiver.setSourceTableName(sourceTableName);
				if(dataIngestionFilter != null){
					sourceSql = DataReceiverUtil.singleton().getSourceSQL(sourceTableName, allSourceColumnNameArray, 
							dataIngestionFilter,isSourceLocationTypeIsSTGeometry,false,locationColumnName,sourceNameForLastUpdateColumn,updateFilterQuery,sourceDBType);
				}else{
					sourceSql = DataReceiverUtil.singleton().getSourceSQL(sourceTableName, allSourceColumnNameArray, null,
							isSourceLocationTypeIsSTGeometry,false,locationColumnName,sourceNameForLastUpdateColumn,updateFilterQuery,sourceDBType);
				}
				connectionURL  = DataReceiverUtil.singleton().getDBConnetionURL(dr.getSource());
			}else if(drType.equalsIgnoreCase("CSV")){
					isCSVDataSource = true;
					connectionURL = DataReceiverUtil.singleton().getCSVFileName(dr.getSource());
					}else{
						iDataReceiver.setDataReceiverSource(dr.getSource());
					}
			
			// Set for every type, so non-DATABASE receivers get a null source SQL.
			iDataReceiver.setSourceSQL(sourceSql);
			iDataReceiver.setCommonSQL(commonTargetSQL);
			iDataReceiver.setDataSourceTargetSQL(dataSourceTargetSQL);
			iDataReceiver.setSTGemotryTypeLocation(isSourceLocationTypeIsSTGeometry);
			iDataReceiver.setCLOBTypeLocation(isSourceLocationTypeIsCLOB);
			
			iDataReceiver.setTargetViewName(targetView);
			// These checks read the CSV-flavoured name array for every source type, not only for
			// CSV.
			final boolean isDSisConfigWithStartDateASString = DataReceiverUtil.singleton().isDataSourceHasStartDateTimeAsString(allColumnNameArrayForCSV);
			final boolean isDSisConfigWithEndDateASString  = DataReceiverUtil.singleton().isDataSourceHasEndDateTimeAsString(allColumnNameArrayForCSV);
			final boolean isDSisConfigWithOneStartDateTimeASString = DataReceiverUtil.singleton().
					isDataSourceHasStartDateTimeAsOneString(allColumnNameArrayForCSV);
			final boolean isDSisConfigWithOneEndDateTimeASString = DataReceiverUtil.singleton().
					isDataSourceHasEndDateTimeAsOneString(allColumnNameArrayForCSV);
			
			boolean isAreaMappingDefined = false;
			if(dr.getAreas() != null){
				isAreaMappingDefined = true;
			}
			if(isTraceEnabled){
				logger.trace(this, method, "isDSisConfigWithStartDateASString:" + isDSisConfigWithStartDateASString);
				logger.trace(this, method, "isAreaMappingDefined:" + isAreaMappingDefined);
			}
			// The CSV-flavoured target names are used only for CSV sources whose start date and
			// time come as strings. The IOC routing list always starts from the plain names, with
			// duplicates removed.
			if(isDSisConfigWithStartDateASString && isCSVDataSource){
				if(isTraceEnabled){
				logger.trace(this, method, "isDSisConfigWithStartDateASString is true");
				}
				iDataReceiver.setAllTargetColumnName(allColumnNameArrayForCSV);
			}else{
			iDataReceiver.setAllTargetColumnName(allColumnNameArray);
			}
			iDataReceiver.setAllTargetColumnForIOCRouting(DataReceiverUtil.singleton().removeDuplicateNameFromColumnNameArray(allColumnNameArray));
			
			// Routing SQL for a target is stored only when that target has rules; otherwise both
			// statements are set to null, so the receiver sees no SQL for it.
			if(isKPIRulesDefined){
				iDataReceiver.setKpiRoutingSQL(kpiRoutingSQL);
				iDataReceiver.setKpiRoutingSQLUpdate(kpiRoutingSQLUpdate);
			}else{
				iDataReceiver.setKpiRoutingSQL(null);
				iDataReceiver.setKpiRoutingSQLUpdate(null);
			}
			if(isSOPRulesDefined){
				iDataReceiver.setSopRoutingSQL(sopRoutingSQL);
				iDataReceiver.setSopRoutingSQLUpdate(sopRoutingSQLUpdate);
			}else{
				iDataReceiver.setSopRoutingSQL(null);
				iDataReceiver.setSopRoutingSQLUpdate(null);
			}
			
			iDataReceiver.setDataSourceType(drType);
			iDataReceiver.setAreaMappingDefined(isAreaMappingDefined);
			if(isAreaMappingDefined){
				// Area ids are resolved only when the mapping flag is on.
				iDataReceiver.setAreaMapping(AreaMappingUtils.singleton().getAreaMappingIds(dr.getAreas()));
			}
			
			if(isIntegationTopicRulesDefined){
				iDataReceiver.setIntegrationRoutingSQL(integationTopicSQL);
				iDataReceiver.setIntegationTopicSQLUpdate(integationTopicSQLUpdate);
			}else{
				iDataReceiver.setIntegrationRoutingSQL(null);
				iDataReceiver.setIntegationTopicSQLUpdate(null);
			}
			if(isCorrelationTopicRulesDefined){
				iDataReceiver.setCorrelationRoutingSQL(correlationTopicSQL);
				iDataReceiver.setCorrelationTopicSQLUpdate(correlationTopicSQLUpdate);
			}else{
				iDataReceiver.setCorrelationRoutingSQL(null);
				iDataReceiver.setCorrelationTopicSQLUpdate(null);
			}
			
			// Always the empty string set above.
			iDataReceiver.setIocRoutingSQL(iocRoutingSQL);
			iDataReceiver.setSourceColumnAndTargetName(sourceColumnNameAndTargetMap);
			iDataReceiver.setFullAndKeyColumnNameArray(keyAndFullColumnNameArray);
			iDataReceiver.setMinimalColumnNameArray(minimalColumnNameArray);
			iDataReceiver.setFullAndKeyColumnNameDataType(keyAndFullIntDataTypeArray);
			iDataReceiver.setMinimalColumnNameDataType(miniIntDataTypeArray);
			iDataReceiver.setKeyColumnNameArray(keyColumnNameArray);
			iDataReceiver.setDataSourcID(dr.getDatasourceid());
			iDataReceiver.setAllSourceColumnNameArray(allSourceColumnNameArray);
			iDataReceiver.setUserNamePassword(userNamePassword);
			// Both source-kind flags are pushed as computed at the top, so a type that is neither
			// CSV nor a message source has both set to false.
			iDataReceiver.setCSVDataSource(isCSVDataSource);
			iDataReceiver.setSourceColumnNameAndDataType(columnNameAndDataType);
			iDataReceiver.setFullSourceColumnNameArray(fullColumnNameArray);
			iDataReceiver.setKeyAndFullColumnNameWithoutObjectID(fullAndKeyColumnNameArrayWithOutObjectID);
			iDataReceiver.setMinimalColumnNameDataTypeWithoutObjectID(miniIntDataTypeArrayWithoutObjectID);
			iDataReceiver.setFullAndKeyColumnNameDataTypeWithoutObjectID(keyAndFullIntDataTypeArrayWithoutObjectID);
			iDataReceiver.setConnectionURL(connectionURL);
			iDataReceiver.setTargetTable(targetTable);
			
			iDataReceiver.setHintAndTargetColumnNameCSV(hintAndTargetColumnCSV);
			iDataReceiver.setCAPDataSource(isCAPDataSource);
			iDataReceiver.setUniqueName(uniqueName);
			if(isTraceEnabled){
				logger.trace(this, method, "sourceAndTargetColumnMapForCSVDR:" + sourceAndTargetColumnMapForCSVDR);
				logger.trace(this, method, "sourceAndTargetColumnMap:" + sourceAndTargetColumnMap);
			}
			// Unlike the column-name choice above, this choice does not check for a CSV source:
			// any source with start date and time as strings gets the CSV-flavoured map.
			if(isDSisConfigWithStartDateASString){
				iDataReceiver.setTargetAndSourceColumnName(sourceAndTargetColumnMapForCSVDR);

			}else{
				iDataReceiver.setTargetAndSourceColumnName(sourceAndTargetColumnMap);
			}
			iDataReceiver.setHintAndTargetColumnName(hintAndTargetColumnMap);
			iDataReceiver.setAllColumnNameDataType(allColumnDataTypeArray);
			iDataReceiver.setRefrehinterval(interval);
			iDataReceiver.setId(dr.getId());
			iDataReceiver.setTimeFormat(timeFormat);
			iDataReceiver.setDSHasLatAndLongColumn(DataReceiverUtil.singleton().isDataSourceHasLatAndLongColumn(allColumnNameArray));
			iDataReceiver.setDataSourceHasEndDateTimeAsString(isDSisConfigWithEndDateASString);
			iDataReceiver.setDataSourceHasEndDateTimeAsOneString(isDSisConfigWithOneEndDateTimeASString);
			iDataReceiver.setDataSourceHasStartDateTimeAsOneString(isDSisConfigWithOneStartDateTimeASString);
			iDataReceiver.setDataSourceHasStartDateTimeAsString(isDSisConfigWithStartDateASString);
			iDataReceiver.setExpression(expression);
			// map the geometry name to its numeric geometry type
			if(geometry.equalsIgnoreCase("POINT")){
				// Comparisons ignore case, and a name outside these seven leaves the geometry type
				// unset. A null geometry throws on the first comparison, and the whole call then
				// returns null.
				iDataReceiver.setGeometryType(1);
			}else if(geometry.equalsIgnoreCase("MULTIPOINT")){
				iDataReceiver.setGeometryType(2);
			}else if(geometry.equalsIgnoreCase("LINESTRING")){
				iDataReceiver.setGeometryType(5);
			}else if(geometry.equalsIgnoreCase("MULTILINESTRING")){
				iDataReceiver.setGeometryType(6);
			}else if(geometry.equalsIgnoreCase("POLYGON")){
				iDataReceiver.setGeometryType(3);
			}else if(geometry.equalsIgnoreCase("MULTIPOLYGON")){
				iDataReceiver.setGeometryType(4);
			}else if(geometry.equalsIgnoreCase("ALL")){
				iDataReceiver.setGeometryType(7);
			}

			iDataReceiver.setDateFormat(dateFormat);
			// When index columns exist, this block sets the same index settings again with the
			// values already applied above.
			if(indexColumnNameArray.length > 0){
				iDataReceiver.setIndexColumnDefined(true);
				iDataReceiver.setIndexColumnNameArray(indexColumnNameArray);
				iDataReceiver.setCommonUpdateSQL(commonUpdateSQL);
				iDataReceiver.setTragetUpdateSQL(dataTargetUpdateSQL);
				iDataReceiver.setIdColumnDataType(idColumnDataTypeArray);
				iDataReceiver.setObjectIdSQL(sqlQueryGetObjectIDs);

			}
			// The routing flag counts the rules for every target together, IOC included.
			if( rulesList.size() > 0){
				iDataReceiver.setRoutingRuleDefined(true);
			}else{
				iDataReceiver.setRoutingRuleDefined(false);
			}
			iDataReceiver.setIocIngestionFilterDefined(iocIngestionFilterDefined);
			iDataReceiver.setMinmalColumnNameArrayWithOutObjectID(minimalColumnNameArrayWithoutObjectID);
			iDataReceiver.setRemoteShapeLookupDefined(DataReceiverUtil.singleton().isRemoteLookupForShapeIsDefined(allColumnList));
			iDataReceiver.setRemoteShapeLookUpTableAndColumnName(DataReceiverUtil.singleton().getTheRemoteShapeTableAndColumnName(allColumnList));
			iDataReceiver.setUpdatebleCommonColNameArray(updatebleCommonColNameArray);
			iDataReceiver.setUpdatebleTargetColNameArray(updatebleTargetColNameArray);
			iDataReceiver.setUpdatableCommonDataType(updatableCommonColDataType);
			iDataReceiver.setUpdatableTargetDataType(updatableTragetColDataType);
			// A new receiver starts with no data load in progress.
			iDataReceiver.setDataLoadInProcess(false);
			iDataReceiver.setBoundaryDataSource(dr.isBoundary());
			int schedulerTaskId = 0;
			
			if(isTraceEnabled){
				logger.trace(this, method, "isCAPDataSource:" + isCAPDataSource);
			}

		}catch(Exception ex){
			// Every failure is logged and swallowed, and the caller gets null.
			logger.exception(this, method, ex);
			iDataReceiver = null;
		}
		if(isTraceEnabled){
		logger.trace( this, method,"result=" + iDataReceiver);
		}
		logger.traceExit(this, method);
		return iDataReceiver;
	}
	
	
	public synchronized List getNextKeyValue(int listSize) {
		// Synchronized on this instance, so callers sharing the singleton fetch their batches one
		// after another rather than interleaving.
		final String method = "getNextKeyValue";
		logger.traceEntry(this, method);
        List sequenceLinkList  = new ArrayList();
        if(logger.isTraceEnabled()){
        logger.trace(this, method,"listSize: " + listSize);
        }
		PreparedStatement ps = null;
		ResultSet rs = null;
		// A fresh connection per call. When it is null, prepareStatement throws
		// NullPointerException, the catch below logs it, and an empty list is returned.
		final Connection connection = getDatasourceConnection();
		if (sequenceLinkList.isEmpty()) {
		        try {
		               // One prepared statement is reused for every key; each execution draws the
		               // next value of the ioc.idgen sequence as a single row.
		               ps = connection.prepareStatement("VALUES NEXT VALUE FOR ioc.idgen");
		        // one query per requested key
		        for(int i =0 ; i< listSize;i++){
		                // Per JDBC, re-executing a statement closes its previous ResultSet, so
		                // only the last one needs closing in finally. Example: listSize 3 returns
		                // three values in the order drawn, and listSize 0 or less returns an empty
		                // list.
		                rs = ps.executeQuery();
		                while (rs.next()) {
		                        sequenceLinkList.add(rs.getLong(1));
		                }
		        }
		        }
		        catch (Exception e) {
		                // A failure partway keeps the values already drawn, so the list can be
		                // shorter than listSize.
		                logger.exception(this, method, e);
		        }
		        finally {
		                try {
		                        if (rs != null) {rs.close();}
		                        if (ps != null) {ps.close();}
		                }
		                catch (SQLException e) {
		                	logger.exception(this, method, e);
		                }
		                try {
		                        if (connection != null) {connection.close();}
		                }
		                catch (SQLException e) {
		                	logger.exception(this, method, e);
		                }
		        }
		}
        logger.traceExit(this, method);
        // A raw list holding Long values in draw order.
        return sequenceLinkList;
	}
	
	
	/**
	 * getTheJSONFromDRTable
	 * @param dsname
	 * @return
	 */
	public String[] getTheJSONFromDRTable(String dsname){
		final String method = "getTheJSONFromDRTable";
		logger.traceEntry(this, method);
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "data source name  :" + dsname);
		}
		String json = null;
		String datasource = null;
		// Index 0 holds the JSON text and index 1 the data source id as a decimal string. Both
		// stay null when no row matches or the query fails.
		String[] data = new String[2];
		String sql = "select json, datasourceid from ioc.DataReceiver where ds_name = ?";
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "sql  :" + sql);
		}
		PreparedStatement stmt = null;
		Connection connection = null;
		ResultSet rs = null;
		try{
			connection = getDatasourceConnection();
			if (connection == null) {
				throw new SQLException("No database connection available");
			}
			stmt = connection.prepareStatement(sql);
			// The name is bound as a parameter, not concatenated into the SQL.
			stmt.setString(1, dsname);
			rs = stmt.executeQuery();	
			// If several rows share the name, the last row read wins.
			while(rs.next()){
				json = rs.getString("json");
				// getInt gives 0 for a SQL NULL, so a row with no data source id yields the string
				// 0.
				datasource = new Integer(rs.getInt("datasourceid")).toString();
			}
			
			data[0] = json;
			data[1] = datasource;
			
		}catch(SQLException sqle){
			logger.exception(this, method, sqle);
		}finally{
			try {
				if (rs != null) {rs.close();}
				if (stmt != null) {stmt.close();}
				if (connection != null) {connection.close();}
			} catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}
		if(logger.isTraceEnabled()){
			logger.trace(this, method, "json from DB :" + json);
		}
		logger.traceExit(this, method);
		return data;
	}	
	
	/**
	 * Seting the Connetion String and user name and password
	 *
	 */
	public void setDatasourceConnection(String connectionUrl,String userName,String password) {
		final String method = "setDatasourceConnection";
		logger.traceEntry(this, method);
		// Only the URL and user name go into the trace line; the password is left out.
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "setDatasourceConnection call: " + connectionUrl + " " +userName);
		}
		// Only stores the values and opens no connection. Each later getDatasourceConnection call
		// reads them, so this must run before any query method.
		this.connectionURL = connectionUrl;
		this.userName = userName;
		this.password = password;
	}	
	
	/**
	 * get the Connection object for getting the access to Data base.
	 * @return Connection, or null if the connection could not be opened
	 */
	public Connection getDatasourceConnection() {
		// Loads the DB2 JDBC driver class by name on every call, so DriverManager can resolve the
		// URL.
		final String jdbcClassName = "com.ibm.db2.jcc.DB2Driver";
		final String connectionURL = this.connectionURL;
		final String userName = this.userName;
		final String password = this.password;
		Connection connection = null;
		try {
			Class.forName(jdbcClassName);
			// Opens a new connection on each call, and the caller must close it. A missing driver
			// class or a failed connect prints the stack trace and leaves connection null. A null
			// URL, as when setDatasourceConnection was never called, is one such failed connect.
			connection = DriverManager.getConnection(
					connectionURL,userName, password);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Entry is traced only after the connection attempt, so the trace does not show whether
		// connecting succeeded.
		final String method = "getDatasourceConnection";
		logger.traceEntry(this, method);

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "returning connection");
		}
		return connection;
	}

}
