/*
 * Holds the configuration of one data receiver and moves batches of incoming rows to background
 * work. The configuration includes column-name arrays, type codes, SQL strings, routing rules and
 * flags, all stored through plain setters. Concrete subclasses supply the three consumeData entry
 * points, which are expected to build row lists and pass them to sendWorkToWorkerManger. That
 * method splits rows into updates and inserts by looking up an existing OBJECTID for each row.
 * Insert rows then get fresh keys from addObjectIdToList, which draws them through getNextKeyValue
 * from a database sequence buffered in one static list shared by all receivers. Both lists are
 * then handed to a DataReceiverInsertWM started on the application server's WorkManager.
 */
package com.ibm.ioc.datareceiver.types;

import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.datareceiver.wm.DataReceiverInsertWM;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.common.cap.Alert;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.sql.DataSource;

/**
 * Stores configuration as mutable fields with no validation, so any setter must be called before
 * the code that reads that value. The getters return the stored array, map or list reference
 * itself, so a caller that changes the returned object changes this receiver's state.
 */
public abstract class IDataReceiver implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * One logger is shared by every receiver instance. The trace calls below check isTraceEnabled
	 * first, so building the trace message strings costs nothing when tracing is off.
	 */
	private static final ISSLogger logger = DataReceiverLogger
	.singleton();

	private static final Calendar GMT_CAL = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	protected IDataReceiver() {
	}	
	
	/**
	 * The column maps start as empty HashMaps, so their getters return a usable map until a setter
	 * replaces it, possibly with null.
	 */
	private Map<Object, Object> sourceColumnNameAndDataType=new HashMap<Object, Object>();
	/**
	 * Buffer of sequence values already fetched from the database and not yet handed out. It is
	 * static, so every receiver draws keys from the same buffer. It is read and changed only
	 * inside getNextKeyValue, under a lock on the list itself.
	 */
	private static  List<Long> sequenceLinkList=new LinkedList<Long>();
	private Map<Object, Object> targetAndSourceColumnName=new HashMap<Object, Object>();
	private Map<Object, Object> hintAndTargetColumnName=new HashMap<Object, Object>();
	private Map<Object, Object> hintAndTargetColumnNameCSV=new HashMap<Object, Object>();
	private Map<Object, Object> sourceColumnAndTargetName=new HashMap<Object, Object>();
	private int[] allColumnNameDataType;
	/**
	 * These counters and codes have package access and no modifier, so classes in the same package
	 * can read and write them directly as well as through the accessors.
	 */
	int dataSourcID;
	int refrehinterval;
	int id;
	int geometryType;
	int sourceDBType;
	
	private String sourceSQL;
	private String dataSourceTargetSQL;
	private String commonSQL;
	private String dataSourceType;
	private String connectionURL;
	private String targetTable;
	private String commonUpdateSQL;
	private String tragetUpdateSQL;
	/**
	 * Query used during the update/insert split: DataReceiverUtil runs it with the index-column
	 * values of one row to find that row's existing OBJECTID.
	 */
	private String objectIdSQL;
	private String timeFormat;
	private String dateFormat;
	private String expression;
	private String sourceTableName;
	private String sourceLastUpdateColumnName;
	private String capXML;
	private String defaultTimeZoneOffset;
	private String uniqueName;
	
	private String[] allTargetColumnName;
	private String[] minimalColumnNameArray;
	private String[] fullAndKeyColumnNameArray;
	private String[] userNamePassword;
	private String[] allSourceColumnNameArray;
	private String[] fullSourceColumnNameArray;
	private String[] keyColumnNameArray;
	private String[] minmalColumnNameArrayWithOutObjectID;
	private String[] keyAndFullColumnNameWithoutObjectID;
	/**
	 * Columns whose values identify an incoming row when it is matched with stored data. They are
	 * read only when isIndexColumnDefined is true.
	 */
	private String[] indexColumnNameArray;
	private String[] remoteShapeLookUpTableAndColumnName;
	private String[] updatebleCommonColNameArray;
	private String[] updatebleTargetColNameArray;
	private String[] allTargetColumnForIOCRouting;
	private String kpiRoutingSQL;
	private String sopRoutingSQL;
	private String integrationRoutingSQL;
	private String correlationRoutingSQL;
	private String iocRoutingSQL;
	private String kpiRoutingSQLUpdate;
	private String sopRoutingSQLUpdate;
	private String integationTopicSQLUpdate;
	private String correlationTopicSQLUpdate;
	private String callBackClassName;
	private String targetViewName;
	private String timeZoneID;
	private String defaultTimeFormat="yyyy-MM-dd HH:mm:ss";
	private List<DataReceiverRulesDAO> minimalColRoutingRulesList;
	private List<DataReceiverRulesDAO> sopRoutingRulesList;
	
	private List<DataReceiverRulesDAO> fullAndKeyColRoutingRulesList;
    
	private int[] minimalColumnNameDataType;
	private int[] fullAndKeyColumnNameDataType;
	private int[] minimalColumnNameDataTypeWithoutObjectID;
	private int[] fullAndKeyColumnNameDataTypeWithoutObjectID;
	private int[] idColumnDataType;
	private int[] updatableCommonDataType;
	private int[] updatableTargetDataType;
	private int[] areaMapping;
	private int[] skippedColIndex;
	
	
	
	/**
	 * Passed to the OBJECTID lookup, so the lookup can handle values from a CSV source differently
	 * from database values.
	 */
	private boolean isCSVDataSource;
	private boolean routingRuleDefined;
	private boolean iocIngestionFilterDefined;
	/**
	 * Chooses the path in sendWorkToWorkerManger: when true each row is looked up and may become
	 * an update, and when false every row is treated as an insert.
	 */
	private boolean isIndexColumnDefined;
	private boolean isDSHasLatAndLongColumn;
	private boolean isRemoteShapeLookupDefined;
	
	private boolean isDataSourceHasEndDateTimeAsOneString;
	private boolean isDataSourceHasStartDateTimeAsOneString;
	private boolean isDataSourceHasEndDateTimeAsString;
	private boolean isDataSourceHasStartDateTimeAsString;
	private boolean isSTGemotryTypeLocation;
	private boolean isSouceLastUpdateColumnDefined;
	
	private boolean isCLOBTypeLocation;
	private boolean isAreaIDColumnDefined;
	private boolean isCAPDataSource;
	
	private boolean isAreaMappingDefined;
	private boolean isDataLoadInProcess;
	private boolean isPublishDataLoadToJMSTopic;
	/**
	 * These stored flags are separate from the per-batch first/last flags that
	 * sendWorkToWorkerManger passes to the worker. That method does not read or change these
	 * fields.
	 */
	private boolean isFirstDataLoad;
	private boolean isLastDataLoad;
	private boolean isNonDBIOCRouting;
	
	private boolean isAssessmentColumnExist;
	
	private boolean isBoundaryDataSource;
	
	private boolean isColumnSkipped;
	public boolean isColumnSkipped() {
		return isColumnSkipped;
	}

	public void setColumnSkipped(boolean isColumnSkipped) {
		this.isColumnSkipped = isColumnSkipped;
	}

	public int[] getSkippedColIndex() {
		return skippedColIndex;
	}

	public void setSkippedColIndex(int[] skippedColIndex) {
		this.skippedColIndex = skippedColIndex;
	}

	public String[] getAllTargetColumnForIOCRouting() {
		return allTargetColumnForIOCRouting;
	}

	public void setAllTargetColumnForIOCRouting(
			String[] allTargetColumnForIOCRouting) {
		this.allTargetColumnForIOCRouting = allTargetColumnForIOCRouting;
	}

	public String getTimeZoneID() {
		return timeZoneID;
	}

	public void setTimeZoneID(String timeZoneID) {
		this.timeZoneID = timeZoneID;
	}

	public  boolean isBoundaryDataSource() {
		return isBoundaryDataSource;
	}

	public  void setBoundaryDataSource(boolean isBoundaryDataSource) {
		this.isBoundaryDataSource = isBoundaryDataSource;
	}

	public boolean isAssessmentColumnExist() {
		return isAssessmentColumnExist;
	}





	public String getTargetViewName() {
		return targetViewName;
	}





	public void setTargetViewName(String targetViewName) {
		this.targetViewName = targetViewName;
	}





	public void setAssessmentColumnExist(boolean isAssessmentColumnExist) {
		this.isAssessmentColumnExist = isAssessmentColumnExist;
	}





	public  boolean isFirstDataLoad() {
		return isFirstDataLoad;
	}




	public  void setFirstDataLoad(boolean isFirstDataLoad) {
		this.isFirstDataLoad = isFirstDataLoad;
	}





	public  boolean isNonDBIOCRouting() {
		return isNonDBIOCRouting;
	}





	public  void setNonDBIOCRouting(boolean isNonDBIOCRouting) {
		this.isNonDBIOCRouting = isNonDBIOCRouting;
	}





	public  boolean isLastDataLoad() {
		return isLastDataLoad;
	}





	public  void setLastDataLoad(boolean isLastDataLoad) {
		this.isLastDataLoad = isLastDataLoad;
	}





	public List<DataReceiverRulesDAO> getSopRoutingRulesList() {
		return sopRoutingRulesList;
	}

	public void setSopRoutingRulesList(List<DataReceiverRulesDAO> sopRoutingRulesList) {
		this.sopRoutingRulesList = sopRoutingRulesList;
	}



	public String getCallBackClassName() {
		return callBackClassName;
	}




	public void setCallBackClassName(String callBackClassName) {
		this.callBackClassName = callBackClassName;
	}





	public String getKpiRoutingSQLUpdate() {
		return kpiRoutingSQLUpdate;
	}

	

	public void setKpiRoutingSQLUpdate(String kpiRoutingSQLUpdate) {
		this.kpiRoutingSQLUpdate = kpiRoutingSQLUpdate;
	}


	

	public String getSopRoutingSQLUpdate() {
		return sopRoutingSQLUpdate;
	}



	public void setSopRoutingSQLUpdate(String sopRoutingSQLUpdate) {
		this.sopRoutingSQLUpdate = sopRoutingSQLUpdate;
	}



	public String getIntegationTopicSQLUpdate() {
		return integationTopicSQLUpdate;
	}



	public void setIntegationTopicSQLUpdate(String integationTopicSQLUpdate) {
		this.integationTopicSQLUpdate = integationTopicSQLUpdate;
	}



	public String getCorrelationTopicSQLUpdate() {
		return correlationTopicSQLUpdate;
	}



	public void setCorrelationTopicSQLUpdate(String correlationTopicSQLUpdate) {
		this.correlationTopicSQLUpdate = correlationTopicSQLUpdate;
	}



	/**
	 * Two timestamps that the shown code only stores and returns. Subclasses set and read them
	 * through the accessors.
	 */
	private Timestamp maxTSSource;
	private Timestamp lastProcessTS;

	
	
	public Timestamp getMaxTSSource() {
		return maxTSSource;
	}






	public Timestamp getLastProcessTS() {
		return lastProcessTS;
	}






	public void setLastProcessTS(Timestamp lastProcessTS) {
		this.lastProcessTS = lastProcessTS;
	}






	public void setMaxTSSource(Timestamp maxTSSource) {
		this.maxTSSource = maxTSSource;
	}






	public String getIocRoutingSQL() {
		return iocRoutingSQL;
	}




	public void setIocRoutingSQL(String iocRoutingSQL) {
		this.iocRoutingSQL = iocRoutingSQL;
	}



	public boolean isDataLoadInProcess() {
		return isDataLoadInProcess;
	}








	public boolean isPublishDataLoadToJMSTopic() {
		return isPublishDataLoadToJMSTopic;
	}








	public void setPublishDataLoadToJMSTopic(boolean isPublishDataLoadToJMSTopic) {
		this.isPublishDataLoadToJMSTopic = isPublishDataLoadToJMSTopic;
	}








	public void setDataLoadInProcess(boolean isDataLoadInProcess) {
		this.isDataLoadInProcess = isDataLoadInProcess;
	}








	public String getKpiRoutingSQL() {
		return kpiRoutingSQL;
	}




	public void setKpiRoutingSQL(String kpiRoutingSQL) {
		this.kpiRoutingSQL = kpiRoutingSQL;
	}




	public String getSopRoutingSQL() {
		return sopRoutingSQL;
	}




	public void setSopRoutingSQL(String sopRoutingSQL) {
		this.sopRoutingSQL = sopRoutingSQL;
	}




	public String getIntegrationRoutingSQL() {
		return integrationRoutingSQL;
	}




	public void setIntegrationRoutingSQL(String integrationRoutingSQL) {
		this.integrationRoutingSQL = integrationRoutingSQL;
	}




	public String getCorrelationRoutingSQL() {
		return correlationRoutingSQL;
	}




	public void setCorrelationRoutingSQL(String correlationRoutingSQL) {
		this.correlationRoutingSQL = correlationRoutingSQL;
	}




	public String getUniqueName() {
		return uniqueName;
	}




	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}




	public String getDefaultTimeZoneOffset() {
		return defaultTimeZoneOffset;
	}




	public void setDefaultTimeZoneOffset(String defaultTimeZoneOffset) {
		this.defaultTimeZoneOffset = defaultTimeZoneOffset;
	}




	public int[] getAreaMapping() {
		return areaMapping;
	}




	public void setAreaMapping(int[] areaMapping) {
		this.areaMapping = areaMapping;
	}




	public boolean isAreaMappingDefined() {
		return isAreaMappingDefined;
	}




	public void setAreaMappingDefined(boolean isAreaMappingDefined) {
		this.isAreaMappingDefined = isAreaMappingDefined;
	}




	public boolean isDataSourceHasEndDateTimeAsOneString() {
		return isDataSourceHasEndDateTimeAsOneString;
	}




	public void setDataSourceHasEndDateTimeAsOneString(
			boolean isDataSourceHasEndDateTimeAsOneString) {
		this.isDataSourceHasEndDateTimeAsOneString = isDataSourceHasEndDateTimeAsOneString;
	}




	public boolean isDataSourceHasStartDateTimeAsOneString() {
		return isDataSourceHasStartDateTimeAsOneString;
	}




	public void setDataSourceHasStartDateTimeAsOneString(
			boolean isDataSourceHasStartDateTimeAsOneString) {
		this.isDataSourceHasStartDateTimeAsOneString = isDataSourceHasStartDateTimeAsOneString;
	}




	public boolean isCAPDataSource() {
		return isCAPDataSource;
	}




	public void setCAPDataSource(boolean isCAPDataSource) {
		this.isCAPDataSource = isCAPDataSource;
	}




	/**
	 *	This simply adds the OBJECTID column to each row of the list.
	 *
	 */
	public List<Map<String, Object>> addObjectIdToList(List<Map<String, Object>> list){


		// This will add object ids to data source data, that we are trying to insert. 

		List<Map<String, Object>> listAfterObjectIDAdded= null;
		// A null list fails here with NullPointerException, because size() is called before any
		// check.
		int listSize=list.size();
		// An empty input returns null rather than an empty list. sendWorkToWorkerManger calls this
		// only when its insert list is non-empty, so the worker never receives that null.
		if(listSize>0){
			listAfterObjectIDAdded=new ArrayList<Map<String, Object>>();
			Map<String, Object> row1=null;
			for(int l=0; l<listSize;l++){
				row1=list.get(l);
				// The row map is changed in place, so the caller's original maps gain the OBJECTID
				// key as well. The full batch size is passed on every call, so one refill of the
				// shared buffer fetches enough keys for the whole batch. Example: for 3 rows and
				// an empty buffer, the first call fetches 3 values and takes one, and the next two
				// calls take the remaining two without touching the database.
				row1.put("OBJECTID", getNextKeyValue(listSize));
				// The returned list is a new ArrayList, but it holds the same map objects as the
				// input list.
				listAfterObjectIDAdded.add(row1);
			}
			return listAfterObjectIDAdded;
		}  
		return listAfterObjectIDAdded;    
	}


	/**
	 * Subclasses implement these three entry points: a plain pull, rows handed in as a list of
	 * maps, and a single Alert. Each is expected to end in sendWorkToWorkerManger.
	 */
	public abstract void consumeData();
	
	public abstract void consumeDataInjectAPIData(List<Map<String, Object>> list);
	public abstract void consumeData(Alert alert);
	



	/**
	 * GetterMethod.
	 * @return int[]
	 */
	public int[] getAllColumnNameDataType() {
		return allColumnNameDataType;
	}

	public String[] getAllSourceColumnNameArray() {
		return allSourceColumnNameArray;
	}

	public String[] getAllTargetColumnName() {
		return allTargetColumnName;
	}

	public String getCapXML() {
		return capXML;
	}

	public String getCommonSQL() {
		return commonSQL;
	}

	public String getCommonUpdateSQL() {
		return commonUpdateSQL;
	}

	public String getConnectionURL() {
		return connectionURL;
	}

	public String getDataSourceTargetSQL() {
		return dataSourceTargetSQL;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}
	
	public int getDataSourcID() {
		return dataSourcID;
	}

	public String getDateFormat() {
		return dateFormat;
	}



	public String getExpression() {
		return expression;
	}

	public List<DataReceiverRulesDAO> getFullAndKeyColRoutingRulesList() {
		return fullAndKeyColRoutingRulesList;
	}

	public String[] getFullAndKeyColumnNameArray() {
		return fullAndKeyColumnNameArray;
	}

	public int[] getFullAndKeyColumnNameDataType() {
		return fullAndKeyColumnNameDataType;
	}

	public int[] getFullAndKeyColumnNameDataTypeWithoutObjectID() {
		return fullAndKeyColumnNameDataTypeWithoutObjectID;
	}

	public String[] getFullSourceColumnNameArray() {
		return fullSourceColumnNameArray;
	}

	public int getGeometryType() {
		return geometryType;
	}

	public Map<Object, Object> getHintAndTargetColumnName() {
		return hintAndTargetColumnName;
	}

	public Map<Object, Object> getHintAndTargetColumnNameCSV() {
		return hintAndTargetColumnNameCSV;
	}

	public int getId() {
		return id;
	}

	public int[] getIdColumnDataType() {
		return idColumnDataType;
	}

	public String[] getIndexColumnNameArray() {
		return indexColumnNameArray;
	}

	public String[] getKeyAndFullColumnNameWithoutObjectID() {
		return keyAndFullColumnNameWithoutObjectID;
	}

	public String[] getKeyColumnNameArray() {
		return keyColumnNameArray;
	}

	public List<DataReceiverRulesDAO> getMinimalColRoutingRulesList() {
		return minimalColRoutingRulesList;
	}

	public String[] getMinimalColumnNameArray() {
		return minimalColumnNameArray;
	}

	public int[] getMinimalColumnNameDataType() {
		return minimalColumnNameDataType;
	}

	public int[] getMinimalColumnNameDataTypeWithoutObjectID() {
		return minimalColumnNameDataTypeWithoutObjectID;
	}

	public String[] getMinmalColumnNameArrayWithOutObjectID() {
		return minmalColumnNameArrayWithOutObjectID;
	}

	/**
	 * Returns the next unused OBJECTID, refilling the shared buffer with listSize sequence values
	 * only when the buffer is empty. Example: buffer [41, 42]; two calls return 41 and then 42,
	 * and a third call with listSize 5 runs the sequence query five times, stores five new values
	 * and returns the first of them. The method is also synchronized on the instance, so within
	 * one receiver only one thread at a time enters, and the lock on the static list is always
	 * taken after the instance lock.
	 */
	public synchronized long getNextKeyValue(int listSize){



		final String method = "getNextKeyValue";
		logger.traceEntry(this, method);

		if (logger.isTraceEnabled()) {
			logger.trace(this, method,
					"listSize: " + listSize);
		}
		PreparedStatement ps= null;
		ResultSet rs=null;
		// The data source is fetched on every call. The connection itself is opened only when a
		// refill is needed.
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection=null;
		// The database is hit only on refill, so most calls are served from memory. The list is
		// locked while it is checked, refilled and taken from, so all receivers share one guard.
		long objectid;
		synchronized (sequenceLinkList) {
		if(sequenceLinkList.isEmpty()){
			try { 
				connection=ds.getConnection();
				// A sequence expression evaluated once per execution, so executing it listSize
				// times yields listSize distinct values, each read from a one-row result.
				ps=connection.prepareStatement("VALUES NEXT VALUE FOR ioc.idgen");
				for(int i=0; i<listSize; i++){
					// Re-executing the same PreparedStatement closes its previous ResultSet under
					// JDBC rules, so only the last ResultSet is still open when the finally block
					// runs.
					rs= ps.executeQuery();
					while(rs.next()){
						sequenceLinkList.add(rs.getLong(1));
					}
				}
			}catch (Exception e) {
				// A partial refill is accepted. Example: if the third of five executions fails,
				// the two values already fetched stay in the buffer and are used, and the next
				// refill happens only when they run out. Only a refill that fetched nothing ends
				// in IllegalStateException.
				logger.exception(this, method , e);  
				if(sequenceLinkList.isEmpty()){
					throw new IllegalStateException("No sequence value could be fetched", e);
				}
			}
			finally{
				try{
					// Closing is split into two try blocks, so a failure while closing the
					// ResultSet or statement is logged and the connection is still closed.
					if(rs!=null){
						rs.close();
					}
					if(ps!=null){
						ps.close();
					}
				} catch (SQLException e) {
					logger.exception(this, method, e);  
				}
				try {
					if(connection!=null){
						// The connection is closed after every refill, so a connection is held
						// only while the buffer is being filled.
						connection.close();
					}
				} catch (SQLException e) {
					
					logger.exception(this, method, e);  
				}
			}
		}
		// Takes the oldest fetched value, so keys come out in sequence order. If listSize was 0,
		// the list is still empty here and remove(0) throws
		// IndexOutOfBoundsException to the caller.
		objectid=sequenceLinkList.remove(0);
		}
		if (logger.isTraceEnabled()) {
			logger.trace(this, method,
					"object id: " + objectid);
		}
		logger.traceExit(this, method);
		return objectid;
	}

	public String getObjectIdSQL() {
		return objectIdSQL;
	}

	public int getRefrehinterval() {
		return refrehinterval;
	}

	public String[] getRemoteShapeLookUpTableAndColumnName() {
		return remoteShapeLookUpTableAndColumnName;
	}

	public Map<Object, Object> getSourceColumnAndTargetName() {
		return sourceColumnAndTargetName;
	}

	public Map<Object, Object> getSourceColumnNameAndDataType() {
		return sourceColumnNameAndDataType;
	}

	public int getSourceDBType() {
		return sourceDBType;
	}

	public String getSourceLastUpdateColumnName() {
		return sourceLastUpdateColumnName;
	}

	public String getSourceSQL() {
		return sourceSQL;
	}

	public String getSourceTableName() {
		return sourceTableName;
	}

	public Map<Object, Object> getTargetAndSourceColumnName() {
		return targetAndSourceColumnName;
	}

	public String getTargetTable() {
		return targetTable;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public String getTragetUpdateSQL() {
		return tragetUpdateSQL;
	}

	public int[] getUpdatableCommonDataType() {
		return updatableCommonDataType;
	}

	public int[] getUpdatableTargetDataType() {
		return updatableTargetDataType;
	}

	public String[] getUpdatebleCommonColNameArray() {
		return updatebleCommonColNameArray;
	}

	public String[] getUpdatebleTargetColNameArray() {
		return updatebleTargetColNameArray;
	}

	public String[] getUserNamePassword() {
		return userNamePassword;
	}

	/**
	 * Returns the stored map itself, so changes made through the returned map change this
	 * receiver's state.
	 */
	public Map<Object, Object> getDataReceiverSource() {
		return source;
	}
	/**
	 * Does nothing by default. Subclasses that need setup override it.
	 */
	public void init(){

	}

	public boolean isAreaIDColumnDefined() {
		return isAreaIDColumnDefined;
	}

	public boolean isCLOBTypeLocation() {
		return isCLOBTypeLocation;
	}

	public boolean isCSVDataSource() {
		return isCSVDataSource;
	}

	public boolean isDataSourceHasEndDateTimeAsString() {
		return isDataSourceHasEndDateTimeAsString;
	}

	public boolean isDataSourceHasStartDateTimeAsString() {
		return isDataSourceHasStartDateTimeAsString;
	}

	public boolean isDSHasLatAndLongColumn() {
		return isDSHasLatAndLongColumn;
	}

	public boolean isIndexColumnDefined() {
		return isIndexColumnDefined;
	}
	public boolean isIocIngestionFilterDefined() {
		return iocIngestionFilterDefined;
	}


	public boolean isRemoteShapeLookupDefined() {
		return isRemoteShapeLookupDefined;
	}

	public boolean isRoutingRuleDefined() {
		return routingRuleDefined;
	}

	public boolean isSouceLastUpdateColumnDefined() {
		return isSouceLastUpdateColumnDefined;
	}

	public boolean isSTGemotryTypeLocation() {
		return isSTGemotryTypeLocation;
	}


	/**
	 * Convenience form for a batch that is neither the first nor the last of a load. It passes
	 * false for both flags, and the finally block writes the exit trace even when the
	 * three-argument call throws.
	 */
	public void sendWorkToWorkerManger(final List<Map<String, Object>> list){
		final String method = "sendWorkToWorkerManger(List<Map<String, Object>> list)";
		logger.traceEntry(this, method);
		try {
			sendWorkToWorkerManger(list,false,false);
		}finally {
			logger.traceExit(this, method);
		}

	}

	/**
	 * Splits the rows into updates and inserts, gives insert rows new keys, and starts one
	 * asynchronous work item that carries both lists and this receiver. Example: 5 incoming rows
	 * with index columns defined, 2 of which match stored rows, give an update list of 2 that keep
	 * their found ids and an insert list of 3 that get fresh sequence keys.
	 */
	public void sendWorkToWorkerManger(List<Map<String, Object>> list, boolean isFirstDataLoadBatch, boolean isLastDataLoadBatch){


		final String method = "sendWorkToWorkerManger";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method,
					"Size of incoming list: " + list.size());
		}

		// Fresh lists are used for the split, so the caller's list is not reordered or shortened
		// by it.
		List<Map<String, Object>> updateItemsList=new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> insertItemsList=new ArrayList<Map<String, Object>>();

		if (logger.isTraceEnabled()) {
			logger.trace(this, method,
					"isIndexColumnDefined: " + isIndexColumnDefined());
		}

		if(isIndexColumnDefined()){

			DataSource ds = JdbcUtils.singleton().getDataSource();
			Connection connection_ioc=null;

			try{
				// One connection is reused for the lookups of every row in the batch instead of
				// opening one per row.
				connection_ioc=ds.getConnection();
				if(connection_ioc!=null){

					for(int k=0; k<list.size(); k++){
						Map<String, Object> sourceDataMap=list.get(k);
						// The lookup uses the configured OBJECTID query, the source column types
						// and the index columns to read the matching key values from this row. A
						// result of 0 is treated as no match.
						long objectid=DataReceiverUtil.singleton().getTheListObjectIDs(getObjectIdSQL(), 
								getSourceColumnNameAndDataType(), 
								getIndexColumnNameArray(), 
								sourceDataMap, 
								connection_ioc,isCSVDataSource);
						if (logger.isTraceEnabled()) {
							logger.trace(this, method,
									"objectid is: " + objectid);
						}
						if(objectid!=0){
							// A matched row is tagged with the id found, so the worker can address
							// the stored row when it updates it.
							sourceDataMap.put("OBJECTID", objectid);
							updateItemsList.add(sourceDataMap);
						}else{
							// An unmatched row gets no OBJECTID here. It receives a new key after
							// the loop, together with the other inserts.
							insertItemsList.add(sourceDataMap);
						}

					}
				}else{
					// With no connection nothing is classified, so both lists stay empty and the
					// work item started below carries no rows.
					if (logger.isTraceEnabled()) {
						logger.trace(this, method,
								"CONNECTION IS NULL: ");
					}
				}
			}catch (SQLException e) {
				try{
					if(connection_ioc!=null){
						// The rollback applies only to the lookup connection. The SQLException is
						// then logged and not rethrown, so execution goes on to start the work
						// with the rows already sorted into the two lists.
						connection_ioc.rollback();
					}
				}catch (SQLException e1) {
					logger.exception(this, method, e1);  
				}
				logger.exception(this, method , e);  
			}finally{
				try {
					if(connection_ioc!=null){
						// The lookup connection is closed on every path, including after a failed
						// lookup.
						connection_ioc.close();
					}
				} catch (SQLException e) {
					logger.exception(this, method ,e);  
				}
			}


		}else{
			// Without index columns no lookup is made and every row is inserted. The caller's own
			// list object becomes the insert list, so its maps are tagged with new OBJECTIDs.
			insertItemsList=list;
		}

		if (logger.isTraceEnabled()) {
			logger.trace(this, method,
					"Size of update List: " + updateItemsList.size());
			logger.trace(this, method,
					"Size of insert List: " + insertItemsList.size());
		}
		// Now start the worker manager and will it with all the work.

		if(insertItemsList.size()>0){
			// A failure to obtain any sequence value raises IllegalStateException from
			// getNextKeyValue. It is not caught in this method, so it reaches the caller and no
			// work is started.
			insertItemsList=addObjectIdToList(insertItemsList);
		}
		try {
			// The work manager is looked up for each batch, and the receiver passes itself to the
			// work item so the worker can read this configuration.
			WorkManager dataSourceWM = ServiceLocator.singleton()
			.getWorkManager();

			DataReceiverInsertWM dataReceiverInsertWM=null;


			// The first-batch and last-batch flags are given to the work item for this batch only.
			// The matching fields of this receiver are left as they are.
			dataReceiverInsertWM=new DataReceiverInsertWM(insertItemsList,updateItemsList,this,isFirstDataLoadBatch,isLastDataLoadBatch);
			// startWork queues the work and returns without waiting for it to finish. A
			// WorkException or IllegalArgumentException is only logged, so the caller is not told
			// when a batch was not started.
			dataSourceWM.startWork(dataReceiverInsertWM);
		} catch (WorkException e) {
			logger.exception(this, method, e);  
		} catch (IllegalArgumentException e) {
			logger.exception(this, method, e);  
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(this, method);
		}
	}

	/**
	 * SetterMethod.
	 * @param  allColumnNameDataType - int[]
	 */
	public void setAllColumnNameDataType(int[] allColumnNameDataType) {
		this.allColumnNameDataType = allColumnNameDataType;
	}

	public void setAllSourceColumnNameArray(String[] allSourceColumnNameArray) {
		this.allSourceColumnNameArray = allSourceColumnNameArray;
	}

	public void setAllTargetColumnName(String[] allTargetColumnName) {
		this.allTargetColumnName = allTargetColumnName;
	}

	public void setAreaIDColumnDefined(boolean isAreaIDColumnDefined) {
		this.isAreaIDColumnDefined = isAreaIDColumnDefined;
	}

	public void setCapXML(String capXML) {
		this.capXML = capXML;
	}

	public void setCLOBTypeLocation(boolean isCLOBTypeLocation) {
		this.isCLOBTypeLocation = isCLOBTypeLocation;
	}

	public void setCommonSQL(String commonSQL) {
		this.commonSQL = commonSQL;
	}

	public void setCommonUpdateSQL(String commonUpdateSQL) {
		this.commonUpdateSQL = commonUpdateSQL;
	}

	public void setConnectionURL(String connectionURL) {
		this.connectionURL = connectionURL;
	}

	public void setCSVDataSource(boolean isCSVDataSource) {
		this.isCSVDataSource = isCSVDataSource;
	}

	public void setDataSourceHasEndDateTimeAsString(
			boolean isDataSourceHasEndDateTimeAsString) {
		this.isDataSourceHasEndDateTimeAsString = isDataSourceHasEndDateTimeAsString;
	}

	public void setDataSourceHasStartDateTimeAsString(
			boolean isDataSourceHasStartDateTimeAsString) {
		this.isDataSourceHasStartDateTimeAsString = isDataSourceHasStartDateTimeAsString;
	}

	public void setDataSourceTargetSQL(String dataSourceTargetSQL) {
		this.dataSourceTargetSQL = dataSourceTargetSQL;
	}

	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public void setDataSourcID(int dataSourcID) {
		this.dataSourcID = dataSourcID;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setDSHasLatAndLongColumn(boolean isDSHasLatAndLongColumn) {
		this.isDSHasLatAndLongColumn = isDSHasLatAndLongColumn;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public void setFullAndKeyColRoutingRulesList(
			List<DataReceiverRulesDAO> fullAndKeyColRoutingRulesList) {
		this.fullAndKeyColRoutingRulesList = fullAndKeyColRoutingRulesList;
	}

	public void setFullAndKeyColumnNameArray(String[] fullAndKeyColumnNameArray) {
		this.fullAndKeyColumnNameArray = fullAndKeyColumnNameArray;
	}

	public void setFullAndKeyColumnNameDataType(int[] fullAndKeyColumnNameDataType) {
		this.fullAndKeyColumnNameDataType = fullAndKeyColumnNameDataType;
	}

	public void setFullAndKeyColumnNameDataTypeWithoutObjectID(
			int[] fullAndKeyColumnNameDataTypeWithoutObjectID) {
		this.fullAndKeyColumnNameDataTypeWithoutObjectID = fullAndKeyColumnNameDataTypeWithoutObjectID;
	}

	public void setFullSourceColumnNameArray(String[] fullSourceColumnNameArray) {
		this.fullSourceColumnNameArray = fullSourceColumnNameArray;
	}

	public void setGeometryType(int geometryType) {
		this.geometryType = geometryType;
	}

	public void setHintAndTargetColumnName(
			Map<Object, Object> hintAndTargetColumnName) {
		this.hintAndTargetColumnName = hintAndTargetColumnName;
	}


	public void setHintAndTargetColumnNameCSV(
			Map<Object, Object> hintAndTargetColumnNameCSV) {
		this.hintAndTargetColumnNameCSV = hintAndTargetColumnNameCSV;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdColumnDataType(int[] idColumnDataType) {
		this.idColumnDataType = idColumnDataType;
	}

	public void setIndexColumnDefined(boolean isIndexColumnDefined) {
		this.isIndexColumnDefined = isIndexColumnDefined;
	}

	public void setIndexColumnNameArray(String[] indexColumnNameArray) {
		this.indexColumnNameArray = indexColumnNameArray;
	}

	public void setIocIngestionFilterDefined(boolean iocIngestionFilterDefined) {
		this.iocIngestionFilterDefined = iocIngestionFilterDefined;
	}

	public void setKeyAndFullColumnNameWithoutObjectID(
			String[] keyAndFullColumnNameWithoutObjectID) {
		this.keyAndFullColumnNameWithoutObjectID = keyAndFullColumnNameWithoutObjectID;
	}

	public void setKeyColumnNameArray(String[] keyColumnNameArray) {
		this.keyColumnNameArray = keyColumnNameArray;
	}

	public void setMinimalColRoutingRulesList(
			List<DataReceiverRulesDAO> minimalColRoutingRulesList) {
		this.minimalColRoutingRulesList = minimalColRoutingRulesList;
	}

	public void setMinimalColumnNameArray(String[] minimalColumnNameArray) {
		this.minimalColumnNameArray = minimalColumnNameArray;
	}

	public void setMinimalColumnNameDataType(int[] minimalColumnNameDataType) {
		this.minimalColumnNameDataType = minimalColumnNameDataType;
	}

	public void setMinimalColumnNameDataTypeWithoutObjectID(
			int[] minimalColumnNameDataTypeWithoutObjectID) {
		this.minimalColumnNameDataTypeWithoutObjectID = minimalColumnNameDataTypeWithoutObjectID;
	}

	public void setMinmalColumnNameArrayWithOutObjectID(
			String[] minmalColumnNameArrayWithOutObjectID) {
		this.minmalColumnNameArrayWithOutObjectID = minmalColumnNameArrayWithOutObjectID;
	}

	public void setObjectIdSQL(String objectIdSQL) {
		this.objectIdSQL = objectIdSQL;
	}

	public void setRefrehinterval(int refrehinterval) {
		this.refrehinterval = refrehinterval;
	}

	public void setRemoteShapeLookupDefined(boolean isRemoteShapeLookupDefined) {
		this.isRemoteShapeLookupDefined = isRemoteShapeLookupDefined;
	}

	public void setRemoteShapeLookUpTableAndColumnName(
			String[] remoteShapeLookUpTableAndColumnName) {
		this.remoteShapeLookUpTableAndColumnName = remoteShapeLookUpTableAndColumnName;
	}

	public void setRoutingRuleDefined(boolean routingRuleDefined) {
		this.routingRuleDefined = routingRuleDefined;
	}

	public void setSouceLastUpdateColumnDefined(
			boolean isSouceLastUpdateColumnDefined) {
		this.isSouceLastUpdateColumnDefined = isSouceLastUpdateColumnDefined;
	}

	public void setSourceColumnAndTargetName(
			Map<Object, Object> sourceColumnAndTargetName) {
		this.sourceColumnAndTargetName = sourceColumnAndTargetName;
	}

	public void setSourceColumnNameAndDataType(
			Map<Object, Object> sourceColumnNameAndDataType) {
		this.sourceColumnNameAndDataType = sourceColumnNameAndDataType;
	}

	public void setSourceDBType(int sourceDBType) {
		this.sourceDBType = sourceDBType;
	}

	public void setSourceLastUpdateColumnName(String sourceLastUpdateColumnName) {
		this.sourceLastUpdateColumnName = sourceLastUpdateColumnName;
	}

	public void setSourceSQL(String sourceSQL) {
		this.sourceSQL = sourceSQL;
	}

	public void setSourceTableName(String sourceTableName) {
		this.sourceTableName = sourceTableName;
	}

	public void setSTGemotryTypeLocation(boolean isSTGemotryTypeLocation) {
		this.isSTGemotryTypeLocation = isSTGemotryTypeLocation;
	}

	public void setTargetAndSourceColumnName(
			Map<Object, Object> targetAndSourceColumnName) {
		this.targetAndSourceColumnName = targetAndSourceColumnName;
	}

	public void setTargetTable(String targetTable) {
		this.targetTable = targetTable;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	public void setTragetUpdateSQL(String tragetUpdateSQL) {
		this.tragetUpdateSQL = tragetUpdateSQL;
	}


	public void setUpdatableCommonDataType(int[] updatableCommonDataType) {
		this.updatableCommonDataType = updatableCommonDataType;
	}

	public void setUpdatableTargetDataType(int[] updatableTargetDataType) {
		this.updatableTargetDataType = updatableTargetDataType;
	}

	public void setUpdatebleCommonColNameArray(String[] updatebleCommonColNameArray) {
		this.updatebleCommonColNameArray = updatebleCommonColNameArray;
	}

	public void setUpdatebleTargetColNameArray(String[] updatebleTargetColNameArray) {
		this.updatebleTargetColNameArray = updatebleTargetColNameArray;
	}

	public void setUserNamePassword(String[] userNamePassword) {
		this.userNamePassword = userNamePassword;
	}

	public void setDataReceiverSource(Map<Object, Object> source) {
		this.source = source;
	}
	/**
	 * The three custom hooks do nothing by default. Subclasses override them to act when the given
	 * data source is created, updated or about to be deleted.
	 */
	public void customPostCreate(com.ibm.ioc.datasource.DataSource ds) {
	}

	public void customPostUpdate(com.ibm.ioc.datasource.DataSource ds) {
	}

	public void customPreDelete(com.ibm.ioc.datasource.DataSource ds) {
	}

	/**
	 * Declared last but still initialized before the constructor body runs, so
	 * getDataReceiverSource returns an empty map until setDataReceiverSource replaces it.
	 */
	private Map<Object, Object> source=new HashMap<Object, Object>();

}
