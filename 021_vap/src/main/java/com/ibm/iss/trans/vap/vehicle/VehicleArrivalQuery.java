package com.ibm.iss.trans.vap.vehicle;

import com.ibm.ioc.rest.DataImpl;

import java.util.List;

//@formatter:off
/**Purpose: Represents the query for VehicleArrival object. It represents specific query
 * for journey pattern that can be performed on VehicleArrivalDataService class.
 *  
 */
//@formatter:on
public class VehicleArrivalQuery extends DataImpl {

	private static final long serialVersionUID = -7118932057128038081L;
	
	//Holds the list of journey patterns for vehicle arrivals
	List<String> jpNames = null;
	
	//Defines whether it should be filtered or not
	Boolean filter;
	
	/**
	 * VehicleArrivalQuery is holds the query required for vehicle arrivals on VehicleArrivalDataService.
	 * 
	 * @param vehicleId The vehicle id to get arrivals for.
	 * @param journeyPatternNames The journey pattern required for query
	 * @param filter for filtering the vehicle arrivals
	 * 
	 */
	public VehicleArrivalQuery(Integer vehicleId, List<String> journeyPatternNames, Boolean filter){
		// The data service requires vehicleId to be non-null, and it needs filter to be non-null
		// because it unboxes it.
		this.id = vehicleId;
		// Stored by reference, not copied, so later changes to the caller's list also show in this
		// query.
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
	 * @return filter for filtering the vehicle arrivals
	 *
	 */
	public Boolean getFilter() {
		return this.filter;
	}
}
