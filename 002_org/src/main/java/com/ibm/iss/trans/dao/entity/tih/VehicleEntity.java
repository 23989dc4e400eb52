/*
 * Exposes a vehicle record held in a wrapped Entity as named, typed properties. Each setter writes
 * its argument into one fixed attribute index, from 0 to 11, and each getter reads the same index
 * back and casts it to String or Long. The index number is the only link between an accessor and
 * its slot, so a setter and its getter agree only while both use the same number. Exceptions from
 * the entity or from the cast are swallowed: setters fail silently and getters return null, so a
 * null result does not tell an unset attribute from a failed read.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

@SuppressWarnings("serial")
public class VehicleEntity extends ObjectEntity {

    /**
     * Constructs a new TIH Vehicle entity.
     *
     * @param entity base entity
     */
    public VehicleEntity(Entity entity) throws Exception {
        // Any exception raised while the superclass takes over the base entity reaches the caller,
        // unlike the accessors below, which catch Exception.
        super(entity);
    }


    /**
     * Takes any Object, so nothing here checks that the value is a String; a value of another type
     * may be stored and later read back as null by the getter.
     */
    public void setAxleSpacingOnVehicle(Object value) {
        try {
            entity.setAttributeValue(0, value);
        } catch (Exception e) {}
    }

    public String getAxleSpacingOnVehicle() {
        try {
           // The cast sits inside the try, so a non-String value in slot 0 yields null instead of
           // a ClassCastException.
           return (String) entity.getAttributeValue(0);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setHazardousGoodsAssociatedWithVehicle(Object value) {
        try {
            entity.setAttributeValue(1, value);
        } catch (Exception e) {}
    }

    public String getHazardousGoodsAssociatedWithVehicle() {
        try {
           return (String) entity.getAttributeValue(1);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setObjectId(Object value) {
        try {
            entity.setAttributeValue(2, value);
        } catch (Exception e) {}
    }

    public Long getObjectId() {
        try {
           // Slot 2 is read as Long. If the entity keeps an Integer here, for example after
           // setObjectId(5) autoboxes 5 to Integer, the cast fails and getObjectId() returns null.
           return (Long) entity.getAttributeValue(2);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setSpecificAxleWeight(Object value) {
        try {
            entity.setAttributeValue(3, value);
        } catch (Exception e) {}
    }

    public String getSpecificAxleWeight() {
        try {
           return (String) entity.getAttributeValue(3);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setVehicleCharacteristicsId(Object value) {
        try {
            entity.setAttributeValue(4, value);
        } catch (Exception e) {}
    }

    public Long getVehicleCharacteristicsId() {
        try {
           // Same Long cast as the object id, on slot 4, with the same Integer pitfall.
           return (Long) entity.getAttributeValue(4);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setVehicleColour(Object value) {
        try {
            entity.setAttributeValue(5, value);
        } catch (Exception e) {}
    }

    public String getVehicleColour() {
        try {
           return (String) entity.getAttributeValue(5);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setVehicleCountryOfOrigin(Object value) {
        try {
            entity.setAttributeValue(6, value);
        } catch (Exception e) {}
    }

    public String getVehicleCountryOfOrigin() {
        try {
           return (String) entity.getAttributeValue(6);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setVehicleIdentifier(Object value) {
        try {
            entity.setAttributeValue(7, value);
        } catch (Exception e) {}
    }

    public String getVehicleIdentifier() {
        try {
           return (String) entity.getAttributeValue(7);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setVehicleManufacturer(Object value) {
        try {
            entity.setAttributeValue(8, value);
        } catch (Exception e) {}
    }

    public String getVehicleManufacturer() {
        try {
           return (String) entity.getAttributeValue(8);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setVehicleModel(Object value) {
        try {
            entity.setAttributeValue(9, value);
        } catch (Exception e) {}
    }

    public String getVehicleModel() {
        try {
           return (String) entity.getAttributeValue(9);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setVehicleRegistrationPlateIdentifier(Object value) {
        try {
            entity.setAttributeValue(10, value);
        } catch (Exception e) {}
    }

    public String getVehicleRegistrationPlateIdentifier() {
        try {
           return (String) entity.getAttributeValue(10);
        } catch (Exception shouldntHappen) {}
        return null;
    }

    public void setVehicleStatus(Object value) {
        try {
            entity.setAttributeValue(11, value);
        } catch (Exception e) {}
    }

    public String getVehicleStatus() {
        try {
           return (String) entity.getAttributeValue(11);
        } catch (Exception shouldntHappen) {}
        return null;
    }

}
