package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.TrafficNetworkInformationRequest;

/**
 * DlRouteStatusRequest wraps the same TrafficNetworkInformationRequest, so the root element name
 * alone decides which dialog this request belongs to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "trafficNetworkInformationRequestMsg"
})
@XmlRootElement(name = "DlRouteInventoryRequest")
public class DlRouteInventoryRequest {

    // With field access, JAXB sets this field directly while unmarshalling and never calls the
    // setter, so logic added there is bypassed.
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
