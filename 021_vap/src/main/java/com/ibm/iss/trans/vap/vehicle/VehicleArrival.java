/*
 * Holds a stop name, a stop number, a status and the scheduled and estimated times in public
 * fields set by the constructor. toString prints every field and shows nulls as null, so a missing
 * estimate prints as estimatedTime=null.
 */
package com.ibm.iss.trans.vap.vehicle;

import com.ibm.ioc.rest.DataImpl;

import java.sql.Timestamp;

/**
 * One predicted arrival of a vehicle at a stop of its journey.
 */
public class VehicleArrival extends DataImpl {

	/**
	 * Fixes the serialization version of this DataImpl subclass.
	 */
	private static final long serialVersionUID = 1L;

	public String stopName;
	public String stopNumber;
	public String status;
	public Timestamp scheduledTime;
	public Timestamp estimatedTime;

	public VehicleArrival(String stopName, String stopNumber, String status, Timestamp scheduledTime, Timestamp estimatedTime) {
		this.stopName = stopName;
		this.stopNumber = stopNumber;
		this.status = status;
		this.scheduledTime = scheduledTime;
		this.estimatedTime = estimatedTime;
	}

	@Override
	public String toString() {
		return "VehicleArrival [stopName=" + stopName + ", stopNumber=" + stopNumber + ", status=" + status + ", scheduledTime=" + scheduledTime
				+ ", estimatedTime=" + estimatedTime + "]";
	}
}
