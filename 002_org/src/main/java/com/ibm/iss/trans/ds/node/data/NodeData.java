/*
 * Abstract data contract for one network node record, built on DataImpl. It declares setter and
 * getter pairs for the node's descriptor, network, linear reference, identity, type and point
 * coordinates. Each setter takes Object while each getter returns a specific type, so a subclass
 * must convert whatever raw value it is given. The constructor does nothing but is declared to
 * throw Exception, so subclass constructors must handle or declare it.
 */
package com.ibm.iss.trans.ds.node.data;

import com.ibm.ioc.rest.DataImpl;

import java.sql.Timestamp;

/**
 * <p>Represents DTO and persistence for the &quot;Node&quot; domain table.</p> 
 */
public abstract class NodeData extends DataImpl {
	
	/**
	 * Default Ctor.
	 */
	public  NodeData () throws Exception{
		
	}
	
	abstract public void setDescriptor(Object value);
	abstract public String getDescriptor();
	abstract public void setLastUpdateTime(Object value);
	abstract public Timestamp getLastUpdateTime();
	abstract public void setLinearReference(Object value);
	abstract public String getLinearReference();
	abstract public void setLinearReferenceVersion(Object value);
	/**
	 * The linear reference version is read back as a Short, so a subclass must narrow whatever
	 * value it stores.
	 */
	abstract public Short getLinearReferenceVersion();
	abstract public void setLocation(Object value);
	abstract public Object getLocation();
	abstract public void setNetworkId(Object value);
	abstract public String getNetworkId();
	abstract public void setNetworkName(Object value);
	abstract public String getNetworkName();
	
	abstract public void setNodeDirection(Object value);
	abstract public String getNodeDirection();
	abstract public void setNodeId(Object value);
	abstract public String getNodeId();
	abstract public void setNodeLinksNumber(Object value);
	/**
	 * The link count is returned as a Long, and the latitude and longitude further down as Floats.
	 */
	abstract public Long getNodeLinksNumber();
	abstract public void setNodeName(Object value);
	abstract public String getNodeName();
	abstract public void setNodeRouteDesignator(Object value);
	abstract public String getNodeRouteDesignator();
	abstract public void setNodeType(Object value);
	abstract public String getNodeType();
	
	/**
	 * The object id is read back as an Integer.
	 */
	abstract public void setObjectId(Object value);
	abstract public Integer getObjectId();
	abstract public void setPointCoordinatesLatitude(Object value);
	abstract public Float getPointCoordinatesLatitude();
	abstract public void setPointCoordinatesLongitude(Object value);
	abstract public Float getPointCoordinatesLongitude();

}
