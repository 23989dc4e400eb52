package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

/**
 * Typed view over a generic Entity whose attributes are reached by fixed position, 0 through 31
 * here. Each getter and its setter must use the same index, and that index must match where the
 * wrapped entity holds the attribute. A wrong index still compiles, and the accessor then reads or
 * writes a different field without any error.
 */
public class EnvironmentalObstructionEntity extends ObjectEntity
{
    /**
     * Only construction lets exceptions reach the caller. Every accessor below catches all
     * exceptions, so errors from the wrapped Entity surface only here.
     */
    public	EnvironmentalObstructionEntity(Entity e) throws Exception
    {
        super(e);
    }

    /**
     *  Get and set methods for attribute capacityRemaining
     */
    public	void setCapacityRemaining(Object value) { try { entity.setAttributeValue(0, value); } catch (Exception ignored) { } }
    /**
     * Setters take Object, so nothing checks a value's type when it is written. Any exception from
     * setAttributeValue is discarded, and the caller gets no sign that a write failed. Getters
     * return null when the value is absent, when the read throws, and when the cast fails. For
     * example, if index 0 holds a Double, this returns null rather than throwing.
     */
    public	Float getCapacityRemaining() { try {return (Float)entity.getAttributeValue(0); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute causeDescription
     */
    public	void setCauseDescription(Object value) { try { entity.setAttributeValue(1, value); } catch (Exception ignored) { } }
    public	String getCauseDescription() { try {return (String)entity.getAttributeValue(1); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute causeType
     */
    public	void setCauseType(Object value) { try { entity.setAttributeValue(2, value); } catch (Exception ignored) { } }
    public	String getCauseType() { try {return (String)entity.getAttributeValue(2); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute confidentialityOverride
     */
    public	void setConfidentialityOverride(Object value) { try { entity.setAttributeValue(3, value); } catch (Exception ignored) { } }
    public	String getConfidentialityOverride() { try {return (String)entity.getAttributeValue(3); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute depth
     */
    public	void setDepth(Object value) { try { entity.setAttributeValue(4, value); } catch (Exception ignored) { } }
    public	Float getDepth() { try {return (Float)entity.getAttributeValue(4); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute endTime
     */
    public	void setEndTime(Object value) { try { entity.setAttributeValue(5, value); } catch (Exception ignored) { } }
    /**
     * The cast accepts only java.sql.Timestamp or a subclass. A plain java.util.Date at index 5
     * reads back as null, so time values must be written as Timestamp to be readable through the
     * time getters.
     */
    public	Timestamp getEndTime() { try {return (Timestamp)entity.getAttributeValue(5); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute environmentalobstructiontype
     */
    public	void setEnvironmentalobstructiontype(Object value) { try { entity.setAttributeValue(6, value); } catch (Exception ignored) { } }
    public	String getEnvironmentalobstructiontype() { try {return (String)entity.getAttributeValue(6); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute impactTimespaceProfile
     */
    public	void setImpactTimespaceProfile(Object value) { try { entity.setAttributeValue(7, value); } catch (Exception ignored) { } }
    public	String getImpactTimespaceProfile() { try {return (String)entity.getAttributeValue(7); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute lastUpdateTime
     */
    public	void setLastUpdateTime(Object value) { try { entity.setAttributeValue(8, value); } catch (Exception ignored) { } }
    public	Timestamp getLastUpdateTime() { try {return (Timestamp)entity.getAttributeValue(8); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute location
     */
    public	void setLocation(Object value) { try { entity.setAttributeValue(9, value); } catch (Exception ignored) { } }
    /**
     * This is the only getter without a cast, so it never returns null because of a type mismatch.
     * Callers get whatever object index 9 holds and must check its type themselves.
     */
    public	Object getLocation() { try {return entity.getAttributeValue(9); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute mobilityOfObstructionMobilitytype
     */
    public	void setMobilityOfObstructionMobilitytype(Object value) { try { entity.setAttributeValue(10, value); } catch (Exception ignored) { } }
    public	String getMobilityOfObstructionMobilitytype() { try {return (String)entity.getAttributeValue(10); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute numberOfLanesRestricted
     */
    public	void setNumberOfLanesRestricted(Object value) { try { entity.setAttributeValue(11, value); } catch (Exception ignored) { } }
    /**
     * Long casts do not convert other Number types. An Integer or Short at index 11 reads back as
     * null. The same holds for the other Long getters at indices 12 to 15 and 24.
     */
    public	Long getNumberOfLanesRestricted() { try {return (Long)entity.getAttributeValue(11); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute numberOfObstructions
     */
    public	void setNumberOfObstructions(Object value) { try { entity.setAttributeValue(12, value); } catch (Exception ignored) { } }
    public	Long getNumberOfObstructions() { try {return (Long)entity.getAttributeValue(12); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute numberOfOperationalLanes
     */
    public	void setNumberOfOperationalLanes(Object value) { try { entity.setAttributeValue(13, value); } catch (Exception ignored) { } }
    public	Long getNumberOfOperationalLanes() { try {return (Long)entity.getAttributeValue(13); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute objectId
     */
    public	void setObjectId(Object value) { try { entity.setAttributeValue(14, value); } catch (Exception ignored) { } }
    /**
     * objectId is at 14 in this class but at 12 in EquipmentOrSystemFaultEntity. Attributes with
     * the same name do not share positions across entity classes, so an index cannot be copied
     * from one class to the other.
     */
    public	Long getObjectId() { try {return (Long)entity.getAttributeValue(14); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute originaLnumberOfLanes
     */
    public	void setOriginaLnumberOfLanes(Object value) { try { entity.setAttributeValue(15, value); } catch (Exception ignored) { } }
    public	Long getOriginaLnumberOfLanes() { try {return (Long)entity.getAttributeValue(15); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute probabilityOfOccurrence
     */
    public	void setProbabilityOfOccurrence(Object value) { try { entity.setAttributeValue(16, value); } catch (Exception ignored) { } }
    public	String getProbabilityOfOccurrence() { try {return (String)entity.getAttributeValue(16); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute reliable
     */
    public	void setReliable(Object value) { try { entity.setAttributeValue(17, value); } catch (Exception ignored) { } }
    /**
     * reliable is read as a String, not a Boolean. A Boolean at index 17 returns null.
     */
    public	String getReliable() { try {return (String)entity.getAttributeValue(17); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute residualRoadWidth
     */
    public	void setResidualRoadWidth(Object value) { try { entity.setAttributeValue(18, value); } catch (Exception ignored) { } }
    public	Float getResidualRoadWidth() { try {return (Float)entity.getAttributeValue(18); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute severity
     */
    public	void setSeverity(Object value) { try { entity.setAttributeValue(19, value); } catch (Exception ignored) { } }
    public	String getSeverity() { try {return (String)entity.getAttributeValue(19); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationConfidenceLevel
     */
    public	void setSituationConfidenceLevel(Object value) { try { entity.setAttributeValue(20, value); } catch (Exception ignored) { } }
    public	String getSituationConfidenceLevel() { try {return (String)entity.getAttributeValue(20); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationName
     */
    public	void setSituationName(Object value) { try { entity.setAttributeValue(21, value); } catch (Exception ignored) { } }
    public	String getSituationName() { try {return (String)entity.getAttributeValue(21); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationOverallStatus
     */
    public	void setSituationOverallStatus(Object value) { try { entity.setAttributeValue(22, value); } catch (Exception ignored) { } }
    public	String getSituationOverallStatus() { try {return (String)entity.getAttributeValue(22); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationRecordCreationReference
     */
    public	void setSituationRecordCreationReference(Object value) { try { entity.setAttributeValue(23, value); } catch (Exception ignored) { } }
    public	String getSituationRecordCreationReference() { try {return (String)entity.getAttributeValue(23); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationRecordVersion
     */
    public	void setSituationRecordVersion(Object value) { try { entity.setAttributeValue(24, value); } catch (Exception ignored) { } }
    public	Long getSituationRecordVersion() { try {return (Long)entity.getAttributeValue(24); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationdEscription
     */
    public	void setSituationdEscription(Object value) { try { entity.setAttributeValue(25, value); } catch (Exception ignored) { } }
    /**
     * The indices follow the case-sensitive ASCII order of the attribute names. That is why
     * situationdEscription, with a lowercase d, comes after situationRecordVersion. If that order
     * is kept when an attribute is added, every later index shifts.
     */
    public	String getSituationdEscription() { try {return (String)entity.getAttributeValue(25); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute sourceCountry
     */
    public	void setSourceCountry(Object value) { try { entity.setAttributeValue(26, value); } catch (Exception ignored) { } }
    public	String getSourceCountry() { try {return (String)entity.getAttributeValue(26); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute sourceIdentification
     */
    public	void setSourceIdentification(Object value) { try { entity.setAttributeValue(27, value); } catch (Exception ignored) { } }
    public	String getSourceIdentification() { try {return (String)entity.getAttributeValue(27); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute sourceName
     */
    public	void setSourceName(Object value) { try { entity.setAttributeValue(28, value); } catch (Exception ignored) { } }
    public	String getSourceName() { try {return (String)entity.getAttributeValue(28); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute sourceType
     */
    public	void setSourceType(Object value) { try { entity.setAttributeValue(29, value); } catch (Exception ignored) { } }
    public	String getSourceType() { try {return (String)entity.getAttributeValue(29); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute startTime
     */
    public	void setStartTime(Object value) { try { entity.setAttributeValue(30, value); } catch (Exception ignored) { } }
    public	Timestamp getStartTime() { try {return (Timestamp)entity.getAttributeValue(30); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute trafficConstrictionType
     */
    public	void setTrafficConstrictionType(Object value) { try { entity.setAttributeValue(31, value); } catch (Exception ignored) { } }
    public	String getTrafficConstrictionType() { try {return (String)entity.getAttributeValue(31); } catch (Exception shouldntHappen) { } return null; }

}
