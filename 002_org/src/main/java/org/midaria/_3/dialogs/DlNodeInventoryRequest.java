package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.TrafficNetworkInformationRequest;

/**
 * The DlNodeInventoryRequest dialog solicits a client request for the node inventory.
 * The root element for the dialog is based on the TMDD standard.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}trafficNetworkInformationRequestMsg"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "trafficNetworkInformationRequestMsg"
})
@XmlRootElement(name = "DlNodeInventoryRequest")
public class DlNodeInventoryRequest {

    // The field name already matches "trafficNetworkInformationRequestMsg", so no name attribute
    // is given and a field rename would rename the element. The element is qualified with the TMDD
    // messages namespace, and this request type is shared with the link request dialogs in this
    // package.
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
        // Returns null when the element was missing, as required is only checked when a schema is
        // set.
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
        // Stores the given reference. Null drops the required element from the marshalled output.
        this.trafficNetworkInformationRequestMsg = value;
    }

}
