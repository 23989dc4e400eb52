/*
 * Wraps an Entity and exposes each of its 47 positional attribute slots, numbered 0 to 46, as a
 * named setter and getter pair. Every setter passes its argument unchanged to the wrapped entity's
 * setAttributeValue under a fixed index. Every getter reads the same index back through
 * getAttributeValue, casting the result to Long, String, Double or Short, or returning it uncast
 * as Object. Neither kind of accessor throws: any Exception is printed and then dropped. So a
 * failed write looks like a successful one, and a failed read looks like an empty attribute.
 */
package com.ibm.iss.trans.dao.entity.ioc;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

/**
 * Typed attribute accessors for the 'TargetViewTihLinkStatus' entity.
 */
public class TargetViewTihLinkStatusEntity extends ObjectEntity {
   /**
    * Hands the wrapped entity to ObjectEntity, which supplies the this.entity field that every
    * accessor below reads and writes. Any Exception from that superclass constructor goes straight
    * to the caller, so construction is the only step in this class that can fail visibly.
    */
   public TargetViewTihLinkStatusEntity(Entity e) throws Exception {
      super(e);
   }


   /**
    * The parameter is typed Object, so nothing at compile time stops a caller from storing a value
    * whose type differs from the one getAdvisorySpeedLimit casts to. Such a value is stored as far
    * as this class is concerned, and the mismatch only shows up when it is read back.
    */
   public void setAdvisorySpeedLimit( Object v ) {
      try {
         // Index 0 is the slot shared with getAdvisorySpeedLimit. Every setter and getter pair in
         // this class must use the same number, or a value written under one name would be read
         // under another.
         this.entity.setAttributeValue(0,v);
      } catch (Exception shouldntHappen) {
         // The exception is printed to standard error and the method returns normally. A caller
         // has no return value or exception to check, so it cannot tell whether the attribute was
         // stored.
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Returns null in two cases: when slot 0 holds null, and when reading or casting fails. The
    * caller cannot tell these apart.
    */
   public Long getAdvisorySpeedLimit() {
      try {
         // The cast is inside the try block, so a ClassCastException is caught here too. For
         // example, if slot 0 holds a String "30", the cast to Long fails, the trace is printed,
         // and null comes back rather than an exception.
         return (Long) this.entity.getAttributeValue(0);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         // Returning null instead of rethrowing keeps the getter's signature free of checked
         // exceptions, at the cost of making a failure look like an unset value.
         return null;
      }
   }

   public void setAlternateRouteDelay( Object v ) {
      try {
         this.entity.setAttributeValue(1,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getAlternateRouteDelay() {
      try {
         return (Long) this.entity.getAttributeValue(1);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   /**
    * Writes slot 2. Its getter reads the value back as a String, so anything else stored here
    * reads back as null.
    */
   public void setAny( Object v ) {
      try {
         this.entity.setAttributeValue(2,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Like the other String getters, this succeeds only if the stored object is a String. A stored
    * Long such as 7L would fail the cast and yield null.
    */
   public String getAny() {
      try {
         return (String) this.entity.getAttributeValue(2);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setAssessmentdatetime( Object v ) {
      try {
         this.entity.setAttributeValue(3,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * No cast is applied to slot 3, so this getter cannot fail on a type mismatch. It returns
    * whatever object the entity holds, and callers must check its runtime type themselves.
    */
   public Object getAssessmentdatetime() {
      try {
         return this.entity.getAttributeValue(3);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setAverageSpeed( Object v ) {
      try {
         this.entity.setAttributeValue(4,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * getAverageSpeed is the only getter here that casts to Double. A value stored in slot 4 as a
    * Long, for example 55L, would fail the cast and read back as null, even though the other
    * numeric attributes expect Long.
    */
   public Double getAverageSpeed() {
      try {
         return (Double) this.entity.getAttributeValue(4);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setCapacityExisting( Object v ) {
      try {
         this.entity.setAttributeValue(5,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getCapacityExisting() {
      try {
         return (Long) this.entity.getAttributeValue(5);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setDatasourceid( Object v ) {
      try {
         this.entity.setAttributeValue(6,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getDatasourceid() {
      try {
         return (Long) this.entity.getAttributeValue(6);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setDeleteflag( Object v ) {
      try {
         this.entity.setAttributeValue(7,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * getDeleteflag is the only getter that casts to Short. Slot 7 must hold a java.lang.Short for
    * this to return a value; an Integer 1 or a Long 1L would both give null.
    */
   public Short getDeleteflag() {
      try {
         return (Short) this.entity.getAttributeValue(7);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setDescription( Object v ) {
      try {
         this.entity.setAttributeValue(8,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public String getDescription() {
      try {
         return (String) this.entity.getAttributeValue(8);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setEnddatetime( Object v ) {
      try {
         this.entity.setAttributeValue(9,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 9 is returned uncast as Object, like the other date-time slots 3, 12 and 38, so whatever
    * representation the entity stores passes through unchanged.
    */
   public Object getEnddatetime() {
      try {
         return this.entity.getAttributeValue(9);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setEventDescriptionTime( Object v ) {
      try {
         this.entity.setAttributeValue(10,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Despite the name, slot 10 is cast to Long rather than returned as Object like the date-time
    * slots, so a date object stored here reads back as null.
    */
   public Long getEventDescriptionTime() {
      try {
         return (Long) this.entity.getAttributeValue(10);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setLanesNumberOpen( Object v ) {
      try {
         this.entity.setAttributeValue(11,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getLanesNumberOpen() {
      try {
         return (Long) this.entity.getAttributeValue(11);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setLastupdatedatetime( Object v ) {
      try {
         this.entity.setAttributeValue(12,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 12 is uncast, so this returns null only when the slot is null or getAttributeValue
    * itself throws.
    */
   public Object getLastupdatedatetime() {
      try {
         return this.entity.getAttributeValue(12);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setLevelOfService( Object v ) {
      try {
         this.entity.setAttributeValue(13,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public String getLevelOfService() {
      try {
         return (String) this.entity.getAttributeValue(13);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setLinkId( Object v ) {
      try {
         this.entity.setAttributeValue(14,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 14 is read as a String. A numeric identifier stored as a Long would not be converted;
    * the cast fails and null is returned.
    */
   public String getLinkId() {
      try {
         return (String) this.entity.getAttributeValue(14);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setLinkNameFilter( Object v ) {
      try {
         this.entity.setAttributeValue(15,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public String getLinkNameFilter() {
      try {
         return (String) this.entity.getAttributeValue(15);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setLinkStatus( Object v ) {
      try {
         this.entity.setAttributeValue(16,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Reads slot 16 as a String with the same catch-and-null behaviour as the other getters.
    */
   public String getLinkStatus() {
      try {
         return (String) this.entity.getAttributeValue(16);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setLinkType( Object v ) {
      try {
         this.entity.setAttributeValue(17,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public String getLinkType() {
      try {
         return (String) this.entity.getAttributeValue(17);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setLocation( Object v ) {
      try {
         this.entity.setAttributeValue(18,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 18 is returned as Object with no cast, so this never turns a type mismatch into null the
    * way the typed getters do.
    */
   public Object getLocation() {
      try {
         return this.entity.getAttributeValue(18);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setName( Object v ) {
      try {
         this.entity.setAttributeValue(19,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public String getName() {
      try {
         return (String) this.entity.getAttributeValue(19);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setNetworkId( Object v ) {
      try {
         this.entity.setAttributeValue(20,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public String getNetworkId() {
      try {
         return (String) this.entity.getAttributeValue(20);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setObjectid( Object v ) {
      try {
         this.entity.setAttributeValue(21,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 21 is cast to Long, so an Integer stored through setObjectid reads back as null unless
    * the entity converts it.
    */
   public Long getObjectid() {
      try {
         return (Long) this.entity.getAttributeValue(21);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setOccupancy( Object v ) {
      try {
         this.entity.setAttributeValue(22,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getOccupancy() {
      try {
         return (Long) this.entity.getAttributeValue(22);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setOverSaturatedThreshold( Object v ) {
      try {
         this.entity.setAttributeValue(23,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Reads slot 23 as a Long. A null slot and a failed cast both return null.
    */
   public Long getOverSaturatedThreshold() {
      try {
         return (Long) this.entity.getAttributeValue(23);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setPriorityType( Object v ) {
      try {
         this.entity.setAttributeValue(24,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 24 is read as a String, in the same way as slots 13 to 17.
    */
   public String getPriorityType() {
      try {
         return (String) this.entity.getAttributeValue(24);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setRestrictionAxleCount( Object v ) {
      try {
         this.entity.setAttributeValue(25,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slots 25 to 27 and 29 to 31 are all cast to Long. Slot 28, between them, is cast to String,
    * so a value written through the wrong neighbouring setter would read back as null.
    */
   public Long getRestrictionAxleCount() {
      try {
         return (Long) this.entity.getAttributeValue(25);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setRestrictionHeight( Object v ) {
      try {
         this.entity.setAttributeValue(26,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getRestrictionHeight() {
      try {
         return (Long) this.entity.getAttributeValue(26);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setRestrictionLength( Object v ) {
      try {
         this.entity.setAttributeValue(27,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getRestrictionLength() {
      try {
         return (Long) this.entity.getAttributeValue(27);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setRestrictionUnits( Object v ) {
      try {
         this.entity.setAttributeValue(28,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 28 is read as a String, so this is the one non-Long getter among the neighbouring slots
    * 25 to 31.
    */
   public String getRestrictionUnits() {
      try {
         return (String) this.entity.getAttributeValue(28);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setRestrictionWeight( Object v ) {
      try {
         this.entity.setAttributeValue(29,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getRestrictionWeight() {
      try {
         return (Long) this.entity.getAttributeValue(29);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setRestrictionWeightAxle( Object v ) {
      try {
         this.entity.setAttributeValue(30,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getRestrictionWeightAxle() {
      try {
         return (Long) this.entity.getAttributeValue(30);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setRestrictionWidth( Object v ) {
      try {
         this.entity.setAttributeValue(31,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getRestrictionWidth() {
      try {
         return (Long) this.entity.getAttributeValue(31);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setRoutingCondition( Object v ) {
      try {
         this.entity.setAttributeValue(32,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 32 is cast to Long. A textual condition stored through setRoutingCondition would fail
    * the cast and come back as null.
    */
   public Long getRoutingCondition() {
      try {
         return (Long) this.entity.getAttributeValue(32);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setSaturationFlag( Object v ) {
      try {
         this.entity.setAttributeValue(33,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 33 is read as a String, so a Boolean stored through setSaturationFlag would read back as
    * null.
    */
   public String getSaturationFlag() {
      try {
         return (String) this.entity.getAttributeValue(33);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setShape( Object v ) {
      try {
         this.entity.setAttributeValue(34,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 34 is returned uncast, like slot 18, leaving any interpretation of the returned object
    * to the caller.
    */
   public Object getShape() {
      try {
         return this.entity.getAttributeValue(34);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setSpeedLimit( Object v ) {
      try {
         this.entity.setAttributeValue(35,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slots 35 and 36 pair a Long reading with a String reading. Storing the two through each
    * other's setters would make both getters return null.
    */
   public Long getSpeedLimit() {
      try {
         return (Long) this.entity.getAttributeValue(35);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setSpeedLimitUnits( Object v ) {
      try {
         this.entity.setAttributeValue(36,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public String getSpeedLimitUnits() {
      try {
         return (String) this.entity.getAttributeValue(36);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setSpeedVehicleEstimated( Object v ) {
      try {
         this.entity.setAttributeValue(37,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getSpeedVehicleEstimated() {
      try {
         return (Long) this.entity.getAttributeValue(37);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setStartdatetime( Object v ) {
      try {
         this.entity.setAttributeValue(38,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 38 is uncast, so the object passed to setStartdatetime comes back as the same type the
    * entity holds.
    */
   public Object getStartdatetime() {
      try {
         return this.entity.getAttributeValue(38);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setSurfaceCondition( Object v ) {
      try {
         this.entity.setAttributeValue(39,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public String getSurfaceCondition() {
      try {
         return (String) this.entity.getAttributeValue(39);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setTimezoneoffset( Object v ) {
      try {
         this.entity.setAttributeValue(40,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slot 40 is cast to Long. An Integer offset such as 60 would fail the cast and yield null.
    */
   public Long getTimezoneoffset() {
      try {
         return (Long) this.entity.getAttributeValue(40);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setTrafficConcentration( Object v ) {
      try {
         this.entity.setAttributeValue(41,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getTrafficConcentration() {
      try {
         return (Long) this.entity.getAttributeValue(41);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setTrafficHeadway( Object v ) {
      try {
         this.entity.setAttributeValue(42,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getTrafficHeadway() {
      try {
         return (Long) this.entity.getAttributeValue(42);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setTravelTime( Object v ) {
      try {
         this.entity.setAttributeValue(43,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Slots 43 and 44 are both read as Long. Each getter fails on its own, so one can return a
    * value while the other returns null.
    */
   public Long getTravelTime() {
      try {
         return (Long) this.entity.getAttributeValue(43);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setTravelTimeIncrease( Object v ) {
      try {
         this.entity.setAttributeValue(44,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getTravelTimeIncrease() {
      try {
         return (Long) this.entity.getAttributeValue(44);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   public void setTruckSpeedLimit( Object v ) {
      try {
         this.entity.setAttributeValue(45,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   public Long getTruckSpeedLimit() {
      try {
         return (Long) this.entity.getAttributeValue(45);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

   /**
    * Slot 46 is the highest index written by any setter in this class.
    */
   public void setVolume( Object v ) {
      try {
         this.entity.setAttributeValue(46,v);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();
      }
   }

   /**
    * Reads the last slot, 46. Together with slot 0 this gives 47 contiguous slots, and each one is
    * covered by exactly one setter and getter pair.
    */
   public Long getVolume() {
      try {
         return (Long) this.entity.getAttributeValue(46);
      } catch (Exception shouldntHappen) {
         shouldntHappen.printStackTrace();;
         return null;
      }
   }

}
