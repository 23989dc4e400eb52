package com.ibm.ife.service.filter;

/**
 * Simply resource filter, score filter and other filters should implement this interface
 */
public interface Filter{
	
	/**
	 * Get columns
	 * @return
	 */
	public String[] getFields();
	/**
	 * Get table name
	 * @return
	 */
	public String getTable();
	/**
	 * Get where sql clause
	 * @return
	 */
	public String getWhere();
	/**
	 * If false then this filter has been reset and does not need to be applied (returns *)
	 * @return
	 */
	public boolean avaliable();
}
