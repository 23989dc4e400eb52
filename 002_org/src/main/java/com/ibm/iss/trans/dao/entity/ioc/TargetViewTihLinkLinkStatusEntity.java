/*
 * Gives typed, named access to a generic Entity whose attributes are addressed by position. Each
 * property is a pair: a setter that passes any Object to a fixed index, and a getter that reads
 * the same index and either casts it to Long, String, Short, Double or java.sql.Timestamp or
 * returns it uncast. The 47 indices, 0 through 46, follow the alphabetical order of the property
 * names. Every accessor catches any Exception, including its own failed cast, then prints the
 * stack trace and carries on, so a failed write goes unnoticed and a failed read returns null.
 */
package com.ibm.iss.trans.dao.entity.ioc;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

/**
 * Declares no fields of its own; every accessor works through the inherited entity field, so this
 * class adds only the mapping from names to indices and the casts.
 */
public class TargetViewTihLinkLinkStatusEntity extends ObjectEntity {
    /**
     * Exceptions from the superclass constructor are not caught here and reach the caller, unlike
     * the accessors, which only print their failures.
     */
    public TargetViewTihLinkLinkStatusEntity(Entity entity) throws Exception {
      super(entity);
    }

    /**
     * Takes Object rather than Long, so this method does no type check of its own; a value of
     * another type is only noticed if getAdvisorySpeedLimit later fails its Long cast and returns
     * null.
     */
    public void setAdvisorySpeedLimit (Object value) {
      try {
        entity.setAttributeValue (0, value);
      } catch (Exception shouldntHappen) {
        // printStackTrace writes to System.err and the exception stops here, so a caller cannot
        // tell a failed write from a successful one; the same holds for every setter below.
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Returns null in three cases a caller cannot tell apart: index 0 holds null,
     * getAttributeValue throws, or the stored object is not a Long. For example, an Integer 42 at
     * index 0 makes the cast throw ClassCastException, which the catch prints before control falls
     * through to return null. Unboxing the result into a primitive long throws
     * NullPointerException in all three cases.
     */
    public Long getAdvisorySpeedLimit () {
      try {
        return (Long) entity.getAttributeValue (0);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      // Reached only after an exception was caught, because a successful read returns from inside
      // the try.
      return null;
    }



    public void setAlternateRouteDelay (Object value) {
      try {
        entity.setAttributeValue (1, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Reads index 1, the same index setAlternateRouteDelay writes. If the index is changed in only
     * one method of the pair, values no longer round-trip and the getter reads whichever attribute
     * sits at its index instead.
     */
    public Long getAlternateRouteDelay () {
      try {
        return (Long) entity.getAttributeValue (1);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setAny (Object value) {
      try {
        entity.setAttributeValue (2, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Although the setter accepts any Object, this getter casts index 2 to String, so a number or
     * other non-String stored there reads back as null rather than as text.
     */
    public String getAny () {
      try {
        return (String) entity.getAttributeValue (2);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setAssessmentdatetime (Object value) {
      try {
        entity.setAttributeValue (3, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Only a java.sql.Timestamp passes this cast. A plain java.util.Date, or a Long of epoch
     * milliseconds, at index 3 throws ClassCastException inside the try and the method returns
     * null; the same rule applies to the getters for indices 9, 12 and 38.
     */
    public Timestamp getAssessmentdatetime () {
      try {
        return (Timestamp) entity.getAttributeValue (3);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setAverageSpeed (Object value) {
      try {
        entity.setAttributeValue (4, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * The only Double getter. No numeric widening happens, so a Double 55.5 reads back as stored,
     * while a Float 55.5f or a Long 55 at index 4 fails the cast and yields null.
     */
    public Double getAverageSpeed () {
      try {
        return (Double) entity.getAttributeValue (4);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setCapacityExisting (Object value) {
      try {
        entity.setAttributeValue (5, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getCapacityExisting () {
      try {
        return (Long) entity.getAttributeValue (5);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setDatasourceid (Object value) {
      try {
        entity.setAttributeValue (6, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Index 6 is cast to Long, so a data source id stored as a String such as "6" reads back as
     * null.
     */
    public Long getDatasourceid () {
      try {
        return (Long) entity.getAttributeValue (6);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setDeleteflag (Object value) {
      try {
        entity.setAttributeValue (7, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Cast to Short rather than to Long, which most numeric getters here use. An Integer or Long 1
     * at index 7 therefore reads back as null, while (short) 1 round-trips.
     */
    public Short getDeleteflag () {
      try {
        return (Short) entity.getAttributeValue (7);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setDescription (Object value) {
      try {
        entity.setAttributeValue (8, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getDescription () {
      try {
        return (String) entity.getAttributeValue (8);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setEnddatetime (Object value) {
      try {
        entity.setAttributeValue (9, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Nothing in this class relates this end time at index 9 to the start time at index 38;
     * setting either one makes no check that the end follows the start.
     */
    public Timestamp getEnddatetime () {
      try {
        return (Timestamp) entity.getAttributeValue (9);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setEventDescriptionTime (Object value) {
      try {
        entity.setAttributeValue (10, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Unlike the datetime getters, this one casts to Long, so a Timestamp stored at index 10 reads
     * back as null.
     */
    public Long getEventDescriptionTime () {
      try {
        return (Long) entity.getAttributeValue (10);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setLanesNumberOpen (Object value) {
      try {
        entity.setAttributeValue (11, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getLanesNumberOpen () {
      try {
        return (Long) entity.getAttributeValue (11);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setLastupdatedatetime (Object value) {
      try {
        entity.setAttributeValue (12, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * No accessor in this class writes index 12 as a side effect of setting other properties; it
     * changes only through setLastupdatedatetime.
     */
    public Timestamp getLastupdatedatetime () {
      try {
        return (Timestamp) entity.getAttributeValue (12);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setLevelOfService (Object value) {
      try {
        entity.setAttributeValue (13, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getLevelOfService () {
      try {
        return (String) entity.getAttributeValue (13);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setLinkId (Object value) {
      try {
        entity.setAttributeValue (14, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * A String cast performs no conversion: a Long link id stored at index 14 reads back as null,
     * not as its decimal text.
     */
    public String getLinkId () {
      try {
        return (String) entity.getAttributeValue (14);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setLinkNameFilter (Object value) {
      try {
        entity.setAttributeValue (15, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getLinkNameFilter () {
      try {
        return (String) entity.getAttributeValue (15);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setLinkStatus (Object value) {
      try {
        entity.setAttributeValue (16, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getLinkStatus () {
      try {
        return (String) entity.getAttributeValue (16);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setLinkType (Object value) {
      try {
        entity.setAttributeValue (17, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getLinkType () {
      try {
        return (String) entity.getAttributeValue (17);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    /**
     * Neither accessor for index 18 imposes a type, so the only type rules are whatever
     * getAttributeValue and setAttributeValue enforce themselves.
     */
    public void setLocation (Object value) {
      try {
        entity.setAttributeValue (18, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * No cast is applied, so null here comes only from a stored null or a failure
     * inside getAttributeValue itself. The caller must inspect the runtime type.
     */
    public Object getLocation () {
      try {
        return entity.getAttributeValue (18);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setName (Object value) {
      try {
        entity.setAttributeValue (19, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getName () {
      try {
        return (String) entity.getAttributeValue (19);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setNetworkId (Object value) {
      try {
        entity.setAttributeValue (20, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getNetworkId () {
      try {
        return (String) entity.getAttributeValue (20);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setObjectid (Object value) {
      try {
        entity.setAttributeValue (21, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getObjectid () {
      try {
        return (Long) entity.getAttributeValue (21);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setOccupancy (Object value) {
      try {
        entity.setAttributeValue (22, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getOccupancy () {
      try {
        return (Long) entity.getAttributeValue (22);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setOverSaturatedThreshold (Object value) {
      try {
        entity.setAttributeValue (23, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * The threshold at index 23, the occupancy at index 22 and the saturation flag at index 33 are
     * set independently; this class derives none of them from the others.
     */
    public Long getOverSaturatedThreshold () {
      try {
        return (Long) entity.getAttributeValue (23);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setPriorityType (Object value) {
      try {
        entity.setAttributeValue (24, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getPriorityType () {
      try {
        return (String) entity.getAttributeValue (24);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setRestrictionAxleCount (Object value) {
      try {
        entity.setAttributeValue (25, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getRestrictionAxleCount () {
      try {
        return (Long) entity.getAttributeValue (25);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setRestrictionHeight (Object value) {
      try {
        entity.setAttributeValue (26, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getRestrictionHeight () {
      try {
        return (Long) entity.getAttributeValue (26);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setRestrictionLength (Object value) {
      try {
        entity.setAttributeValue (27, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getRestrictionLength () {
      try {
        return (Long) entity.getAttributeValue (27);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setRestrictionUnits (Object value) {
      try {
        entity.setAttributeValue (28, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Units for the restriction values are held as a String at index 28, separate from the Long
     * restrictions at indices 26, 27 and 29 to 31; none of these accessors converts between units.
     */
    public String getRestrictionUnits () {
      try {
        return (String) entity.getAttributeValue (28);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setRestrictionWeight (Object value) {
      try {
        entity.setAttributeValue (29, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getRestrictionWeight () {
      try {
        return (Long) entity.getAttributeValue (29);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setRestrictionWeightAxle (Object value) {
      try {
        entity.setAttributeValue (30, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getRestrictionWeightAxle () {
      try {
        return (Long) entity.getAttributeValue (30);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setRestrictionWidth (Object value) {
      try {
        entity.setAttributeValue (31, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getRestrictionWidth () {
      try {
        return (Long) entity.getAttributeValue (31);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setRoutingCondition (Object value) {
      try {
        entity.setAttributeValue (32, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getRoutingCondition () {
      try {
        return (Long) entity.getAttributeValue (32);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setSaturationFlag (Object value) {
      try {
        entity.setAttributeValue (33, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getSaturationFlag () {
      try {
        return (String) entity.getAttributeValue (33);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setShape (Object value) {
      try {
        entity.setAttributeValue (34, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Handles index 34 the same uncast way that getLocation handles index 18.
     */
    public Object getShape () {
      try {
        return entity.getAttributeValue (34);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setSpeedLimit (Object value) {
      try {
        entity.setAttributeValue (35, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * The speed limit at index 35 and its units at index 36 are separate attributes. In this
     * class, the advisory and truck limits at indices 0 and 45 have no units attribute of their
     * own, and no conversion is applied to any of them.
     */
    public Long getSpeedLimit () {
      try {
        return (Long) entity.getAttributeValue (35);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setSpeedLimitUnits (Object value) {
      try {
        entity.setAttributeValue (36, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getSpeedLimitUnits () {
      try {
        return (String) entity.getAttributeValue (36);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setSpeedVehicleEstimated (Object value) {
      try {
        entity.setAttributeValue (37, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getSpeedVehicleEstimated () {
      try {
        return (Long) entity.getAttributeValue (37);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setStartdatetime (Object value) {
      try {
        entity.setAttributeValue (38, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Reads index 38 under the same Timestamp-only rule as the other datetime getters.
     */
    public Timestamp getStartdatetime () {
      try {
        return (Timestamp) entity.getAttributeValue (38);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setSurfaceCondition (Object value) {
      try {
        entity.setAttributeValue (39, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public String getSurfaceCondition () {
      try {
        return (String) entity.getAttributeValue (39);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setTimezoneoffset (Object value) {
      try {
        entity.setAttributeValue (40, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Read as a plain Long. None of the Timestamp getters applies this offset, so any adjustment
     * by it is left to callers.
     */
    public Long getTimezoneoffset () {
      try {
        return (Long) entity.getAttributeValue (40);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setTrafficConcentration (Object value) {
      try {
        entity.setAttributeValue (41, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getTrafficConcentration () {
      try {
        return (Long) entity.getAttributeValue (41);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setTrafficHeadway (Object value) {
      try {
        entity.setAttributeValue (42, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getTrafficHeadway () {
      try {
        return (Long) entity.getAttributeValue (42);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setTravelTime (Object value) {
      try {
        entity.setAttributeValue (43, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getTravelTime () {
      try {
        return (Long) entity.getAttributeValue (43);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setTravelTimeIncrease (Object value) {
      try {
        entity.setAttributeValue (44, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Cast to Short, while the neighbouring travel time at index 43 is cast to Long, so storing
     * the same boxed type in both makes one of the two getters return null. For example, with Long
     * 30 in each, getTravelTime returns 30 and getTravelTimeIncrease returns null.
     */
    public Short getTravelTimeIncrease () {
      try {
        return (Short) entity.getAttributeValue (44);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    public void setTruckSpeedLimit (Object value) {
      try {
        entity.setAttributeValue (45, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    public Long getTruckSpeedLimit () {
      try {
        return (Long) entity.getAttributeValue (45);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }



    /**
     * Writes index 46, the highest index used. Each index from 0 to 46 belongs to exactly one
     * getter and setter pair, so a new property needs an index that no existing pair reads or
     * writes.
     */
    public void setVolume (Object value) {
      try {
        entity.setAttributeValue (46, value);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }
    }



    /**
     * Follows the same pattern as the other Long getters: a stored Integer, Short or Double at
     * index 46 fails the cast and yields null.
     */
    public Long getVolume () {
      try {
        return (Long) entity.getAttributeValue (46);
      } catch (Exception shouldntHappen) {
        shouldntHappen.printStackTrace ();
      }

      return null;
    }


}
