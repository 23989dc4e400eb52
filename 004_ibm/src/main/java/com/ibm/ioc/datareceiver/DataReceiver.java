/*
 * Holds the configuration of one data receiver as a plain bean that Jackson binds from and to
 * JSON, and drops JSON properties it does not know instead of failing the bind. It implements
 * IData, so DataReceiverService can take it as the payload of create and update and return it from
 * get. All state sits in fields reached through getters and setters, with no validation, defaults
 * or derived values beyond what Java gives each field type.
 */
package com.ibm.ioc.datareceiver;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataReceiver implements IData, Serializable {
	/**
	 * Fixed at 1 so Java serialization keeps reading older serialized instances after compatible
	 * field additions; changing it makes those instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$
	/**
	 * Primitive, so a payload that omits the id binds as 0 rather than null; the same holds for
	 * datasourceid and lastUpdateDate.
	 */
	int id;
	String target;
	int datasourceid;
	String implementation;
	String updatable;
	/**
	 * Defaults to false when the JSON carries no boundary value.
	 */
	boolean boundary;		
	/**
	 * Unlike its neighbours this field is public, so code can read or overwrite it without going
	 * through the accessors.
	 */
	public long lastUpdateDate;
	String uniqueName;	
    String correlationId;
    String areas;
    String dataImportTime;
	
	String policy;
	String timeFormat;
	String expression;
	String geometry;
	String dateFormat;
	
	/**
	 * These members are typed with Object elements so any JSON shape binds into them, and readers
	 * must cast what they take out. The getters return the stored reference itself, so a caller
	 * that changes the returned list or map changes this bean.
	 */
	private Map<Object,Object> source;	
	private List<Object> columns;
	private List<Object> skippedColumns;
	private List<Object> rules;	
	private Map<String,Object> dataItem;	
	
	public String getCorrelationId() {
		return correlationId;
	}
	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}
	public boolean isBoundary() {
		return boundary;
	}
	public void setBoundary(boolean boundary) {
		this.boundary = boundary;
	}
	
	public String getDataImportTime() {
		return dataImportTime;
	}
	public void setDataImportTime(String dataImportTime) {
		this.dataImportTime = dataImportTime;
	}
	public String getUniqueName() {
		return uniqueName;
	}
	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}
	public String getAreas() {
		return areas;
	}
	public void setAreas(String areas) {
		this.areas = areas;
	}
	public List<Object> getColumns() {
		return columns;
	}
	public List<Object> getSkippedColumns() {
		return skippedColumns;
	}
	public void setSkippedColumns(List<Object> skippedColumns) {
		this.skippedColumns = skippedColumns;
	}
	public Map<String, Object> getDataItem() {
		return dataItem;
	}

	public int getDatasourceid() {
		return datasourceid;
	}


	public String getDateFormat() {
		return dateFormat;
	}


	public String getExpression() {
		return expression;
	}


	public String getGeometry() {
		return geometry;
	}


	public int getId() {
		return id;
	}


	public String getImplementation() {
		return implementation;
	}


	public long getLastUpdateDate() {
		return lastUpdateDate;
	}


	public String getPolicy() {
		return policy;
	}


	public List<Object> getRules() {
		return rules;
	}


	public Map<Object, Object> getSource() {
		return source;
	}


	public String getTarget() {
		return target;
	}


	public String getTimeFormat() {
		return timeFormat;
	}


	public String getUpdatable() {
		return updatable;
	}


	/**
	 * Stores the caller's list as is, so later changes the caller makes to it show through
	 * getColumns.
	 */
	public void setColumns(List<Object> columns) {
		this.columns = columns;
	}


	public void setDataItem(Map<String, Object> dataItem) {
		this.dataItem = dataItem;
	}


	public void setDatasourceid(int datasourceid) {
		this.datasourceid = datasourceid;
	}


	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}


	public void setExpression(String expression) {
		this.expression = expression;
	}


	public void setGeometry(String geometry) {
		this.geometry = geometry;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setImplementation(String implementation) {
		this.implementation = implementation;
	}


	public void setLastUpdateDate(long lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}


	public void setPolicy(String policy) {
		this.policy = policy;
	}


	public void setRules(List<Object> rules) {
		this.rules = rules;
	}


	public void setSource(Map<Object, Object> source) {
		this.source = source;
	}


	public void setTarget(String target) {
		this.target = target;
	}


	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}


	public void setUpdatable(String updatable) {
		this.updatable = updatable;
	}
	

	
}
