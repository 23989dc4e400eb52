/*
 * Maps one wrapped entity onto typed properties, each tied to a fixed attribute slot from 0 to 31
 * and reached through the inherited entity field. A setter forwards its untyped value to
 * setAttributeValue at its slot, and the matching getter reads that slot and casts it to the
 * declared return type. Both paths catch every exception: a failed write is ignored, and a read
 * that fails or finds another type yields null. The slot numbers belong to this class, so shared
 * properties such as capacity remaining or location sit at different indices than in
 * ActivityEntity.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

public class AnimalPresenceObstructionEntity extends ObjectEntity 
{

	/**
	 * Hands the entity to the parent constructor. An exception from the parent propagates
	 * unchanged, since nothing here catches it.
	 */
	public AnimalPresenceObstructionEntity (Entity entity) throws Exception 
	{
		super(entity);
	}

	/**
	 * Slot 0 is read back as a String. If the entity keeps a Boolean true as given, getAlive
	 * returns null, because the failed cast is caught.
	 */
	public void setAlive(Object value)
	{
		
		try { this.entity.setAttributeValue(0, value); } catch(Exception e) {}
	}

	public String getAlive()
	{
		
		try { return (String) this.entity.getAttributeValue(0); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 1. Any object is forwarded, with no check against a set of allowed values or types.
	 */
	public void setAnimalPresenceType(Object value)
	{
		
		try { this.entity.setAttributeValue(1, value); } catch(Exception e) {}
	}

	public String getAnimalPresenceType()
	{
		
		try { return (String) this.entity.getAttributeValue(1); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Capacity remaining is slot 2 here but slot 0 in ActivityEntity. Copying raw indices between
	 * the two classes would put this value into the alive attribute, so values must be moved
	 * through the named accessors.
	 */
	public void setCapacityRemaining(Object value)
	{
		
		try { this.entity.setAttributeValue(2, value); } catch(Exception e) {}
	}

	/**
	 * The Float cast converts nothing. A Double or Integer in slot 2 makes this getter return
	 * null, which looks the same as an empty slot.
	 */
	public Float getCapacityRemaining()
	{
		
		try { return (Float) this.entity.getAttributeValue(2); } catch(Exception shouldntHappen) {return null;}
	}

	public void setCauseDescription(Object value)
	{
		
		try { this.entity.setAttributeValue(3, value); } catch(Exception e) {}
	}

	public String getCauseDescription()
	{
		
		try { return (String) this.entity.getAttributeValue(3); } catch(Exception shouldntHappen) {return null;}
	}

	public void setCauseType(Object value)
	{
		
		try { this.entity.setAttributeValue(4, value); } catch(Exception e) {}
	}

	public String getCauseType()
	{
		
		try { return (String) this.entity.getAttributeValue(4); } catch(Exception shouldntHappen) {return null;}
	}

	public void setConfidentialityOverride(Object value)
	{
		
		try { this.entity.setAttributeValue(5, value); } catch(Exception e) {}
	}

	public String getConfidentialityOverride()
	{
		
		try { return (String) this.entity.getAttributeValue(5); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 6. Only a java.sql.Timestamp survives the getter's cast, so another date type reads
	 * back as null.
	 */
	public void setEndTime(Object value)
	{
		
		try { this.entity.setAttributeValue(6, value); } catch(Exception e) {}
	}

	public Timestamp getEndTime()
	{
		
		try { return (Timestamp) this.entity.getAttributeValue(6); } catch(Exception shouldntHappen) {return null;}
	}

	public void setImpactTimespaceProfile(Object value)
	{
		
		try { this.entity.setAttributeValue(7, value); } catch(Exception e) {}
	}

	public String getImpactTimespaceProfile()
	{
		
		try { return (String) this.entity.getAttributeValue(7); } catch(Exception shouldntHappen) {return null;}
	}

	public void setLastUpdateTime(Object value)
	{
		
		try { this.entity.setAttributeValue(8, value); } catch(Exception e) {}
	}

	public Timestamp getLastUpdateTime()
	{
		
		try { return (Timestamp) this.entity.getAttributeValue(8); } catch(Exception shouldntHappen) {return null;}
	}

	public void setLocation(Object value)
	{
		
		try { this.entity.setAttributeValue(9, value); } catch(Exception e) {}
	}

	/**
	 * No cast is applied, so any object in slot 9 is returned as is, and null comes back only for
	 * an empty slot or an entity exception.
	 */
	public Object getLocation()
	{
		
		try { return this.entity.getAttributeValue(9); } catch(Exception shouldntHappen) {return null;}
	}

	public void setMobilityOfObstructionMobilitytype(Object value)
	{
		
		try { this.entity.setAttributeValue(10, value); } catch(Exception e) {}
	}

	public String getMobilityOfObstructionMobilitytype()
	{
		
		try { return (String) this.entity.getAttributeValue(10); } catch(Exception shouldntHappen) {return null;}
	}

	public void setNumberOfLanesRestricted(Object value)
	{
		
		try { this.entity.setAttributeValue(11, value); } catch(Exception e) {}
	}

	public Long getNumberOfLanesRestricted()
	{
		
		try { return (Long) this.entity.getAttributeValue(11); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 12. No range check is made here, so a zero or negative count is forwarded to the entity
	 * unchanged.
	 */
	public void setNumberOfObstructions(Object value)
	{
		
		try { this.entity.setAttributeValue(12, value); } catch(Exception e) {}
	}

	/**
	 * Returns null unless slot 12 holds a Long. For example, an Integer 3 fails the cast and
	 * yields null, not 3.
	 */
	public Long getNumberOfObstructions()
	{
		
		try { return (Long) this.entity.getAttributeValue(12); } catch(Exception shouldntHappen) {return null;}
	}

	public void setNumberOfOperationalLanes(Object value)
	{
		
		try { this.entity.setAttributeValue(13, value); } catch(Exception e) {}
	}

	public Long getNumberOfOperationalLanes()
	{
		
		try { return (Long) this.entity.getAttributeValue(13); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 14 holds the object id. A write rejected by the entity is swallowed, so only reading it
	 * back through getObjectId shows whether it was stored.
	 */
	public void setObjectId(Object value)
	{
		
		try { this.entity.setAttributeValue(14, value); } catch(Exception e) {}
	}

	public Long getObjectId()
	{
		
		try { return (Long) this.entity.getAttributeValue(14); } catch(Exception shouldntHappen) {return null;}
	}

	public void setOriginaLnumberOfLanes(Object value)
	{
		
		try { this.entity.setAttributeValue(15, value); } catch(Exception e) {}
	}

	public Long getOriginaLnumberOfLanes()
	{
		
		try { return (Long) this.entity.getAttributeValue(15); } catch(Exception shouldntHappen) {return null;}
	}

	public void setProbabilityOfOccurrence(Object value)
	{
		
		try { this.entity.setAttributeValue(16, value); } catch(Exception e) {}
	}

	public String getProbabilityOfOccurrence()
	{
		
		try { return (String) this.entity.getAttributeValue(16); } catch(Exception shouldntHappen) {return null;}
	}

	public void setReliable(Object value)
	{
		
		try { this.entity.setAttributeValue(17, value); } catch(Exception e) {}
	}

	public String getReliable()
	{
		
		try { return (String) this.entity.getAttributeValue(17); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 18. The getter returns the width only when a Float is stored, and null for any other
	 * number.
	 */
	public void setResidualRoadWidth(Object value)
	{
		
		try { this.entity.setAttributeValue(18, value); } catch(Exception e) {}
	}

	public Float getResidualRoadWidth()
	{
		
		try { return (Float) this.entity.getAttributeValue(18); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSeverity(Object value)
	{
		
		try { this.entity.setAttributeValue(19, value); } catch(Exception e) {}
	}

	public String getSeverity()
	{
		
		try { return (String) this.entity.getAttributeValue(19); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationConfidenceLevel(Object value)
	{
		
		try { this.entity.setAttributeValue(20, value); } catch(Exception e) {}
	}

	public String getSituationConfidenceLevel()
	{
		
		try { return (String) this.entity.getAttributeValue(20); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationName(Object value)
	{
		
		try { this.entity.setAttributeValue(21, value); } catch(Exception e) {}
	}

	public String getSituationName()
	{
		
		try { return (String) this.entity.getAttributeValue(21); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationOverallStatus(Object value)
	{
		
		try { this.entity.setAttributeValue(22, value); } catch(Exception e) {}
	}

	public String getSituationOverallStatus()
	{
		
		try { return (String) this.entity.getAttributeValue(22); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationRecordCreationReference(Object value)
	{
		
		try { this.entity.setAttributeValue(23, value); } catch(Exception e) {}
	}

	public String getSituationRecordCreationReference()
	{
		
		try { return (String) this.entity.getAttributeValue(23); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 24 holds the record version, which comes back from the getter only if it is stored as a
	 * Long.
	 */
	public void setSituationRecordVersion(Object value)
	{
		
		try { this.entity.setAttributeValue(24, value); } catch(Exception e) {}
	}

	public Long getSituationRecordVersion()
	{
		
		try { return (Long) this.entity.getAttributeValue(24); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationdEscription(Object value)
	{
		
		try { this.entity.setAttributeValue(25, value); } catch(Exception e) {}
	}

	public String getSituationdEscription()
	{
		
		try { return (String) this.entity.getAttributeValue(25); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSourceCountry(Object value)
	{
		
		try { this.entity.setAttributeValue(26, value); } catch(Exception e) {}
	}

	public String getSourceCountry()
	{
		
		try { return (String) this.entity.getAttributeValue(26); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSourceIdentification(Object value)
	{
		
		try { this.entity.setAttributeValue(27, value); } catch(Exception e) {}
	}

	public String getSourceIdentification()
	{
		
		try { return (String) this.entity.getAttributeValue(27); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSourceName(Object value)
	{
		
		try { this.entity.setAttributeValue(28, value); } catch(Exception e) {}
	}

	public String getSourceName()
	{
		
		try { return (String) this.entity.getAttributeValue(28); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSourceType(Object value)
	{
		
		try { this.entity.setAttributeValue(29, value); } catch(Exception e) {}
	}

	public String getSourceType()
	{
		
		try { return (String) this.entity.getAttributeValue(29); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 30. Nothing in this class checks the start time against the end time in slot 6, so any
	 * pair of values is forwarded.
	 */
	public void setStartTime(Object value)
	{
		
		try { this.entity.setAttributeValue(30, value); } catch(Exception e) {}
	}

	public Timestamp getStartTime()
	{
		
		try { return (Timestamp) this.entity.getAttributeValue(30); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 31 is the highest index used. If the entity throws for an index it lacks, the error is
	 * swallowed here.
	 */
	public void setTrafficConstrictionType(Object value)
	{
		
		try { this.entity.setAttributeValue(31, value); } catch(Exception e) {}
	}

	/**
	 * Reads slot 31 as a String. An exception or a non-String value yields null, just as an empty
	 * slot does.
	 */
	public String getTrafficConstrictionType()
	{
		
		try { return (String) this.entity.getAttributeValue(31); } catch(Exception shouldntHappen) {return null;}
	}


}
