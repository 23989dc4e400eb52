package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

/**
 * LinkStatusEntity
 * 
 * Entityクラス:LinkStatus
 *
 */
public class LinkStatusEntity extends ObjectEntity
{
	/**
	 * コンストラクタ
	 * @param entity
	 * @throws Exception
	 */
	public LinkStatusEntity(Entity entity) throws Exception
	{
		// Hands the Entity to ObjectEntity. Every accessor below reaches it through the inherited
		// entity field by slot index, so the index in each method is the only link between an
		// attribute name and its stored value.
		super(entity);
	}

	/**
	 * 属性をセットします。 Advisory Speed Limit（Unit is Kilometer Per Hour）
	 * @param value
	 */
	public void setAdvisorySpeedLimit(Object value)
	{
		// Any exception from setAttributeValue is discarded, so every setter returns normally. A
		// value that was not stored shows up only later, as a null or old read. The value goes
		// through untyped, and only the matching getter decides whether it can be read back.
		try {
			// Setter and getter of one attribute must use the same index, here 0. Indexes in this
			// class run 0 to 37 without gaps, in alphabetical order of the attribute names.
			entity.setAttributeValue(0, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Advisory Speed Limit（Unit is Kilometer Per Hour）
	 * @return
	 */
	public Short getAdvisorySpeedLimit()
	{
		// Null comes back when the slot holds null, when the read throws, and when the stored
		// object has another type. Callers cannot tell an unset value from a mismatched one.
		try
		{
			// Only a Short passes this cast. setAdvisorySpeedLimit(50) autoboxes to Integer, so
			// this getter then returns null; pass (short) 50. Short also limits the value to
			// 32767.
			return (Short)entity.getAttributeValue(0);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Alternate Route Delay（Unit is Second）
	 * @param value
	 */
	public void setAlternateRouteDelay(Object value)
	{
		try {
			entity.setAttributeValue(1, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Alternate Route Delay（Unit is Second）
	 * @return
	 */
	public Long getAlternateRouteDelay()
	{
		try
		{
			// Read as Long. setAlternateRouteDelay(90) stores an Integer and reads back null,
			// while 90L round-trips.
			return (Long)entity.getAttributeValue(1);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Proprietary Extension Codes
	 * @param value
	 */
	public void setAny(Object value)
	{
		try {
			entity.setAttributeValue(2, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Proprietary Extension Codes
	 * @return
	 */
	public String getAny()
	{
		try
		{
			// Only a String is readable. Any other object given to setAny reads back as null, with
			// no toString conversion.
			return (String)entity.getAttributeValue(2);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Average Speed（Unit is Kilometer Per Hour）
	 * @param value
	 */
	public void setAverageSpeed(Object value)
	{
		try {
			entity.setAttributeValue(3, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Average Speed（Unit is Kilometer Per Hour）
	 * @return
	 */
	public Float getAverageSpeed()
	{
		try
		{
			// Read as Float. A bare literal such as 42.5 autoboxes to Double and reads back null;
			// pass 42.5f.
			return (Float)entity.getAttributeValue(3);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Capacity（Unit is Percentage）
	 * @param value
	 */
	public void setCapacityExisting(Object value)
	{
		try {
			entity.setAttributeValue(4, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Capacity（Unit is Percentage）
	 * @return
	 */
	public Short getCapacityExisting()
	{
		try
		{
			// This percentage is read as Short, while occupancy at index 16 is read as Long. Each
			// setter must be given the wrapper type its own getter casts to.
			return (Short)entity.getAttributeValue(4);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Delay（Unit is Second）
	 * @param value
	 */
	public void setDelay(Object value)
	{
		try {
			entity.setAttributeValue(5, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Delay（Unit is Second）
	 * @return
	 */
	public Long getDelay()
	{
		try
		{
			return (Long)entity.getAttributeValue(5);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Detection Method
	 * @param value
	 */
	public void setDetectionMethod(Object value)
	{
		try {
			entity.setAttributeValue(6, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Detection Method
	 * @return
	 */
	public String getDetectionMethod()
	{
		try
		{
			return (String)entity.getAttributeValue(6);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Event Description Time（Unit is UTC Time）
	 * @param value
	 */
	public void setEventDescriptionTime(Object value)
	{
		try {
			entity.setAttributeValue(7, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Event Description Time（Unit is UTC Time）
	 * @return
	 */
	public Long getEventDescriptionTime()
	{
		try
		{
			// This time is read as a Long, unlike getLastUpdateTime, which casts to Timestamp. A
			// Timestamp stored here reads back null, and so does a Long stored at index 10.
			return (Long)entity.getAttributeValue(7);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Lane Numbers
	 * @param value
	 */
	public void setLaneNumbers(Object value)
	{
		try {
			entity.setAttributeValue(8, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Lane Numbers
	 * @return
	 */
	public String getLaneNumbers()
	{
		try
		{
			// Lane numbers are kept as one String, not a list; any parsing is left to the caller.
			return (String)entity.getAttributeValue(8);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Number of Open Lanes
	 * @param value
	 */
	public void setLanesNumberOpen(Object value)
	{
		try {
			entity.setAttributeValue(9, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Number of Open Lanes
	 * @return
	 */
	public Short getLanesNumberOpen()
	{
		try
		{
			// Open lanes are read as Short, while MaintenanceWorksEntity reads its lane counts as
			// Long. The same number needs a different wrapper in each class.
			return (Short)entity.getAttributeValue(9);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Update Time
	 * @param value
	 */
	public void setLastUpdateTime(Object value)
	{
		try {
			entity.setAttributeValue(10, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Update Time
	 * @return
	 */
	public Timestamp getLastUpdateTime()
	{
		try
		{
			// Only java.sql.Timestamp passes. A plain java.util.Date is its superclass, so it
			// fails the cast and gives null.
			return (Timestamp)entity.getAttributeValue(10);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Level of Service
	 * @param value
	 */
	public void setLevelOfService(Object value)
	{
		try {
			entity.setAttributeValue(11, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Level of Service
	 * @return
	 */
	public String getLevelOfService()
	{
		try
		{
			return (String)entity.getAttributeValue(11);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Link Data Stored
	 * @param value
	 */
	public void setLinkDataStored(Object value)
	{
		try {
			entity.setAttributeValue(12, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Link Data Stored
	 * @return
	 */
	public String getLinkDataStored()
	{
		try
		{
			return (String)entity.getAttributeValue(12);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Id
	 * @param value
	 */
	public void setLinkId(Object value)
	{
		try {
			entity.setAttributeValue(13, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Id
	 * @return
	 */
	public String getLinkId()
	{
		try
		{
			return (String)entity.getAttributeValue(13);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Status
	 * @param value
	 */
	public void setLinkStatus(Object value)
	{
		try {
			entity.setAttributeValue(14, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Status
	 * @return
	 */
	public String getLinkStatus()
	{
		try
		{
			return (String)entity.getAttributeValue(14);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Algorithm Used for Processing Link Traffic Data
	 * @param value
	 */
	public void setLinkTrafficDataAlgorithm(Object value)
	{
		try {
			entity.setAttributeValue(15, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Algorithm Used for Processing Link Traffic Data
	 * @return
	 */
	public String getLinkTrafficDataAlgorithm()
	{
		try
		{
			return (String)entity.getAttributeValue(15);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Link Occupancy（Unit is Percentage）
	 * @param value
	 */
	public void setOccupancy(Object value)
	{
		try {
			entity.setAttributeValue(16, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Link Occupancy（Unit is Percentage）
	 * @return
	 */
	public Long getOccupancy()
	{
		try
		{
			// Percentage read as Long. A Short or Integer value such as 85 reads back null, so
			// pass 85L.
			return (Long)entity.getAttributeValue(16);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Over Saturated Threshold（Unit is Kilometre）
	 * @param value
	 */
	public void setOverSaturatedThreshold(Object value)
	{
		try {
			entity.setAttributeValue(17, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Over Saturated Threshold（Unit is Kilometre）
	 * @return
	 */
	public Short getOverSaturatedThreshold()
	{
		try
		{
			return (Short)entity.getAttributeValue(17);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Priority Type
	 * @param value
	 */
	public void setPriorityType(Object value)
	{
		try {
			entity.setAttributeValue(18, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Priority Type
	 * @return
	 */
	public String getPriorityType()
	{
		try
		{
			return (String)entity.getAttributeValue(18);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Restriction Axle Count
	 * @param value
	 */
	public void setRestrictionAxleCount(Object value)
	{
		try {
			entity.setAttributeValue(19, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Restriction Axle Count
	 * @return
	 */
	public Short getRestrictionAxleCount()
	{
		try
		{
			return (Short)entity.getAttributeValue(19);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Restriction Height
	 * @param value
	 */
	public void setRestrictionHeight(Object value)
	{
		try {
			entity.setAttributeValue(20, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Restriction Height
	 * @return
	 */
	public Long getRestrictionHeight()
	{
		try
		{
			// Returned as stored; nothing here applies getRestrictionUnits to it.
			return (Long)entity.getAttributeValue(20);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Restriction Length（Unit is Meter）
	 * @param value
	 */
	public void setRestrictionLength(Object value)
	{
		try {
			entity.setAttributeValue(21, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Restriction Length（Unit is Meter）
	 * @return
	 */
	public Long getRestrictionLength()
	{
		try
		{
			return (Long)entity.getAttributeValue(21);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Restriction Units
	 * @param value
	 */
	public void setRestrictionUnits(Object value)
	{
		try {
			entity.setAttributeValue(22, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Restriction Units
	 * @return
	 */
	public String getRestrictionUnits()
	{
		try
		{
			return (String)entity.getAttributeValue(22);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Restriction Weight（Unit is Kilogram）
	 * @param value
	 */
	public void setRestrictionWeight(Object value)
	{
		try {
			entity.setAttributeValue(23, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Restriction Weight（Unit is Kilogram）
	 * @return
	 */
	public Long getRestrictionWeight()
	{
		try
		{
			return (Long)entity.getAttributeValue(23);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Restriction Weight of Axle
	 * @param value
	 */
	public void setRestrictionWeightAxle(Object value)
	{
		try {
			entity.setAttributeValue(24, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Restriction Weight of Axle
	 * @return
	 */
	public Long getRestrictionWeightAxle()
	{
		try
		{
			return (Long)entity.getAttributeValue(24);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Restriction Width（Unit is Meter）
	 * @param value
	 */
	public void setRestrictionWidth(Object value)
	{
		try {
			entity.setAttributeValue(25, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Restriction Width（Unit is Meter）
	 * @return
	 */
	public Long getRestrictionWidth()
	{
		try
		{
			return (Long)entity.getAttributeValue(25);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Saturation Flag
	 * @param value
	 */
	public void setSaturationFlag(Object value)
	{
		try {
			entity.setAttributeValue(26, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Saturation Flag
	 * @return
	 */
	public String getSaturationFlag()
	{
		try
		{
			// The flag is kept as a String, not a Boolean. setSaturationFlag(true) stores a
			// Boolean and reads back null.
			return (String)entity.getAttributeValue(26);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Speed Limit（Unit is Kilometer Per Hour）
	 * @param value
	 */
	public void setSpeedLimit(Object value)
	{
		try {
			entity.setAttributeValue(27, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Speed Limit（Unit is Kilometer Per Hour）
	 * @return
	 */
	public Short getSpeedLimit()
	{
		try
		{
			// Returned as stored; nothing here converts it using getSpeedLimitUnits. Values above
			// 32767 cannot be kept in a Short.
			return (Short)entity.getAttributeValue(27);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Speed Limit Units
	 * @param value
	 */
	public void setSpeedLimitUnits(Object value)
	{
		try {
			entity.setAttributeValue(28, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Speed Limit Units
	 * @return
	 */
	public String getSpeedLimitUnits()
	{
		try
		{
			return (String)entity.getAttributeValue(28);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Speed Vehicle Estimated（Unit is Kilometer Per Hour）
	 * @param value
	 */
	public void setSpeedVehicleEstimated(Object value)
	{
		try {
			entity.setAttributeValue(29, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Speed Vehicle Estimated（Unit is Kilometer Per Hour）
	 * @return
	 */
	public Long getSpeedVehicleEstimated()
	{
		try
		{
			return (Long)entity.getAttributeValue(29);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Number of Stops
	 * @param value
	 */
	public void setStops(Object value)
	{
		try {
			entity.setAttributeValue(30, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Number of Stops
	 * @return
	 */
	public Long getStops()
	{
		try
		{
			return (Long)entity.getAttributeValue(30);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Surface Condition
	 * @param value
	 */
	public void setSurfaceCondition(Object value)
	{
		try {
			entity.setAttributeValue(31, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Surface Condition
	 * @return
	 */
	public String getSurfaceCondition()
	{
		try
		{
			return (String)entity.getAttributeValue(31);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Traffic Concentration
	 * @param value
	 */
	public void setTrafficConcentration(Object value)
	{
		try {
			entity.setAttributeValue(32, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Traffic Concentration
	 * @return
	 */
	public Long getTrafficConcentration()
	{
		try
		{
			return (Long)entity.getAttributeValue(32);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Traffic Headway（Unit is Second）
	 * @param value
	 */
	public void setTrafficHeadway(Object value)
	{
		try {
			entity.setAttributeValue(33, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Traffic Headway（Unit is Second）
	 * @return
	 */
	public Long getTrafficHeadway()
	{
		try
		{
			return (Long)entity.getAttributeValue(33);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Travel Time Feeds（Unit is Second）
	 * @param value
	 */
	public void setTravelTime(Object value)
	{
		try {
			entity.setAttributeValue(34, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Travel Time Feeds（Unit is Second）
	 * @return
	 */
	public Long getTravelTime()
	{
		try
		{
			return (Long)entity.getAttributeValue(34);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Travel Time Increase（Unit is Percentage）
	 * @param value
	 */
	public void setTravelTimeIncrease(Object value)
	{
		try {
			entity.setAttributeValue(35, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Travel Time Increase（Unit is Percentage）
	 * @return
	 */
	public Short getTravelTimeIncrease()
	{
		try
		{
			// Read as Short, while getTravelTime at index 34 is Long. An increase computed from
			// travel times must be narrowed with (short) before it is stored.
			return (Short)entity.getAttributeValue(35);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Truck Speed Limit（Unit is Kilometer Per Hour）
	 * @param value
	 */
	public void setTruckSpeedLimit(Object value)
	{
		try {
			entity.setAttributeValue(36, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Truck Speed Limit（Unit is Kilometer Per Hour）
	 * @return
	 */
	public Short getTruckSpeedLimit()
	{
		try
		{
			return (Short)entity.getAttributeValue(36);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Traffic Volume
	 * @param value
	 */
	public void setVolume(Object value)
	{
		try {
			entity.setAttributeValue(37, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Traffic Volume
	 * @return
	 */
	public Long getVolume()
	{
		try
		{
			// Index 37 is the highest slot this class uses.
			return (Long)entity.getAttributeValue(37);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}


}
