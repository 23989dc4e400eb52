/*
 * Declares the property contract for link status data: each property has a setter taking any
 * Object and a getter with a fixed type. Accepting an Object leaves it to the concrete class to
 * convert input into that type. Most getters return Long or String. A subclass supplies the
 * storage behind each pair on top of the DataImpl base.
 */
package com.ibm.iss.trans.ds.linklinkstatus.data;

import com.ibm.ioc.rest.DataImpl;

import java.sql.Timestamp;

/**
 * LinkLinkStatusData abstract data class
 */
public abstract class LinkLinkStatusData extends DataImpl {

	/**
	* Constructor
	* @throws Exception 
	*/
	protected LinkLinkStatusData() throws Exception {
	}

	/**
	 * The setter's parameter is Object while the getter returns Long, so callers may pass any
	 * value and read back the converted result.
	 */
	public abstract void setAdvisorySpeedLimit(Object value);
	public abstract Long getAdvisorySpeedLimit();
	public abstract void setAlternateRouteDelay(Object value);
	public abstract Long getAlternateRouteDelay();
	public abstract void setAny(Object value);
	public abstract String getAny();
	/**
	 * This is the only property whose getter returns Double.
	 */
	public abstract void setAverageSpeed(Object value);
	public abstract Double getAverageSpeed();
	public abstract void setCapacityExisting(Object value);
	public abstract Long getCapacityExisting();
	public abstract void setEventDescriptionTime(Object value);
	public abstract Long getEventDescriptionTime();
	public abstract void setLanesNumberOpen(Object value);
	public abstract Long getLanesNumberOpen();
	/**
	 * This is the only property read back as a Timestamp, so an implementation can derive epoch
	 * milliseconds from it.
	 */
	public abstract void setLastUpdateTime(Object value);
	public abstract Timestamp getLastUpdateTime();
	public abstract void setLevelOfService(Object value);
	public abstract String getLevelOfService();
	public abstract void setLinkId(Object value);
	public abstract String getLinkId();
	/**
	 * The getter returns Object, unlike the other name and id properties, which return String.
	 */
	public abstract void setLinkName(Object value);
	public abstract Object getLinkName();
	public abstract void setLinkStatus(Object value);
	public abstract String getLinkStatus();
	/**
	 * Location is untyped in both directions, so no conversion is implied by this contract.
	 */
	public abstract void setLocation(Object value);
	public abstract Object getLocation();
	/**
	 * The object id is read back as a Long, although the DataImpl id it may feed is narrower.
	 */
	public abstract void setObjectId(Object value);
	public abstract Long getObjectId();
	public abstract void setOccupancy(Object value);
	public abstract Long getOccupancy();
	public abstract void setOverSaturatedThreshold(Object value);
	public abstract Long getOverSaturatedThreshold();
	public abstract void setPriorityType(Object value);
	public abstract String getPriorityType();
	public abstract void setRestrictionAxleCount(Object value);
	public abstract Long getRestrictionAxleCount();
	public abstract void setRestrictionHeight(Object value);
	public abstract Long getRestrictionHeight();
	public abstract void setRestrictionLength(Object value);
	public abstract Long getRestrictionLength();
	public abstract void setRestrictionUnits(Object value);
	public abstract String getRestrictionUnits();
	public abstract void setRestrictionWeight(Object value);
	public abstract Long getRestrictionWeight();
	public abstract void setRestrictionWeightAxle(Object value);
	public abstract Long getRestrictionWeightAxle();
	public abstract void setRestrictionWidth(Object value);
	public abstract Long getRestrictionWidth();
	public abstract void setSaturationFlag(Object value);
	public abstract String getSaturationFlag();
	public abstract void setSpeedLimit(Object value);
	public abstract Long getSpeedLimit();
	public abstract void setSpeedLimitUnits(Object value);
	public abstract String getSpeedLimitUnits();
	public abstract void setSpeedVehicleEstimated(Object value);
	public abstract Long getSpeedVehicleEstimated();
	public abstract void setSurfaceCondition(Object value);
	public abstract String getSurfaceCondition();
	public abstract void setTrafficConcentration(Object value);
	public abstract Long getTrafficConcentration();
	public abstract void setTrafficHeadway(Object value);
	public abstract Long getTrafficHeadway();
	public abstract void setTravelTime(Object value);
	public abstract Long getTravelTime();
	/**
	 * This is the only property whose getter returns Short.
	 */
	public abstract void setTravelTimeIncrease(Object value);
	public abstract Short getTravelTimeIncrease();
	public abstract void setTruckSpeedLimit(Object value);
	public abstract Long getTruckSpeedLimit();
	public abstract void setVolume(Object value);
	public abstract Long getVolume();
}
