/*
 * Exposes a generic attribute store, reached through the inherited entity field, as a typed object
 * with one getter and setter pair per attribute. Each pair addresses its attribute by a fixed
 * position from 0 to 33, and the getter and setter of a pair share that position. Setters pass
 * their Object argument unchanged to setAttributeValue. Getters read the value back with
 * getAttributeValue and cast it to their declared return type. Every exception in either direction
 * is printed and swallowed, so setters always return normally and a getter's null cannot be told
 * apart from an unset value.
 */
package com.ibm.iss.trans.dao.entity.ioc;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

@SuppressWarnings({"unused", "serial"})
public class TargetViewTihDetectorEntity extends ObjectEntity {

  // Hands the wrapped entity to the superclass. Unlike the accessors, this constructor catches
  // nothing, so any exception from the superclass constructor reaches the caller and no wrapper is
  // created.
  public TargetViewTihDetectorEntity(Entity entity) throws Exception {
    super(entity);
  }
  
  // The setter neither checks nor converts its argument, so a null or a value of any type goes
  // straight to position 0. Anything the store rejects is only printed to standard error by
  // printStackTrace, and the caller continues as if the write succeeded.
  public void setAny(Object str) {
    try {
      entity.setAttributeValue(0, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // The cast sits inside the try, so a non-String value at position 0 raises a ClassCastException
  // that the catch turns into a null result. A stored null also casts cleanly to null.
  public String getAny() {
    try {
      return (String) entity.getAttributeValue(0);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  // The parameter is plain Object, so nothing here forces a timestamp. For getAssessmentdatetime
  // to return the value rather than null, what the store hands back at position 1 must be a
  // java.sql.Timestamp.
  public void setAssessmentdatetime(Object timeStamp) {
    try {
      entity.setAttributeValue(1, timeStamp);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // For example, a java.util.Date at position 1 that is not a Timestamp fails the cast, so this
  // getter prints the exception and returns null.
  public Timestamp getAssessmentdatetime() {
    try {
      return (Timestamp) entity.getAttributeValue(1);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setControllerDescription(Object str) {
    try {
      entity.setAttributeValue(2, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getControllerDescription() {
    try {
      return (String) entity.getAttributeValue(2);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  // The parameter named mxInteger is typed Object, and nothing in this setter narrows it, so the
  // numeric type written at position 3 is whatever the caller passes.
  public void setDatasourceid(Object mxInteger) {
    try {
      entity.setAttributeValue(3, mxInteger);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // The cast is to Long, not Integer. If position 3 holds an Integer such as 42, the cast throws,
  // the catch prints it, and the method returns null instead of 42.
  public Long getDatasourceid() {
    try {
      return (Long) entity.getAttributeValue(3);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setDeleteflag(Object mxSmallInt) {
    try {
      entity.setAttributeValue(4, mxSmallInt);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // Only a Short instance survives this cast. An Integer 1 or a Boolean at position 4 comes back
  // as null, so a null here does not necessarily mean the flag is unset.
  public Short getDeleteflag() {
    try {
      return (Short) entity.getAttributeValue(4);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setDescription(Object str) {
    try {
      entity.setAttributeValue(5, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getDescription() {
    try {
      return (String) entity.getAttributeValue(5);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setDetectionLanes(Object str) {
    try {
      entity.setAttributeValue(6, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getDetectionLanes() {
    try {
      return (String) entity.getAttributeValue(6);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setDetectorId(Object str) {
    try {
      entity.setAttributeValue(7, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getDetectorId() {
    try {
      return (String) entity.getAttributeValue(7);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setDetectorType(Object str) {
    try {
      entity.setAttributeValue(8, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getDetectorType() {
    try {
      return (String) entity.getAttributeValue(8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setDeviceControlType(Object str) {
    try {
      entity.setAttributeValue(9, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getDeviceControlType() {
    try {
      return (String) entity.getAttributeValue(9);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setDeviceDescription(Object str) {
    try {
      entity.setAttributeValue(10, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getDeviceDescription() {
    try {
      return (String) entity.getAttributeValue(10);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setDeviceUrl(Object str) {
    try {
      entity.setAttributeValue(11, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getDeviceUrl() {
    try {
      return (String) entity.getAttributeValue(11);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setEnddatetime(Object timeStamp) {
    try {
      entity.setAttributeValue(12, timeStamp);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // Enddatetime at position 12 and Startdatetime at position 27 are read and written
  // independently. Nothing in this class checks that the start comes before the end.
  public Timestamp getEnddatetime() {
    try {
      return (Timestamp) entity.getAttributeValue(12);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  // The speed-trap attribute is written as an Object and read back as a String, not a Boolean.
  // Callers therefore compare text, and a Boolean stored here makes getIsDetectorSpeedTrap return
  // null.
  public void setIsDetectorSpeedTrap(Object str) {
    try {
      entity.setAttributeValue(13, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getIsDetectorSpeedTrap() {
    try {
      return (String) entity.getAttributeValue(13);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setLastupdatedatetime(Object timeStamp) {
    try {
      entity.setAttributeValue(14, timeStamp);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public Timestamp getLastupdatedatetime() {
    try {
      return (Timestamp) entity.getAttributeValue(14);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setLinearReference(Object str) {
    try {
      entity.setAttributeValue(15, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getLinearReference() {
    try {
      return (String) entity.getAttributeValue(15);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  // Positions follow the alphabetical order of the accessor names, from getAny at 0 to
  // getVehicleClassifiactionBin4 at 33, so this attribute sits at 16, right after LinearReference
  // at 15. Giving both halves of a pair the same number is all that ties them to the same
  // attribute.
  public void setLinearReferenceVersion(Object mxInteger) {
    try {
      entity.setAttributeValue(16, mxInteger);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // As with the other Long getters, an Integer at position 16 fails the cast and yields null
  // rather than the version number.
  public Long getLinearReferenceVersion() {
    try {
      return (Long) entity.getAttributeValue(16);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setLinkDirection(Object str) {
    try {
      entity.setAttributeValue(17, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getLinkDirection() {
    try {
      return (String) entity.getAttributeValue(17);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setLinkId(Object str) {
    try {
      entity.setAttributeValue(18, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getLinkId() {
    try {
      return (String) entity.getAttributeValue(18);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  // The value named mxGeometry is written to position 19 as a raw Object, and the paired getter
  // does no cast on the way back either.
  public void setLocation(Object mxGeometry) {
    try {
      entity.setAttributeValue(19, mxGeometry);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // This getter returns Object without a cast, so unlike the typed getters it cannot fail on a
  // type mismatch. A null here comes only from a stored null or from an exception inside
  // getAttributeValue.
  public Object getLocation() {
    try {
      return entity.getAttributeValue(19);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setName(Object str) {
    try {
      entity.setAttributeValue(20, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getName() {
    try {
      return (String) entity.getAttributeValue(20);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setNetworkId(Object str) {
    try {
      entity.setAttributeValue(21, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getNetworkId() {
    try {
      return (String) entity.getAttributeValue(21);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setNodeId(Object str) {
    try {
      entity.setAttributeValue(22, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getNodeId() {
    try {
      return (String) entity.getAttributeValue(22);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setObjectid(Object mxInteger) {
    try {
      entity.setAttributeValue(23, mxInteger);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // Position 23 is read as a Long, like the other integer-named attributes, so the same rule
  // applies: an Integer gives null.
  public Long getObjectid() {
    try {
      return (Long) entity.getAttributeValue(23);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setOrganizationInformation(Object str) {
    try {
      entity.setAttributeValue(24, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getOrganizationInformation() {
    try {
      return (String) entity.getAttributeValue(24);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setRouteDesignator(Object str) {
    try {
      entity.setAttributeValue(25, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getRouteDesignator() {
    try {
      return (String) entity.getAttributeValue(25);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setShape(Object mxMultiPolygon) {
    try {
      entity.setAttributeValue(26, mxMultiPolygon);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // Like getLocation, this returns the raw value at position 26. Callers must cast it themselves,
  // and a ClassCastException from that cast is not absorbed here.
  public Object getShape() {
    try {
      return entity.getAttributeValue(26);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setStartdatetime(Object timeStamp) {
    try {
      entity.setAttributeValue(27, timeStamp);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public Timestamp getStartdatetime() {
    try {
      return (Timestamp) entity.getAttributeValue(27);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setTimezoneoffset(Object mxInteger) {
    try {
      entity.setAttributeValue(28, mxInteger);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // A null from this getter may come from a failed read or a failed cast, not only from an absent
  // offset. Code that turns null into a default value will hide those failures.
  public Long getTimezoneoffset() {
    try {
      return (Long) entity.getAttributeValue(28);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setTmddClassname(Object str) {
    try {
      entity.setAttributeValue(29, str);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public String getTmddClassname() {
    try {
      return (String) entity.getAttributeValue(29);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  // The four bin attributes occupy consecutive positions 30 to 33, with bin N at position 29 + N;
  // for example, bin 3 is at 32. Each bin is written as an Object and read back as a Long.
  public void setVehicleClassifiactionBin1(Object mxInteger) {
    try {
      entity.setAttributeValue(30, mxInteger);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public Long getVehicleClassifiactionBin1() {
    try {
      return (Long) entity.getAttributeValue(30);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setVehicleClassifiactionBin2(Object mxInteger) {
    try {
      entity.setAttributeValue(31, mxInteger);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public Long getVehicleClassifiactionBin2() {
    try {
      return (Long) entity.getAttributeValue(31);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setVehicleClassifiactionBin3(Object mxInteger) {
    try {
      entity.setAttributeValue(32, mxInteger);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  public Long getVehicleClassifiactionBin3() {
    try {
      return (Long) entity.getAttributeValue(32);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
  public void setVehicleClassifiactionBin4(Object mxInteger) {
    try {
      entity.setAttributeValue(33, mxInteger);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
  // Position 33 is the highest one addressed. If the wrapped entity holds fewer attributes and
  // getAttributeValue throws for such a position, the upper accessors print that exception, and
  // the getters among them return null.
  public Long getVehicleClassifiactionBin4() {
    try {
      return (Long) entity.getAttributeValue(33);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }  
}
