package com.ibm.iss.trans.vap.route;

import com.ibm.ioc.rest.DataImpl;

public class RouteArrivalQuery extends DataImpl{
	
	private static final long serialVersionUID = -7118932057128038081L;
	
	String jpName = null;
	Boolean filter;
	
	public RouteArrivalQuery(Integer journeyPatternId, Boolean filter){
		// The data service requires this id to be non-null, and filter must be non-null for
		// unboxing there.
		this.id = journeyPatternId;
		this.filter = filter;
	}
	
	/**
	 * Returns the journey pattern name.
	 *
	 * @return the name.
	 */
	public String getJPName(){
		return this.jpName;
	}
	
	/**
	 * Returns the filter flag.
	 *
	 */
	public Boolean getFilter() {
		return this.filter;
	}
}
