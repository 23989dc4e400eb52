/*
 * Wraps a generic Entity so that sixteen attributes, held in slots 0 to 15, can be read and
 * written by name instead of by slot number. Each setter passes its argument to
 * entity.setAttributeValue with a fixed index. The matching getter reads the same index back
 * through entity.getAttributeValue and casts it to the declared return type. The wrapped entity is
 * handed to the ObjectEntity constructor and reached through the inherited entity field, so every
 * accessor acts on that one object. No accessor throws: write failures are discarded and read
 * failures become null.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

/**
 * Slot numbers follow the alphabetical order of the attribute names, from Descriptor at 0 to
 * PointCoordinatesLongitude at 15. The number written in each method is the only link between an
 * accessor and its slot.
 */
public class NodeEntity
        extends ObjectEntity
{

    /**
     * Construction catches nothing, unlike the accessors. An exception from the ObjectEntity
     * constructor reaches the caller, so a NodeEntity is created only if wrapping succeeds.
     */
    public NodeEntity(Entity theEntity)
            throws Exception
    {
        super(theEntity);
    }


    /**
     * Setters take Object and do no type check of their own, so a value is tested against the
     * expected type only when the matching getter casts it.
     */
    public void setDescriptor(Object value)
    {
        try {
            // Any exception from the write is caught and dropped, so the caller gets no sign that
            // the value was not stored.
            entity.setAttributeValue(0, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getDescriptor()
    {
        try {
            // A stored value of another type fails this cast with a ClassCastException, which the
            // catch turns into null. A slot holding null also returns null, so null alone does not
            // tell the two cases apart.
            return (String)entity.getAttributeValue(0);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLastUpdateTime(Object value)
    {
        try {
            entity.setAttributeValue(1, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.sql.Timestamp getLastUpdateTime()
    {
        try {
            // Slot 1 is read as java.sql.Timestamp. If it holds a java.util.Date that is not a
            // Timestamp, this cast fails and the getter returns null.
            return (java.sql.Timestamp)entity.getAttributeValue(1);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLinearReference(Object value)
    {
        try {
            entity.setAttributeValue(2, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getLinearReference()
    {
        try {
            return (String)entity.getAttributeValue(2);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLinearReferenceVersion(Object value)
    {
        try {
            entity.setAttributeValue(3, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Short getLinearReferenceVersion()
    {
        try {
            // Slot 3 is read as Short. An Integer such as 2 in that slot fails the cast and yields
            // null; it is not narrowed to a Short.
            return (java.lang.Short)entity.getAttributeValue(3);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLocation(Object value)
    {
        try {
            entity.setAttributeValue(4, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public Object getLocation()
    {
        try {
            // Location is returned uncast, so any object in slot 4 passes through. Null comes back
            // only when the slot holds null or the read throws.
            return entity.getAttributeValue(4);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNetworkId(Object value)
    {
        try {
            entity.setAttributeValue(5, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getNetworkId()
    {
        try {
            return (String)entity.getAttributeValue(5);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNetworkName(Object value)
    {
        try {
            entity.setAttributeValue(6, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getNetworkName()
    {
        try {
            return (String)entity.getAttributeValue(6);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNodeDirection(Object value)
    {
        try {
            entity.setAttributeValue(7, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getNodeDirection()
    {
        try {
            return (String)entity.getAttributeValue(7);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNodeId(Object value)
    {
        try {
            // The setter and getter for one attribute share one index. Changing the number in only
            // one of them makes the getter read a different slot from the one the setter writes.
            entity.setAttributeValue(8, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getNodeId()
    {
        try {
            return (String)entity.getAttributeValue(8);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNodeLinksNumber(Object value)
    {
        try {
            entity.setAttributeValue(9, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Long getNodeLinksNumber()
    {
        try {
            // Slot 9 is read as Long, so an Integer link count fails the cast and is reported as
            // null.
            return (java.lang.Long)entity.getAttributeValue(9);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNodeName(Object value)
    {
        try {
            entity.setAttributeValue(10, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getNodeName()
    {
        try {
            return (String)entity.getAttributeValue(10);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNodeRouteDesignator(Object value)
    {
        try {
            entity.setAttributeValue(11, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getNodeRouteDesignator()
    {
        try {
            return (String)entity.getAttributeValue(11);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNodeType(Object value)
    {
        try {
            entity.setAttributeValue(12, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getNodeType()
    {
        try {
            return (String)entity.getAttributeValue(12);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setObjectId(Object value)
    {
        try {
            entity.setAttributeValue(13, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Integer getObjectId()
    {
        try {
            // The object id is read as Integer here, while
            // RoadOrCarriagwayOrLaneManagementObstructionEntity and VehicleCharacteristicsEntity
            // read theirs as Long. A Long stored in slot 13 therefore comes back as null.
            return (java.lang.Integer)entity.getAttributeValue(13);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setPointCoordinatesLatitude(Object value)
    {
        try {
            entity.setAttributeValue(14, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Float getPointCoordinatesLatitude()
    {
        try {
            // Latitude and longitude, in slots 14 and 15, are read as Float. A Double such as 51.5
            // in either slot fails the cast and gives null.
            return (java.lang.Float)entity.getAttributeValue(14);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setPointCoordinatesLongitude(Object value)
    {
        try {
            entity.setAttributeValue(15, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Float getPointCoordinatesLongitude()
    {
        try {
            return (java.lang.Float)entity.getAttributeValue(15);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

}
