package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.TrafficNetworkInformationRequest;

/**
 * Shares TrafficNetworkInformationRequest with DlRouteInventoryRequest. Once the message is
 * unwrapped, code handling it cannot tell the two dialogs apart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "trafficNetworkInformationRequestMsg"
})
@XmlRootElement(name = "DlRouteStatusRequest")
public class DlRouteStatusRequest {

    // The XML is produced from this field, not from the accessors. A null value marshals as no
    // element at all.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg;

    /**
     * Gets the value of the trafficNetworkInformationRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link TrafficNetworkInformationRequest }
     *     
     */
    public TrafficNetworkInformationRequest getTrafficNetworkInformationRequestMsg() {
        return trafficNetworkInformationRequestMsg;
    }

    /**
     * Sets the value of the trafficNetworkInformationRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link TrafficNetworkInformationRequest }
     *     
     */
    public void setTrafficNetworkInformationRequestMsg(TrafficNetworkInformationRequest value) {
        this.trafficNetworkInformationRequestMsg = value;
    }

}
