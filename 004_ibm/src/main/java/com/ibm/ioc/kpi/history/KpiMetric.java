/*
 * Holds a metric's display name, column name and data type as three mutable strings, all set by
 * the constructor.
 */
package com.ibm.ioc.kpi.history;

public class KpiMetric {
	private String displayName = null;
	private String columnName = null;
	private String metricType = null;

	public KpiMetric (String displayName, String columnName, String dataType) {
		this.displayName  = displayName;
		this.columnName = columnName;
		this.metricType = dataType;
	}

	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	/**
	 * Returns the display name, and setName writes the same field.
	 */
	public String getName() {
		return displayName;
	}
	public void setName(String name) {
		this.displayName = name;
	}
	public String getDataType() {
		return metricType;
	}
	public void setDataType(String dataType) {
		this.metricType = dataType;
	}


}
