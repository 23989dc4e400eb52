/*
 * Gives typed, named access to the attributes of a generic Entity by position. Each property has a
 * setter that writes one numbered slot and a getter that reads the same slot back, cast to String,
 * Float, Long or Timestamp, or left as Object for the location. Slots run from 0 to 35 with no
 * gaps, in the character-sorted order of the property names, and each setter and getter pair
 * shares one index. Every accessor wraps its call in a try block, so setters pass on no exceptions
 * and getters turn any exception into null. The values live in the wrapped entity, which the
 * constructor hands to the superclass and the accessors reach through the inherited entity field.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

public class ConstructionWorksEntity extends ObjectEntity {
	
	/**
	 * Any exception raised while the superclass takes in pa_entity propagates to the caller, so a
	 * half-built wrapper is never returned.
	 */
	public ConstructionWorksEntity (Entity pa_entity) throws Exception {
		super(pa_entity);
	}
		
	// Property numbers for database table
	
	public void setActionOrigin (Object pa_value) {
		// Slot 0 holds the action origin; the setter accepts any Object and leaves any checking of
		// type or range to setAttributeValue.
		try {
			entity.setAttributeValue (0, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getActionOrigin() {
		try {
			// The cast decides what the caller gets: a String comes back as is, and null passes
			// through the cast unchanged.
			return (String) entity.getAttributeValue (0);
		}
		catch (Exception ex) {
			// The result is null both when the slot holds null and when the read or the cast
			// throws, so callers cannot tell an empty value from a failed one.
			return null;
		}
	}
	
	public void setApplicableForTrafficDirection (Object pa_value) {
		try {
			entity.setAttributeValue (1, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getApplicableForTrafficDirection() {
		try {
			return (String) entity.getAttributeValue (1);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setApplicableForTraffictype (Object pa_value) {
		try {
			entity.setAttributeValue (2, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getApplicableForTraffictype() {
		try {
			return (String) entity.getAttributeValue (2);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setAutomaticallyInitiated (Object pa_value) {
		try {
			entity.setAttributeValue (3, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getAutomaticallyInitiated() {
		try {
			return (String) entity.getAttributeValue (3);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setCapacityRemaining (Object pa_value) {
		try {
			entity.setAttributeValue (4, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 4 is read as a Float, so only a stored Float or null comes back as a value.
	 */
	public Float getCapacityRemaining() {
		try {
			// If slot 4 held, say, a Double of 0.5, the cast would throw ClassCastException, the
			// catch below would swallow it, and the getter would return null instead of 0.5.
			return (Float) entity.getAttributeValue (4);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setCauseDescription (Object pa_value) {
		try {
			entity.setAttributeValue (5, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getCauseDescription() {
		try {
			return (String) entity.getAttributeValue (5);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setCauseType (Object pa_value) {
		try {
			entity.setAttributeValue (6, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getCauseType() {
		try {
			return (String) entity.getAttributeValue (6);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setComplianceOption (Object pa_value) {
		try {
			entity.setAttributeValue (7, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getComplianceOption() {
		try {
			return (String) entity.getAttributeValue (7);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setConfidentialityOverride (Object pa_value) {
		try {
			entity.setAttributeValue (8, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getConfidentialityOverride() {
		try {
			return (String) entity.getAttributeValue (8);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setConstructionWorksType (Object pa_value) {
		try {
			entity.setAttributeValue (9, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getConstructionWorksType() {
		try {
			return (String) entity.getAttributeValue (9);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setEndTime (Object pa_value) {
		try {
			entity.setAttributeValue (10, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 10 is read as a java.sql.Timestamp; a java.util.Date or a String stored here would fail
	 * the cast and come back as null.
	 */
	public Timestamp getEndTime() {
		try {
			return (Timestamp) entity.getAttributeValue (10);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setImpactTimespaceProfile (Object pa_value) {
		try {
			entity.setAttributeValue (11, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getImpactTimespaceProfile() {
		try {
			return (String) entity.getAttributeValue (11);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setLastUpdateTime (Object pa_value) {
		try {
			entity.setAttributeValue (12, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 12 uses the same Timestamp cast as the start and end times, with the same null result
	 * when the stored object is of another type.
	 */
	public Timestamp getLastUpdateTime() {
		try {
			return (Timestamp) entity.getAttributeValue (12);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setLocation (Object pa_value) {
		try {
			entity.setAttributeValue (13, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * The location in slot 13 is returned without any cast, so its type is whatever was stored,
	 * and null comes back only when the slot is empty or getAttributeValue throws.
	 */
	public Object getLocation() {
		try {
			return entity.getAttributeValue (13);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setNumberOfLanesRestricted (Object pa_value) {
		try {
			entity.setAttributeValue (14, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Lane counts in slots 14, 15 and 18 are read as Long; an Integer stored through the Object
	 * setter would fail this cast and read back as null.
	 */
	public Long getNumberOfLanesRestricted() {
		try {
			return (Long) entity.getAttributeValue (14);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setNumberOfOperationalLanes (Object pa_value) {
		try {
			entity.setAttributeValue (15, pa_value);
		}
		catch (Exception ex) {}	
	}
	public Long getNumberOfOperationalLanes() {
		try {
			return (Long) entity.getAttributeValue (15);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setObjectId (Object pa_value) {
		try {
			entity.setAttributeValue (16, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 16 is read as a Long like the lane counts, so the object id comes back as null when the
	 * stored value is of another numeric type.
	 */
	public Long getObjectId() {
		try {
			return (Long) entity.getAttributeValue (16);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setOperatorActionStatus (Object pa_value) {
		try {
			entity.setAttributeValue (17, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getOperatorActionStatus() {
		try {
			return (String) entity.getAttributeValue (17);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setOriginaLnumberOfLanes (Object pa_value) {
		try {
			entity.setAttributeValue (18, pa_value);
		}
		catch (Exception ex) {}	
	}
	public Long getOriginaLnumberOfLanes() {
		try {
			return (Long) entity.getAttributeValue (18);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setPlacesAtWhichApplicable (Object pa_value) {
		try {
			entity.setAttributeValue (19, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getPlacesAtWhichApplicable() {
		try {
			return (String) entity.getAttributeValue (19);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setProbabilityOfOccurrence (Object pa_value) {
		try {
			entity.setAttributeValue (20, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getProbabilityOfOccurrence() {
		try {
			return (String) entity.getAttributeValue (20);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setReliable (Object pa_value) {
		try {
			entity.setAttributeValue (21, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getReliable() {
		try {
			return (String) entity.getAttributeValue (21);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setResidualRoadWidth (Object pa_value) {
		try {
			entity.setAttributeValue (22, pa_value);
		}
		catch (Exception ex) {}	
	}
	public Float getResidualRoadWidth() {
		try {
			return (Float) entity.getAttributeValue (22);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSeverity (Object pa_value) {
		try {
			entity.setAttributeValue (23, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSeverity() {
		try {
			return (String) entity.getAttributeValue (23);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSituationConfidenceLevel (Object pa_value) {
		try {
			entity.setAttributeValue (24, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSituationConfidenceLevel() {
		try {
			return (String) entity.getAttributeValue (24);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSituationName (Object pa_value) {
		try {
			entity.setAttributeValue (25, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSituationName() {
		try {
			return (String) entity.getAttributeValue (25);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSituationOverallStatus (Object pa_value) {
		try {
			entity.setAttributeValue (26, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSituationOverallStatus() {
		try {
			return (String) entity.getAttributeValue (26);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSituationRecordCreationReference (Object pa_value) {
		try {
			entity.setAttributeValue (27, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSituationRecordCreationReference() {
		try {
			return (String) entity.getAttributeValue (27);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSituationRecordVersion (Object pa_value) {
		try {
			entity.setAttributeValue (28, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 28 holds the situation record version as a Long, and a version of another type reads
	 * back as null.
	 */
	public Long getSituationRecordVersion() {
		try {
			return (Long) entity.getAttributeValue (28);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSituationdEscription (Object pa_value) {
		try {
			entity.setAttributeValue (29, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSituationdEscription() {
		try {
			return (String) entity.getAttributeValue (29);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSourceCountry (Object pa_value) {
		try {
			entity.setAttributeValue (30, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSourceCountry() {
		try {
			return (String) entity.getAttributeValue (30);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSourceIdentification (Object pa_value) {
		try {
			entity.setAttributeValue (31, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSourceIdentification() {
		try {
			return (String) entity.getAttributeValue (31);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSourceName (Object pa_value) {
		try {
			entity.setAttributeValue (32, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSourceName() {
		try {
			return (String) entity.getAttributeValue (32);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setSourceType (Object pa_value) {
		try {
			entity.setAttributeValue (33, pa_value);
		}
		catch (Exception ex) {}	
	}
	public String getSourceType() {
		try {
			return (String) entity.getAttributeValue (33);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setStartTime (Object pa_value) {
		try {
			entity.setAttributeValue (34, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 34 pairs with slot 10 for the end time; the two setters run independently, so nothing
	 * here keeps the start before the end.
	 */
	public Timestamp getStartTime() {
		try {
			return (Timestamp) entity.getAttributeValue (34);
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	public void setTrafficConstrictionType (Object pa_value) {
		try {
			entity.setAttributeValue (35, pa_value);
		}
		catch (Exception ex) {}	
	}
	/**
	 * Slot 35 is the highest index in use; a new property needs a free index that its setter and
	 * getter both use.
	 */
	public String getTrafficConstrictionType() {
		try {
			return (String) entity.getAttributeValue (35);
		}
		catch (Exception ex) {
			return null;
		}
	}	

	

}
