/*
 * Typed accessors over a generic attribute holder for one general-obstruction record, with each of
 * 31 attributes reached by a fixed position from 0 to 30 on the entity object inherited from
 * ObjectEntity. Setters take any Object and pass it unchanged to setAttributeValue. Getters read
 * the same position and cast it to the Java type that attribute is expected to carry: Float,
 * String, Timestamp, Long, or plain Object for the location. Both directions catch every
 * exception, so a failed write returns normally and a failed read returns null. A setter and its
 * getter are linked only by sharing the same index number, so the two numbers must stay equal.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

/**
 * Declares no fields of its own. All record state is held by the inherited entity object, and
 * every accessor below reaches it by position rather than by name.
 */
public class GeneralObstructionEntity extends ObjectEntity  {

            /**
             * Hands the wrapped Entity straight to ObjectEntity. Any exception from that
             * constructor propagates to the caller, so no accessor can be called on an instance
             * whose construction threw.
             */
            public GeneralObstructionEntity(Entity e) throws Exception {
                super(e);
            }
            
            /**
             * Position 0. The argument is passed on unchecked, so any type can be stored here, but
             * getCapacityRemaining returns it only when it is a Float.
             */
            public void setCapacityRemaining(Object v) {
                try {
                    // Any exception from this call is caught and dropped by the empty catch below.
                    // Reading the value back through the getter is the only way a caller can tell
                    // whether the write took effect.
                    entity.setAttributeValue(0,v);
                }
                catch (Exception never) {} 
            }
            
            /**
             * A null result can mean any of three things, and they cannot be told apart: a null
             * stored value, an exception from the read, or a value that is not a Float. For
             * example, a Double 0.5 held at index 0 fails the cast and yields null.
             */
            public Float getCapacityRemaining() {
                try {
                    return (Float)entity.getAttributeValue(0);
                }
                catch (Exception shouldntHappen) {
                    // Reached both for a ClassCastException from the cast above and for any
                    // exception thrown inside getAttributeValue.
                    return null;
                }
            }
            
            /**
             * Position 1 holds the cause description as a String. Its getter must keep using the
             * same index.
             */
            public void setCauseDescription(Object v) {
                try {
                    entity.setAttributeValue(1,v);
                }
                catch (Exception never) {} 
            }
            
