/*
 * Exposes an abnormal traffic obstruction record as named, typed properties over a generic
 * attribute store reached through the entity field inherited from ObjectEntity. Each property
 * pairs a setter, which writes an untyped value into a fixed numbered slot from 0 to 32, with a
 * getter that reads the same slot and casts it to the declared wrapper type. Writes do no
 * checking, so a type mismatch shows up only on read. There the failed cast is caught like any
 * other exception and turned into null. Slot numbers follow the case-sensitive alphabetical order
 * of the property names, with uppercase before lowercase.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

/**
 * A null from any getter means either that the store returned null for the slot, or that the read
 * or the cast threw. Callers cannot tell these cases apart.
 */
public class AbnormalTrafficObstructionEntity extends ObjectEntity
{
    /**
     * Exceptions from the ObjectEntity constructor reach the caller, unlike those in the accessors
     * below, which are all caught and dropped.
     */
    public AbnormalTrafficObstructionEntity(Entity delegate) throws Exception
    {
        super(delegate);
    }

    /**
     * The value goes to slot 0 as a plain Object, so a non-String is accepted now but makes
     * getAbnormaltraffictype return null later. Any exception from the store is discarded, and the
     * caller gets no signal that the write failed.
     */
    public void setAbnormaltraffictype(Object value) {
        try {
            entity.setAttributeValue(0, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * The String cast sits inside the try, so the catch also absorbs a ClassCastException: a
     * stored Integer, for example, reads back as null.
     */
    public String getAbnormaltraffictype() {
        try {
            return (String)(entity.getAttributeValue(0));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slot numbers belong to this class only. CapacityRemaining is slot 1 here but slot 2 in
     * AccidentEntity, so indexes cannot be copied between the two.
     */
    public void setCapacityRemaining(Object value) {
        try {
            entity.setAttributeValue(1, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * Slot 1 must hold a Float exactly. A boxed Double such as 0.5 fails the cast and yields null,
     * while 0.5f reads back as 0.5.
     */
    public Float getCapacityRemaining() {
        try {
            return (Float)(entity.getAttributeValue(1));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setCauseDescription(Object value) {
        try {
            entity.setAttributeValue(2, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getCauseDescription() {
        try {
            return (String)(entity.getAttributeValue(2));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setCauseType(Object value) {
        try {
            entity.setAttributeValue(3, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getCauseType() {
        try {
            return (String)(entity.getAttributeValue(3));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setConfidentialityOverride(Object value) {
        try {
            entity.setAttributeValue(4, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getConfidentialityOverride() {
        try {
            return (String)(entity.getAttributeValue(4));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slot 5 is read back as java.sql.Timestamp. A plain java.util.Date is accepted here, but
     * getEndTime then returns null because the downcast fails.
     */
    public void setEndTime(Object value) {
        try {
            entity.setAttributeValue(5, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Timestamp getEndTime() {
        try {
            return (java.sql.Timestamp)(entity.getAttributeValue(5));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setImpactTimespaceProfile(Object value) {
        try {
            entity.setAttributeValue(6, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getImpactTimespaceProfile() {
        try {
            return (String)(entity.getAttributeValue(6));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * The Timestamp rule of the end time applies here on slot 7.
     */
    public void setLastUpdateTime(Object value) {
        try {
            entity.setAttributeValue(7, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Timestamp getLastUpdateTime() {
        try {
            return (java.sql.Timestamp)(entity.getAttributeValue(7));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLocation(Object value) {
        try {
            entity.setAttributeValue(8, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * Slot 8 is the only slot returned without a cast, so whatever object the store holds comes
     * back unchanged. A null here can only come from the store's own result or from an exception
     * it threw.
     */
    public Object getLocation() {
        try {
            return entity.getAttributeValue(8);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slots 9 to 13, 15 and 24 are read as Long. Boxing an int gives an Integer, so
     * setNumberOfLanesRestricted(2) stores a value that getNumberOfLanesRestricted reports as
     * null, while 2L reads back as 2.
     */
    public void setNumberOfLanesRestricted(Object value) {
        try {
            entity.setAttributeValue(9, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getNumberOfLanesRestricted() {
        try {
            return (Long)(entity.getAttributeValue(9));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNumberOfOperationalLanes(Object value) {
        try {
            entity.setAttributeValue(10, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getNumberOfOperationalLanes() {
        try {
            return (Long)(entity.getAttributeValue(10));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slot 11 follows the two numberOf slots, which matches lowercase o sorting after uppercase O.
     */
    public void setNumberofvehicleswaiting(Object value) {
        try {
            entity.setAttributeValue(11, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getNumberofvehicleswaiting() {
        try {
            return (Long)(entity.getAttributeValue(11));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slot 12 holds the id as a Long. A negative or zero id passes through unchecked.
     */
    public void setObjectId(Object value) {
        try {
            entity.setAttributeValue(12, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getObjectId() {
        try {
            return (Long)(entity.getAttributeValue(12));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setOriginaLnumberOfLanes(Object value) {
        try {
            entity.setAttributeValue(13, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getOriginaLnumberOfLanes() {
        try {
            return (Long)(entity.getAttributeValue(13));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setProbabilityOfOccurrence(Object value) {
        try {
            entity.setAttributeValue(14, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getProbabilityOfOccurrence() {
        try {
            return (String)(entity.getAttributeValue(14));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slot 15 holds the queue length as a Long. AccidentEntity has no queue length, and its slot
     * 15 holds Reliable instead.
     */
    public void setQueuelength(Object value) {
        try {
            entity.setAttributeValue(15, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getQueuelength() {
        try {
            return (Long)(entity.getAttributeValue(15));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setRelativetrafficflow(Object value) {
        try {
            entity.setAttributeValue(16, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getRelativetrafficflow() {
        try {
            return (String)(entity.getAttributeValue(16));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Reliable is read as a String, not a Boolean, so storing Boolean.TRUE here makes getReliable
     * return null.
     */
    public void setReliable(Object value) {
        try {
            entity.setAttributeValue(17, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getReliable() {
        try {
            return (String)(entity.getAttributeValue(17));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Like the remaining capacity, slot 18 needs a Float such as 3.5f. A Double or an Integer
     * reads back as null.
     */
    public void setResidualRoadWidth(Object value) {
        try {
            entity.setAttributeValue(18, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Float getResidualRoadWidth() {
        try {
            return (Float)(entity.getAttributeValue(18));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSeverity(Object value) {
        try {
            entity.setAttributeValue(19, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSeverity() {
        try {
            return (String)(entity.getAttributeValue(19));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationConfidenceLevel(Object value) {
        try {
            entity.setAttributeValue(20, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationConfidenceLevel() {
        try {
            return (String)(entity.getAttributeValue(20));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationName(Object value) {
        try {
            entity.setAttributeValue(21, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationName() {
        try {
            return (String)(entity.getAttributeValue(21));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationOverallStatus(Object value) {
        try {
            entity.setAttributeValue(22, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationOverallStatus() {
        try {
            return (String)(entity.getAttributeValue(22));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSituationRecordCreationReference(Object value) {
        try {
            entity.setAttributeValue(23, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationRecordCreationReference() {
        try {
            return (String)(entity.getAttributeValue(23));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * The version in slot 24 must be a Long. Passing 3 instead of 3L makes
     * getSituationRecordVersion return null.
     */
    public void setSituationRecordVersion(Object value) {
        try {
            entity.setAttributeValue(24, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getSituationRecordVersion() {
        try {
            return (Long)(entity.getAttributeValue(24));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slot 25 comes after the SituationRecord slots, which matches lowercase d sorting after every
     * uppercase letter.
     */
    public void setSituationdEscription(Object value) {
        try {
            entity.setAttributeValue(25, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationdEscription() {
        try {
            return (String)(entity.getAttributeValue(25));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSourceCountry(Object value) {
        try {
            entity.setAttributeValue(26, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceCountry() {
        try {
            return (String)(entity.getAttributeValue(26));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSourceIdentification(Object value) {
        try {
            entity.setAttributeValue(27, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceIdentification() {
        try {
            return (String)(entity.getAttributeValue(27));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSourceName(Object value) {
        try {
            entity.setAttributeValue(28, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceName() {
        try {
            return (String)(entity.getAttributeValue(28));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setSourceType(Object value) {
        try {
            entity.setAttributeValue(29, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceType() {
        try {
            return (String)(entity.getAttributeValue(29));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slot 30 holds the start time under the same Timestamp rule as the end and update times.
     */
    public void setStartTime(Object value) {
        try {
            entity.setAttributeValue(30, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Timestamp getStartTime() {
        try {
            return (java.sql.Timestamp)(entity.getAttributeValue(30));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setTrafficConstrictionType(Object value) {
        try {
            entity.setAttributeValue(31, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getTrafficConstrictionType() {
        try {
            return (String)(entity.getAttributeValue(31));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    /**
     * Slot 32 is the highest index this class uses. TrafficConstrictionType at 31 comes before it
     * because uppercase C sorts before lowercase f.
     */
    public void setTrafficflowcharacteristics(Object value) {
        try {
            entity.setAttributeValue(32, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * Like every getter here, it returns null rather than throwing when the store fails, so
     * callers should treat null as an unknown value.
     */
    public String getTrafficflowcharacteristics() {
        try {
            return (String)(entity.getAttributeValue(32));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

}
