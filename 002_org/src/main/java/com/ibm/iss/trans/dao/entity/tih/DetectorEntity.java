/*
 * Wraps a generic Entity so that its attributes can be read and written as named detector
 * properties. Each property maps to one fixed slot, numbered 0 to 24 in the character-sorted order
 * of the names, and its setter and getter share that slot. Values are read back as String, Short,
 * Long or Timestamp, or as a raw Object for the location. Setters discard any exception, getters
 * return null on any exception, and the data itself lives in the wrapped entity that the
 * constructor hands to the superclass.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

public class DetectorEntity extends ObjectEntity {
	
	/**
	 * An exception raised while the superclass takes in pa_entity is passed on to the caller,
	 * unlike the accessors below, which hide theirs.
	 */
	public DetectorEntity (Entity pa_entity) throws Exception {
		super(pa_entity);
	}
	
	// Property numbers for database table
	
	public void setAny (Object pa_value) {
		// Slot 0 backs setAny and getAny; the value is passed through without a check, and an
		// exception from the store is dropped.
		try {
			entity.setAttributeValue (0, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getAny() {
		try {
			return (String) entity.getAttributeValue (0);
		}
		catch (Exception ex) {
			// Null here covers both an empty slot and a failed read or cast, because the catch
			// makes no distinction between them.
			return null;
		}
	}
	
	public void setControllerDescription (Object pa_value) {
		try {
			entity.setAttributeValue (1, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getControllerDescription() {
		try {
			return (String) entity.getAttributeValue (1);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setDetectionLanes (Object pa_value) {
		try {
			entity.setAttributeValue (2, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getDetectionLanes() {
		try {
			return (String) entity.getAttributeValue (2);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setDetectorId (Object pa_value) {
		try {
			entity.setAttributeValue (3, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getDetectorId() {
		try {
			return (String) entity.getAttributeValue (3);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setDetectorType (Object pa_value) {
		try {
			entity.setAttributeValue (4, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getDetectorType() {
		try {
			return (String) entity.getAttributeValue (4);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setDeviceControlType (Object pa_value) {
		try {
			entity.setAttributeValue (5, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getDeviceControlType() {
		try {
			return (String) entity.getAttributeValue (5);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setDeviceDescription (Object pa_value) {
		try {
			entity.setAttributeValue (6, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getDeviceDescription() {
		try {
			return (String) entity.getAttributeValue (6);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setDeviceName (Object pa_value) {
		try {
			entity.setAttributeValue (7, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getDeviceName() {
		try {
			return (String) entity.getAttributeValue (7);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setDeviceUrl (Object pa_value) {
		try {
			entity.setAttributeValue (8, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getDeviceUrl() {
		try {
			return (String) entity.getAttributeValue (8);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setIsDetectorSpeedTrap (Object pa_value) {
		try {
			entity.setAttributeValue (9, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getIsDetectorSpeedTrap() {
		try {
			return (String) entity.getAttributeValue (9);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setLastUpdateTime (Object pa_value) {
		try {
			entity.setAttributeValue (10, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 10 is read as a java.sql.Timestamp, so a value of another date type stored through the
	 * Object setter reads back as null.
	 */
	public Timestamp getLastUpdateTime() {
		try {
			return (Timestamp) entity.getAttributeValue (10);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setLinearReference (Object pa_value) {
		try {
			entity.setAttributeValue (11, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getLinearReference() {
		try {
			return (String) entity.getAttributeValue (11);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setLinearReferenceVersion (Object pa_value) {
		try {
			entity.setAttributeValue (12, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 12 is the only Short in this class; a version stored as an Integer or a Long fails this
	 * cast and comes back as null.
	 */
	public Short getLinearReferenceVersion() {
		try {
			return (Short) entity.getAttributeValue (12);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setLinkDirection (Object pa_value) {
		try {
			entity.setAttributeValue (13, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getLinkDirection() {
		try {
			return (String) entity.getAttributeValue (13);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setLinkId (Object pa_value) {
		try {
			entity.setAttributeValue (14, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getLinkId() {
		try {
			return (String) entity.getAttributeValue (14);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setLocation (Object pa_value) {
		try {
			entity.setAttributeValue (15, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * The location in slot 15 is returned without a cast, so callers receive whatever object was
	 * stored and must check its type themselves.
	 */
	public Object getLocation() {
		try {
			return entity.getAttributeValue (15);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setNetworkId (Object pa_value) {
		try {
			entity.setAttributeValue (16, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getNetworkId() {
		try {
			return (String) entity.getAttributeValue (16);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setNodeId (Object pa_value) {
		try {
			entity.setAttributeValue (17, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getNodeId() {
		try {
			return (String) entity.getAttributeValue (17);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setOrganizationInformation (Object pa_value) {
		try {
			entity.setAttributeValue (18, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getOrganizationInformation() {
		try {
			return (String) entity.getAttributeValue (18);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setRouteDesignator (Object pa_value) {
		try {
			entity.setAttributeValue (19, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getRouteDesignator() {
		try {
			return (String) entity.getAttributeValue (19);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setTmddClassname (Object pa_value) {
		try {
			entity.setAttributeValue (20, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getTmddClassname() {
		try {
			return (String) entity.getAttributeValue (20);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setVehicleClassifiactionBin1 (Object pa_value) {
		try {
			entity.setAttributeValue (21, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slots 21 to 24 hold four counts that are each read as a Long; the bin number in each method
	 * name is the slot number minus 20, so bin 1 is slot 21 and bin 4 is slot 24.
	 */
	public Long getVehicleClassifiactionBin1() {
		try {
			return (Long) entity.getAttributeValue (21);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setVehicleClassifiactionBin2 (Object pa_value) {
		try {
			entity.setAttributeValue (22, pa_value);
		}
		catch (Exception ex) {}	
	}
	public Long getVehicleClassifiactionBin2() {
		try {
			return (Long) entity.getAttributeValue (22);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setVehicleClassifiactionBin3 (Object pa_value) {
		try {
			entity.setAttributeValue (23, pa_value);
		}
		catch (Exception ex) {}	
	}
	public Long getVehicleClassifiactionBin3() {
		try {
			return (Long) entity.getAttributeValue (23);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setVehicleClassifiactionBin4 (Object pa_value) {
		try {
			entity.setAttributeValue (24, pa_value);
		}
		catch (Exception ex) {}	
	}
	public Long getVehicleClassifiactionBin4() {
		try {
			// Slot 24 is the highest index in use; a value of any type other than Long stored here
			// reads back as null.
			return (Long) entity.getAttributeValue (24);
		}
		catch (Exception ex) {
			return null;
		}
	}	
	
	

}
