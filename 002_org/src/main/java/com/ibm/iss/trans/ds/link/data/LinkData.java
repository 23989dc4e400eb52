/*
 * Declares the typed view of a road link record as pairs of abstract accessors. Each setter takes
 * a plain Object and each getter returns a concrete type, so any conversion from the incoming
 * value to the returned type belongs to the subclass. The protected constructor only calls the
 * DataImpl constructor, so all state lives in the subclass.
 */
package com.ibm.iss.trans.ds.link.data;

import com.ibm.ioc.rest.DataImpl;

import java.sql.Timestamp;

/**
 * Abstract definition of a data-value class.<br>
 * Get/Set values are delegated to the underlying entity via
 * it's Get/Set methods.<br>
 */
public abstract class LinkData extends DataImpl
{
	/** Constructor.
	 */
	protected LinkData() throws Exception
		{
		// Takes no arguments, so the data to wrap is supplied only through the subclass
		// constructor.
		super();
		}

	/**
	 * Setters take Object so that a caller can pass values of any type; the getter's return type
	 * is the form the value comes back in.
	 */
	public abstract void		setAlternateLinkName(Object value);
	public abstract String	getAlternateLinkName();

	public abstract void		setFromNode(Object value);
	public abstract String	getFromNode();

	public abstract void		setImportance(Object value);
	/**
	 * Numeric getters return wrapper types such as Short, Integer and Long, so a field that has no
	 * value can come back as null.
	 */
	public abstract Short		getImportance();

	public abstract void		setLaneSeparator(Object value);
	public abstract String	getLaneSeparator();

	/**
	 * A subclass may tie extra state to this setter; LinkDataImpl also updates the inherited
	 * last-update date from it.
	 */
	public abstract void 			setLastUpdateTime(Object value);
	/**
	 * Returned as a java.sql.Timestamp, whose getTime gives milliseconds since the epoch.
	 */
	public abstract Timestamp	getLastUpdateTime();

	public abstract void		setLeftShoulderWidth(Object value);
	public abstract Integer	getLeftShoulderWidth();

	public abstract void		setLinearReference(Object value);
	public abstract String	getLinearReference();

	public abstract void		setLinearReferenceVersion(Object value);
	public abstract Short	getLinearReferenceVersion();

	public abstract void		setLinkCapacity(Object value);
	public abstract Long		getLinkCapacity();

	public abstract void		setLinkDescriptor(Object value);
	public abstract String	getLinkDescriptor();

	public abstract void		setLinkDirection(Object value);
	public abstract String	getLinkDirection();

	public abstract void		setLinkId(Object value);
	public abstract String	getLinkId();

	public abstract void		setLinkJurisdiction(Object value);
	public abstract String	getLinkJurisdiction();

	public abstract void		setLinkLength(Object value);
	public abstract Long		getLinkLength();

	public abstract void		setLinkName(Object value);
	public abstract String	getLinkName();

	public abstract void		setLinkOwner(Object value);
	public abstract String	getLinkOwner();

	public abstract void		setLinkRouteDesignator(Object value);
	public abstract String	getLinkRouteDesignator();

	public abstract void		setLinkSpeedLimit(Object value);
	public abstract Short	getLinkSpeedLimit();

	public abstract void		setLinkSpeedLimitTruck(Object value);
	public abstract Short	getLinkSpeedLimitTruck();

	public abstract void		setLinkSpeedLimitUnits(Object value);
	public abstract String	getLinkSpeedLimitUnits();

	public abstract void		setLinkType(Object value);
	public abstract String	getLinkType();

	/**
	 * Location is the only field that stays untyped in both directions, Object in and Object out.
	 */
	public abstract void			setLocation(Object value);
	public abstract Object		getLocation();

	public abstract void		setMidpoint(Object value);
	public abstract String	getMidpoint();

	public abstract void		setNetworkId(Object value);
	public abstract String	getNetworkId();

	public abstract void		setNetworkName(Object value);
	public abstract String	getNetworkName();

	/**
	 * The object id is typed as Integer, unlike the String link id above; LinkDataImpl also copies
	 * it into the inherited id.
	 */
	public abstract void		setObjectId(Object value);
	public abstract Integer	getObjectId();

	public abstract void		setRightShoulderWidth(Object value);
	public abstract Integer	getRightShoulderWidth();

	public abstract void		setSecondaryLinkRouteDesignator(Object value);
	public abstract String	getSecondaryLinkRouteDesignator();

	public abstract void		setToNode(Object value);
	public abstract String	getToNode();

}	// end public abstract class LinkData
