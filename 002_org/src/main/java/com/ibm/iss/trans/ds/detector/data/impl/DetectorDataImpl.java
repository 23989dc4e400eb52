/*
 * Adapts one detector row, held as a TargetViewTihDetectorEntity, to the DetectorData contract so
 * the REST layer can read and write it. The constructor checks the argument type, keeps the
 * entity, and copies its object id and last update time once into the inherited id and
 * lastUpdateDate state. Every detector getter and setter then forwards straight to that entity, so
 * the wrapper holds no copy of the detector fields. The id is the one value kept outside the
 * entity, in the inherited state that getObjectId and setObjectId use.
 */
package com.ibm.iss.trans.ds.detector.data.impl;

import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.ioc.TargetViewTihDetectorEntity;
import com.ibm.iss.trans.ds.IBaseData;
import com.ibm.iss.trans.ds.detector.data.DetectorData;

import java.sql.Timestamp;

public class DetectorDataImpl extends DetectorData implements IBaseData {

    /**
     * The wrapped row, set once in the constructor; an instance never exists without it, because
     * the constructor throws first.
     */
    private TargetViewTihDetectorEntity entity = null;

    public DetectorDataImpl(Object data) throws Exception {

        // Anything other than a TargetViewTihDetectorEntity, including null, is rejected with a
        // plain Exception before any field is set.
        if ((data == null) || !(data instanceof TargetViewTihDetectorEntity)) {
            throw new Exception("DetectorDataImpl.DetectorDataImpl(): bad args");
        }

        this.entity = (TargetViewTihDetectorEntity) data;

        Long tmpLong = null;
        Timestamp tmpTimestamp = null;

        /*
         * id
         */
        tmpLong = this.entity.getObjectid();
        // A null object id leaves the inherited id unset. The Long is narrowed with intValue, so
        // values outside the int range wrap: 4294967297 becomes 1.
        if (tmpLong != null) {
            setId(new Integer(tmpLong.intValue()));
        }

        /*
         * lastUpdateDate
         */
        tmpTimestamp = this.entity.getLastupdatedatetime();
        // The timestamp is stored as epoch milliseconds, and a null time leaves lastUpdateDate
        // unset. This is a one-time copy: later calls to setLastUpdateTime change only the entity.
        if (tmpTimestamp != null) {
            setLastUpdateDate(tmpTimestamp.getTime());
        }
    }

    // /////////////////////////////////////////////
    // Getters (Entity)
    // /////////////////////////////////////////////
    public ObjectEntity getEntity() {
        // Returns the entity field itself, so changes made through it show up in every getter of
        // this wrapper.
        return this.entity;
    }

    public void setAny(Object value) {
        this.entity.setAny(value);
    }

    public String getAny() {
        return this.entity.getAny();
    }

    public void setControllerDescription(Object value) {
        this.entity.setControllerDescription(value);
    }

    public String getControllerDescription() {
        return this.entity.getControllerDescription();
    }

    public void setDetectionLanes(Object value) {
        this.entity.setDetectionLanes(value);
    }

    public String getDetectionLanes() {
        return this.entity.getDetectionLanes();
    }

    public void setDetectorId(Object value) {
        this.entity.setDetectorId(value);
    }

    public String getDetectorId() {
        return this.entity.getDetectorId();
    }

    public void setDetectorType(Object value) {
        this.entity.setDetectorType(value);
    }

    public String getDetectorType() {
        return this.entity.getDetectorType();
    }

    public void setDeviceControlType(Object value) {
        this.entity.setDeviceControlType(value);
    }

    public String getDeviceControlType() {
        return this.entity.getDeviceControlType();
    }

    public void setDeviceDescription(Object value) {
        this.entity.setDeviceDescription(value);
    }

    public String getDeviceDescription() {
        return this.entity.getDeviceDescription();
    }

    /**
     * The device name maps to the entity's generic name property, not to a device-specific field.
     */
    public void setDeviceName(Object value) {
        this.entity.setName(value);
    }

