/* Stand-in for org.midaria._3.messages.NodeStatusList, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeStatusList", propOrder = {
    "lastUpdateTime", "networkId", "networkName", "nodeId", "nodeName", "nodeStatus"
})
public class NodeStatusList {

    @XmlElement(name = "last-update-time")
    protected DateTimeZone lastUpdateTime;
    @XmlElement(name = "network-id")
    protected String networkId;
    @XmlElement(name = "network-name")
    protected String networkName;
    @XmlElement(name = "node-id")
    protected String nodeId;
    @XmlElement(name = "node-name")
    protected String nodeName;
    @XmlElement(name = "node-status")
    protected String nodeStatus;

    public DateTimeZone getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeStatus() {
        return nodeStatus;
    }
}