            public String getCauseDescription() {
                try {
                    return (String)entity.getAttributeValue(1);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 2. This is kept separate from the free-text description at index 1, so the
             * two can be set independently.
             */
            public void setCauseType(Object v) {
                try {
                    entity.setAttributeValue(2,v);
                }
                catch (Exception never) {} 
            }
            
            public String getCauseType() {
                try {
                    return (String)entity.getAttributeValue(2);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 3 holds the confidentiality override. Whatever object is passed is stored,
             * and only a String reads back non-null.
             */
            public void setConfidentialityOverride(Object v) {
                try {
                    entity.setAttributeValue(3,v);
                }
                catch (Exception never) {} 
            }
            
            public String getConfidentialityOverride() {
                try {
                    return (String)entity.getAttributeValue(3);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 4. Only a java.sql.Timestamp survives the getter's cast. A plain
             * java.util.Date stored here reads back as null.
             */
            public void setEndTime(Object v) {
                try {
                    entity.setAttributeValue(4,v);
                }
                catch (Exception never) {} 
            }
            
            /**
             * The cast targets java.sql.Timestamp as imported above, so subclasses of Timestamp
             * pass and other date types give null.
             */
            public Timestamp getEndTime() {
                try {
                    return (Timestamp)entity.getAttributeValue(4);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setImpactTimespaceProfile(Object v) {
                try {
                    entity.setAttributeValue(5,v);
                }
                catch (Exception never) {} 
            }
            
            public String getImpactTimespaceProfile() {
                try {
                    return (String)entity.getAttributeValue(5);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 6 holds the last-update time. It is typed exactly like the end and start
             * times, at indices 4 and 29.
             */
            public void setLastUpdateTime(Object v) {
                try {
                    entity.setAttributeValue(6,v);
                }
                catch (Exception never) {} 
            }
            
            public Timestamp getLastUpdateTime() {
                try {
                    return (Timestamp)entity.getAttributeValue(6);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 7. Unlike the other attributes, any object type written here reads back
             * unchanged.
             */
            public void setLocation(Object v) {
                try {
                    entity.setAttributeValue(7,v);
                }
                catch (Exception never) {} 
            }
            
            /**
             * This getter has no cast, so a type mismatch cannot turn the result into null. Null
             * comes back only for a null stored value or a failing read.
             */
            public Object getLocation() {
                try {
                    return entity.getAttributeValue(7);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setMobilityOfObstructionMobilitytype(Object v) {
                try {
                    entity.setAttributeValue(8,v);
                }
                catch (Exception never) {} 
            }
            
            public String getMobilityOfObstructionMobilitytype() {
                try {
                    return (String)entity.getAttributeValue(8);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 9 is read back as a Long. If the entity keeps values as given, a call such
             * as setNumberOfLanesRestricted(2) autoboxes the literal to an Integer, which then
             * fails the Long cast and reads back as null; pass 2L instead.
             */
            public void setNumberOfLanesRestricted(Object v) {
                try {
                    entity.setAttributeValue(9,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getNumberOfLanesRestricted() {
                try {
                    return (Long)entity.getAttributeValue(9);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 10. The same Long rule applies: an int argument is boxed as an Integer and
             * will not survive the getter's cast.
             */
            public void setNumberOfObstructions(Object v) {
                try {
                    entity.setAttributeValue(10,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getNumberOfObstructions() {
                try {
                    return (Long)entity.getAttributeValue(10);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 11 holds the operational-lane count, also read as a Long. No check here
             * ties it to the restricted count at index 9 or the original count at index 14.
             */
            public void setNumberOfOperationalLanes(Object v) {
                try {
                    entity.setAttributeValue(11,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getNumberOfOperationalLanes() {
                try {
                    return (Long)entity.getAttributeValue(11);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 12 holds the object id. This class reads it as a Long, so an Integer id
             * stored here comes back as null.
             */
            public void setObjectId(Object v) {
                try {
                    entity.setAttributeValue(12,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getObjectId() {
                try {
                    return (Long)entity.getAttributeValue(12);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setObstructionType(Object v) {
                try {
                    entity.setAttributeValue(13,v);
                }
                catch (Exception never) {} 
            }
            
            public String getObstructionType() {
                try {
                    return (String)entity.getAttributeValue(13);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 14. The accessor names keep their capitalisation as written, and callers
             * must use them exactly.
             */
            public void setOriginaLnumberOfLanes(Object v) {
                try {
                    entity.setAttributeValue(14,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getOriginaLnumberOfLanes() {
                try {
                    return (Long)entity.getAttributeValue(14);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 15 holds the probability of occurrence. The getter returns it as a String,
             * not a number, so a numeric value stored here reads back as null.
             */
            public void setProbabilityOfOccurrence(Object v) {
                try {
                    entity.setAttributeValue(15,v);
                }
                catch (Exception never) {} 
            }
            
            public String getProbabilityOfOccurrence() {
                try {
                    return (String)entity.getAttributeValue(15);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setReliable(Object v) {
                try {
                    entity.setAttributeValue(16,v);
                }
                catch (Exception never) {} 
            }
            
            public String getReliable() {
                try {
                    return (String)entity.getAttributeValue(16);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 17 is read as a Float, the same as capacity at index 0. A Double or an
             * Integer width reads back as null.
             */
            public void setResidualRoadWidth(Object v) {
                try {
                    entity.setAttributeValue(17,v);
                }
                catch (Exception never) {} 
            }
            
            public Float getResidualRoadWidth() {
                try {
                    return (Float)entity.getAttributeValue(17);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setSeverity(Object v) {
                try {
                    entity.setAttributeValue(18,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSeverity() {
                try {
                    return (String)entity.getAttributeValue(18);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 19 holds the confidence level, which the getter returns as a String.
             */
            public void setSituationConfidenceLevel(Object v) {
                try {
                    entity.setAttributeValue(19,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSituationConfidenceLevel() {
                try {
                    return (String)entity.getAttributeValue(19);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setSituationName(Object v) {
                try {
                    entity.setAttributeValue(20,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSituationName() {
                try {
                    return (String)entity.getAttributeValue(20);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setSituationOverallStatus(Object v) {
                try {
                    entity.setAttributeValue(21,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSituationOverallStatus() {
                try {
                    return (String)entity.getAttributeValue(21);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setSituationRecordCreationReference(Object v) {
                try {
                    entity.setAttributeValue(22,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSituationRecordCreationReference() {
                try {
                    return (String)entity.getAttributeValue(22);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 23 holds the record version. Only a Long reads back; an Integer version
             * number would give null.
             */
            public void setSituationRecordVersion(Object v) {
                try {
                    entity.setAttributeValue(23,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getSituationRecordVersion() {
                try {
                    return (Long)entity.getAttributeValue(23);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 24. The accessor names keep their irregular capitalisation, and any call
             * site must match them.
             */
            public void setSituationdEscription(Object v) {
                try {
                    entity.setAttributeValue(24,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSituationdEscription() {
                try {
                    return (String)entity.getAttributeValue(24);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Positions 25 to 28 hold the source country, identification, name and type, all
             * returned as Strings.
             */
            public void setSourceCountry(Object v) {
                try {
                    entity.setAttributeValue(25,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSourceCountry() {
                try {
                    return (String)entity.getAttributeValue(25);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setSourceIdentification(Object v) {
                try {
                    entity.setAttributeValue(26,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSourceIdentification() {
                try {
                    return (String)entity.getAttributeValue(26);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setSourceName(Object v) {
                try {
                    entity.setAttributeValue(27,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSourceName() {
                try {
                    return (String)entity.getAttributeValue(27);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setSourceType(Object v) {
                try {
                    entity.setAttributeValue(28,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSourceType() {
                try {
                    return (String)entity.getAttributeValue(28);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 29 holds the start time. Like the end time at index 4, it needs a
             * java.sql.Timestamp to read back non-null.
             */
            public void setStartTime(Object v) {
                try {
                    entity.setAttributeValue(29,v);
                }
                catch (Exception never) {} 
            }
            
            public Timestamp getStartTime() {
                try {
                    return (Timestamp)entity.getAttributeValue(29);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 30 is the highest index used in this class.
             */
            public void setTrafficConstrictionType(Object v) {
                try {
                    entity.setAttributeValue(30,v);
                }
                catch (Exception never) {} 
            }
            
            public String getTrafficConstrictionType() {
                try {
                    return (String)entity.getAttributeValue(30);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            
        }
