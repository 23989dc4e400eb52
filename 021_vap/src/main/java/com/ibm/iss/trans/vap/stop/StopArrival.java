/*
 * Holds a journey pattern name, a vehicle external id, a status and the scheduled and estimated
 * times in public fields set by the constructor. toString prints every field and shows nulls as
 * null, so a missing estimate prints as estimatedTime=null.
 */
package com.ibm.iss.trans.vap.stop;

import com.ibm.ioc.rest.DataImpl;

import java.sql.Timestamp;

/**
 * One predicted arrival at a stop, by journey pattern and vehicle.
 */
public class StopArrival extends DataImpl {

	/**
	 * Fixes the serialization version of this DataImpl subclass.
	 */
	private static final long serialVersionUID = 1L;

	public String jpName;
	public String vehicleExtId;
	public String status;
	public Timestamp scheduledTime;
	public Timestamp estimatedTime;

	public StopArrival(String jpName, String vehicleExtId, String status, Timestamp scheduledTime, Timestamp estimatedTime) {
		this.jpName = jpName;
		this.vehicleExtId = vehicleExtId;
		this.status = status;
		this.scheduledTime = scheduledTime;
		this.estimatedTime = estimatedTime;
	}

	@Override
	public String toString() {
		return "StopArrival [jpName=" + jpName + ", vehicleExtId=" + vehicleExtId + ", status=" + status + ", scheduledTime=" + scheduledTime
				+ ", estimatedTime=" + estimatedTime + "]";
	}
}
