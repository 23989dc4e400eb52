/*
 * Wraps an Entity holding one traffic obstruction situation record and exposes its 30 attributes,
 * at fixed indices 0 to 29, as setter and getter pairs. Setters pass any Object straight to the
 * entity's positional slot. Getters read that slot and cast it to Float, String, Timestamp or
 * Long, except the location getter, which returns the raw Object. Every accessor catches
 * Exception, so writes can fail unnoticed and reads return null both for an empty slot and for a
 * value of the wrong type, and since no conversion takes place callers must store each value in
 * the type its getter expects.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

@SuppressWarnings("serial")
public class VehicleObstructionEntity extends ObjectEntity {

    /**
     * Constructs a new TIH VehicleObstruction entity.
     *
     * @param entity base entity
     */
    public VehicleObstructionEntity(Entity entity) throws Exception {
        // Exceptions raised while the superclass takes over the base entity reach the caller,
        // unlike the accessors, which catch Exception.
        super(entity);
    }

 /**
  * Stores without conversion. If the entity keeps a Double such as 12.5 here, the Float cast in
  * getCapacityRemaining fails and returns null, so callers should pass 12.5f.
  */
 public void setCapacityRemaining(Object value) {
     try {
         entity.setAttributeValue(0, value);
     } catch (Exception e) {}
 }

 public Float getCapacityRemaining() {
     try {
        // A failed Float cast is caught along with lookup errors, so a wrong type and an absent
        // value look the same to the caller.
        return (Float) entity.getAttributeValue(0);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 /**
  * The setter returns nothing and swallows failures, so a caller cannot tell whether the write
  * took effect without reading the slot back.
  */
 public void setCauseDescription(Object value) {
     try {
         entity.setAttributeValue(1, value);
     } catch (Exception e) {}
 }

 public String getCauseDescription() {
     try {
        return (String) entity.getAttributeValue(1);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setCauseType(Object value) {
     try {
         entity.setAttributeValue(2, value);
     } catch (Exception e) {}
 }

 public String getCauseType() {
     try {
        return (String) entity.getAttributeValue(2);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setConfidentialityOverride(Object value) {
     try {
         entity.setAttributeValue(3, value);
     } catch (Exception e) {}
 }

 public String getConfidentialityOverride() {
     try {
        return (String) entity.getAttributeValue(3);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setEndTime(Object value) {
     try {
         entity.setAttributeValue(4, value);
     } catch (Exception e) {}
 }

 /**
  * Timestamp is the narrower type: a plain java.util.Date in slot 4 fails the cast and gives null,
  * while a Timestamp passes it.
  */
 public Timestamp getEndTime() {
     try {
        return (Timestamp) entity.getAttributeValue(4);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setImpactTimespaceProfile(Object value) {
     try {
         entity.setAttributeValue(5, value);
     } catch (Exception e) {}
 }

 public String getImpactTimespaceProfile() {
     try {
        return (String) entity.getAttributeValue(5);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setLastUpdateTime(Object value) {
     try {
         entity.setAttributeValue(6, value);
     } catch (Exception e) {}
 }

 public Timestamp getLastUpdateTime() {
     try {
        return (Timestamp) entity.getAttributeValue(6);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setLocation(Object value) {
     try {
         entity.setAttributeValue(7, value);
     } catch (Exception e) {}
 }

 /**
  * No cast is applied, so this getter returns whatever slot 7 holds, of any type, and null only
  * when the slot holds null or the read throws.
  */
 public Object getLocation() {
     try {
        return entity.getAttributeValue(7);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setMobilityOfObstructionMobilitytype(Object value) {
     try {
         entity.setAttributeValue(8, value);
     } catch (Exception e) {}
 }

 public String getMobilityOfObstructionMobilitytype() {
     try {
        return (String) entity.getAttributeValue(8);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setNumberOfLanesRestricted(Object value) {
     try {
         entity.setAttributeValue(9, value);
     } catch (Exception e) {}
 }

 /**
  * Slot 9 must hold a Long. A boxed int such as 2 from setNumberOfLanesRestricted(2) would be an
  * Integer, fail the cast and read back as null.
  */
 public Long getNumberOfLanesRestricted() {
     try {
        return (Long) entity.getAttributeValue(9);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setNumberOfObstructions(Object value) {
     try {
         entity.setAttributeValue(10, value);
     } catch (Exception e) {}
 }

 public Long getNumberOfObstructions() {
     try {
        return (Long) entity.getAttributeValue(10);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setNumberOfOperationalLanes(Object value) {
     try {
         entity.setAttributeValue(11, value);
     } catch (Exception e) {}
 }

 public Long getNumberOfOperationalLanes() {
     try {
        return (Long) entity.getAttributeValue(11);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setObjectId(Object value) {
     try {
         entity.setAttributeValue(12, value);
     } catch (Exception e) {}
 }

 /**
  * The object id sits at index 12 here but at index 2 in the vehicle entity, so the two types do
  * not share a slot number for it.
  */
 public Long getObjectId() {
     try {
        return (Long) entity.getAttributeValue(12);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setOriginaLnumberOfLanes(Object value) {
     try {
         entity.setAttributeValue(13, value);
     } catch (Exception e) {}
 }

 public Long getOriginaLnumberOfLanes() {
     try {
        return (Long) entity.getAttributeValue(13);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setProbabilityOfOccurrence(Object value) {
     try {
         entity.setAttributeValue(14, value);
     } catch (Exception e) {}
 }

 public String getProbabilityOfOccurrence() {
     try {
        return (String) entity.getAttributeValue(14);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setReliable(Object value) {
     try {
         entity.setAttributeValue(15, value);
     } catch (Exception e) {}
 }

 /**
  * Reliability is held as a String, not a Boolean, so a Boolean stored in slot 15 reads back as
  * null.
  */
 public String getReliable() {
     try {
        return (String) entity.getAttributeValue(15);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setResidualRoadWidth(Object value) {
     try {
         entity.setAttributeValue(16, value);
     } catch (Exception e) {}
 }

 /**
  * Float read of slot 16, with the same Double pitfall as the remaining capacity slot.
  */
 public Float getResidualRoadWidth() {
     try {
        return (Float) entity.getAttributeValue(16);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSeverity(Object value) {
     try {
         entity.setAttributeValue(17, value);
     } catch (Exception e) {}
 }

 public String getSeverity() {
     try {
        return (String) entity.getAttributeValue(17);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSituationConfidenceLevel(Object value) {
     try {
         entity.setAttributeValue(18, value);
     } catch (Exception e) {}
 }

 public String getSituationConfidenceLevel() {
     try {
        return (String) entity.getAttributeValue(18);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSituationName(Object value) {
     try {
         entity.setAttributeValue(19, value);
     } catch (Exception e) {}
 }

 public String getSituationName() {
     try {
        return (String) entity.getAttributeValue(19);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSituationOverallStatus(Object value) {
     try {
         entity.setAttributeValue(20, value);
     } catch (Exception e) {}
 }

 public String getSituationOverallStatus() {
     try {
        return (String) entity.getAttributeValue(20);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSituationRecordCreationReference(Object value) {
     try {
         entity.setAttributeValue(21, value);
     } catch (Exception e) {}
 }

 public String getSituationRecordCreationReference() {
     try {
        return (String) entity.getAttributeValue(21);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSituationRecordVersion(Object value) {
     try {
         entity.setAttributeValue(22, value);
     } catch (Exception e) {}
 }

 /**
  * The version is read as Long, so any other numeric type stored in slot 22 reads back as null.
  */
 public Long getSituationRecordVersion() {
     try {
        return (Long) entity.getAttributeValue(22);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSituationdEscription(Object value) {
     try {
         entity.setAttributeValue(23, value);
     } catch (Exception e) {}
 }

 public String getSituationdEscription() {
     try {
        return (String) entity.getAttributeValue(23);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSourceCountry(Object value) {
     try {
         entity.setAttributeValue(24, value);
     } catch (Exception e) {}
 }

 public String getSourceCountry() {
     try {
        return (String) entity.getAttributeValue(24);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSourceIdentification(Object value) {
     try {
         entity.setAttributeValue(25, value);
     } catch (Exception e) {}
 }

 public String getSourceIdentification() {
     try {
        return (String) entity.getAttributeValue(25);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSourceName(Object value) {
     try {
         entity.setAttributeValue(26, value);
     } catch (Exception e) {}
 }

 public String getSourceName() {
     try {
        return (String) entity.getAttributeValue(26);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setSourceType(Object value) {
     try {
         entity.setAttributeValue(27, value);
     } catch (Exception e) {}
 }

 public String getSourceType() {
     try {
        return (String) entity.getAttributeValue(27);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setStartTime(Object value) {
     try {
         entity.setAttributeValue(28, value);
     } catch (Exception e) {}
 }

 /**
  * Start time uses slot 28 and end time slot 4; nothing here checks that the start comes before
  * the end.
  */
 public Timestamp getStartTime() {
     try {
        return (Timestamp) entity.getAttributeValue(28);
     } catch (Exception shouldntHappen) {}
     return null;
 }

 public void setTrafficConstrictionType(Object value) {
     try {
         entity.setAttributeValue(29, value);
     } catch (Exception e) {}
 }

 /**
  * Indices 0 to 29 follow the case-sensitive alphabetical order of the property names, with none
  * skipped or repeated.
  */
 public String getTrafficConstrictionType() {
     try {
        return (String) entity.getAttributeValue(29);
     } catch (Exception shouldntHappen) {}
     return null;
 }

}
