/* Stand-in for org.midaria._3.messages.NodeInventoryList, generated from the center-to-center traffic management message schema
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
@XmlType(name = "NodeInventoryList", propOrder = {
    "lastUpdateTime", "linearReference", "linearReferenceVersion", "networkId", "networkName", "nodeDescription", "nodeDirection", "nodeId", "nodeLinksNumber", "nodeLocation", "nodeName", "nodeRouteDesignator", "nodeType", "any"
})
public class NodeInventoryList {
    @XmlAnyElement
    protected List<Element> any;

    @XmlElement(name = "last-update-time")
    protected DateTimeZone lastUpdateTime;
    @XmlElement(name = "linear-reference")
    protected String linearReference;
    @XmlElement(name = "linear-reference-version")
    protected String linearReferenceVersion;
    @XmlElement(name = "network-id")
    protected String networkId;
    @XmlElement(name = "network-name")
    protected String networkName;
    @XmlElement(name = "node-description")
    protected String nodeDescription;
    @XmlElement(name = "node-direction")
    protected String nodeDirection;
    @XmlElement(name = "node-id")
    protected String nodeId;
    @XmlElement(name = "node-links-number")
    protected String nodeLinksNumber;
    @XmlElement(name = "node-location")
    protected beldarel.GeoLocation nodeLocation;
    @XmlElement(name = "node-name")
    protected String nodeName;
    @XmlElement(name = "node-route-designator")
    protected String nodeRouteDesignator;
    @XmlElement(name = "node-type")
    protected String nodeType;

    public DateTimeZone getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLinearReference() {
        return linearReference;
    }

    public String getLinearReferenceVersion() {
        return linearReferenceVersion;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNodeDescription() {
        return nodeDescription;
    }

    public String getNodeDirection() {
        return nodeDirection;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeLinksNumber() {
        return nodeLinksNumber;
    }

    public beldarel.GeoLocation getNodeLocation() {
        return nodeLocation;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeRouteDesignator() {
        return nodeRouteDesignator;
    }

    public String getNodeType() {
        return nodeType;
    }
}
