package com.ibm.iss.trans.vap.stop;

import com.ibm.ioc.rest.DataImpl;

import java.util.List;

public class StopArrivalQuery extends DataImpl{

	private static final long serialVersionUID = -7118932057128038081L;
	
	List<String> jpNames = null;
	Boolean filter;
	
	public StopArrivalQuery(Integer stopId, List<String> journeyPatternNames, Boolean filter){
		// The data service rejects a null stopId or name list. The list is kept as given, not
		// copied.
		this.id = stopId;
		this.jpNames = journeyPatternNames;
		this.filter = filter;
	}
	
	/**
	 * Returns the list of journey pattern names.
	 *
	 * @return the List<String>.
	 */
	public List<String> getJPNames(){
		return this.jpNames;
	}
	
	/**
	 * Returns the filter flag.
	 *
	 */
	public Boolean getFilter() {
		return this.filter;
	}
	
}
