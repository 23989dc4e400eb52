/*
 * Wraps a generic Entity record and exposes 35 typed properties, each stored in a fixed numeric
 * attribute slot from 0 to 34, with slot numbers following the alphabetical order of the property
 * names. Every setter passes its Object argument through unchanged to setAttributeValue on the
 * inherited entity field, and every getter reads the same slot back and casts it to that
 * property's declared type. Writes and reads only agree when a caller stores a value of the
 * getter's exact type. Accessor failures never reach the caller: setters drop them silently, and
 * getters print the stack trace and return null.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;

/**
 * Holds no state of its own; all values live in the wrapped Entity, so two wrappers built on the
 * same Entity see each other's writes.
 */
public class LinkLinkStatusEntity extends com.ibm.iss.trans.dao.entity.ObjectEntity {
	
	/**
	 * Unlike the accessors, construction lets failures from the superclass propagate to the caller
	 * as checked exceptions.
	 */
	public LinkLinkStatusEntity(Entity entity) throws Exception {
		super(entity);
	}


	/**
	 * The setter pattern stores the argument without checking or converting its type and swallows
	 * any exception without a trace, so a failed write leaves the caller unaware that the slot may
	 * still hold its old value.
	 */
	public void setAdvisorySpeedLimit( Object MyValue ) {
		try {
			entity.setAttributeValue(0, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * The getter pattern casts the raw slot value. For example,
	 * setAdvisorySpeedLimit(Integer.valueOf(40)) stores an Integer, and the Short cast here then
	 * throws ClassCastException, which is caught, printed and turned into null. A null result
	 * therefore cannot distinguish an unset slot from a type mismatch or a read failure.
	 */
	public Short getAdvisorySpeedLimit() {
		try {
			return (Short) entity.getAttributeValue(0) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Short) null ;
		}
	}
	public void setAlternateRouteDelay( Object MyValue ) {
		try {
			entity.setAttributeValue(1, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Needs a Long in slot 1; an Integer such as 30 stored through the setter fails the cast and
	 * yields null rather than 30L.
	 */
	public Long getAlternateRouteDelay() {
		try {
			return (Long) entity.getAttributeValue(1) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setAny( Object MyValue ) {
		try {
			entity.setAttributeValue(2, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 2 must hold a String; any other object makes the cast fail and the getter return null.
	 */
	public String getAny() {
		try {
			return (String) entity.getAttributeValue(2) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setAverageSpeed( Object MyValue ) {
		try {
			entity.setAttributeValue(3, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Boxed types are not widened by a cast, so storing Float 12.5f or Integer 12 in slot 3 makes
	 * this return null; only a Double reads back.
	 */
	public Double getAverageSpeed() {
		try {
			return (Double) entity.getAttributeValue(3) ;
		} catch(Exception me){
			me.printStackTrace();
			me.printStackTrace();
			return (Double) null ;
		}
	}
	public void setCapacityExisting( Object MyValue ) {
		try {
			entity.setAttributeValue(4, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 4 holds a Short, like the other Short-typed slots 0, 6, 15, 17, 25, 32 and 33.
	 */
	public Short getCapacityExisting() {
		try {
			return (Short) entity.getAttributeValue(4) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Short) null ;
		}
	}
	public void setEventDescriptionTime( Object MyValue ) {
		try {
			entity.setAttributeValue(5, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 5 holds this time as a Long, unlike slot 7, which holds a Timestamp.
	 */
	public Long getEventDescriptionTime() {
		try {
			return (Long) entity.getAttributeValue(5) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setLanesNumberOpen( Object MyValue ) {
		try {
			entity.setAttributeValue(6, MyValue);
		} catch(Exception me){}
	}
	
	public Short getLanesNumberOpen() {
		try {
			return (Short) entity.getAttributeValue(6) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Short) null ;
		}
	}
	public void setLastUpdateTime( Object MyValue ) {
		try {
			entity.setAttributeValue(7, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * java.sql.Timestamp extends java.util.Date, so storing a plain Date in slot 7 fails this cast
	 * and returns null, while a Timestamp works.
	 */
	public java.sql.Timestamp getLastUpdateTime() {
		try {
			return (java.sql.Timestamp) entity.getAttributeValue(7) ;
		} catch(Exception me){
			me.printStackTrace();
			return (java.sql.Timestamp) null ;
		}
	}
	public void setLevelOfService( Object MyValue ) {
		try {
			entity.setAttributeValue(8, MyValue);
		} catch(Exception me){}
	}
	
	public String getLevelOfService() {
		try {
			return (String) entity.getAttributeValue(8) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setLinkId( Object MyValue ) {
		try {
			entity.setAttributeValue(9, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 9 is read as a String, so a numeric identifier stored here reads back as null.
	 */
	public String getLinkId() {
		try {
			return (String) entity.getAttributeValue(9) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setLinkName( Object MyValue ) {
		try {
			entity.setAttributeValue(10, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Returns the raw slot 10 value without a cast, so no type mismatch can occur; callers must
	 * check the runtime type themselves.
	 */
	public Object getLinkName() {
		try {
			return entity.getAttributeValue(10) ;
		} catch(Exception me){
			me.printStackTrace();
			return  null ;
		}
	}
	public void setLinkStatus( Object MyValue ) {
		try {
			entity.setAttributeValue(11, MyValue);
		} catch(Exception me){}
	}
	
	public String getLinkStatus() {
		try {
			return (String) entity.getAttributeValue(11) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setLocation( Object MyValue ) {
		try {
			entity.setAttributeValue(12, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Like slot 10, slot 12 is returned uncast, so any stored object comes back as is.
	 */
	public Object getLocation() {
		try {
			return entity.getAttributeValue(12) ;
		} catch(Exception me){
			me.printStackTrace();
			return  null ;
		}
	}
	public void setObjectId( Object MyValue ) {
		try {
			entity.setAttributeValue(13, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 13 must hold an Integer; a Long such as 7L fails the cast and yields null.
	 */
	public Integer getObjectId() {
		try {
			return (Integer) entity.getAttributeValue(13) ;
		} catch(Exception me){
			me.printStackTrace();
			me.printStackTrace();
			return (Integer) null ;
		}
	}
	public void setOccupancy( Object MyValue ) {
		try {
			entity.setAttributeValue(14, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 14 is read as a Long; a Double occupancy fraction such as 0.35 would fail the cast and
	 * return null.
	 */
	public Long getOccupancy() {
		try {
			return (Long) entity.getAttributeValue(14) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setOverSaturatedThreshold( Object MyValue ) {
		try {
			entity.setAttributeValue(15, MyValue);
		} catch(Exception me){}
	}
	
	public Short getOverSaturatedThreshold() {
		try {
			return (Short) entity.getAttributeValue(15) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Short) null ;
		}
	}
	public void setPriorityType( Object MyValue ) {
		try {
			entity.setAttributeValue(16, MyValue);
		} catch(Exception me){}
	}
	
	public String getPriorityType() {
		try {
			return (String) entity.getAttributeValue(16) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setRestrictionAxleCount( Object MyValue ) {
		try {
			entity.setAttributeValue(17, MyValue);
		} catch(Exception me){}
	}
	
	public Short getRestrictionAxleCount() {
		try {
			return (Short) entity.getAttributeValue(17) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Short) null ;
		}
	}
	public void setRestrictionHeight( Object MyValue ) {
		try {
			entity.setAttributeValue(18, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slots 18, 19, 21, 22 and 23 all hold Long restriction values, and slot 20 holds their unit
	 * string, so a full restriction reading needs both the value slot and slot 20.
	 */
	public Long getRestrictionHeight() {
		try {
			return (Long) entity.getAttributeValue(18) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setRestrictionLength( Object MyValue ) {
		try {
			entity.setAttributeValue(19, MyValue);
		} catch(Exception me){}
	}
	
	public Long getRestrictionLength() {
		try {
			return (Long) entity.getAttributeValue(19) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setRestrictionUnits( Object MyValue ) {
		try {
			entity.setAttributeValue(20, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 20 holds the units for the restriction slots and is stored independently, so updating a
	 * restriction value does not update its units.
	 */
	public String getRestrictionUnits() {
		try {
			return (String) entity.getAttributeValue(20) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setRestrictionWeight( Object MyValue ) {
		try {
			entity.setAttributeValue(21, MyValue);
		} catch(Exception me){}
	}
	
	public Long getRestrictionWeight() {
		try {
			return (Long) entity.getAttributeValue(21) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setRestrictionWeightAxle( Object MyValue ) {
		try {
			entity.setAttributeValue(22, MyValue);
		} catch(Exception me){}
	}
	
	public Long getRestrictionWeightAxle() {
		try {
			return (Long) entity.getAttributeValue(22) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setRestrictionWidth( Object MyValue ) {
		try {
			entity.setAttributeValue(23, MyValue);
		} catch(Exception me){}
	}
	
	public Long getRestrictionWidth() {
		try {
			return (Long) entity.getAttributeValue(23) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setSaturationFlag( Object MyValue ) {
		try {
			entity.setAttributeValue(24, MyValue);
		} catch(Exception me){}
	}
	
	public String getSaturationFlag() {
		try {
			return (String) entity.getAttributeValue(24) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setSpeedLimit( Object MyValue ) {
		try {
			entity.setAttributeValue(25, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * The limit in slot 25 and its units in slot 26 are separate slots, so a caller changing one
	 * must also set the other to keep them consistent.
	 */
	public Short getSpeedLimit() {
		try {
			return (Short) entity.getAttributeValue(25) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Short) null ;
		}
	}
	public void setSpeedLimitUnits( Object MyValue ) {
		try {
			entity.setAttributeValue(26, MyValue);
		} catch(Exception me){}
	}
	
	public String getSpeedLimitUnits() {
		try {
			return (String) entity.getAttributeValue(26) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setSpeedVehicleEstimated( Object MyValue ) {
		try {
			entity.setAttributeValue(27, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 27 holds a Long, while slot 3's average speed is a Double, so speed values differ in
	 * type across slots.
	 */
	public Long getSpeedVehicleEstimated() {
		try {
			return (Long) entity.getAttributeValue(27) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setSurfaceCondition( Object MyValue ) {
		try {
			entity.setAttributeValue(28, MyValue);
		} catch(Exception me){}
	}
	
	public String getSurfaceCondition() {
		try {
			return (String) entity.getAttributeValue(28) ;
		} catch(Exception me){
			me.printStackTrace();
			return (String) null ;
		}
	}
	public void setTrafficConcentration( Object MyValue ) {
		try {
			entity.setAttributeValue(29, MyValue);
		} catch(Exception me){}
	}
	
	public Long getTrafficConcentration() {
		try {
			return (Long) entity.getAttributeValue(29) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setTrafficHeadway( Object MyValue ) {
		try {
			entity.setAttributeValue(30, MyValue);
		} catch(Exception me){}
	}
	
	public Long getTrafficHeadway() {
		try {
			return (Long) entity.getAttributeValue(30) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setTravelTime( Object MyValue ) {
		try {
			entity.setAttributeValue(31, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 31 holds a Long, while slot 32's increase is a Short, so the two travel-time values
	 * cannot be stored with the same boxed type.
	 */
	public Long getTravelTime() {
		try {
			return (Long) entity.getAttributeValue(31) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
	public void setTravelTimeIncrease( Object MyValue ) {
		try {
			entity.setAttributeValue(32, MyValue);
		} catch(Exception me){}
	}
	
	public Short getTravelTimeIncrease() {
		try {
			return (Short) entity.getAttributeValue(32) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Short) null ;
		}
	}
	public void setTruckSpeedLimit( Object MyValue ) {
		try {
			entity.setAttributeValue(33, MyValue);
		} catch(Exception me){}
	}
	
	public Short getTruckSpeedLimit() {
		try {
			return (Short) entity.getAttributeValue(33) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Short) null ;
		}
	}
	public void setVolume( Object MyValue ) {
		try {
			entity.setAttributeValue(34, MyValue);
		} catch(Exception me){}
	}
	
	/**
	 * Slot 34 is the highest index; a new property added to this mapping would need a slot number
	 * that no existing pair already uses, or the two pairs would overwrite each other.
	 */
	public Long getVolume() {
		try {
			return (Long) entity.getAttributeValue(34) ;
		} catch(Exception me){
			me.printStackTrace();
			return (Long) null ;
		}
	}
}
