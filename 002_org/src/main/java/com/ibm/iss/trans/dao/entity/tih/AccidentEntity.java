/*
 * Presents an accident record as named, typed properties backed by a generic attribute store, the
 * entity field inherited from ObjectEntity, which is addressed by numbered slot. Each property has
 * a setter that puts an untyped value into a fixed slot from 0 to 31. Its getter reads that slot
 * and casts it to String, Float, Long or java.sql.Timestamp, except Location, which comes back
 * uncast. Any exception during a write is dropped, and any during a read, including a failed cast,
 * becomes null. The slot layout is specific to this class and differs from
 * AbnormalTrafficObstructionEntity for most shared properties.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

/**
 * Slots follow the case-sensitive alphabetical order of the property names: AccidentCause is 0 and
 * AccidentType is 1, first, and TrafficConstrictionType is 31, last.
 */
public class AccidentEntity extends ObjectEntity {

    /**
     * A failure in the ObjectEntity constructor reaches the caller. This is the only place in the
     * class where an exception is not swallowed.
     */
    public AccidentEntity(Entity delegate) throws Exception {
        super(delegate);
    }
    
    /**
     * Writes slot 0 without inspecting the value. If the store throws, the exception is dropped
     * and the caller cannot tell the write failed.
     */
    public void setAccidentCause(Object value) {
        try {
            entity.setAttributeValue(0, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * The cast happens inside the try, so a non-String in slot 0 comes back as null, the same
     * result as a failed read.
     */
    public String getAccidentCause() {
        try {

            return (String)(entity.getAttributeValue(0));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }    
    
    public void setAccidentType(Object value) {
        try {
            entity.setAttributeValue(1, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getAccidentType() {
        try {
            return (String)(entity.getAttributeValue(1));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }    
    
    /**
     * AccidentCause and AccidentType both sort ahead of this property, so it is slot 2 here but
     * slot 1 in AbnormalTrafficObstructionEntity.
     */
    public void setCapacityRemaining(Object value) {
        try {
            entity.setAttributeValue(2, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * Slot 2 needs a boxed Float. Storing 0.75 as a Double makes this return null, while 0.75f
     * reads back as 0.75.
     */
    public Float getCapacityRemaining() {
        try {
            return (Float)(entity.getAttributeValue(2));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }    
    
    public void setCauseDescription(Object value) {
        try {
            entity.setAttributeValue(3, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getCauseDescription() {
        try {
            return (String)(entity.getAttributeValue(3));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }        
    
    public void setCauseType(Object value) {
        try {
            entity.setAttributeValue(4, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getCauseType() {
        try {
            return (String)(entity.getAttributeValue(4));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }            
    
    public void setConfidentialityOverride(Object value) {
        try {
            entity.setAttributeValue(5, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getConfidentialityOverride() {
        try {
            return (String)(entity.getAttributeValue(5));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }            
    
    /**
     * Slot 6 accepts any object. Only a java.sql.Timestamp will survive the cast in getEndTime.
     */
    public void setEndTime(Object value) {
        try {
            entity.setAttributeValue(6, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * Returns null for a java.util.Date or for a time held as a String, because only a Timestamp
     * passes the cast.
     */
    public java.sql.Timestamp getEndTime() {
        try {
            return (java.sql.Timestamp)(entity.getAttributeValue(6));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }    
    
    public void setImpactTimespaceProfile(Object value) {
        try {
            entity.setAttributeValue(7, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getImpactTimespaceProfile() {
        try {
            return (String)(entity.getAttributeValue(7));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }        
    
    public void setLastUpdateTime(Object value) {
        try {
            entity.setAttributeValue(8, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * Slot 8 follows the same Timestamp rule as the end time.
     */
    public java.sql.Timestamp getLastUpdateTime() {
        try {
            return (java.sql.Timestamp)(entity.getAttributeValue(8));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }        
    
    public void setLocation(Object value) {
        try {
            entity.setAttributeValue(9, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * Slot 9 is read with no cast, so the caller receives exactly what was stored and must check
     * its type itself.
     */
    public Object getLocation() {
        try {
            return  (entity.getAttributeValue(9));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }            
    
    /**
     * Slots 10 to 13, 22, 29 and 30 are read as Long. An Integer stored through any of their
     * setters, for example from setNumberOfLanesRestricted(1), reads back as null, while 1L reads
     * back as 1.
     */
    public void setNumberOfLanesRestricted(Object value) {
        try {
            entity.setAttributeValue(10, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getNumberOfLanesRestricted() {
        try {
            return (Long)(entity.getAttributeValue(10));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }            
    
    public void setNumberOfOperationalLanes(Object value) {
        try {
            entity.setAttributeValue(11, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getNumberOfOperationalLanes() {
        try {
            return (Long)(entity.getAttributeValue(11));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    /**
     * The object id uses slot 12 in both this class and AbnormalTrafficObstructionEntity, one of
     * the few properties with the same index in both.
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

    /**
     * Slot 13 has the same Long requirement as the other lane counts.
     */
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
     * Slot 15 holds Reliable as a String. A Boolean stored here makes getReliable return null.
     */
    public void setReliable(Object value) {
        try {
            entity.setAttributeValue(15, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getReliable() {
        try {
            return (String)(entity.getAttributeValue(15));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    /**
     * Slot 16 needs a Float just as slot 2 does. A Double width such as 3.5 reads back as null.
     */
    public void setResidualRoadWidth(Object value) {
        try {
            entity.setAttributeValue(16, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Float getResidualRoadWidth() {
        try {
            return (Float)(entity.getAttributeValue(16));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    public void setSeverity(Object value) {
        try {
            entity.setAttributeValue(17, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSeverity() {
        try {
            return (String)(entity.getAttributeValue(17));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    
    /**
     * Slots 18 to 21 and 23 to 27 are all read as String, so any other type stored in them reads
     * back as null.
     */
    public void setSituationConfidenceLevel(Object value) {
        try {
            entity.setAttributeValue(18, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationConfidenceLevel() {
        try {
            return (String)(entity.getAttributeValue(18));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    public void setSituationName(Object value) {
        try {
            entity.setAttributeValue(19, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationName() {
        try {
            return (String)(entity.getAttributeValue(19));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    public void setSituationOverallStatus(Object value) {
        try {
            entity.setAttributeValue(20, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationOverallStatus() {
        try {
            return (String)(entity.getAttributeValue(20));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    public void setSituationRecordCreationReference(Object value) {
        try {
            entity.setAttributeValue(21, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationRecordCreationReference() {
        try {
            return (String)(entity.getAttributeValue(21));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    /**
     * The version in slot 22 is read as Long. setSituationRecordVersion(3) boxes an Integer and
     * later reads as null, while 3L works.
     */
    public void setSituationRecordVersion(Object value) {
        try {
            entity.setAttributeValue(22, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getSituationRecordVersion() {
        try {
            return (Long)(entity.getAttributeValue(22));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                    
    
    /**
     * Slot 23 comes right after SituationRecordVersion, which matches lowercase d sorting after
     * uppercase R.
     */
    public void setSituationdEscription(Object value) {
        try {
            entity.setAttributeValue(23, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSituationdEscription() {
        try {
            return (String)(entity.getAttributeValue(23));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                        
    
    
    public void setSourceCountry(Object value) {
        try {
            entity.setAttributeValue(24, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceCountry() {
        try {
            return (String)(entity.getAttributeValue(24));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                        
    
    
    
    public void setSourceIdentification(Object value) {
        try {
            entity.setAttributeValue(25, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceIdentification() {
        try {
            return (String)(entity.getAttributeValue(25));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                            
    
    public void setSourceName(Object value) {
        try {
            entity.setAttributeValue(26, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceName() {
        try {
            return (String)(entity.getAttributeValue(26));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                                
    
    public void setSourceType(Object value) {
        try {
            entity.setAttributeValue(27, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getSourceType() {
        try {
            return (String)(entity.getAttributeValue(27));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                                    
    
    /**
     * Slot 28 holds the start time and needs a java.sql.Timestamp to be read back.
     */
    public void setStartTime(Object value) {
        try {
            entity.setAttributeValue(28, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.sql.Timestamp getStartTime() {
        try {
            return (java.sql.Timestamp)(entity.getAttributeValue(28));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }    
    
    /**
     * Slot 29 is read as Long. A count passed as a plain int such as 4 boxes to Integer, and
     * getTotalNumberOfPeopleInvolved then returns null.
     */
    public void setTotalNumberOfPeopleInvolved(Object value) {
        try {
            entity.setAttributeValue(29, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getTotalNumberOfPeopleInvolved() {
        try {
            return (Long)(entity.getAttributeValue(29));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                
    
    /**
     * Slot 30 follows the people count because People sorts before Vehicles. It has the same Long
     * requirement.
     */
    public void setTotalNumberOfVehiclesInvolved(Object value) {
        try {
            entity.setAttributeValue(30, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Long getTotalNumberOfVehiclesInvolved() {
        try {
            return (Long)(entity.getAttributeValue(30));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                    
    
    /**
     * Slot 31 is the highest index this class uses. TrafficConstrictionType sorts last because tr
     * follows to.
     */
    public void setTrafficConstrictionType(Object value) {
        try {
            entity.setAttributeValue(31, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    /**
     * As with every getter in this class, a failure in the store or in the cast produces null
     * instead of an exception.
     */
    public String getTrafficConstrictionType() {
        try {
            return (String)(entity.getAttributeValue(31));
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }                                
    
}
