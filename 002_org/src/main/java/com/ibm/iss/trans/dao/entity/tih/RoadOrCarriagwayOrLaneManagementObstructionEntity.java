/*
 * Wraps a generic Entity so that its 37 attributes, held in slots 0 to 36, can be set and read by
 * name. Every setter hands its argument to entity.setAttributeValue at a fixed index, and the
 * paired getter reads that index back through entity.getAttributeValue. The getter then casts the
 * value to String, Long, Float or java.sql.Timestamp, or returns it as Object. The entity is
 * passed to the ObjectEntity constructor and reached through the inherited entity field, so all
 * accessors share that one object. No accessor throws, so a null from a getter may mean an empty
 * slot, a failed read or a value of the wrong type.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

/**
 * Slot numbers match the attribute names sorted by character code. In that order, uppercase
 * letters sort before lowercase ones at the same position. The number in each method is the only
 * link between an accessor name and its slot.
 */
public class RoadOrCarriagwayOrLaneManagementObstructionEntity
        extends ObjectEntity
{

    /**
     * The constructor catches nothing, so a failure inside the ObjectEntity constructor propagates
     * to the caller instead of leaving a half-built wrapper.
     */
    public RoadOrCarriagwayOrLaneManagementObstructionEntity(Entity theEntity)
            throws Exception
    {
        super(theEntity);
    }


    /**
     * Setters accept any Object and do no type check of their own. A value of the wrong type shows
     * up only later, when the paired getter's cast fails and returns null.
     */
    public void setActionOrigin(Object value)
    {
        try {
            // Any exception thrown by the write is caught and discarded, so the caller is not told
            // when a value was not stored.
            entity.setAttributeValue(0, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getActionOrigin()
    {
        try {
            // If slot 0 holds something other than a String, the cast throws ClassCastException
            // and the catch returns null. A slot that holds null returns null the same way,
            // through the cast.
            return (String)entity.getAttributeValue(0);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setApplicableForTrafficDirection(Object value)
    {
        try {
            entity.setAttributeValue(1, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getApplicableForTrafficDirection()
    {
        try {
            return (String)entity.getAttributeValue(1);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setApplicableForTraffictype(Object value)
    {
        try {
            entity.setAttributeValue(2, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getApplicableForTraffictype()
    {
        try {
            return (String)entity.getAttributeValue(2);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setAutomaticallyInitiated(Object value)
    {
        try {
            entity.setAttributeValue(3, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getAutomaticallyInitiated()
    {
        try {
            // AutomaticallyInitiated is read as String, not Boolean, so a Boolean true stored in
            // slot 3 fails the cast and the getter returns null. Reliable at slot 21 behaves the
            // same way.
            return (String)entity.getAttributeValue(3);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setCapacityRemaining(Object value)
    {
        try {
            entity.setAttributeValue(4, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Float getCapacityRemaining()
    {
        try {
            // Slot 4 is read as Float. A Double such as 0.5d or an Integer stored there fails the
            // cast and gives null; it is not converted.
            return (java.lang.Float)entity.getAttributeValue(4);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setCauseDescription(Object value)
    {
        try {
            entity.setAttributeValue(5, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getCauseDescription()
    {
        try {
            return (String)entity.getAttributeValue(5);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setCauseType(Object value)
    {
        try {
            entity.setAttributeValue(6, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getCauseType()
    {
        try {
            return (String)entity.getAttributeValue(6);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setComplianceOption(Object value)
    {
        try {
            entity.setAttributeValue(7, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getComplianceOption()
    {
        try {
            return (String)entity.getAttributeValue(7);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setConfidentialityOverride(Object value)
    {
        try {
            entity.setAttributeValue(8, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getConfidentialityOverride()
    {
        try {
            return (String)entity.getAttributeValue(8);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setEndTime(Object value)
    {
        try {
            entity.setAttributeValue(9, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.sql.Timestamp getEndTime()
    {
        try {
            // EndTime (slot 9), LastUpdateTime (11) and StartTime (35) are each read as
            // java.sql.Timestamp. Nothing here compares them, so an end time earlier than the
            // start time is returned exactly as stored.
            return (java.sql.Timestamp)entity.getAttributeValue(9);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setImpactTimespaceProfile(Object value)
    {
        try {
            entity.setAttributeValue(10, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getImpactTimespaceProfile()
    {
        try {
            // ImpactTimespaceProfile is handled as a plain String. Any structure inside the text
            // is neither parsed nor checked on the way in or out.
            return (String)entity.getAttributeValue(10);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLastUpdateTime(Object value)
    {
        try {
            entity.setAttributeValue(11, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.sql.Timestamp getLastUpdateTime()
    {
        try {
            return (java.sql.Timestamp)entity.getAttributeValue(11);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLocation(Object value)
    {
        try {
            entity.setAttributeValue(12, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Object getLocation()
    {
        try {
            // Location is the one attribute returned without a cast, so any object type in slot 12
            // comes back unchanged. Null appears only for a null slot or a failed read.
            return entity.getAttributeValue(12);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setMinimumcaroccupancy(Object value)
    {
        try {
            entity.setAttributeValue(13, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Long getMinimumcaroccupancy()
    {
        try {
            // The counts in slots 13, 14, 15 and 18 are all read as Long. An Integer such as 2 in
            // any of them fails the cast and is reported as null.
            return (java.lang.Long)entity.getAttributeValue(13);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNumberOfLanesRestricted(Object value)
    {
        try {
            entity.setAttributeValue(14, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Long getNumberOfLanesRestricted()
    {
        try {
            // The lane counts in slots 14, 15 and 18 are independent. No getter checks them
            // against each other, so a restricted count larger than the original lane count is
            // returned as is.
            return (java.lang.Long)entity.getAttributeValue(14);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNumberOfOperationalLanes(Object value)
    {
        try {
            entity.setAttributeValue(15, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Long getNumberOfOperationalLanes()
    {
        try {
            return (java.lang.Long)entity.getAttributeValue(15);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setObjectId(Object value)
    {
        try {
            entity.setAttributeValue(16, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Long getObjectId()
    {
        try {
            // The object id here is Long, while NodeEntity reads its object id as Integer. An
            // Integer id stored in slot 16 therefore reads back as null.
            return (java.lang.Long)entity.getAttributeValue(16);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setOperatorActionStatus(Object value)
    {
        try {
            entity.setAttributeValue(17, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getOperatorActionStatus()
    {
        try {
            return (String)entity.getAttributeValue(17);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setOriginaLnumberOfLanes(Object value)
    {
        try {
            entity.setAttributeValue(18, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Long getOriginaLnumberOfLanes()
    {
        try {
            return (java.lang.Long)entity.getAttributeValue(18);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setPlacesAtWhichApplicable(Object value)
    {
        try {
            entity.setAttributeValue(19, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getPlacesAtWhichApplicable()
    {
        try {
            return (String)entity.getAttributeValue(19);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setProbabilityOfOccurrence(Object value)
    {
        try {
            entity.setAttributeValue(20, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getProbabilityOfOccurrence()
    {
        try {
            // ProbabilityOfOccurrence is read as String, not as a number, so a Float such as 0.8
            // stored in slot 20 yields null.
            return (String)entity.getAttributeValue(20);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setReliable(Object value)
    {
        try {
            entity.setAttributeValue(21, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getReliable()
    {
        try {
            return (String)entity.getAttributeValue(21);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setResidualRoadWidth(Object value)
    {
        try {
            entity.setAttributeValue(22, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Float getResidualRoadWidth()
    {
        try {
            // Slot 22 is read as Float, so a width stored as Double or Integer fails the cast and
            // returns null instead of being widened or narrowed.
            return (java.lang.Float)entity.getAttributeValue(22);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setRoadOrCarriagwayOrLaneManagementObstructionType(Object value)
    {
        try {
            entity.setAttributeValue(23, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getRoadOrCarriagwayOrLaneManagementObstructionType()
    {
        try {
            // The obstruction type in slot 23 is an unrestricted String. Neither the setter nor
            // the getter checks it against a set of allowed values.
            return (String)entity.getAttributeValue(23);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSeverity(Object value)
    {
        try {
            entity.setAttributeValue(24, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSeverity()
    {
        try {
            return (String)entity.getAttributeValue(24);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationConfidenceLevel(Object value)
    {
        try {
            entity.setAttributeValue(25, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationConfidenceLevel()
    {
        try {
            // SituationConfidenceLevel is stored and read as text, so a numeric confidence stored
            // in slot 25 produces null from this getter.
            return (String)entity.getAttributeValue(25);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationName(Object value)
    {
        try {
            entity.setAttributeValue(26, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationName()
    {
        try {
            return (String)entity.getAttributeValue(26);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationOverallStatus(Object value)
    {
        try {
            entity.setAttributeValue(27, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationOverallStatus()
    {
        try {
            return (String)entity.getAttributeValue(27);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationRecordCreationReference(Object value)
    {
        try {
            entity.setAttributeValue(28, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationRecordCreationReference()
    {
        try {
            return (String)entity.getAttributeValue(28);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationRecordVersion(Object value)
    {
        try {
            entity.setAttributeValue(29, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Long getSituationRecordVersion()
    {
        try {
            // The record version in slot 29 is read as Long, and the creation reference in slot 28
            // as String. The slots are independent, and no code here changes the version when
            // other attributes are set.
            return (java.lang.Long)entity.getAttributeValue(29);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationdEscription(Object value)
    {
        try {
            // This slot shows the ordering rule: SituationdEscription at 30 follows
            // SituationRecordVersion at 29 because lowercase d sorts after uppercase R.
            entity.setAttributeValue(30, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationdEscription()
    {
        try {
            return (String)entity.getAttributeValue(30);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSourceCountry(Object value)
    {
        try {
            entity.setAttributeValue(31, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceCountry()
    {
        try {
            return (String)entity.getAttributeValue(31);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSourceIdentification(Object value)
    {
        try {
            entity.setAttributeValue(32, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceIdentification()
    {
        try {
            return (String)entity.getAttributeValue(32);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSourceName(Object value)
    {
        try {
            entity.setAttributeValue(33, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceName()
    {
        try {
            return (String)entity.getAttributeValue(33);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSourceType(Object value)
    {
        try {
            entity.setAttributeValue(34, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceType()
    {
        try {
            return (String)entity.getAttributeValue(34);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setStartTime(Object value)
    {
        try {
            entity.setAttributeValue(35, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.sql.Timestamp getStartTime()
    {
        try {
            return (java.sql.Timestamp)entity.getAttributeValue(35);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setTrafficConstrictionType(Object value)
    {
        try {
            entity.setAttributeValue(36, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getTrafficConstrictionType()
    {
        try {
            // Slot 36 is the highest index any accessor in this wrapper uses.
            return (String)entity.getAttributeValue(36);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

}
