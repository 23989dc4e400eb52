package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.TrafficNetworkInformationRequest;

/**
 * The DlLinkInventoryRequest dialog solicits a client request for the link inventory.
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
@XmlRootElement(name = "DlLinkInventoryRequest")
public class DlLinkInventoryRequest {

    // The field name already matches the element "trafficNetworkInformationRequestMsg", so no name
    // attribute is given and renaming the field changes the XML. The same request type and element
    // are used by the link and node request dialogs in this package. They differ only in their
    // root element name.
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
        // Returns null when the element was missing, because JAXB checks required only when a
        // schema is set.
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
        // Stores the reference as given. Null drops the required element from the marshalled
        // output.
        this.trafficNetworkInformationRequestMsg = value;
    }

}
