package com.ibm.ioc.kpi.history;

import com.ibm.ioc.connection.AbstractConnectionFactory;
import com.ibm.ioc.kpi.WBMQueryService;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Fills placeholders into the monitor REST path templates and runs the requests through
 * WBMQueryService. Responses are turned into KpiHistory or MetricInstances.
 */
public class KpiHistoryUtils {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final ISSLogger logger = KpiLogger.singleton();
	private static final String MONITOR_GET_KPI = "/rest/bpm/monitor/models/&MODEL_ID/versions/&MODEL_VERSION/kpis/value/&KPI_ID";
	private static final String MONITOR_GET_KPI_MONITORING_CONTEXT = "/rest/bpm/monitor/models/&MODEL_ID/version/&MODEL_VERSION/mcs/&KPI_ID";
	/**
	 * This template has no &MODEL_VERSION, so the version passed to replacePlaceHolders for it has
	 * no effect.
	 */
	private static final String MONITOR_GET_KPI_MONITORING_CONTEXT_INSTANCES = "/rest/bpm/monitor/models/&MODEL_ID/mcs/&KPI_ID/instances";
	private static final String MONITOR_GET_KPI_HISTORY = "/rest/bpm/monitor/models/&MODEL_ID/versions/&MODEL_VERSION/kpis/history/&KPI_ID";

	private WBMQueryService wbmQueryService = null;

	public KpiHistoryUtils(AbstractConnectionFactory connFactory) {
		wbmQueryService = new WBMQueryService(connFactory);
	}

	public KpiHistoryUtils() {
		wbmQueryService = new WBMQueryService();
	}



	/**
	 * Get a list of historical values for a KPI ID
	 * @param model
	 * @param version
	 * @param kpi
	 * @return the KPI history
	 * @throws IOException
	 */
	public KpiHistory getKpiHistory(String model, String version, String kpi) throws IOException {
		String query = replacePlaceHolders(MONITOR_GET_KPI_HISTORY, model, version, kpi);
		String response = wbmQueryService.runGet(query);
		return new KpiHistory(response);

	}

	/**
	 * Get instance data for a model and mcs id post specified filter
	 * @param model
	 * @param mcs
	 * @param filter
	 * @throws IOException
	 */
	public MetricInstances getInstanceData(String model, String mcs, String filter) throws IOException {
		// Defaults to page 1 with a page size of 5000.
		return getInstanceData (model,mcs,filter,1,5000);
	}

	/**
	 * Get unfiltered instance data for a model and mcs id
	 * @param model
	 * @param mcs
	 * @param startPage
	 * @param endPage
	 * @throws IOException
	 */
	public MetricInstances getInstanceData(String model, String mcs, int startPage, int endPage) throws IOException {
		// endPage is forwarded as the page size. An empty string is posted as the filter body.
		return getInstanceData (model,mcs,"",startPage,endPage);
	}
	/**
	 * Get one page of instance data for a model and mcs id post specified filter
	 * @param model
	 * @param mcs
	 * @param filter
	 * @param startPage
	 * @param pageSize
	 * @throws IOException
	 */
	public MetricInstances getInstanceData(String model, String mcs, String filter, int startPage, int pageSize) throws IOException {

		String query = MONITOR_GET_KPI_MONITORING_CONTEXT_INSTANCES;
		// For startPage 1 and pageSize 5000 this appends "?page=1&pagesize=5000". The placeholders
		// sit in the path, so they are still found afterwards.
		query += "?page=" + startPage + "&pagesize=" + pageSize;
		// The empty version has no placeholder to replace in this template.
		query = replacePlaceHolders(query, model,"",mcs);
		String response = wbmQueryService.runPost(query, filter);
		return parseInstances(response);
	}


	/**
	 * Get Instance data for a model and version for a given kpi
	 * @param model
	 * @param version
	 * @param kpi
	 * @param startPage
	 * @param pageSize
	 * @throws IOException
	 */
	public MetricInstances getKpiInstanceData(String model, String version, String kpi,int startPage, int pageSize) throws IOException {
		// Returns null when the KPI has no "Aggregated Metric MC ID", so callers must check for
		// null.
		String kpiResponse = getKpi(model, version, kpi);
		JSONObject jo = JSONObject.parse(kpiResponse);
		if(jo.containsKey("Aggregated Metric MC ID")) {
			String filterString = "";
			// The filter is posted only when it is a non-empty array. For example, [f] becomes
			// {"Filter":[f]}. Otherwise an empty body is sent.
			if(jo.containsKey("KPI Metric Filter Array")) {
				Object filterObj = jo.get("KPI Metric Filter Array");
				if(filterObj instanceof JSONArray ) {
					JSONArray filter = (JSONArray) filterObj;

					if(filter.size() > 0 ) {
						// Serialized with Jackson, leaving out map entries whose value is null.
						filterString = jsonToString(filter);
						filterString = "{\"Filter\":"+ filterString + "}";
					}
				} 

			}

			return getInstanceData(model,(String) jo.get("Aggregated Metric MC ID"),filterString,startPage, pageSize);
		}
		return null;
	}

