package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceControlResponse;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}deviceControlResponseMsg"/>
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
    "deviceControlResponseMsg"
})
@XmlRootElement(name = "DlDeviceCancelControlResponse")
public class DlDeviceCancelControlResponse {

    // Filled directly under FIELD access, bypassing the setter. It matches only the messages
    // namespace URI. A missing element leaves null unless a schema validates, since required is
    // not checked at runtime.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DeviceControlResponse deviceControlResponseMsg;

    /**
     * Gets the value of the deviceControlResponseMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceControlResponse }
     *     
     */
    public DeviceControlResponse getDeviceControlResponseMsg() {
        // Null when unvalidated input lacked this element.
        return deviceControlResponseMsg;
    }

    /**
     * Sets the value of the deviceControlResponseMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceControlResponse }
     *     
     */
    public void setDeviceControlResponseMsg(DeviceControlResponse value) {
        // Stores the reference without copying. Null omits the element.
        this.deviceControlResponseMsg = value;
    }

}
