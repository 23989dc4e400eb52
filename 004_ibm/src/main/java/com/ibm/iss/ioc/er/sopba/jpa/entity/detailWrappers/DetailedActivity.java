package com.ibm.iss.ioc.er.sopba.jpa.entity.detailWrappers;

import com.ibm.iss.ioc.er.sopba.jpa.entity.Activity;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityProperty;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Reference;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.AccessType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DurationUnits;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Wrapper class that we need so we can serialize the Sop object correctly, and not allow recursion.
 */
public class DetailedActivity implements java.io.Serializable
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Acme Systems\n\n" + "\n(C) Copyright Acme Systems. 2011 All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
      + "Acme Systems.\n\n";

  private static final long serialVersionUID = 1L;
  /**
   * Every getter reads through this entity, so an instance made by the no-argument constructor
   * throws NullPointerException on the first property read.
   */
  private Activity activity;

  public DetailedActivity()
  {
  }

  public DetailedActivity(Activity act)
  {
    activity = act;
  }

  public int getUid()
  {
    return activity.getUid();
  }

  public boolean getRequired()
  {
    return activity.getRequired();
  }

  public int getActOrder()
  {
    return activity.getActOrder();
  }

  public String getDescription()
  {
    return activity.getDescription();
  }

  @JsonProperty("durationUnitString")
  public String getDurationUnitAsString()
  {
    // The stored unit is used as an index into DurationUnits.values(), so it must lie between 0
    // and one less than the number of constants, or ArrayIndexOutOfBoundsException is thrown.
    // Reordering the enum constants changes the name shown for every stored unit.
    return DurationUnits.values()[activity.getDurationUnit()].toString();
  }

  public short getDurationUnit()
  {
    return activity.getDurationUnit();
  }

  public double getDuration()
  {
    return activity.getDuration();
  }

  public String getName()
  {
    return activity.getName();
  }

  @JsonProperty("changeLog")
  @JsonSerialize(using = ReferencedObjectSerializer.class)
  public String getChangeLogJson()
  {
    // This is a path rather than the change log itself; for uid 42 it gives
    // "/activity/42/changeLog".
    return "/activity/" + activity.getUid() + "/" + "changeLog";
  }

  @JsonProperty("activityProperty")
  public List<ActivityProperty> getActivityProperties()
  {
    return activity.getActivityProperties();
  }

  @JsonProperty("reference")
  public List<Reference> getReferences()
  {
    return activity.getReferences();
  }

  @JsonProperty("sop")
  @JsonSerialize(using = ReferencedObjectSerializer.class)
  public String getSopJson()
  {
    // The owning Sop is given only as a path such as "/sop/7". getSop() must not return null here.
    return "/sop/" + activity.getSop().getUid();
  }

  @JsonProperty("roleAccess")
  public List<RoleAccess> getRoleAccesses()
  {
    return activity.getRoleAccesses();
  }

  /**
   * Ranks by actOrder alone, so two activities with the same order compare as 0 even when their
   * names differ. The class does not implement Comparable, so sorts never pick this up; it runs
   * only when called directly.
   */
  public int compareTo(DetailedActivity o)
  {
    if (activity.getActOrder() == o.getActOrder())
      return 0;
    else
    if (activity.getActOrder() < o.getActOrder())
      return -1;

    else
      return 1;
  }

  public AccessType getAccessType()
  {
    return activity.getAccessType();
  }

  /*
   * This static class can compare two DetailedActivity objects by looking at the activity
   * order, and return an integer value that is negative, zero, or positive depending on whether the first object has an
   * order that is less than the second, equal to or greater than the declared order of the second object.
   * 
   * To use: DetailedActivity.ActivityOrderComparator comparator = new
   * DetailedActivity.ActivityOrderComparator(); int compare = comparator.compare(DetailedActivity object1,
   * DetailedActivity object2)
   */
  public static class ActivityOrderComparator implements java.util.Comparator<DetailedActivity>
  {
    // compare returns an int like this:
    // negative if object1 is less than object2, that is, if the object1 order is less than the object2 order
    // zero if they are equal,
    // positive if object1 is greater than object2, that is, if the object1 order is greater than the object2 order

    @Override
    public int compare(DetailedActivity object1, DetailedActivity object2)
    {
      // We do that by subtracting the second from the first
      return object1.getActOrder() - object2.getActOrder();
    }
  }

  public static class ActivityNameComparator implements java.util.Comparator<DetailedActivity>
  {
    // compare returns an int like this:
    // negative if object1 is less than object2, that is, if the object1 name is "less than" the object2 name
    // zero if they are equal,
    // positive if object1 is greater than object2, that is, if the object1 name is "greater than" the object2 name

    @Override
    public int compare(DetailedActivity object1, DetailedActivity object2)
    {
      // String.compareTo orders by char values and is case-sensitive, so "Zeta" sorts before
      // "alpha". A null name on either side throws NullPointerException.
      return object1.getName().compareTo(object2.getName());
    }
  }

  @JsonProperty("userOwner")
  public String getUserOwner()
  {
    return activity.getUserOwner();
  }

}