	/**
	 * Get Instance data for a model and version for a given kpi
	 * @param model
	 * @param version
	 * @param kpi
	 * @throws IOException
	 */
	public MetricInstances getKpiInstanceData(String model, String version, String kpi) throws IOException {
		String kpiResponse = getKpi(model, version, kpi);
		JSONObject jo = JSONObject.parse(kpiResponse);
		if(jo.containsKey("Aggregated Metric MC ID")) {
			String filterString = "";
			if(jo.containsKey("KPI Metric Filter Array")) {
				Object filterObj = jo.get("KPI Metric Filter Array");
				if(filterObj instanceof JSONArray ) {
					JSONArray filter = (JSONArray) filterObj;

					if(filter.size() > 0 ) {
						filterString = jsonToString(filter);
						filterString = "{\"Filter\":"+ filterString + "}";
					}
				} 

			}

			// Same steps as the paged overload, using page 1 and a page size of 5000.
			return getInstanceData(model,(String) jo.get("Aggregated Metric MC ID"),filterString,1,5000);
		}
		return null;
	}


	/**
	 * Get Monitoring context information for a KPI
	 * @param model
	 * @param version
	 * @param mcs
	 * @return the JSON response
	 * @throws IOException
	 */
	public String getMonitoringContext(String model, String version, String mcs) throws IOException {
		String query = replacePlaceHolders(MONITOR_GET_KPI_MONITORING_CONTEXT, model, version, mcs);
		return wbmQueryService.runGet(query);

	}

	
	/**
	 * Get KPI information as a JSON string.
	 * 
	 * @param model
	 * @param version
	 * @param kpi
	 * @return the JSON response
	 * @throws IOException
	 */
	public String getKpi(String model, String version, String kpi) throws IOException {
		String query = replacePlaceHolders(MONITOR_GET_KPI, model, version, kpi);
		return wbmQueryService.runGet(query);
	}

	/**
	 * Get the percentage change for a kpi from the second last history point to the latest history point.
	 * 
	 * @param kpiHist
	 * @return the percentage change, or 0 if it cannot be calculated
	 * @throws IOException
	 */
	public Double getkpiPercentageChange(KpiHistory kpiHist) throws IOException {
		// Example: a previous value of 80 and a latest value of 100 give (20 / 80) * 100 = 25.0.
		// Returns 0 when there are fewer than two points, when either value is null, or when the
		// values are equal.
		final String methodName = "getkpiPercentageChange";
		try {
			logger.traceEntry(this, methodName);

			List<KpiHistoricalValue> histVals = kpiHist.getKpiHistoricalValues();

			if (histVals.size() > 1) {

				KpiHistoricalValue latestHistVal = histVals.get(histVals.size() - 1);
				KpiHistoricalValue previousHistVal = histVals.get(histVals.size()-2);
				if (previousHistVal.getKpiValue() == null || latestHistVal.getKpiValue() == null) {
					// Unable to calculate change
					return 0D;
				}
				Double prevVal = previousHistVal.getKpiValue();
				Double currVal = latestHistVal.getKpiValue();
				logger.trace(this, methodName, "Kpi Changed from "+prevVal+" to "+currVal);
				// Equal values skip the division, so 0 followed by 0 returns 0, not NaN. A
				// previous value of 0 followed by a different value gives an infinite result,
				// because the arithmetic is done on doubles.
				if (currVal - prevVal != 0D) {
					return ((currVal - prevVal) / prevVal) * 100;
				}

			}	
			
			return 0D;

		} finally {
			logger.traceExit(this, methodName);
		}
	}

	
	/**
	 * Not implemented; always returns null.
	 * 
	 * @param model
	 * @param version
	 * @param kpi
	 * @return null
	 */
	public String getItemsForkpi(String model, String version, String kpi) {
		return null;
	}

	/**
	 * Fetches the KPI history; no trend is computed and null is returned.
	 * @param model
	 * @param version
	 * @param kpi
	 * @return null
	 * @throws IOException
	 */
	public String getkpiTrend(String model, String version, String kpi) throws IOException {
		// The history request is still sent, and can throw IOException, but its result is not
		// used.
		this.getKpiHistory(model, version, kpi);
		return null;
	}

	/**
	 * Only the first occurrence of each placeholder is replaced. replaceFirst reads '$' and '\' in
	 * the replacement as group references and escapes, and a null ID throws NullPointerException.
	 */
	private String replacePlaceHolders(String query, String modelId, String modelVersion, String kpiId) {
		query = query.replaceFirst("&MODEL_ID", modelId);
		query = query.replaceFirst("&MODEL_VERSION", modelVersion);
		query = query.replaceFirst("&KPI_ID", kpiId);
		return query;
	}

	private String jsonToString(Object o) throws JsonGenerationException, JsonMappingException, IOException {

		// A new mapper is built on each call.
		ObjectMapper jsonMapper = new ObjectMapper();
		jsonMapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
		return jsonMapper.writeValueAsString(o);
	}

	/**
	 * Parse JSON string obtained from WBMQuery and convert into instances object
	 * 
	 * @param instances
	 * @return the parsed instances
	 * @throws IOException
	 */
	public MetricInstances parseInstances(String instances) throws IOException {
		return new MetricInstances(instances);
	}

	private JSONObject createFixedPeriodFilter(String dateMetricId, String startDate, String endDate) {
		JSONObject dateFilter = new JSONObject();
		dateFilter.put("Fixed Period End", endDate);
		dateFilter.put("Fixed Period Start", startDate);
		dateFilter.put("Fixed Period Timezone", "America/New_York");
		dateFilter.put("Time Period Method", "fixedPeriod");
		dateFilter.put("Time Period Metric ID", dateMetricId);		
		dateFilter.put("Time Period Metric Name", dateMetricId);
		return dateFilter;
	}






}
