package com.ibm.iss.ioc.er.sopba.jpa.entity.detailWrappers;

import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityDefinitionProperty;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Reference;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.AccessType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DurationUnits;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Wrapper class that is needed so we can serialize the ActivityDefinition object correctly, and not allow recursion.
 * Basically, whenever you need to display differently from the way it is saved in the database, you will need
 * to wrap it.
 */
public class DetailedActivityDefinition implements java.io.Serializable
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Acme Systems\n\n" + "\n(C) Copyright Acme Systems. 2011 All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
      + "Acme Systems.\n\n";

  private static final long serialVersionUID = 1L;
  /**
   * Every getter reads through this entity. An instance built with the no-argument constructor
   * throws NullPointerException on the first property read.
   */
  private ActivityDefinition activityDefinition;

  public DetailedActivityDefinition()
  {
  }

  public DetailedActivityDefinition(ActivityDefinition adef)
  {
    activityDefinition = adef;
  }

  public int getUid()
  {
    return activityDefinition.getUid();
  }

  public boolean getRequired()
  {
    return activityDefinition.getRequired();
  }

  public int getActOrder()
  {
    return activityDefinition.getActOrder();
  }

  public boolean getArchived()
  {
    return activityDefinition.getArchived();
  }

  public boolean isAutostart()
  {
    return activityDefinition.isAutostart();
  }

  public String getDescription()
  {
    return activityDefinition.getDescription();
  }

  @JsonProperty("durationUnitString")
  public String getDurationUnitAsString()
  {
    // The stored unit is an index into DurationUnits.values(). It must be from 0 to one less than
    // the number of constants, or ArrayIndexOutOfBoundsException is thrown. Reordering the enum
    // constants changes the name shown for stored units.
    return DurationUnits.values()[activityDefinition.getDurationUnit()].toString();
  }

  public short getDurationUnit()
  {
    return activityDefinition.getDurationUnit();
  }

  public double getEstDuration()
  {
    return activityDefinition.getEstDuration();
  }

  public String getName()
  {
    return activityDefinition.getName();
  }

  public boolean getTransitional()
  {
    return activityDefinition.getTransitional();
  }

  public java.sql.Timestamp getVersion()
  {
    return activityDefinition.getVersion();
  }

  public int getVersionUid()
  {
    return activityDefinition.getVersionUid();
  }

  @JsonProperty("activities")
  @JsonSerialize(using = ReferencedObjectSerializer.class)
  public String getActivitiesJson()
  {
    // The JSON property is named "activities", but the path ends in the singular segment. For uid
    // 5 this gives "/activityDefinition/5/activity".
    return "/activityDefinition/" + activityDefinition.getUid() + "/" + "activity";
  }

  public ActivityType getActivityType()
  {
    return activityDefinition.getActivityType();
  }

  @JsonProperty("changeLog")
  @JsonSerialize(using = ReferencedObjectSerializer.class)
  public String getChangeLogJson()
  {
    // For uid 5 this gives "/activityDefinition/5/changeLog".
    return "/activityDefinition/" + activityDefinition.getUid() + "/" + "changeLog";
  }

  @JsonProperty("activityDefinitionProperty")
  public List<ActivityDefinitionProperty> getActivityDefinitionProperties()
  {
    return activityDefinition.getActivityDefinitionProperties();
  }

  @JsonProperty("reference")
  public List<Reference> getReferences()
  {
    return activityDefinition.getReferences();
  }

  @JsonProperty("sopDefinition")
  public com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition getSopDefinition()
  {
    return activityDefinition.getSopDefinition();
  }

  /**
   * Ranks by actOrder alone, so equal orders compare as 0 whatever the names are. The class does
   * not implement Comparable, so sorts never pick this up; it is used only when called directly.
   */
  public int compareTo(DetailedActivityDefinition o)
  {
    if (activityDefinition.getActOrder() == o.getActOrder())
      return 0;
    else
    if (activityDefinition.getActOrder() < o.getActOrder())
      return -1;
    else
      return 1;
  }

  @JsonProperty("roleAccess")
  public List<RoleAccess> getRoleAccesses()
  {
    return activityDefinition.getRoleAccesses();
  }

  public AccessType getAccessType()
  {
    return activityDefinition.getAccessType();
  }

  /*
   * This static class can compare two DetailedActivityDefinition objects by looking at the activity
   * definition order, and return an integer value that is negative, zero, or positive depending on whether the first object has an
   * order that is less than the second, equal to or greater than the declared order of the second object.
   */
  public static class ActivityDefinitionOrderComparator implements java.util.Comparator<DetailedActivityDefinition>
  {
    // compare returns an int like this:
    // negative if object1 is less than object2, that is, if the object1 order is less than the object2 order
    // zero if they are equal,
    // positive if object1 is greater than object2, that is, if the object1 order is greater than the object2 order

    @Override
    public int compare(DetailedActivityDefinition object1, DetailedActivityDefinition object2)
    {
      // We do that by subtracting the second from the first
      return object1.getActOrder() - object2.getActOrder();
    }
  }

  public static class ActivityDefinitionNameComparator implements java.util.Comparator<DetailedActivityDefinition>
  {
    // compare returns an int like this:
    // negative if object1 is less than object2, that is, if the object1 name is "less than" the object2 name
    // zero if they are equal,
    // positive if object1 is greater than object2, that is, if the object1 name is "greater than" the object2 name

    @Override
    public int compare(DetailedActivityDefinition object1, DetailedActivityDefinition object2)
    {
      // String.compareTo orders by char values and is case-sensitive, so "Zeta" sorts before
      // "alpha". A null name on either side throws NullPointerException.
      return object1.getName().compareTo(object2.getName());
    }
  }

}
