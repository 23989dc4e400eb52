/*
 * Adapts a TargetViewTihLinkLinkStatusEntity to the LinkLinkStatusData contract, with every
 * property accessor delegating to that one entity. Besides delegating, the constructor,
 * setObjectId and setLastUpdateTime also update the inherited id and last-update date. This keeps
 * the DataImpl metadata in step with the entity's object id and update timestamp.
 */
package com.ibm.iss.trans.ds.linklinkstatus.data.impl;

import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.ioc.TargetViewTihLinkLinkStatusEntity;
import com.ibm.iss.trans.ds.IBaseData;
import com.ibm.iss.trans.ds.linklinkstatus.data.LinkLinkStatusData;

import java.sql.Timestamp;

/** 
 * LinkLinkStatusDataImpl class
 * 
 */
 
public class LinkLinkStatusDataImpl extends LinkLinkStatusData implements IBaseData {
	/**
	 * This is the only storage for property values, so writes through this class change the same
	 * entity that getEntity hands out.
	 */
	private TargetViewTihLinkLinkStatusEntity entity;

	/**
	 * The constructor rejects null or any other type with a plain Exception, so an instance always
	 * has a usable entity.
	 */
	public LinkLinkStatusDataImpl(Object e) throws Exception {
		super();
		if(e == null || !(e instanceof TargetViewTihLinkLinkStatusEntity))
			throw new Exception("LinkLinkStatusData.LinkLinkStatusData(): bad args");
		else
		{
			entity = (TargetViewTihLinkLinkStatusEntity)e;
			// The Long id is narrowed with intValue: 42L becomes 42, while 2147483648L wraps to
			// -2147483648. A null id leaves the inherited id unset.
			Long objectId = entity.getObjectid();
			if ( objectId != null ) {
			    setId(new Integer(objectId.intValue()));
			}
			Timestamp updateTime = null;
			updateTime = entity.getLastupdatedatetime();
			// Timestamp.getTime() supplies epoch milliseconds. A null timestamp leaves the
			// inherited date untouched.
			if(updateTime != null) {
				setLastUpdateDate(updateTime.getTime());
			}
		}

	}

	@Override
	public ObjectEntity getEntity() {
		return entity;
	}

	@Override
	public void setAdvisorySpeedLimit(Object o) {
		// The raw Object is passed straight on, so any conversion or rejection of the value
		// happens inside the entity's setter.
		entity.setAdvisorySpeedLimit(o);
	}

	@Override
	public Long getAdvisorySpeedLimit() {
		return entity.getAdvisorySpeedLimit();
	}

	@Override
	public void setAlternateRouteDelay(Object o) {
		entity.setAlternateRouteDelay(o);
	}

	@Override
	public Long getAlternateRouteDelay() {
		return entity.getAlternateRouteDelay();
	}

	@Override
	public void setAny(Object o) {
		entity.setAny(o);
	}

	@Override
	public String getAny() {
		return entity.getAny();
	}

	@Override
	public void setAverageSpeed(Object o) {
		entity.setAverageSpeed(o);
	}

	@Override
	public Double getAverageSpeed() {
		return entity.getAverageSpeed();
	}

	@Override
	public void setCapacityExisting(Object o) {
		entity.setCapacityExisting(o);
	}

	@Override
	public Long getCapacityExisting() {
		return entity.getCapacityExisting();
	}

	@Override
	public void setEventDescriptionTime(Object o) {
		entity.setEventDescriptionTime(o);
	}

	@Override
	public Long getEventDescriptionTime() {
		return entity.getEventDescriptionTime();
	}

	@Override
	public void setLanesNumberOpen(Object o) {
		entity.setLanesNumberOpen(o);
	}

	@Override
	public Long getLanesNumberOpen() {
		return entity.getLanesNumberOpen();
	}

	@Override
	public void setLastUpdateTime(Object o) {
		// The entity is set first and then read back, so the inherited date comes from the
		// Timestamp the entity stored, not from the raw argument. A null argument sets the date to
		// 0.
		entity.setLastupdatedatetime(o);	
		if(o != null)
			setLastUpdateDate(entity.getLastupdatedatetime().getTime());
		else
			setLastUpdateDate(new Long(0));
	}

	@Override
	public Timestamp getLastUpdateTime() {
		return entity.getLastupdatedatetime();
	}

	@Override
	public void setLevelOfService(Object o) {
		entity.setLevelOfService(o);
	}

	@Override
	public String getLevelOfService() {
		return entity.getLevelOfService();
	}

	@Override
	public void setLinkId(Object o) {
		entity.setLinkId(o);
	}

	@Override
	public String getLinkId() {
		return entity.getLinkId();
	}

	@Override
	public void setLinkName(Object o) { 
		// The link name is stored in the entity's general name field, not in a field named after
		// the link.
		entity.setName(o);
	}
	
	@Override
	public Object getLinkName() { 
		return entity.getName();
	}
	
	@Override
	public void setLinkStatus(Object o) {
		entity.setLinkStatus(o);
	}

	@Override
	public String getLinkStatus() {
		return entity.getLinkStatus();
	}

	@Override
	public void setLocation(Object o) {
		// The location passes through untyped, because both the contract and the entity accessors
		// use Object.
		entity.setLocation(o);
	}

