package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceInformationRequest;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}deviceInformationRequestMsg"/>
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
    "deviceInformationRequestMsg"
})
@XmlRootElement(name = "DlGateInventoryRequest")
public class DlGateInventoryRequest {

    // The element name is taken from the field name, so renaming the field renames the XML element
    // and its propOrder entry. The namespace differs from the root element's own.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DeviceInformationRequest deviceInformationRequestMsg;

    /**
     * Gets the value of the deviceInformationRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceInformationRequest }
     *     
     */
    public DeviceInformationRequest getDeviceInformationRequestMsg() {
        // Null until set, or until a document holding the element is unmarshalled.
        return deviceInformationRequestMsg;
    }

    /**
     * Sets the value of the deviceInformationRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceInformationRequest }
     *     
     */
    public void setDeviceInformationRequestMsg(DeviceInformationRequest value) {
        // Stores the given reference. Null is accepted; required is only enforced by schema
        // validation.
        this.deviceInformationRequestMsg = value;
    }

}
