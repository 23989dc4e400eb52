/*
 * Wraps one LinkEntity and passes every typed accessor straight through to that entity's matching
 * method, so the entity holds all field values. Two values are copied into state inherited from
 * DataImpl: the id, taken from the entity's object id, and the last-update date, taken from the
 * entity's timestamp in milliseconds. The constructor sets both, and the object-id and last-update
 * setters refresh them, so these setters must be used rather than changing the entity directly
 * when the copies have to stay in step. getEntity gives callers the wrapped entity itself, through
 * the IBaseData interface.
 */
package com.ibm.iss.trans.ds.link.data.impl;

import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.LinkEntity;
import com.ibm.iss.trans.ds.IBaseData;
import com.ibm.iss.trans.ds.link.data.LinkData;

import java.sql.Timestamp;

/**
 * Implementation of a data-value class.<br>
 * Get/Set values are delegated to the underlying entity via
 * it's Get/Set methods.<br>
 */
public class LinkDataImpl extends LinkData implements IBaseData
{
	/**
	 * The wrapped entity; it is assigned only in the constructor and the constructor never leaves
	 * it null.
	 */
	private LinkEntity	entity;


	/** Constructor.
	 */
	public LinkDataImpl(Object entity)
		throws Exception
	{
		super();

		// Takes Object so that DataValueFactoryImpl can find this constructor by the parameter
		// type Object; any other type, or null, is rejected here.
		if((entity == null) || !(entity instanceof LinkEntity))
			throw new Exception("LinkData.LinkData(): bad args");

		this.entity = (LinkEntity)entity;

		// Copies the entity's object id into the inherited id so the two start out equal.
		setId(this.entity.getObjectId());

		Timestamp ts = null;
		// The last-update date is set only when the entity has a timestamp; otherwise it keeps
		// whatever DataImpl's constructor gave it.
		if((ts = this.entity.getLastUpdateTime()) != null) {
			setLastUpdateDate(ts.getTime());
		}
	}	// end public LinkDataImpl(Object entity)


	/**
	 * Returns the same entity object this wrapper delegates to, so changes made through it show up
	 * in every getter here.
	 */
	@Override
	public ObjectEntity getEntity() {
		return this.entity;
	}

	/**
	 * This setter and the plain ones after it pass the value on unchanged and touch no inherited
	 * state.
	 */
	@Override
	public void		setAlternateLinkName(Object value) { entity.setAlternateLinkName(value); }
	@Override
	public String	getAlternateLinkName() { return entity.getAlternateLinkName(); } 

	@Override
	public void		setFromNode(Object value) { entity.setFromNode(value); }
	@Override
	public String	getFromNode() { return entity.getFromNode(); } 

	@Override
	public void		setImportance(Object value) { entity.setImportance(value); }
	@Override
	public Short		getImportance() { return entity.getImportance(); } 

	@Override
	public void		setLaneSeparator(Object value) { entity.setLaneSeparator(value); }
	@Override
	public String	getLaneSeparator() { return entity.getLaneSeparator(); } 

	@Override
	public void			setLastUpdateTime(Object value) {
		entity.setLastUpdateTime(value); 

		// Tests the value passed in, not the value stored, then reads the stored timestamp back as
		// milliseconds; for example a stored time of 1000 ms after the epoch gives a last-update
		// date of 1000, and passing null gives 0.
		if(value != null)
			setLastUpdateDate(entity.getLastUpdateTime().getTime());
		else
			setLastUpdateDate(new Long(0));
	}

	@Override
	public Timestamp getLastUpdateTime() { return entity.getLastUpdateTime(); } 

	@Override
	public void		setLeftShoulderWidth(Object value) { entity.setLeftShoulderWidth(value); }
	@Override
	public Integer	getLeftShoulderWidth() { return entity.getLeftShoulderWidth(); } 

	@Override
	public void		setLinearReference(Object value) { entity.setLinearReference(value); }
	@Override
	public String	getLinearReference() { return entity.getLinearReference(); } 

	@Override
	public void		setLinearReferenceVersion(Object value) { entity.setLinearReferenceVersion(value); }
	@Override
	public Short	getLinearReferenceVersion() { return entity.getLinearReferenceVersion(); } 

	@Override
	public void		setLinkCapacity(Object value) { entity.setLinkCapacity(value); }
	@Override
	public Long		getLinkCapacity() { return entity.getLinkCapacity(); } 

