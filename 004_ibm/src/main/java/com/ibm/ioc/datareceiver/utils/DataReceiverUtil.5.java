package com.ibm.ioc.datareceiver.utils;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.sysprop.SyspropDataService;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless helper. Every map method builds a fresh HashMap from the column list, and a later
 * column with the same key replaces an earlier one. A null list throws NullPointerException at
 * size().
 */
public class DataReceiverUtil
{
	private static final ISSLogger logger = DataReceiverLogger.singleton();

	public Map<Object,Object> getColumHintAndTargetNameForCSV(List<DataReceiverSourceColumn> allDataSourceColumn)
	{
		final String method = "getColumHintAndTargetNameForCSV";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			// Several target names collapse into one key. START_DATE, START_TIME and
			// START_DATE_TIME all become STARTDATETIME, so only one entry remains when more than
			// one is present. The target name must be non-null or equalsIgnoreCase throws.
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
				// Unlike the standard columns, this key keeps the target name's original case and
				// the value is the hint, so lookups on these keys are case-sensitive.
				columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnNameHint());
			}
	    }
		//Mandatory columns that always need a mapping
		columnTargetAndSourceNameMap.put("DATASOURCEID", "DATASOURCEID");//Data Source Id
		// These puts follow the loop, so DATASOURCEID and OBJECTID replace anything a column
		// stored under those keys. Both entries are present even for an empty list.
		columnTargetAndSourceNameMap.put("OBJECTID", "OBJECTID");//Object Id
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;

	}
	
	
	/**
	 * Builds target name to source column name. With CSVDRWithStringTS every column is mapped this
	 * way regardless of category or format. Otherwise non-MINIMAL columns map target to column
	 * name, and MINIMAL columns whose format is outside TIMESTAMP, INTEGER, STRING, SHAPE and
	 * LAT_LON get no entry.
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
			
			// Category and format must be non-null, since equalsIgnoreCase is called on them.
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
						// With drType true, OBJECTID and DATASOURCEID columns are skipped by
						// column name. A MINIMAL column whose target name matches none of the
						// branches below gets no entry.
						if ((dsColumnObj.getColumnName().equalsIgnoreCase("OBJECTID"))
								|| (dsColumnObj.getColumnName().equalsIgnoreCase("DATASOURCEID"))) {
							continue;
						}
						// Branch order matters. A LAT_LON column whose target name is NAME or a
						// date name takes that branch first and is stored under the canonical key;
						// target START_TIME becomes key STARTDATETIME.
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
						// drType false ignores the target name, so the column name maps to itself.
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
	 * Outside the CSVDRWithStringTS branch this applies the same filtering as
	 * getColumSourceAndTargetNameAsMap, but entries are keyed by source column name with the
	 * target as value. Several source columns can then share one canonical target without
	 * overwriting each other.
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
	 * LAT_LON is not in this format list, so MINIMAL LAT_LON columns get no entry. With drType
	 * true the key is the hint in upper case, so the hint must be non-null, and hints differing
	 * only in case collide with the later one kept. Non-MINIMAL columns are keyed by column name
	 * with the target as value.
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
		final String method = "getColumTargetAndSourceNameForIOCRoutingFilter";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);
			// Columns sharing a target name keep only the last column in list order.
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
		final String method = "getColumTargetAndSourceNameForIOCRoutingFilter";
		logger.traceEntry(this, method);
		Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
		
		for (int i = 0; i < allDataSourceColumn.size(); i++) 
	    {
			DataReceiverSourceColumn dsColumnObj =  allDataSourceColumn.get(i);
			// Columns sharing a column name keep only the last target in list order.
			columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnNameTargetName());
	    }
		logger.trace(this, method, "columnTargetAndSourceNameMap".concat(columnTargetAndSourceNameMap.toString()));
		logger.traceExit(this, method);
		return columnTargetAndSourceNameMap;
	}
	
	/**
	 * csv selects the hint as the value instead of the target name; keys are always column names.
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
		final String method = "getCSVFileName";
		logger.traceEntry(this, method);
		if(logger.isTraceEnabled())
			logger.trace(this, method, "connectionMap:"+connectionMap);
		String csvFileName="";
		
		// No separator is inserted. Directory "/data/in/" and filename "feed.csv" give
		// "/data/in/feed.csv", so the directory value must end with a separator. Both values must
		// be Strings or the cast throws, and a missing key contributes the text "null".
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
		final String method = "getDataBatchSize";
    	if(logger.isTraceEnabled())
			logger.traceEntry(this, method);
		int batchSize=0;
		// The value is returned as read, with no range check, so zero or negative values reach
		// callers unchanged.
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
    	final String method = "getCallBackClassName";
		logger.traceEntry(this, method);
		// The finally block logs the exit even when the sysprop lookup throws.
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
}
