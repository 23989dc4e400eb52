/*
 * Wraps a generic Entity so that twelve vehicle attributes, held in slots 0 to 11, can be set and
 * read by name. Each setter passes its value to entity.setAttributeValue at a fixed index. The
 * matching getter reads that index with entity.getAttributeValue and casts it: to Long for the
 * object id in slot 7, and to String for every other slot. The entity goes to the ObjectEntity
 * constructor and is used through the inherited entity field. Accessors catch all failures, so
 * writes can be lost without notice and reads then return null.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

/**
 * Slot numbers follow the alphabetical order of the attribute names, from FuelType at 0 to
 * WidthCharacteristic at 11. The setter and getter of each pair must keep the same number.
 */
public class VehicleCharacteristicsEntity
        extends ObjectEntity
{

    /**
     * Exceptions from the ObjectEntity constructor are not caught here, so a failed wrap reaches
     * the caller.
     */
    public VehicleCharacteristicsEntity(Entity theEntity)
            throws Exception
    {
        super(theEntity);
    }


    /**
     * The setter takes any Object without checking its type. A mismatch surfaces only as a null
     * from the paired getter.
     */
    public void setFuelType(Object value)
    {
        try {
            // A failing write is caught and ignored, so the caller cannot tell whether slot 0 was
            // updated.
            entity.setAttributeValue(0, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getFuelType()
    {
        try {
            // A non-String value fails this cast and the catch returns null. A null slot also
            // yields null.
            return (String)entity.getAttributeValue(0);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setGrossWeightCharacteristic(Object value)
    {
        try {
            entity.setAttributeValue(1, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getGrossWeightCharacteristic()
    {
        try {
            // The weight and size characteristics in slots 1 to 4 are all read as String. A
            // numeric value, for example a Float 3.5 stored as height, fails the cast and comes
            // back as null.
            return (String)entity.getAttributeValue(1);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setHeaviestAxleWeightCharacteristic(Object value)
    {
        try {
            entity.setAttributeValue(2, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getHeaviestAxleWeightCharacteristic()
    {
        try {
            return (String)entity.getAttributeValue(2);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setHeightCharacteristic(Object value)
    {
        try {
            entity.setAttributeValue(3, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getHeightCharacteristic()
    {
        try {
            return (String)entity.getAttributeValue(3);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLengthCharacteristic(Object value)
    {
        try {
            entity.setAttributeValue(4, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getLengthCharacteristic()
    {
        try {
            return (String)entity.getAttributeValue(4);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setLoadType(Object value)
    {
        try {
            entity.setAttributeValue(5, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getLoadType()
    {
        try {
            return (String)entity.getAttributeValue(5);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setNumberOfAxlesCharacteristic(Object value)
    {
        try {
            entity.setAttributeValue(6, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getNumberOfAxlesCharacteristic()
    {
        try {
            // The number of axles is also read as String, so an Integer 3 stored in slot 6 yields
            // null rather than "3".
            return (String)entity.getAttributeValue(6);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setObjectId(Object value)
    {
        try {
            entity.setAttributeValue(7, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public java.lang.Long getObjectId()
    {
        try {
            // The object id is read as Long, unlike NodeEntity, which reads its id as Integer. An
            // Integer stored in slot 7 therefore reads back as null.
            return (java.lang.Long)entity.getAttributeValue(7);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setVehicleEquipment(Object value)
    {
        try {
            entity.setAttributeValue(8, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getVehicleEquipment()
    {
        try {
            return (String)entity.getAttributeValue(8);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setVehicleType(Object value)
    {
        try {
            entity.setAttributeValue(9, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getVehicleType()
    {
        try {
            return (String)entity.getAttributeValue(9);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setVehicleUsage(Object value)
    {
        try {
            entity.setAttributeValue(10, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getVehicleUsage()
    {
        try {
            return (String)entity.getAttributeValue(10);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

    public void setWidthCharacteristic(Object value)
    {
        try {
            entity.setAttributeValue(11, value);
        }
        catch (Exception shouldntHappen) {
        }
    }

    public String getWidthCharacteristic()
    {
        try {
            // Slot 11 is the highest index used by this wrapper.
            return (String)entity.getAttributeValue(11);
        }
        catch (Exception shouldntHappen) {
            return null;
        }
    }

}
