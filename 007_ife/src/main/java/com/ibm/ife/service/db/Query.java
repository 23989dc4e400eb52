package com.ibm.ife.service.db;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.Sort;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.impl.GetRequest;

import org.opengis.filter.Filter;

/**
 * Query parameters used to load data from a database
 */
public class Query {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-W39\n\n(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	private String sql;
	private Filter filter;
	/**
	 * -1 marks either end of the range as unset.
	 */
	private int rangeStart = -1;
	private int rangeEnd = -1;
	private Sort[] sorts;
	/**
	 * The filter-encoding step adds its literal values and their types into this map.
	 */
	private TypedMap namedParameters;
	private PropertyDefinitions propertyDefinition;

	public Query() {

	}

	public Query(GetRequest request) {
		setSql(request.getQueryStatement());
		setFilter(request.getFilter());
		setRange(request.getRangeStart(), request.getRangeEnd());
		setSorts(request.getSorts());
		setNamedParameters(request.getNamedParameters());
		setPropertyDefinitions(request.getPropertyDefinitions());
	}

	/**
	 * Set the query sql text
	 * 
	 * @param sql
	 *            sql statement that may contain named parameters
	 */
	public void setSql(String sql) {
		this.sql = sql;
	}

	/**
	 * Return the sql statement. This may contain named parameters
	 * 
	 * @return sql query
	 */
	public String getSql() {
		return sql;
	}

	/**
	 * Set the filter
	 * 
	 * @param filter
	 *            Filter
	 */
	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	/**
	 * Return true if this query has filters
	 * 
	 * @return boolean
	 */
	public boolean hasFilter() {
		return filter != null;
	}

	/**
	 * Return the filter.
	 * 
	 * @return filter
	 */
	public Filter getFilter() {
		return filter;
	}

	/**
	 * Set the range of the data
	 * 
	 * @param start
	 *            start of the range
	 * @param end
	 *            end of the range
	 */
	public void setRange(int start, int end) {
		// Both bounds are zero-based row indexes and the end is inclusive. A negative end leaves
		// the range open.
		rangeStart = start;
		rangeEnd = end;
	}

	/**
	 * Return true if this query has a range
	 * 
	 * @return boolean
	 */
	public boolean hasRange() {
		// With no end, a range exists only when rows are to be skipped, so start 0 with no end
		// counts as no range. With an end, start must be zero or more.
		if (rangeEnd < 0)
			return rangeStart > 0;
		return rangeStart >= 0;
	}

	/**
	 * Return the range start
	 * 
	 * @return start of the range
	 */
	public int getRangeStart() {
		return rangeStart;
	}

	/**
	 * Return the range end position of the Query
	 * 
	 * @return end position of the range
	 */
	public int getRangeEnd() {
		return rangeEnd;
	}

	/**
	 * Set the Sorts
	 * 
	 * @param sorts
	 *            Array of Sorts
	 */
	public void setSorts(Sort[] sorts) {
		this.sorts = sorts;
	}

	/**
	 * Return true if this Query has Sorts
	 * 
	 * @return boolean
	 */
	public boolean hasSort() {
		// An empty array still counts as having sorts.
		return sorts != null;
	}

	/**
	 * Return sorts
	 * 
	 * @return Sort[]
	 */
	public Sort[] getSorts() {
		return sorts;
	}

	/**
	 * Set the Named Parameters
	 * 
	 * @param namedParameters
	 *            Map of named Parameters
	 */
	public void setNamedParameters(TypedMap namedParameters) {
		this.namedParameters = namedParameters;
	}

	/**
	 * Return Named Parameters
	 * 
	 * @return Named Parameters
	 */
	public TypedMap getNamedParameters() {
		return namedParameters;
	}
	

	/**
	 * These definitions type the bound parameters and map result column labels to property names.
	 */
	public PropertyDefinitions getPropertyDefinitions() {
		return this.propertyDefinition;
	}

	public void setPropertyDefinitions(PropertyDefinitions propertyDefinitions) {
		this.propertyDefinition = propertyDefinitions;
	}
}
