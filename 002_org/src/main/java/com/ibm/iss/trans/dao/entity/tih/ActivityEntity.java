/*
 * Exposes one wrapped entity as typed properties, each reading and writing a fixed numbered
 * attribute slot through the inherited entity field. Each setter and its getter share one index.
 * The setter hands its value straight to setAttributeValue, and the getter reads the same slot
 * back and casts it to the declared return type. No exception escapes either side, so a failed
 * write is silent, and a failed read or a value of another type comes back as null. The indices
 * belong to this class only: capacity remaining is slot 0 here but slot 2 in
 * AnimalPresenceObstructionEntity.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

public class ActivityEntity extends ObjectEntity 
{

	/**
	 * Passes the entity to the parent constructor and adds no handling of its own, so any
	 * exception from the parent propagates and no wrapper is created.
	 */
	public ActivityEntity (Entity entity) throws Exception 
	{
		super(entity);
	}

	/**
	 * Slot 0. The value is forwarded with no type check, so a caller can store something the
	 * getter cannot cast. If the entity keeps a Double 3.0 as given, getCapacityRemaining later
	 * returns null rather than 3.0.
	 */
	public void setCapacityRemaining(Object value)
	{
		
		try { this.entity.setAttributeValue(0, value); } catch(Exception e) {}
	}

	/**
	 * Returns null in three cases a caller cannot tell apart: the slot is empty, the entity
	 * throws, or the stored object is not a Float, because the ClassCastException is caught too.
	 */
	public Float getCapacityRemaining()
	{
		
		try { return (Float) this.entity.getAttributeValue(0); } catch(Exception shouldntHappen) {return null;}
	}

	public void setCauseDescription(Object value)
	{
		
		try { this.entity.setAttributeValue(1, value); } catch(Exception e) {}
	}

	public String getCauseDescription()
	{
		
		try { return (String) this.entity.getAttributeValue(1); } catch(Exception shouldntHappen) {return null;}
	}

	public void setCauseType(Object value)
	{
		
		try { this.entity.setAttributeValue(2, value); } catch(Exception e) {}
	}

	public String getCauseType()
	{
		
		try { return (String) this.entity.getAttributeValue(2); } catch(Exception shouldntHappen) {return null;}
	}

	public void setConfidentialityOverride(Object value)
	{
		
		try { this.entity.setAttributeValue(3, value); } catch(Exception e) {}
	}

	public String getConfidentialityOverride()
	{
		
		try { return (String) this.entity.getAttributeValue(3); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 4. The getter returns only a java.sql.Timestamp, so a plain java.util.Date stored here
	 * reads back as null.
	 */
	public void setEndTime(Object value)
	{
		
		try { this.entity.setAttributeValue(4, value); } catch(Exception e) {}
	}

	public Timestamp getEndTime()
	{
		
		try { return (Timestamp) this.entity.getAttributeValue(4); } catch(Exception shouldntHappen) {return null;}
	}

	public void setImpactTimespaceProfile(Object value)
	{
		
		try { this.entity.setAttributeValue(5, value); } catch(Exception e) {}
	}

	public String getImpactTimespaceProfile()
	{
		
		try { return (String) this.entity.getAttributeValue(5); } catch(Exception shouldntHappen) {return null;}
	}

	public void setLastUpdateTime(Object value)
	{
		
		try { this.entity.setAttributeValue(6, value); } catch(Exception e) {}
	}

	public Timestamp getLastUpdateTime()
	{
		
		try { return (Timestamp) this.entity.getAttributeValue(6); } catch(Exception shouldntHappen) {return null;}
	}

	public void setLocation(Object value)
	{
		
		try { this.entity.setAttributeValue(7, value); } catch(Exception e) {}
	}

	/**
	 * This getter does no cast, so it returns whatever object slot 7 holds, and null means only an
	 * empty slot or an exception from the entity.
	 */
	public Object getLocation()
	{
		
		try { return this.entity.getAttributeValue(7); } catch(Exception shouldntHappen) {return null;}
	}

	public void setMobilityOfObstructionMobilityType(Object value)
	{
		
		try { this.entity.setAttributeValue(8, value); } catch(Exception e) {}
	}

	public String getMobilityOfObstructionMobilityType()
	{
		
		try { return (String) this.entity.getAttributeValue(8); } catch(Exception shouldntHappen) {return null;}
	}

	public void setNumberOfLanesRestricted(Object value)
	{
		
		try { this.entity.setAttributeValue(9, value); } catch(Exception e) {}
	}

	/**
	 * A Long cast does not widen or unbox other types. An Integer 2 stored in slot 9 makes the
	 * cast fail, and the getter returns null instead of 2.
	 */
	public Long getNumberOfLanesRestricted()
	{
		
		try { return (Long) this.entity.getAttributeValue(9); } catch(Exception shouldntHappen) {return null;}
	}

	public void setNumberOfOperationalLanes(Object value)
	{
		
		try { this.entity.setAttributeValue(10, value); } catch(Exception e) {}
	}

	public Long getNumberOfOperationalLanes()
	{
		
		try { return (Long) this.entity.getAttributeValue(10); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 11. A rejected write is dropped without a trace, so reading the value back through
	 * getObjectId is the only way to see whether it was stored.
	 */
	public void setObjectId(Object value)
	{
		
		try { this.entity.setAttributeValue(11, value); } catch(Exception e) {}
	}

	public Long getObjectId()
	{
		
		try { return (Long) this.entity.getAttributeValue(11); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * This setter and its getter must stay on the same index, 12, or a value written here would be
	 * read back from a different attribute.
	 */
	public void setOriginaLnumberOfLanes(Object value)
	{
		
		try { this.entity.setAttributeValue(12, value); } catch(Exception e) {}
	}

	public Long getOriginaLnumberOfLanes()
	{
		
		try { return (Long) this.entity.getAttributeValue(12); } catch(Exception shouldntHappen) {return null;}
	}

	public void setProbabilityOfOccurrence(Object value)
	{
		
		try { this.entity.setAttributeValue(13, value); } catch(Exception e) {}
	}

	public String getProbabilityOfOccurrence()
	{
		
		try { return (String) this.entity.getAttributeValue(13); } catch(Exception shouldntHappen) {return null;}
	}

	public void setReliable(Object value)
	{
		
		try { this.entity.setAttributeValue(14, value); } catch(Exception e) {}
	}

	public String getReliable()
	{
		
		try { return (String) this.entity.getAttributeValue(14); } catch(Exception shouldntHappen) {return null;}
	}

	public void setResidualRoadWidth(Object value)
	{
		
		try { this.entity.setAttributeValue(15, value); } catch(Exception e) {}
	}

	public Float getResidualRoadWidth()
	{
		
		try { return (Float) this.entity.getAttributeValue(15); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSeverity(Object value)
	{
		
		try { this.entity.setAttributeValue(16, value); } catch(Exception e) {}
	}

	public String getSeverity()
	{
		
		try { return (String) this.entity.getAttributeValue(16); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationConfidenceLevel(Object value)
	{
		
		try { this.entity.setAttributeValue(17, value); } catch(Exception e) {}
	}

	public String getSituationConfidenceLevel()
	{
		
		try { return (String) this.entity.getAttributeValue(17); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationName(Object value)
	{
		
		try { this.entity.setAttributeValue(18, value); } catch(Exception e) {}
	}

	public String getSituationName()
	{
		
		try { return (String) this.entity.getAttributeValue(18); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationOverallStatus(Object value)
	{
		
		try { this.entity.setAttributeValue(19, value); } catch(Exception e) {}
	}

	public String getSituationOverallStatus()
	{
		
		try { return (String) this.entity.getAttributeValue(19); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationRecordCreationReference(Object value)
	{
		
		try { this.entity.setAttributeValue(20, value); } catch(Exception e) {}
	}

	public String getSituationRecordCreationReference()
	{
		
		try { return (String) this.entity.getAttributeValue(20); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 21 holds the record version. Its getter returns null for a value of any numeric type
	 * other than Long.
	 */
	public void setSituationRecordVersion(Object value)
	{
		
		try { this.entity.setAttributeValue(21, value); } catch(Exception e) {}
	}

	public Long getSituationRecordVersion()
	{
		
		try { return (Long) this.entity.getAttributeValue(21); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSituationdEscription(Object value)
	{
		
		try { this.entity.setAttributeValue(22, value); } catch(Exception e) {}
	}

	public String getSituationdEscription()
	{
		
		try { return (String) this.entity.getAttributeValue(22); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSourceCountry(Object value)
	{
		
		try { this.entity.setAttributeValue(23, value); } catch(Exception e) {}
	}

	public String getSourceCountry()
	{
		
		try { return (String) this.entity.getAttributeValue(23); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSourceIdentification(Object value)
	{
		
		try { this.entity.setAttributeValue(24, value); } catch(Exception e) {}
	}

	public String getSourceIdentification()
	{
		
		try { return (String) this.entity.getAttributeValue(24); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSourceName(Object value)
	{
		
		try { this.entity.setAttributeValue(25, value); } catch(Exception e) {}
	}

	public String getSourceName()
	{
		
		try { return (String) this.entity.getAttributeValue(25); } catch(Exception shouldntHappen) {return null;}
	}

	public void setSourceType(Object value)
	{
		
		try { this.entity.setAttributeValue(26, value); } catch(Exception e) {}
	}

	public String getSourceType()
	{
		
		try { return (String) this.entity.getAttributeValue(26); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 27 follows the same Timestamp rule as slot 4. Nothing here compares the two, so an end
	 * time earlier than the start time is forwarded without complaint.
	 */
	public void setStartTime(Object value)
	{
		
		try { this.entity.setAttributeValue(27, value); } catch(Exception e) {}
	}

	public Timestamp getStartTime()
	{
		
		try { return (Timestamp) this.entity.getAttributeValue(27); } catch(Exception shouldntHappen) {return null;}
	}

	/**
	 * Slot 28 is the highest index this class uses. If the entity rejects an index it does not
	 * have, the setter drops the error and the getter returns null, so a bad index shows up only
	 * as missing data.
	 */
	public void setTrafficConstrictionType(Object value)
	{
		
		try { this.entity.setAttributeValue(28, value); } catch(Exception e) {}
	}

	public String getTrafficConstrictionType()
	{
		
		try { return (String) this.entity.getAttributeValue(28); } catch(Exception shouldntHappen) {return null;}
	}


}
