/*
 * Turns the metric instances of a KPI into data source records and map features. Instances come
 * from KpiHistoryJdbcUtils; getDataSourceItems picks each instance's object id and data source id,
 * encodes them as JSON query strings and sends them in one RecordsRequest to RecordsDataService,
 * and getDataSourceMapItems converts the returned records into a GeoJSON FeatureCollection.
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.kpi.history.KpiHistoryJdbcUtils;
import com.ibm.ioc.kpi.history.MetricInstanceValue;
import com.ibm.ioc.kpi.history.MetricInstances;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.service.RecordsDataService;
import com.ibm.ioc.stat.service.request.RecordsRequest;
import com.ibm.ioc.stat.toolkit.MapFeaturesToolkit;

import java.io.IOException;
import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class KpiInstanceDataService extends DataServiceImpl 
{
	
	/** Logger */
	private static final ISSLogger logger = KpiLogger.singleton();;

	/** Class */
	private static final Class<KpiInstanceDataService> thisClass = KpiInstanceDataService.class;
	
	/** Singleton instance */
	private static volatile KpiInstanceDataService singleton = null;
	
	/** Get singleton instance */
	public static KpiInstanceDataService singleton() {
		 
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {	 
			logger.traceEntry(thisClass, methodName);
			 if (singleton == null) {
				 synchronized (KpiInstanceDataService.class){
		    	    if (singleton == null) {
		    	    	singleton = new KpiInstanceDataService();
		    	    }
		    	    if (isTraceEnabled)
		    	    	logger.trace(thisClass, methodName, "create new instance");
		    	  }
			    } else {
			    	if (isTraceEnabled)
			    		logger.trace(thisClass, methodName, "reusing existing instance");
			    } 
		 
			  return singleton;
		
		} finally {
			 logger.traceExit(thisClass, methodName);	
		} 
	 }
	
	
	public MetricInstances getKpiMetricIntances(String modelId, String version, String kpiId, ULocale locale, TimeZone timezone)  throws SQLException, IOException {
		
		String methodName = "getDataSourceItems";
		try{
			logger.traceEntry(this, methodName);
			// Returns the instances as loaded; locale and timezone are not used here.
			MetricInstances kpiMetricInstances = KpiHistoryJdbcUtils.getInstance().getMetricInstances(modelId, version, kpiId);
			return kpiMetricInstances;
			
		}finally{
			 logger.traceExit(this, methodName);	
		}
	}
	
	public List<IData> getDataSourceItems(Principal principal, String modelId, String version, String kpiId, ULocale locale, TimeZone timezone)  throws SQLException, IOException, BadRequestException, InternalServerErrorException {
		
		String methodName = "getDataSourceItems";
		try{
			logger.traceEntry(this, methodName);
			MetricInstances kpiMetricInstances = KpiHistoryJdbcUtils.getInstance().getMetricInstances(modelId, version, kpiId);
			List<MetricInstanceValue> instanceList = kpiMetricInstances.getInstancesList();
			List<String> dsItems = new ArrayList<String>();
			for(MetricInstanceValue item:instanceList){
				Map<String,Object> metricData = item.getMetricData();
				// Instances lacking either id key are skipped with only a trace message.
				if( metricData.containsKey("M_OBJECTID") && metricData.containsKey("M_DATASOURCEID") ){
				  Object objectId = metricData.get("M_OBJECTID");
				  Object datasourceId = metricData.get("M_DATASOURCEID");
				  // Ids may arrive as strings; they are parsed to Long and Integer, and a
				  // non-numeric string makes parseLong or parseInt throw NumberFormatException out
				  // of this method.
				  if(objectId instanceof String){
					  objectId = Long.parseLong((String)objectId);
				  }
				  if(datasourceId instanceof String){
					  datasourceId = Integer.parseInt((String)datasourceId);
				  }
				  // Ids of any other type, such as an Integer object id, fail this check and are
				  // skipped.
				  if(objectId instanceof Long && datasourceId instanceof Integer){
					  if((Long)objectId>=0 && (Integer)datasourceId>=0){//negative ids are skipped
						  // For example, data source 3 and object 42 give the query item
						  // {"datasourceId":3,"objectId":42}.
						  String queryItem="{\"datasourceId\":"+datasourceId+",\"objectId\":"+objectId+"}";
						  logger.trace(this, methodName, "Adding Query item "+queryItem);
						  dsItems.add(queryItem);
					  }
				  }else{
					  if(!(objectId instanceof Long))logger.trace(this, methodName,"ObjectId is not of type long");
					  if(!(datasourceId instanceof Integer))logger.trace(this, methodName,"DataSourceId is not of type int");
				  }
					  
				}else{
					logger.trace(this, methodName,"Metric does not contain ObjectId and DataSourceId");
				}
			}
			// The records service is called only when at least one usable id pair was found;
			// otherwise an empty list is returned without a query.
			if(dsItems.size()>0){
				RecordsRequest req = new RecordsRequest(dsItems,locale,timezone);
				// The request itself carries the caller's locale and timezone, while the service
				// call gets the default locale and an empty tenant id.
				List<IData> dataItems = RecordsDataService.singleton().get(ULocale.getDefault(), principal, "", req);
				if(dataItems.size()==0)logger.trace(this, methodName, "Query returned no datasource items");
				return dataItems;
			}else{
				return new ArrayList<IData>();
			}
			
		}finally{
			 logger.traceExit(this, methodName);	
		}
	}
	
	
	public FeatureCollection getDataSourceMapItems(Principal principal, String modelId, String version, String kpiId, ULocale locale, TimeZone timezone) throws SQLException, IOException, BadRequestException, InternalServerErrorException{
		String methodName = "getDataSourceMapItems";
		try{
			logger.traceEntry(this, methodName);
			// Reuses getDataSourceItems, so the same id filtering applies and an instance set with
			// no usable ids passes an empty record list on.
			List<IData> dataItems = getDataSourceItems( principal, modelId, version, kpiId, locale, timezone);
			logger.trace(this, methodName, "Retrieved "+dataItems.size()+" Items");
			return MapFeaturesToolkit.createFeatureCollectionFromRecordList(dataItems);
		}finally{
			 logger.traceExit(this, methodName);	   
		}
	}
}
