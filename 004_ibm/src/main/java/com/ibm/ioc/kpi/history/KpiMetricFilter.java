/*
 * Describes one filter condition on a KPI metric: an id, the metric it targets, an integer
 * operator code, an integer case-sensitivity value and a comparison value. The operator code
 * indexes a fixed table to yield comparison text such as " >= ".
 */
package com.ibm.ioc.kpi.history;

import java.io.Serializable;

/**
 * This class represents a KPI filter.
 * 
 * This class is Serializable.
 * 
 *
 * @see Serializable
 */
public class KpiMetricFilter implements  Serializable{

	private static final long serialVersionUID = -3390854920196822442L;

	private static enum OPERATORS {

		/** Equals */
		EQUALS(" = "),
		
		/** Not Equals */
		NOT_EQUALS(" <>"),
		
		/** Less than */
		LESS_THAN(" <"), 
		
		/** Greater than */
		GREATER_THAN(" >"),
		
		/** Less than or equals */
		LESS_THAN_OR_EQUALS(" <= "),
		
		/** Greater than or equals */
		GREATER_THAN_OR_EQUALS(" >= "),
		
		/** In */
		IN(" in "),
		
		/** Not in */
		NOT_IN(" not in "),
		
		/** Null */
		ISNULL(" IS NULL "),
		
		/** Is not null */
		IS_NOTNULL(" IS NOT NULL "),
		
		/** Like */
		LIKE(" like "),
		
		/** Not like */
		IS_NOT_LIKE(" not like ");

		String operator = "";

		private OPERATORS(String op) {
			this.operator = op;
		}

		public String getOperator() {
			return this.operator;
		}

	}
	
	/**
	 * Position equals operator code: 0 is EQUALS, 5 is GREATER_THAN_OR_EQUALS and 11 is
	 * IS_NOT_LIKE. The order must stay aligned with the codes callers pass.
	 */
	private static final OPERATORS[] OPERATOR_LIST = {
		OPERATORS.EQUALS,
		OPERATORS.NOT_EQUALS,
		OPERATORS.LESS_THAN,
		OPERATORS.GREATER_THAN,
		OPERATORS.LESS_THAN_OR_EQUALS,
		OPERATORS.GREATER_THAN_OR_EQUALS,
		OPERATORS.IN,
		OPERATORS.NOT_IN,
		OPERATORS.ISNULL,
		OPERATORS.IS_NOTNULL,
		OPERATORS.LIKE,
		OPERATORS.IS_NOT_LIKE
	};
	
	
	private String filterId = null;
	private String filterMetricId = null;
	/**
	 * -1 lies outside OPERATOR_LIST. The constructor always overwrites it with its argument.
	 */
	private Integer operator = -1;
	private Integer caseSensitive = -1;
	private String filterValue = null;
	
	
	public KpiMetricFilter (String filterId,
							String filterMetricId,
							Integer operator,
							Integer caseSensitive,
							String filterValue) {
	
		this.filterId = filterId;
		this.filterMetricId = filterMetricId;
		this.operator = operator;
		this.caseSensitive = caseSensitive;
		this.filterValue = filterValue;
		
	}
	
	public String getFilterId() {
		return this.filterId;
	}
	public void setFilterId(String filterId) {
		this.filterId = filterId;
	}
	public String getFilterMetricId() {
		return this.filterMetricId;
	}
	public void setFilterMetricId(String filterMetricId) {
		this.filterMetricId = filterMetricId;
	}
	public Integer getOperator() {
		return this.operator;
	}
	public void setOperator(Integer operator) {
		this.operator = operator;
	}
	public Integer getCaseSensitive() {
		return this.caseSensitive;
	}
	public void setCaseSensitive(Integer caseSensitive) {
		this.caseSensitive = caseSensitive;
	}
	public String getFilterValue() {
		return this.filterValue;
	}
	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}
	
	/**
	 * Looks the code up by position, so operator 1 returns " <>". A code outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException, and a null operator throws NullPointerException.
	 */
	public String getOperatorString () {
		return KpiMetricFilter.OPERATOR_LIST[operator.intValue()].getOperator();
	}

}
