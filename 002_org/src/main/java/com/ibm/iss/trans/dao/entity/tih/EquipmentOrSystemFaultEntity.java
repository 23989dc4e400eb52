package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

/**
 * Same positional scheme as EnvironmentalObstructionEntity, with 30 attributes at indices 0
 * through 29. Positions match that class only up to confidentialityOverride at 3. From endTime on
 * they differ: endTime is 4 here and 5 there.
 */
public class EquipmentOrSystemFaultEntity extends ObjectEntity
{
    /**
     * Only construction lets exceptions reach the caller. Every accessor below catches all
     * exceptions, so errors from the wrapped Entity surface only here.
     */
    public	EquipmentOrSystemFaultEntity(Entity e) throws Exception
    {
        super(e);
    }

    /**
     *  Get and set methods for attribute capacityRemaining
     */
    public	void setCapacityRemaining(Object value) { try { entity.setAttributeValue(0, value); } catch (Exception ignored) { } }
    /**
     * Setters take Object, so nothing checks a value's type when it is written. A failed write is
     * swallowed, and the caller cannot detect it. Getters return null in three cases: the value is
     * absent, the read throws, or the cast fails. For example, if index 0 holds a Double, this
     * returns null.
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
     *  Get and set methods for attribute endTime
     */
    public	void setEndTime(Object value) { try { entity.setAttributeValue(4, value); } catch (Exception ignored) { } }
    /**
     * Only java.sql.Timestamp or a subclass passes this cast. A plain java.util.Date at index 4
     * reads back as null, and the same applies to lastUpdateTime at 8 and startTime at 28.
     */
    public	Timestamp getEndTime() { try {return (Timestamp)entity.getAttributeValue(4); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute equipmentOrSystemFaultType
     */
    public	void setEquipmentOrSystemFaultType(Object value) { try { entity.setAttributeValue(5, value); } catch (Exception ignored) { } }
    public	String getEquipmentOrSystemFaultType() { try {return (String)entity.getAttributeValue(5); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute faultyEquipmentorSystemType
     */
    public	void setFaultyEquipmentorSystemType(Object value) { try { entity.setAttributeValue(6, value); } catch (Exception ignored) { } }
    public	String getFaultyEquipmentorSystemType() { try {return (String)entity.getAttributeValue(6); } catch (Exception shouldntHappen) { } return null; }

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
     * This getter has no cast, so a type mismatch never turns its result into null. Callers must
     * check the type of whatever index 9 holds.
     */
    public	Object getLocation() { try {return entity.getAttributeValue(9); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute numberOfLanesRestricted
     */
    public	void setNumberOfLanesRestricted(Object value) { try { entity.setAttributeValue(10, value); } catch (Exception ignored) { } }
    /**
     * Long casts do not convert other Number types. An Integer at index 10 reads back as null. The
     * same holds for the Long getters at 11, 12, 13 and 22.
     */
    public	Long getNumberOfLanesRestricted() { try {return (Long)entity.getAttributeValue(10); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute numberOfOperationalLanes
     */
    public	void setNumberOfOperationalLanes(Object value) { try { entity.setAttributeValue(11, value); } catch (Exception ignored) { } }
    public	Long getNumberOfOperationalLanes() { try {return (Long)entity.getAttributeValue(11); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute objectId
     */
    public	void setObjectId(Object value) { try { entity.setAttributeValue(12, value); } catch (Exception ignored) { } }
    /**
     * objectId is at 12 here but at 14 in EnvironmentalObstructionEntity. Indices for shared
     * attribute names cannot be copied between the two classes.
     */
    public	Long getObjectId() { try {return (Long)entity.getAttributeValue(12); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute originaLnumberOfLanes
     */
    public	void setOriginaLnumberOfLanes(Object value) { try { entity.setAttributeValue(13, value); } catch (Exception ignored) { } }
    public	Long getOriginaLnumberOfLanes() { try {return (Long)entity.getAttributeValue(13); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute probabilityOfOccurrence
     */
    public	void setProbabilityOfOccurrence(Object value) { try { entity.setAttributeValue(14, value); } catch (Exception ignored) { } }
    public	String getProbabilityOfOccurrence() { try {return (String)entity.getAttributeValue(14); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute reliable
     */
    public	void setReliable(Object value) { try { entity.setAttributeValue(15, value); } catch (Exception ignored) { } }
    /**
     * reliable is read as a String, so a Boolean at index 15 returns null.
     */
    public	String getReliable() { try {return (String)entity.getAttributeValue(15); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute residualRoadWidth
     */
    public	void setResidualRoadWidth(Object value) { try { entity.setAttributeValue(16, value); } catch (Exception ignored) { } }
    public	Float getResidualRoadWidth() { try {return (Float)entity.getAttributeValue(16); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute severity
     */
    public	void setSeverity(Object value) { try { entity.setAttributeValue(17, value); } catch (Exception ignored) { } }
    public	String getSeverity() { try {return (String)entity.getAttributeValue(17); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationConfidenceLevel
     */
    public	void setSituationConfidenceLevel(Object value) { try { entity.setAttributeValue(18, value); } catch (Exception ignored) { } }
    public	String getSituationConfidenceLevel() { try {return (String)entity.getAttributeValue(18); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationName
     */
    public	void setSituationName(Object value) { try { entity.setAttributeValue(19, value); } catch (Exception ignored) { } }
    public	String getSituationName() { try {return (String)entity.getAttributeValue(19); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationOverallStatus
     */
    public	void setSituationOverallStatus(Object value) { try { entity.setAttributeValue(20, value); } catch (Exception ignored) { } }
    public	String getSituationOverallStatus() { try {return (String)entity.getAttributeValue(20); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationRecordCreationReference
     */
    public	void setSituationRecordCreationReference(Object value) { try { entity.setAttributeValue(21, value); } catch (Exception ignored) { } }
    public	String getSituationRecordCreationReference() { try {return (String)entity.getAttributeValue(21); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationRecordVersion
     */
    public	void setSituationRecordVersion(Object value) { try { entity.setAttributeValue(22, value); } catch (Exception ignored) { } }
    public	Long getSituationRecordVersion() { try {return (Long)entity.getAttributeValue(22); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute situationdEscription
     */
    public	void setSituationdEscription(Object value) { try { entity.setAttributeValue(23, value); } catch (Exception ignored) { } }
    /**
     * The indices follow the case-sensitive ASCII order of the names. The lowercase d in
     * situationdEscription places it after situationRecordVersion, at 23. If that order is kept
     * when an attribute is added, every later index shifts.
     */
    public	String getSituationdEscription() { try {return (String)entity.getAttributeValue(23); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute sourceCountry
     */
    public	void setSourceCountry(Object value) { try { entity.setAttributeValue(24, value); } catch (Exception ignored) { } }
    public	String getSourceCountry() { try {return (String)entity.getAttributeValue(24); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute sourceIdentification
     */
    public	void setSourceIdentification(Object value) { try { entity.setAttributeValue(25, value); } catch (Exception ignored) { } }
    public	String getSourceIdentification() { try {return (String)entity.getAttributeValue(25); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute sourceName
     */
    public	void setSourceName(Object value) { try { entity.setAttributeValue(26, value); } catch (Exception ignored) { } }
    public	String getSourceName() { try {return (String)entity.getAttributeValue(26); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute sourceType
     */
    public	void setSourceType(Object value) { try { entity.setAttributeValue(27, value); } catch (Exception ignored) { } }
    public	String getSourceType() { try {return (String)entity.getAttributeValue(27); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute startTime
     */
    public	void setStartTime(Object value) { try { entity.setAttributeValue(28, value); } catch (Exception ignored) { } }
    public	Timestamp getStartTime() { try {return (Timestamp)entity.getAttributeValue(28); } catch (Exception shouldntHappen) { } return null; }

    /**
     *  Get and set methods for attribute trafficConstrictionType
     */
    public	void setTrafficConstrictionType(Object value) { try { entity.setAttributeValue(29, value); } catch (Exception ignored) { } }
    public	String getTrafficConstrictionType() { try {return (String)entity.getAttributeValue(29); } catch (Exception shouldntHappen) { } return null; }

}
