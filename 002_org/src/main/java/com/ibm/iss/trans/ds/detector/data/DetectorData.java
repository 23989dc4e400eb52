package com.ibm.iss.trans.ds.detector.data;

import com.ibm.ioc.rest.DataImpl;

import java.sql.Timestamp;

/**
 * 
 * Detector data contract
 * 
 */
public abstract class DetectorData extends DataImpl {

    // /////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////
    protected DetectorData() throws Exception {
    }

    /**
     * Setters accept Object, but getters return fixed types (String, Long, Timestamp or Object).
     * Converting the input is up to the subclass, so a value passed to a setter need not come back
     * from its getter as the same type.
     */
    public abstract void setAny(Object value);

    public abstract String getAny();

    /**
     * <p>
     * Describes the controller and type of controller that manages the traffic management device. For detectors, this
     * should be the same as the controller that manages the traffic management device that uses the detector.
     * </p>
     * 
     * 
     */
    public abstract void setControllerDescription(Object value);

    /**
     * <p>
     * Describes the controller and type of controller that manages the traffic management device. For detectors, this
     * should be the same as the controller that manages the traffic management device that uses the detector.
     * </p>
     * 
     * 
     */
    public abstract String getControllerDescription();

    public abstract void setDetectionLanes(Object value);

    public abstract String getDetectionLanes();

    public abstract void setDetectorId(Object value);

    public abstract String getDetectorId();

    public abstract void setDetectorType(Object value);

    public abstract String getDetectorType();

    public abstract void setDeviceControlType(Object value);

    public abstract String getDeviceControlType();

    public abstract void setDeviceDescription(Object value);

    public abstract String getDeviceDescription();

    /**
     * <p>
     * Name of the traffic management device
     * </p>
     * 
     * 
     */
    public abstract void setDeviceName(Object value);

    /**
     * <p>
     * Name of the traffic management device
     * </p>
     * 
     * 
     */
    public abstract String getDeviceName();

    public abstract void setDeviceUrl(Object value);

    public abstract String getDeviceUrl();

    /**
     * The speed-trap flag is read back as a String, not a Boolean; callers compare its text form.
     */
    public abstract void setIsDetectorSpeedTrap(Object value);

    public abstract String getIsDetectorSpeedTrap();

    /**
     * <p>
     * Date and time of last update of this record.
     * </p>
     * 
     * 
     */
    public abstract void setLastUpdateTime(Object value);

    /**
     * <p>
     * Date and time of last update of this record.
     * </p>
     * 
     * 
     */
    public abstract Timestamp getLastUpdateTime();

    public abstract void setLinearReference(Object value);

    public abstract String getLinearReference();

    public abstract void setLinearReferenceVersion(Object value);

    /**
     * The version is typed Long, while the other linear-reference and link fields are Strings.
     */
    public abstract Long getLinearReferenceVersion();

    public abstract void setLinkDirection(Object value);

    public abstract String getLinkDirection();

    public abstract void setLinkId(Object value);

    public abstract String getLinkId();

    public abstract void setLocation(Object value);

    /**
     * Location is typed Object, so callers must not assume it is a String.
     */
    public abstract Object getLocation();

    public abstract void setNetworkId(Object value);

    public abstract String getNetworkId();

    public abstract void setNodeId(Object value);

    public abstract String getNodeId();

    public abstract void setOrganizationInformation(Object value);

    public abstract String getOrganizationInformation();

    public abstract void setRouteDesignator(Object value);

    public abstract String getRouteDesignator();

    public abstract void setTmddClassname(Object value);

    public abstract String getTmddClassname();

    /**
     * Bins 1 to 4 share one shape and are typed Long. Keep the names exactly as spelled, since the
     * implementation overrides them by these names.
     */
    public abstract void setVehicleClassifiactionBin1(Object value);

    public abstract Long getVehicleClassifiactionBin1();

    public abstract void setVehicleClassifiactionBin2(Object value);

    public abstract Long getVehicleClassifiactionBin2();

    public abstract void setVehicleClassifiactionBin3(Object value);

    public abstract Long getVehicleClassifiactionBin3();

    public abstract void setVehicleClassifiactionBin4(Object value);

    public abstract Long getVehicleClassifiactionBin4();
}