    public String getDeviceName() {
        return this.entity.getName();
    }

    public void setDeviceUrl(Object value) {
        this.entity.setDeviceUrl(value);
    }

    public String getDeviceUrl() {
        return this.entity.getDeviceUrl();
    }

    public void setIsDetectorSpeedTrap(Object value) {
        this.entity.setIsDetectorSpeedTrap(value);
    }

    public String getIsDetectorSpeedTrap() {
        return this.entity.getIsDetectorSpeedTrap();
    }

    /**
     * Writes only the entity's lastupdatedatetime; the lastUpdateDate copied in the constructor
     * keeps its old value.
     */
    public void setLastUpdateTime(Object value) {
        this.entity.setLastupdatedatetime(value);
    }

    public Timestamp getLastUpdateTime() {
        return this.entity.getLastupdatedatetime();
    }

    public void setLinearReference(Object value) {
        this.entity.setLinearReference(value);
    }

    public String getLinearReference() {
        return this.entity.getLinearReference();
    }

    public void setLinearReferenceVersion(Object value) {
        this.entity.setLinearReferenceVersion(value);
    }

    public Long getLinearReferenceVersion() {
        return this.entity.getLinearReferenceVersion();
    }

    public void setLinkDirection(Object value) {
        this.entity.setLinkDirection(value);
    }

    public String getLinkDirection() {
        return this.entity.getLinkDirection();
    }

    public void setLinkId(Object value) {
        this.entity.setLinkId(value);
    }

    public String getLinkId() {
        return this.entity.getLinkId();
    }

    public void setLocation(Object value) {
        this.entity.setLocation(value);
    }

    public Object getLocation() {
        return this.entity.getLocation();
    }

    public void setNetworkId(Object value) {
        this.entity.setNetworkId(value);
    }

    public String getNetworkId() {
        return this.entity.getNetworkId();
    }

    public void setNodeId(Object value) {
        this.entity.setNodeId(value);
    }

    public String getNodeId() {
        return this.entity.getNodeId();
    }

    public void setOrganizationInformation(Object value) {
        this.entity.setOrganizationInformation(value);
    }

    public String getOrganizationInformation() {
        return this.entity.getOrganizationInformation();
    }

    public void setRouteDesignator(Object value) {
        this.entity.setRouteDesignator(value);
    }

    public String getRouteDesignator() {
        return this.entity.getRouteDesignator();
    }

    public void setTmddClassname(Object value) {
        this.entity.setTmddClassname(value);
    }

    public String getTmddClassname() {
        return this.entity.getTmddClassname();
    }

    public void setVehicleClassifiactionBin1(Object value) {
        this.entity.setVehicleClassifiactionBin1(value);
    }

    public Long getVehicleClassifiactionBin1() {
        return this.entity.getVehicleClassifiactionBin1();
    }

    public void setVehicleClassifiactionBin2(Object value) {
        this.entity.setVehicleClassifiactionBin2(value);
    }

    public Long getVehicleClassifiactionBin2() {
        return this.entity.getVehicleClassifiactionBin2();
    }

    public void setVehicleClassifiactionBin3(Object value) {
        this.entity.setVehicleClassifiactionBin3(value);
    }

    public Long getVehicleClassifiactionBin3() {
        return this.entity.getVehicleClassifiactionBin3();
    }

    public void setVehicleClassifiactionBin4(Object value) {
        this.entity.setVehicleClassifiactionBin4(value);
    }

    public Long getVehicleClassifiactionBin4() {
        return this.entity.getVehicleClassifiactionBin4();
    }

    /**
     * The object id lives in the inherited id, not in the entity, so setting it leaves the
     * entity's objectid unchanged. The value must be an Integer or null; a Long, for example,
     * makes the cast throw ClassCastException.
     */
    public void setObjectId(Object value) {
        setId((Integer) value);
    }

    public Integer getObjectId() {
        return getId();
    }

    /**
     * The text comes entirely from the entity; the wrapper adds nothing of its own.
     */
    public String toString() {
        return this.entity.toString();
    }
}
