package com.ibm.ioc.kpi.dataservices;

/**
 * Holds a representation of a named area reference
 *
 */
public class NamedAreaRef {
	public String id;
	public int DatasourceId;
	/**
	 * A boxed Long, so it can be null. DatasourceId defaults to 0.
	 */
	public Long ObjectId;
	public String i18nLabel;
}
