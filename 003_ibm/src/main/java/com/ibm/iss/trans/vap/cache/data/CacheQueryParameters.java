/*
 * Carries the criteria for a cache query: a dated vehicle journey id, a vehicle id and a stop id,
 * each wrapped in a DataId, plus an at-stop flag. Each field stays null until its setter is
 * called. Every string setter wraps its argument in a new DataId, even when the argument is null.
 */
package com.ibm.iss.trans.vap.cache.data;

public class CacheQueryParameters {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n"+
	        "5725D70\n\n(C) Copyright Examplesoft Ltd. 2014 All Rights Reserved\n\n"+
	        "US Government Users Restricted Rights - Use, duplication or\n" +
	        "disclosure restricted by GSA ADP Schedule Contract with\n" +
	        "Examplesoft Ltd.\n\n";	
	
	private DataId dvjId;
	private DataId vehcileId;
	private DataId stopId;
	/**
	 * Kept as a Boolean, so null stays distinct from false, and callers that unbox the result of
	 * isAtStop get a NullPointerException when it was never set.
	 */
	private Boolean atStop;

	public DataId getDvjId() {
		return dvjId;
	}

	public void setDvjId(String dvjId) {
		this.dvjId = new DataId(dvjId);
	}

	public DataId getVehicleId() {
		return vehcileId;
	}

	public void setVehcileId(String vehcileId) {
		this.vehcileId = new DataId(vehcileId);
	}

	public DataId getStopId() {
		return stopId;
	}

	public void setStopId(String stopId) {
		this.stopId = new DataId(stopId);
	}

	@Override
	public String toString() {
		return "CacheQueryParameters [dvjId=" + dvjId + ", vehcileId="
				+ vehcileId + ", stopId=" + stopId + "]";
	}


	public Boolean isAtStop() {
		return atStop;
	}

	public void setAtStop(Boolean pAtStop) {
		this.atStop = pAtStop;
	}


}
