package com.ibm.ioc.kpi.history;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The metric values of one monitoring context instance, by metric id.
 */
public class MetricInstanceValue {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private final Map<String, Object> metricData;

	/**
	 * @param row metric values by column (metric) name
	 */
	public MetricInstanceValue(Map<String, Object> row) {
		this.metricData = new HashMap<String, Object>(row);
	}

	/**
	 * @param metricIds the "Metric ID Array" of the monitor's instance answer
	 * @param instance one element of its "Instance Data": "Metric Values" in the order of the ids
	 */
	public MetricInstanceValue(JSONArray metricIds, JSONObject instance) {
		this.metricData = new HashMap<String, Object>();
		JSONArray values = (JSONArray) instance.get("Metric Values"); //$NON-NLS-1$
		for (int i = 0; i < metricIds.size() && values != null && i < values.size(); i++)
			metricData.put(String.valueOf(metricIds.get(i)), values.get(i));
	}

	public Map<String, Object> getMetricData() {
		return metricData;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof MetricInstanceValue && metricData.equals(((MetricInstanceValue) obj).metricData);
	}

	@Override
	public int hashCode() {
		return metricData.hashCode();
	}
}
