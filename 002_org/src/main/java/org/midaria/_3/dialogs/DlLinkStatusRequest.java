package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.TrafficNetworkInformationRequest;

/**
 * The DlLinkStatusRequest dialog solicits a response for the link status message.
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
@XmlRootElement(name = "DlLinkStatusRequest")
public class DlLinkStatusRequest {

    // The field name matches the element "trafficNetworkInformationRequestMsg", so no explicit
    // name is given. Renaming the field would also rename the XML element. The element is
    // qualified with the TMDD messages namespace, and its type is the same network request used
    // for link and node inventory.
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
        // Returns null when the element was missing, since required is not checked on unmarshal
        // without a schema.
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
        // Keeps the given reference. Null makes the marshaller omit this required element.
        this.trafficNetworkInformationRequestMsg = value;
    }

}
