/*
 * Holds a stop name, a vehicle external id, a status and the scheduled and estimated times in
 * public fields set by the constructor. toString prints every field and shows nulls as null, so a
 * missing estimate prints as estimatedTime=null.
 */
package com.ibm.iss.trans.vap.route;

import com.ibm.ioc.rest.DataImpl;

import java.sql.Timestamp;

/**
 * One predicted arrival of a vehicle at a stop of a route.
 */
public class RouteArrival extends DataImpl {

	/**
	 * Fixes the serialization version of this DataImpl subclass.
	 */
	private static final long serialVersionUID = 1L;

	public String stopName;
	public String vehicleExtId;
	public String status;
	public Timestamp scheduledTime;
	public Timestamp estimatedTime;

	public RouteArrival(String stopName, String vehicleExtId, String status, Timestamp scheduledTime, Timestamp estimatedTime) {
		this.stopName = stopName;
		this.vehicleExtId = vehicleExtId;
		this.status = status;
		this.scheduledTime = scheduledTime;
		this.estimatedTime = estimatedTime;
	}

	@Override
	public String toString() {
		return "RouteArrival [stopName=" + stopName + ", vehicleExtId=" + vehicleExtId + ", status=" + status + ", scheduledTime=" + scheduledTime
				+ ", estimatedTime=" + estimatedTime + "]";
	}
}
