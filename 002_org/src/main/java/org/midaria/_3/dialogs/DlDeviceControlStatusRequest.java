package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceControlStatusRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}deviceControlStatusRequestMsg"/>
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
    "deviceControlStatusRequestMsg"
})
@XmlRootElement(name = "DlDeviceControlStatusRequest")
public class DlDeviceControlStatusRequest {

    // FIELD access makes JAXB write this field itself, never through the setter, on unmarshal. It
    // binds only under the messages namespace URI. Required does not reject a missing element
    // unless a schema is validating.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DeviceControlStatusRequest deviceControlStatusRequestMsg;

    /**
     * Gets the value of the deviceControlStatusRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceControlStatusRequest }
     *     
     */
    public DeviceControlStatusRequest getDeviceControlStatusRequestMsg() {
        // Null when unvalidated input had no such element.
        return deviceControlStatusRequestMsg;
    }

    /**
     * Sets the value of the deviceControlStatusRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceControlStatusRequest }
     *     
     */
    public void setDeviceControlStatusRequestMsg(DeviceControlStatusRequest value) {
        // Keeps the given reference. Null means the element is left out on marshal.
        this.deviceControlStatusRequestMsg = value;
    }

}
