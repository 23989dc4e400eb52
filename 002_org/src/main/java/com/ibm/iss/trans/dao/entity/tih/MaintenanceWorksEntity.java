package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

/**
 * MaintenanceWorksEntity
 * 
 * Entityクラス:MaintenanceWorks
 *
 */
public class MaintenanceWorksEntity extends ObjectEntity
{
	/**
	 * コンストラクタ
	 * @param entity
	 * @throws Exception
	 */
	public MaintenanceWorksEntity(Entity entity) throws Exception
	{
		// Hands the Entity to ObjectEntity. Accessors below address it by slot index through the
		// inherited entity field, so each setter and getter pair must share one index.
		super(entity);
	}

	/**
	 * 属性をセットします。 Action Origin
	 * @param value
	 */
	public void setActionOrigin(Object value)
	{
		// Any exception from setAttributeValue is discarded, so the caller cannot tell a stored
		// value from one that was not. The value goes through untyped; only the getter's cast
		// decides whether it can be read back.
		try {
			// Indexes are local to this class and run 0 to 35 in alphabetical order of attribute
			// names. Index 0 here is Action Origin, while LinkStatusEntity uses 0 for Advisory
			// Speed Limit.
			entity.setAttributeValue(0, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Action Origin
	 * @return
	 */
	public String getActionOrigin()
	{
		// Null covers an empty slot, a thrown read and a stored object that is not a String, all
		// alike.
		try
		{
			return (String)entity.getAttributeValue(0);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Applicable For Traffic Direction
	 * @param value
	 */
	public void setApplicableForTrafficDirection(Object value)
	{
		try {
			entity.setAttributeValue(1, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Applicable For Traffic Direction
	 * @return
	 */
	public String getApplicableForTrafficDirection()
	{
		try
		{
			return (String)entity.getAttributeValue(1);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Applicable For Traffic Type
	 * @param value
	 */
	public void setApplicableForTraffictype(Object value)
	{
		try {
			entity.setAttributeValue(2, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Applicable For Traffic Type
	 * @return
	 */
	public String getApplicableForTraffictype()
	{
		try
		{
			return (String)entity.getAttributeValue(2);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Automatically Initiated
	 * @param value
	 */
	public void setAutomaticallyInitiated(Object value)
	{
		try {
			entity.setAttributeValue(3, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Automatically Initiated
	 * @return
	 */
	public String getAutomaticallyInitiated()
	{
		try
		{
			// Kept as a String, not a Boolean. setAutomaticallyInitiated(Boolean.TRUE) reads back
			// null.
			return (String)entity.getAttributeValue(3);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Capacity Remaining（Unit is Vehicle Per Hour）
	 * @param value
	 */
	public void setCapacityRemaining(Object value)
	{
		try {
			entity.setAttributeValue(4, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Capacity Remaining（Unit is Vehicle Per Hour）
	 * @return
	 */
	public Float getCapacityRemaining()
	{
		try
		{
			// Read as Float. A literal such as 1800.0 autoboxes to Double and reads back null;
			// pass 1800f.
			return (Float)entity.getAttributeValue(4);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Cause Description
	 * @param value
	 */
	public void setCauseDescription(Object value)
	{
		try {
			entity.setAttributeValue(5, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Cause Description
	 * @return
	 */
	public String getCauseDescription()
	{
		try
		{
			// Free-text cause is kept apart from the coded cause type at index 6. Setting one
			// never updates the other.
			return (String)entity.getAttributeValue(5);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Cause Type
	 * @param value
	 */
	public void setCauseType(Object value)
	{
		try {
			entity.setAttributeValue(6, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Cause Type
	 * @return
	 */
	public String getCauseType()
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
	 * 属性をセットします。 Compliance Option
	 * @param value
	 */
	public void setComplianceOption(Object value)
	{
		try {
			entity.setAttributeValue(7, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Compliance Option
	 * @return
	 */
	public String getComplianceOption()
	{
		try
		{
			return (String)entity.getAttributeValue(7);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Confidentiality Override
	 * @param value
	 */
	public void setConfidentialityOverride(Object value)
	{
		try {
			entity.setAttributeValue(8, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Confidentiality Override
	 * @return
	 */
	public String getConfidentialityOverride()
	{
		try
		{
			return (String)entity.getAttributeValue(8);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 End Date Time
	 * @param value
	 */
	public void setEndTime(Object value)
	{
		try {
			entity.setAttributeValue(9, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 End Date Time
	 * @return
	 */
	public Timestamp getEndTime()
	{
		try
		{
			// Only java.sql.Timestamp passes; a java.util.Date reads back null. Nothing here
			// checks that the end falls after getStartTime.
			return (Timestamp)entity.getAttributeValue(9);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Impact Time Space Profile
	 * @param value
	 */
	public void setImpactTimespaceProfile(Object value)
	{
		try {
			entity.setAttributeValue(10, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Impact Time Space Profile
	 * @return
	 */
	public String getImpactTimespaceProfile()
	{
		try
		{
			// The profile is kept as a single String; any structure inside it is left to the
			// caller.
			return (String)entity.getAttributeValue(10);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Last Update Time
	 * @param value
	 */
	public void setLastUpdateTime(Object value)
	{
		try {
			entity.setAttributeValue(11, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Last Update Time
	 * @return
	 */
	public Timestamp getLastUpdateTime()
	{
		try
		{
			// Same attribute as in LinkStatusEntity but at index 11, not 10. Index values cannot
			// be copied between the two classes.
			return (Timestamp)entity.getAttributeValue(11);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Location
	 * @param value
	 */
	public void setLocation(Object value)
	{
		try {
			entity.setAttributeValue(12, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Location
	 * @return
	 */
	public Object getLocation()
	{
		try
		{
			// The cast to Object always succeeds, so null here means only an empty slot or a
			// failed read. Whatever type was stored comes back unchanged, and callers must check
			// it themselves.
			return entity.getAttributeValue(12);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Number of Lanes Restricted
	 * @param value
	 */
	public void setNumberOfLanesRestricted(Object value)
	{
		try {
			entity.setAttributeValue(13, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Number of Lanes Restricted
	 * @return
	 */
	public Long getNumberOfLanesRestricted()
	{
		try
		{
			// Lane counts are read as Long. setNumberOfLanesRestricted(2) stores an Integer and
			// reads back null, so pass 2L.
			return (Long)entity.getAttributeValue(13);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Number of Operational Lanes
	 * @param value
	 */
	public void setNumberOfOperationalLanes(Object value)
	{
		try {
			entity.setAttributeValue(14, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Number of Operational Lanes
	 * @return
	 */
	public Long getNumberOfOperationalLanes()
	{
		try
		{
			// Read as Long like the other lane counts here; nothing checks it against
			// getOriginaLnumberOfLanes.
			return (Long)entity.getAttributeValue(14);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Object Id
	 * @param value
	 */
	public void setObjectId(Object value)
	{
		try {
			entity.setAttributeValue(15, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Object Id
	 * @return
	 */
	public Long getObjectId()
	{
		try
		{
			// Read as Long. setObjectId(7) stores an Integer and reads back null.
			return (Long)entity.getAttributeValue(15);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Operator Action Status
	 * @param value
	 */
	public void setOperatorActionStatus(Object value)
	{
		try {
			entity.setAttributeValue(16, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Operator Action Status
	 * @return
	 */
	public String getOperatorActionStatus()
	{
		try
		{
			return (String)entity.getAttributeValue(16);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Original Number of Lanes
	 * @param value
	 */
	public void setOriginaLnumberOfLanes(Object value)
	{
		try {
			entity.setAttributeValue(17, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Original Number of Lanes
	 * @return
	 */
	public Long getOriginaLnumberOfLanes()
	{
		try
		{
			// Nothing here relates this count to the restricted or operational lane counts; the
			// three slots are stored independently.
			return (Long)entity.getAttributeValue(17);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Places at Which Applicable
	 * @param value
	 */
	public void setPlacesAtWhichApplicable(Object value)
	{
		try {
			entity.setAttributeValue(18, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Places at Which Applicable
	 * @return
	 */
	public String getPlacesAtWhichApplicable()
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
	 * 属性をセットします。 Probability of Occurrence
	 * @param value
	 */
	public void setProbabilityOfOccurrence(Object value)
	{
		try {
			entity.setAttributeValue(19, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Probability of Occurrence
	 * @return
	 */
	public String getProbabilityOfOccurrence()
	{
		try
		{
			// Probability is kept as a String, not a number.
			return (String)entity.getAttributeValue(19);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Reliable
	 * @param value
	 */
	public void setReliable(Object value)
	{
		try {
			entity.setAttributeValue(20, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Reliable
	 * @return
	 */
	public String getReliable()
	{
		try
		{
			// Kept as a String. setReliable(Boolean.TRUE) stores a Boolean and reads back null.
			return (String)entity.getAttributeValue(20);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Residual Road Width（Unit is Meter）
	 * @param value
	 */
	public void setResidualRoadWidth(Object value)
	{
		try {
			entity.setAttributeValue(21, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Residual Road Width（Unit is Meter）
	 * @return
	 */
	public Float getResidualRoadWidth()
	{
		try
		{
			// Read as Float. 3.5 autoboxes to Double and reads back null, so pass 3.5f.
			return (Float)entity.getAttributeValue(21);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Road Works Type
	 * @param value
	 */
	public void setRoadMaintenanceType(Object value)
	{
		try {
			entity.setAttributeValue(22, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Road Works Type
	 * @return
	 */
	public String getRoadMaintenanceType()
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
	 * 属性をセットします。 Severity
	 * @param value
	 */
	public void setSeverity(Object value)
	{
		try {
			entity.setAttributeValue(23, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Severity
	 * @return
	 */
	public String getSeverity()
	{
		try
		{
			return (String)entity.getAttributeValue(23);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Situation Confidence Level
	 * @param value
	 */
	public void setSituationConfidenceLevel(Object value)
	{
		try {
			entity.setAttributeValue(24, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Situation Confidence Level
	 * @return
	 */
	public String getSituationConfidenceLevel()
	{
		try
		{
			return (String)entity.getAttributeValue(24);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Situation Name
	 * @param value
	 */
	public void setSituationName(Object value)
	{
		try {
			entity.setAttributeValue(25, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Situation Name
	 * @return
	 */
	public String getSituationName()
	{
		try
		{
			return (String)entity.getAttributeValue(25);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Overall Status
	 * @param value
	 */
	public void setSituationOverallStatus(Object value)
	{
		try {
			entity.setAttributeValue(26, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Overall Status
	 * @return
	 */
	public String getSituationOverallStatus()
	{
		try
		{
			return (String)entity.getAttributeValue(26);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Record Creation Reference
	 * @param value
	 */
	public void setSituationRecordCreationReference(Object value)
	{
		try {
			entity.setAttributeValue(27, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Record Creation Reference
	 * @return
	 */
	public String getSituationRecordCreationReference()
	{
		try
		{
			return (String)entity.getAttributeValue(27);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Record Version
	 * @param value
	 */
	public void setSituationRecordVersion(Object value)
	{
		try {
			entity.setAttributeValue(28, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Record Version
	 * @return
	 */
	public Long getSituationRecordVersion()
	{
		try
		{
			// Read as Long. setSituationRecordVersion replaces the value, and nothing here
			// increments it.
			return (Long)entity.getAttributeValue(28);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Situation Description
	 * @param value
	 */
	public void setSituationdEscription(Object value)
	{
		try {
			entity.setAttributeValue(29, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Situation Description
	 * @return
	 */
	public String getSituationdEscription()
	{
		try
		{
			return (String)entity.getAttributeValue(29);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Source Country Name
	 * @param value
	 */
	public void setSourceCountry(Object value)
	{
		try {
			entity.setAttributeValue(30, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Source Country Name
	 * @return
	 */
	public String getSourceCountry()
	{
		try
		{
			// Kept as a free String; nothing here checks it against any code list.
			return (String)entity.getAttributeValue(30);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Source Identification
	 * @param value
	 */
	public void setSourceIdentification(Object value)
	{
		try {
			entity.setAttributeValue(31, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Source Identification
	 * @return
	 */
	public String getSourceIdentification()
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
	 * 属性をセットします。 Source Name
	 * @param value
	 */
	public void setSourceName(Object value)
	{
		try {
			entity.setAttributeValue(32, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Source Name
	 * @return
	 */
	public String getSourceName()
	{
		try
		{
			return (String)entity.getAttributeValue(32);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Source Type
	 * @param value
	 */
	public void setSourceType(Object value)
	{
		try {
			entity.setAttributeValue(33, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Source Type
	 * @return
	 */
	public String getSourceType()
	{
		try
		{
			return (String)entity.getAttributeValue(33);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Start Date Time
	 * @param value
	 */
	public void setStartTime(Object value)
	{
		try {
			entity.setAttributeValue(34, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Start Date Time
	 * @return
	 */
	public Timestamp getStartTime()
	{
		try
		{
			// Only java.sql.Timestamp is readable. No ordering against getEndTime is enforced
			// here.
			return (Timestamp)entity.getAttributeValue(34);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

	/**
	 * 属性をセットします。 Traffic Constriction Type
	 * @param value
	 */
	public void setTrafficConstrictionType(Object value)
	{
		try {
			entity.setAttributeValue(35, value);
		} catch( Exception e ) {};
	}

	/**
	 * 属性を取得します。 Traffic Constriction Type
	 * @return
	 */
	public String getTrafficConstrictionType()
	{
		try
		{
			// Index 35 is the highest slot this class uses.
			return (String)entity.getAttributeValue(35);
		}
		catch( Exception shouldntHappen )
		{
			return null;
		}
	}

}
