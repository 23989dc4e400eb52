/* Stand-in for org.midaria._3.messages.LinkStatusList, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkStatusList", propOrder = {
    "advisorySpeedLimit", "alternateRouteDelay", "capacityExisting", "delay", "density", "detectionMethod", "eventDescriptionTime", "headway", "laneNumbers", "lanesNumberOpen", "lastUpdateTime", "levelOfService", "linkDataStored", "linkDirection", "linkId", "linkName", "linkStatus", "linkTrafficDataAlgorithm", "networkId", "occupancy", "oversaturatedThreshold", "priorityType", "restrictionAxleCount", "restrictionHeight", "restrictionLength", "restrictionUnits", "restrictionWidth", "saturationFlag", "speedAverage", "speedLimit", "speedLimitUnits", "speedVehicleEstimated", "stops", "surfaceCondition", "travelTime", "travelTimeIncrease", "truckSpeedLimit", "volume", "any"
})
public class LinkStatusList {
    @XmlAnyElement
    protected List<Element> any;

    @XmlElement(name = "advisory-speed-limit")
    protected Short advisorySpeedLimit;
    @XmlElement(name = "alternate-route-delay")
    protected String alternateRouteDelay;
    @XmlElement(name = "capacity-existing")
    protected String capacityExisting;
    @XmlElement(name = "delay")
    protected String delay;
    @XmlElement(name = "density")
    protected String density;
    @XmlElement(name = "detection-method")
    protected String detectionMethod;
    @XmlElement(name = "event-description-time")
    protected DateTimeZone eventDescriptionTime;
    @XmlElement(name = "headway")
    protected String headway;
    @XmlElement(name = "lane-numbers")
    protected LinkStatusList.LaneNumbers laneNumbers;
    @XmlElement(name = "lanes-number-open")
    protected String lanesNumberOpen;
    @XmlElement(name = "last-update-time")
    protected DateTimeZone lastUpdateTime;
    @XmlElement(name = "level-of-service")
    protected String levelOfService;
    @XmlElement(name = "link-data-stored")
    protected String linkDataStored;
    @XmlElement(name = "link-direction")
    protected String linkDirection;
    @XmlElement(name = "link-id")
    protected String linkId;
    @XmlElement(name = "link-name")
    protected String linkName;
    @XmlElement(name = "link-status")
    protected String linkStatus;
    @XmlElement(name = "link-traffic-data-algorithm")
    protected String linkTrafficDataAlgorithm;
    @XmlElement(name = "network-id")
    protected String networkId;
    @XmlElement(name = "occupancy")
    protected String occupancy;
    @XmlElement(name = "oversaturated-threshold")
    protected String oversaturatedThreshold;
    @XmlElement(name = "priority-type")
    protected String priorityType;
    @XmlElement(name = "restriction-axle-count")
    protected String restrictionAxleCount;
    @XmlElement(name = "restriction-height")
    protected String restrictionHeight;
    @XmlElement(name = "restriction-length")
    protected String restrictionLength;
    @XmlElement(name = "restriction-units")
    protected String restrictionUnits;
    @XmlElement(name = "restriction-width")
    protected String restrictionWidth;
    @XmlElement(name = "saturation-flag")
    protected String saturationFlag;
    @XmlElement(name = "speed-average")
    protected Short speedAverage;
    @XmlElement(name = "speed-limit")
    protected Short speedLimit;
    @XmlElement(name = "speed-limit-units")
    protected String speedLimitUnits;
    @XmlElement(name = "speed-vehicle-estimated")
    protected Short speedVehicleEstimated;
    @XmlElement(name = "stops")
    protected String stops;
    @XmlElement(name = "surface-condition")
    protected String surfaceCondition;
    @XmlElement(name = "travel-time")
    protected String travelTime;
    @XmlElement(name = "travel-time-increase")
    protected Short travelTimeIncrease;
    @XmlElement(name = "truck-speed-limit")
    protected Short truckSpeedLimit;
    @XmlElement(name = "volume")
    protected String volume;

    public Short getAdvisorySpeedLimit() {
        return advisorySpeedLimit;
    }

    public String getAlternateRouteDelay() {
        return alternateRouteDelay;
    }

    public String getCapacityExisting() {
        return capacityExisting;
    }

    public String getDelay() {
        return delay;
    }

    public String getDensity() {
        return density;
    }

    public String getDetectionMethod() {
        return detectionMethod;
    }

    public DateTimeZone getEventDescriptionTime() {
        return eventDescriptionTime;
    }

    public String getHeadway() {
        return headway;
    }

    public LinkStatusList.LaneNumbers getLaneNumbers() {
        return laneNumbers;
    }

    public String getLanesNumberOpen() {
        return lanesNumberOpen;
    }

    public DateTimeZone getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLevelOfService() {
        return levelOfService;
    }

    public String getLinkDataStored() {
        return linkDataStored;
    }

    public String getLinkDirection() {
        return linkDirection;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkStatus() {
        return linkStatus;
    }

    public String getLinkTrafficDataAlgorithm() {
        return linkTrafficDataAlgorithm;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public String getOversaturatedThreshold() {
        return oversaturatedThreshold;
    }

    public String getPriorityType() {
        return priorityType;
    }

    public String getRestrictionAxleCount() {
        return restrictionAxleCount;
    }

    public String getRestrictionHeight() {
        return restrictionHeight;
    }

    public String getRestrictionLength() {
        return restrictionLength;
    }

    public String getRestrictionUnits() {
        return restrictionUnits;
    }

    public String getRestrictionWidth() {
        return restrictionWidth;
    }

    public String getSaturationFlag() {
        return saturationFlag;
    }

    public Short getSpeedAverage() {
        return speedAverage;
    }

    public Short getSpeedLimit() {
        return speedLimit;
    }

    public String getSpeedLimitUnits() {
        return speedLimitUnits;
    }

    public Short getSpeedVehicleEstimated() {
        return speedVehicleEstimated;
    }

    public String getStops() {
        return stops;
    }

    public String getSurfaceCondition() {
        return surfaceCondition;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public Short getTravelTimeIncrease() {
        return travelTimeIncrease;
    }

    public Short getTruckSpeedLimit() {
        return truckSpeedLimit;
    }

    public String getVolume() {
        return volume;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LaneNumbers {
        @XmlAnyElement
        protected List<Element> any;
    }
}
