/* Stand-in for org.midaria._3.messages.LinkInventoryList, generated from the center-to-center traffic management message schema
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
@XmlType(name = "LinkInventoryList", propOrder = {
    "alternateLinkName", "laneSeparator", "lastUpdateTime", "leftShoulderWidth", "linearReference", "linearReferenceVersion", "linkBeginNodeId", "linkBeginNodeLocation", "linkCapacity", "linkEndNodeId", "linkEndNodeLocation", "linkId", "linkJurisdiction", "linkLength", "linkName", "linkOwner", "linkRouteDesignator", "linkSpeedLimit", "linkSpeedLimitTruck", "linkSpeedLimitUnits", "linkType", "networkId", "networkName", "rightShoulderWidth", "secondaryLinkRouteDesignator", "any"
})
public class LinkInventoryList {
    @XmlAnyElement
    protected List<Element> any;

    @XmlElement(name = "alternate-link-name")
    protected String alternateLinkName;
    @XmlElement(name = "lane-separator")
    protected String laneSeparator;
    @XmlElement(name = "last-update-time")
    protected DateTimeZone lastUpdateTime;
    @XmlElement(name = "left-shoulder-width")
    protected String leftShoulderWidth;
    @XmlElement(name = "linear-reference")
    protected String linearReference;
    @XmlElement(name = "linear-reference-version")
    protected String linearReferenceVersion;
    @XmlElement(name = "link-begin-node-id")
    protected String linkBeginNodeId;
    @XmlElement(name = "link-begin-node-location")
    protected beldarel.GeoLocation linkBeginNodeLocation;
    @XmlElement(name = "link-capacity")
    protected String linkCapacity;
    @XmlElement(name = "link-end-node-id")
    protected String linkEndNodeId;
    @XmlElement(name = "link-end-node-location")
    protected beldarel.GeoLocation linkEndNodeLocation;
    @XmlElement(name = "link-id")
    protected String linkId;
    @XmlElement(name = "link-jurisdiction")
    protected String linkJurisdiction;
    @XmlElement(name = "link-length")
    protected String linkLength;
    @XmlElement(name = "link-name")
    protected String linkName;
    @XmlElement(name = "link-owner")
    protected String linkOwner;
    @XmlElement(name = "link-route-designator")
    protected String linkRouteDesignator;
    @XmlElement(name = "link-speed-limit")
    protected String linkSpeedLimit;
    @XmlElement(name = "link-speed-limit-truck")
    protected String linkSpeedLimitTruck;
    @XmlElement(name = "link-speed-limit-units")
    protected String linkSpeedLimitUnits;
    @XmlElement(name = "link-type")
    protected String linkType;
    @XmlElement(name = "network-id")
    protected String networkId;
    @XmlElement(name = "network-name")
    protected String networkName;
    @XmlElement(name = "right-shoulder-width")
    protected String rightShoulderWidth;
    @XmlElement(name = "secondary-link-route-designator")
    protected String secondaryLinkRouteDesignator;

    public String getAlternateLinkName() {
        return alternateLinkName;
    }

    public String getLaneSeparator() {
        return laneSeparator;
    }

    public DateTimeZone getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLeftShoulderWidth() {
        return leftShoulderWidth;
    }

    public String getLinearReference() {
        return linearReference;
    }

    public String getLinearReferenceVersion() {
        return linearReferenceVersion;
    }

    public String getLinkBeginNodeId() {
        return linkBeginNodeId;
    }

    public beldarel.GeoLocation getLinkBeginNodeLocation() {
        return linkBeginNodeLocation;
    }

    public String getLinkCapacity() {
        return linkCapacity;
    }

    public String getLinkEndNodeId() {
        return linkEndNodeId;
    }

    public beldarel.GeoLocation getLinkEndNodeLocation() {
        return linkEndNodeLocation;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkJurisdiction() {
        return linkJurisdiction;
    }

    public String getLinkLength() {
        return linkLength;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkOwner() {
        return linkOwner;
    }

    public String getLinkRouteDesignator() {
        return linkRouteDesignator;
    }

    public String getLinkSpeedLimit() {
        return linkSpeedLimit;
    }

    public String getLinkSpeedLimitTruck() {
        return linkSpeedLimitTruck;
    }

    public String getLinkSpeedLimitUnits() {
        return linkSpeedLimitUnits;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getRightShoulderWidth() {
        return rightShoulderWidth;
    }

    public String getSecondaryLinkRouteDesignator() {
        return secondaryLinkRouteDesignator;
    }
}