	@Override
	public void		setLinkDescriptor(Object value) { entity.setLinkDescriptor(value); }
	@Override
	public String	getLinkDescriptor() { return entity.getLinkDescriptor(); } 

	@Override
	public void		setLinkDirection(Object value) { entity.setLinkDirection(value); }
	@Override
	public String	getLinkDirection() { return entity.getLinkDirection(); } 

	@Override
	public void		setLinkId(Object value) { entity.setLinkId(value); }
	@Override
	public String	getLinkId() { return entity.getLinkId(); } 

	@Override
	public void		setLinkJurisdiction(Object value) { entity.setLinkJurisdiction(value); }
	@Override
	public String	getLinkJurisdiction() { return entity.getLinkJurisdiction(); } 

	@Override
	public void		setLinkLength(Object value) { entity.setLinkLength(value); }
	@Override
	public Long		getLinkLength() { return entity.getLinkLength(); } 

	@Override
	public void		setLinkName(Object value) { entity.setLinkName(value); }
	@Override
	public String	getLinkName() { return entity.getLinkName(); } 

	@Override
	public void		setLinkOwner(Object value) { entity.setLinkOwner(value); }
	@Override
	public String	getLinkOwner() { return entity.getLinkOwner(); } 

	@Override
	public void		setLinkRouteDesignator(Object value) { entity.setLinkRouteDesignator(value); }
	@Override
	public String	getLinkRouteDesignator() { return entity.getLinkRouteDesignator(); } 

	@Override
	public void		setLinkSpeedLimit(Object value) { entity.setLinkSpeedLimit(value); }
	@Override
	public Short	getLinkSpeedLimit() { return entity.getLinkSpeedLimit(); } 

	@Override
	public void		setLinkSpeedLimitTruck(Object value) { entity.setLinkSpeedLimitTruck(value); }
	@Override
	public Short	getLinkSpeedLimitTruck() { return entity.getLinkSpeedLimitTruck(); } 

	@Override
	public void		setLinkSpeedLimitUnits(Object value) { entity.setLinkSpeedLimitUnits(value); }
	@Override
	public String	getLinkSpeedLimitUnits() { return entity.getLinkSpeedLimitUnits(); } 

	@Override
	public void		setLinkType(Object value) { entity.setLinkType(value); }
	@Override
	public String	getLinkType() { return entity.getLinkType(); } 

	@Override
	public void			setLocation(Object value) { entity.setLocation(value); }
	@Override
	public Object		getLocation() { return entity.getLocation(); } 

	@Override
	public void		setMidpoint(Object value) { entity.setMidpoint(value); }
	@Override
	public String	getMidpoint() { return entity.getMidpoint(); } 

	@Override
	public void		setNetworkId(Object value) { entity.setNetworkId(value); }
	@Override
	public String	getNetworkId() { return entity.getNetworkId(); } 

	@Override
	public void		setNetworkName(Object value) { entity.setNetworkName(value); }
	@Override
	public String	getNetworkName() { return entity.getNetworkName(); } 

	/**
	 * Sets the entity first and then reads it back, so the inherited id gets whatever value the
	 * entity actually stored.
	 */
	@Override
	public void		setObjectId(Object value) {
		entity.setObjectId(value);
		setId(entity.getObjectId());
	}

	@Override
	public Integer	getObjectId() { return entity.getObjectId(); } 

	@Override
	public void		setRightShoulderWidth(Object value) { entity.setRightShoulderWidth(value); }
	@Override
	public Integer	getRightShoulderWidth() { return entity.getRightShoulderWidth(); } 

	@Override
	public void		setSecondaryLinkRouteDesignator(Object value) { entity.setSecondaryLinkRouteDesignator(value); }
	@Override
	public String	getSecondaryLinkRouteDesignator() { return entity.getSecondaryLinkRouteDesignator(); } 

	@Override
	public void		setToNode(Object value) { entity.setToNode(value); }
	@Override
	public String	getToNode() { return entity.getToNode(); } 

	/**
	 * Builds its text only from the entity's own toString, so two wrappers of one entity print the
	 * same.
	 */
	@Override
	public String toString() { return("this.enityty[" + this.entity + "]"); }

}	// end public class LinkDataImpl extends LinkData
