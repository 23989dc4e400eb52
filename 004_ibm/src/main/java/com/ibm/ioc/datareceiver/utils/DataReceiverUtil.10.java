package com.ibm.ioc.datareceiver.utils;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.sysprop.SyspropDataService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 
 * 
 * Data Receiver's utility class.
 *
 */

public class DataReceiverUtil {

	private final static ISSLogger logger = DataReceiverLogger.singleton();
	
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
				routingRules.setDataTypeForRoutingColumn((String)columnNameAndDataType.get(targetAndSourceColumnMap.get(jso.get("property")).toString()));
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
			if(logger.isTraceEnabled()){
				logger.exception(this, method, e);
			}
		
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
	
}
