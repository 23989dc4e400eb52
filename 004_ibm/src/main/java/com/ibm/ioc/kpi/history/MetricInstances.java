/*
 * Holds one page of metric instance rows together with paging, model and security-indication
 * metadata. One constructor parses a JSON response string and turns each Instance Data entry into
 * a MetricInstanceValue against the shared Metric ID Array. The other builds the object from a
 * model ID, version, KPI ID and a list of values. Fields that only the other constructor sets stay
 * null.
 */
package com.ibm.ioc.kpi.history;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetricInstances {
	/**
	 * Comes from Record Count when parsed, or from the list size otherwise; setInstancesList does
	 * not update it.
	 */
	long recordCount;
	/**
	 * Starts empty so that the JSON constructor can append to it.
	 */
	List<MetricInstanceValue> instancesList = new ArrayList<MetricInstanceValue>();
	private String mcId;
	private Long pageSize;
	private Boolean fGSSecurityFilterApplied;
	private String ModelId;
	private Long pageNumber;
	private Boolean displayFGSIndication;
	private String version;
	private String kpiId;

	
	public MetricInstances(String instances) throws IOException{
		
		JSONObject jo = JSONObject.parse(instances);
		// The casts expect the parser to give Long for numbers and Boolean for flags; a missing
		// Record Count throws NullPointerException when unboxed into the primitive long, while
		// missing boxed fields just stay null.
		this.recordCount = (Long) jo.get("Record Count");
		this.mcId = (String) jo.get("MCID");
		this.pageSize = (Long) jo.get("Page Size");
	
		this.fGSSecurityFilterApplied= (Boolean) jo.get("FGSSecurityFilterApplied");
		this.ModelId = (String) jo.get("Model ID");
		this.pageNumber = (Long) jo.get("Page Number");
		this.displayFGSIndication = (Boolean) jo.get("DisplayFGSIndication");
		JSONArray metricIds = (JSONArray) jo.get("Metric ID Array");
		JSONArray instancedata = (JSONArray) jo.get("Instance Data");
		// A missing Instance Data array throws NullPointerException here, and an element that is
		// not a JSON object throws ClassCastException.
		Iterator<?> itr = instancedata.iterator();
		while(itr.hasNext()){
			JSONObject o = (JSONObject) itr.next();
			this.instancesList.add(new MetricInstanceValue(metricIds, o));
		}
	}
	
	public MetricInstances(String modelId, String version, String kpiId, List<MetricInstanceValue>instances){
		this.ModelId = modelId;
		this.version = version;
		this.kpiId = kpiId;
		// Copying the list means later changes to the caller's list do not reach this object; the
		// record count then equals the number of values passed.
		this.instancesList = new ArrayList<MetricInstanceValue>(instances);
		this.recordCount = this.instancesList.size();
	}

	public long getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(long recordCount) {
		this.recordCount = recordCount;
	}

	/**
	 * Returns the live list, so changes made through it also change this object.
	 */
	public List<MetricInstanceValue> getInstancesList() {
		return instancesList;
	}

	public void setInstancesList(List<MetricInstanceValue> instancesList) {
		this.instancesList = instancesList;
	}

	public String getMcId() {
		return mcId;
	}

	public void setMcId(String mcId) {
		this.mcId = mcId;
	}

	public Long getPageSize() {
		return pageSize;
	}

	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}

	public Boolean getfGSSecurityFilterApplied() {
		return fGSSecurityFilterApplied;
	}

	public void setfGSSecurityFilterApplied(Boolean fGSSecurityFilterApplied) {
		this.fGSSecurityFilterApplied = fGSSecurityFilterApplied;
	}

	public String getModelId() {
		return ModelId;
	}

	public void setModelId(String modelId) {
		ModelId = modelId;
	}

	public Long getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Long pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Boolean getDisplayFGSIndication() {
		return displayFGSIndication;
	}

	public void setDisplayFGSIndication(Boolean displayFGSIndication) {
		this.displayFGSIndication = displayFGSIndication;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getKpiId() {
		return kpiId;
	}

	public void setKpiId(String kpiId) {
		this.kpiId = kpiId;
	}

}
