/*
 * Exposes a fixed set of named fields as typed accessors over the wrapped Entity, each field bound
 * to one integer position from 0 to 45 that its setter passes to setAttributeValue and its getter
 * to getAttributeValue. Setters take any Object and hand it on unchecked, while getters cast the
 * stored value to Long, String or Short, or return it as plain Object. Every accessor catches any
 * Exception, prints its stack trace and carries on, so setters never throw and getters then yield
 * null. Construction goes through ObjectEntity, so a null Entity is rejected before any accessor
 * can be called.
 */
package com.ibm.iss.trans.dao.entity.ioc;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

public class TargetViewLinkStatusEntity extends ObjectEntity {

	/**
	 * Delegates wholly to ObjectEntity, which throws on a null Entity and stores the attribute
	 * array once; this class keeps no state of its own beyond that.
	 */
	public TargetViewLinkStatusEntity(Entity e) throws Exception {
		super(e);
	}
	
	// Basic Fields
	public void setAdvisorySpeedLimit(Object m) {try{entity.setAttributeValue(0, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Returns null in three cases a caller cannot tell apart: the stored value is null,
	 * getAttributeValue throws, or the value is not a Long and the cast throws ClassCastException,
	 * which the catch also takes.
	 */
	public Long getAdvisorySpeedLimit() {try{return (Long) entity.getAttributeValue(0);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setAlternateRouteDelay(Object m) {try{entity.setAttributeValue(1, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Position 1 is shared only by this getter and setAlternateRouteDelay above; renumbering one
	 * without the other would make them read and write different attributes.
	 */
	public Long getAlternateRouteDelay() {try{return (Long) entity.getAttributeValue(1);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setAny(Object m) {try{entity.setAttributeValue(2, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * With the String cast, a value stored through setAny as, say, an Integer 5 comes back as null
	 * with a printed ClassCastException trace, since the setter accepts any Object.
	 */
	public String getAny() {try{return (String) entity.getAttributeValue(2);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setAssessmentdatetime(Object m) {try{entity.setAttributeValue(3, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Returned as plain Object with no cast, so this getter yields null only when the stored value
	 * is null or getAttributeValue itself throws; callers must do their own type check.
	 */
	public Object getAssessmentdatetime() {try{return entity.getAttributeValue(3);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setCapacityExisting(Object m) {try{entity.setAttributeValue(4, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getCapacityExisting() {try{return (Long) entity.getAttributeValue(4);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setDatasourceid(Object m) {try{entity.setAttributeValue(5, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * The indices follow the order the accessors appear, 0 through 45 with no gaps or repeats, and
	 * each setter and getter pair uses a single index.
	 */
	public Long getDatasourceid() {try{return (Long) entity.getAttributeValue(5);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setDeleteflag(Object m) {try{entity.setAttributeValue(6, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Unlike the numeric fields around it this one casts to Short, so a stored Long or Integer,
	 * for example Long 1, fails the cast and the getter returns null rather than the number.
	 */
	public Short getDeleteflag() {try{return (Short) entity.getAttributeValue(6);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setDescription(Object m) {try{entity.setAttributeValue(7, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getDescription() {try{return (String) entity.getAttributeValue(7);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setEnddatetime(Object m) {try{entity.setAttributeValue(8, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Like the other date-time fields at 3, 11 and 37, position 8 is read as Object, so whatever
	 * getAttributeValue returns there is handed back as is.
	 */
	public Object getEnddatetime() {try{return entity.getAttributeValue(8);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setEventDescriptionTime(Object m) {try{entity.setAttributeValue(9, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Cast to Long, unlike the Object-typed date-time fields, so any non-Long value here ends in
	 * null plus a printed trace.
	 */
	public Long getEventDescriptionTime() {try{return (Long) entity.getAttributeValue(9);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setLanesNumberOpen(Object m) {try{entity.setAttributeValue(10, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getLanesNumberOpen() {try{return (Long) entity.getAttributeValue(10);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setLastupdatedatetime(Object m) {try{entity.setAttributeValue(11, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Object getLastupdatedatetime() {try{return entity.getAttributeValue(11);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setLevelOfService(Object m) {try{entity.setAttributeValue(12, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * String getters such as this one pass a null stored value straight through, since casting
	 * null to String never throws.
	 */
	public String getLevelOfService() {try{return (String) entity.getAttributeValue(12);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	/**
	 * If setAttributeValue throws, the caller has nothing to detect: the setter returns normally
	 * after printing the trace.
	 */
	public void setLinkId(Object m) {try{entity.setAttributeValue(13, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getLinkId() {try{return (String) entity.getAttributeValue(13);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setLinkNameFilter(Object m) {try{entity.setAttributeValue(14, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getLinkNameFilter() {try{return (String) entity.getAttributeValue(14);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setLinkStatus(Object m) {try{entity.setAttributeValue(15, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getLinkStatus() {try{return (String) entity.getAttributeValue(15);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setLinkType(Object m) {try{entity.setAttributeValue(16, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getLinkType() {try{return (String) entity.getAttributeValue(16);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setLocation(Object m) {try{entity.setAttributeValue(17, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Location at 17 and shape at 33 are the only Object-typed fields besides the date-times, so
	 * no cast error can arise in their getters.
	 */
	public Object getLocation() {try{return entity.getAttributeValue(17);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setName(Object m) {try{entity.setAttributeValue(18, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getName() {try{return (String) entity.getAttributeValue(18);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setNetworkId(Object m) {try{entity.setAttributeValue(19, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getNetworkId() {try{return (String) entity.getAttributeValue(19);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setObjectid(Object m) {try{entity.setAttributeValue(20, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Position 20 is read and written like any other field; nothing in this class guards it, so
	 * setObjectid can overwrite it like the rest.
	 */
	public Long getObjectid() {try{return (Long) entity.getAttributeValue(20);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setOccupancy(Object m) {try{entity.setAttributeValue(21, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getOccupancy() {try{return (Long) entity.getAttributeValue(21);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setOverSaturatedThreshold(Object m) {try{entity.setAttributeValue(22, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getOverSaturatedThreshold() {try{return (Long) entity.getAttributeValue(22);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setPriorityType(Object m) {try{entity.setAttributeValue(23, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getPriorityType() {try{return (String) entity.getAttributeValue(23);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	/**
	 * Each setter takes Object rather than its getter's type, so setRestrictionAxleCount("3")
	 * compiles and is handed on, after which getRestrictionAxleCount returns null if the entity
	 * holds that String at position 24.
	 */
	public void setRestrictionAxleCount(Object m) {try{entity.setAttributeValue(24, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getRestrictionAxleCount() {try{return (Long) entity.getAttributeValue(24);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setRestrictionHeight(Object m) {try{entity.setAttributeValue(25, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getRestrictionHeight() {try{return (Long) entity.getAttributeValue(25);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setRestrictionLength(Object m) {try{entity.setAttributeValue(26, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getRestrictionLength() {try{return (Long) entity.getAttributeValue(26);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setRestrictionUnits(Object m) {try{entity.setAttributeValue(27, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * The Long restriction getters at 25, 26, 28, 29 and 30 return raw values; nothing in this
	 * class combines them with the String at 27.
	 */
	public String getRestrictionUnits() {try{return (String) entity.getAttributeValue(27);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setRestrictionWeight(Object m) {try{entity.setAttributeValue(28, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getRestrictionWeight() {try{return (Long) entity.getAttributeValue(28);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setRestrictionWeightAxle(Object m) {try{entity.setAttributeValue(29, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getRestrictionWeightAxle() {try{return (Long) entity.getAttributeValue(29);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setRestrictionWidth(Object m) {try{entity.setAttributeValue(30, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getRestrictionWidth() {try{return (Long) entity.getAttributeValue(30);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setRoutingCondition(Object m) {try{entity.setAttributeValue(31, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * RoutingCondition is cast to Long while SaturationFlag next to it is cast to String, so each
	 * needs a value of exactly that type to be read back.
	 */
	public Long getRoutingCondition() {try{return (Long) entity.getAttributeValue(31);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setSaturationFlag(Object m) {try{entity.setAttributeValue(32, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getSaturationFlag() {try{return (String) entity.getAttributeValue(32);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setShape(Object m) {try{entity.setAttributeValue(33, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Object getShape() {try{return entity.getAttributeValue(33);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setSpeedLimit(Object m) {try{entity.setAttributeValue(34, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getSpeedLimit() {try{return (Long) entity.getAttributeValue(34);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setSpeedLimitUnits(Object m) {try{entity.setAttributeValue(35, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * The String at 35 is read separately from the Long speed fields at 0, 34 and 44; no getter
	 * here converts between them.
	 */
	public String getSpeedLimitUnits() {try{return (String) entity.getAttributeValue(35);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setSpeedVehicleEstimated(Object m) {try{entity.setAttributeValue(36, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getSpeedVehicleEstimated() {try{return (Long) entity.getAttributeValue(36);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setStartdatetime(Object m) {try{entity.setAttributeValue(37, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Object getStartdatetime() {try{return entity.getAttributeValue(37);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setSurfaceCondition(Object m) {try{entity.setAttributeValue(38, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public String getSurfaceCondition() {try{return (String) entity.getAttributeValue(38);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setTimezoneoffset(Object m) {try{entity.setAttributeValue(39, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * The offset is cast to Long while the date-time fields stay Object, and this class never
	 * applies one to the other.
	 */
	public Long getTimezoneoffset() {try{return (Long) entity.getAttributeValue(39);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setTrafficConcentration(Object m) {try{entity.setAttributeValue(40, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getTrafficConcentration() {try{return (Long) entity.getAttributeValue(40);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setTrafficHeadway(Object m) {try{entity.setAttributeValue(41, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getTrafficHeadway() {try{return (Long) entity.getAttributeValue(41);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setTravelTime(Object m) {try{entity.setAttributeValue(42, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * TravelTime at 42 and TravelTimeIncrease at 43 are independent Long reads; neither getter
	 * derives one from the other.
	 */
	public Long getTravelTime() {try{return (Long) entity.getAttributeValue(42);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setTravelTimeIncrease(Object m) {try{entity.setAttributeValue(43, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getTravelTimeIncrease() {try{return (Long) entity.getAttributeValue(43);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setTruckSpeedLimit(Object m) {try{entity.setAttributeValue(44, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	public Long getTruckSpeedLimit() {try{return (Long) entity.getAttributeValue(44);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
	public void setVolume(Object m) {try{entity.setAttributeValue(45, m);} catch(Exception shouldntHappen){shouldntHappen.printStackTrace();}}
	/**
	 * Position 45 is the highest index used, and the class makes no check against the length of
	 * the entity's attribute array; if getAttributeValue throws for an index, the catch turns that
	 * into null here as in every getter.
	 */
	public Long getVolume() {try{return (Long) entity.getAttributeValue(45);}catch(Exception shouldntHappen){shouldntHappen.printStackTrace();return null;}}
}