	@Override
	public Object getLocation() {
		return entity.getLocation();
	}

	@Override
	public void setObjectId(Object o) {
		// The entity is updated even for null, but a null leaves the inherited id as it was.
		// Otherwise the id is rebuilt from the stored Long, narrowed to int as in the constructor.
		entity.setObjectid(o);	
		if (o == null) {
			return;
		}
	    setId(new Integer(entity.getObjectid().intValue()));
	}

	@Override
	public Long getObjectId() {
		return entity.getObjectid();
	}

	@Override
	public void setOccupancy(Object o) {
		entity.setOccupancy(o);
	}

	@Override
	public Long getOccupancy() {
		return entity.getOccupancy();
	}

	@Override
	public void setOverSaturatedThreshold(Object o) {
		entity.setOverSaturatedThreshold(o);
	}

	@Override
	public Long getOverSaturatedThreshold() {
		return entity.getOverSaturatedThreshold();
	}

	@Override
	public void setPriorityType(Object o) {
		entity.setPriorityType(o);
	}

	@Override
	public String getPriorityType() {
		return entity.getPriorityType();
	}

	@Override
	public void setRestrictionAxleCount(Object o) {
		entity.setRestrictionAxleCount(o);
	}

	@Override
	public Long getRestrictionAxleCount() {
		return entity.getRestrictionAxleCount();
	}

	@Override
	public void setRestrictionHeight(Object o) {
		entity.setRestrictionHeight(o);
	}

	@Override
	public Long getRestrictionHeight() {
		return entity.getRestrictionHeight();
	}

	@Override
	public void setRestrictionLength(Object o) {
		entity.setRestrictionLength(o);
	}

	@Override
	public Long getRestrictionLength() {
		return entity.getRestrictionLength();
	}

	@Override
	public void setRestrictionUnits(Object o) {
		entity.setRestrictionUnits(o);
	}

	@Override
	public String getRestrictionUnits() {
		return entity.getRestrictionUnits();
	}

	@Override
	public void setRestrictionWeight(Object o) {
		entity.setRestrictionWeight(o);		
	}

	@Override
	public Long getRestrictionWeight() {
		return entity.getRestrictionWeight();
	}

	@Override
	public void setRestrictionWeightAxle(Object o) {
		entity.setRestrictionWeightAxle(o);
	}

	@Override
	public Long getRestrictionWeightAxle() {
		return entity.getRestrictionWeightAxle();
	}

	@Override
	public void setRestrictionWidth(Object o) {
		entity.setRestrictionWidth(o);
	}

	@Override
	public Long getRestrictionWidth() {
		return entity.getRestrictionWidth();
	}

	@Override
	public void setSaturationFlag(Object o) {
		entity.setSaturationFlag(o);
	}

	@Override
	public String getSaturationFlag() {
		return entity.getSaturationFlag();
	}

	@Override
	public void setSpeedLimit(Object o) {
		entity.setSpeedLimit(o);
	}

	@Override
	public Long getSpeedLimit() {
		return entity.getSpeedLimit();
	}

	@Override
	public void setSpeedLimitUnits(Object o) {
		entity.setSpeedLimitUnits(o);
	}

	@Override
	public String getSpeedLimitUnits() {
		return entity.getSpeedLimitUnits();
	}

	@Override
	public void setSpeedVehicleEstimated(Object o) {
		entity.setSpeedVehicleEstimated(o);
	}

	@Override
	public Long getSpeedVehicleEstimated() {
		return entity.getSpeedVehicleEstimated();
	}

	@Override
	public void setSurfaceCondition(Object o) {
		entity.setSurfaceCondition(o);
	}

	@Override
	public  String getSurfaceCondition() {
		return entity.getSurfaceCondition();
	}

	@Override
	public void setTrafficConcentration(Object o) {
		entity.setTrafficConcentration(o);
	}

	@Override
	public Long getTrafficConcentration() {
		return entity.getTrafficConcentration();
	}

	@Override
	public void setTrafficHeadway(Object o) {
		entity.setTrafficHeadway(o);
	}

	@Override
	public Long getTrafficHeadway() {
		return entity.getTrafficHeadway();
	}

	@Override
	public void setTravelTime(Object o) {
		entity.setTravelTime(o);
	}

	@Override
	public Long getTravelTime() {
		return entity.getTravelTime();
	}

	@Override
	public void setTravelTimeIncrease(Object o) {
		// The entity's getter returns a Short, matching the contract's only Short property.
		entity.setTravelTimeIncrease(o);
	}

	@Override
	public Short getTravelTimeIncrease() {
		return entity.getTravelTimeIncrease();
	}

	@Override
	public void setTruckSpeedLimit(Object o) {
		entity.setTruckSpeedLimit(o);
	}

	@Override
	public Long getTruckSpeedLimit() {
		return entity.getTruckSpeedLimit();
	}

	@Override
	public void setVolume(Object o) {
		// Volume is a plain delegation like the other properties. Only object id and last update
		// time update inherited metadata.
		entity.setVolume(o);
	}

	@Override
	public Long getVolume() {
		return entity.getVolume();
	}
}
