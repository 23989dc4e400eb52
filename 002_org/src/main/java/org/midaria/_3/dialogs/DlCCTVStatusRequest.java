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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.midaria.org/3/messages}deviceInformationRequestMsg"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "deviceInformationRequestMsg"
})
@XmlRootElement(name = "DlCCTVStatusRequest")
public class DlCCTVStatusRequest {

    // This is the same payload type as DlCCTVInventoryRequest, so only the root element name
    // distinguishes the two. The element name is taken from the field name.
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
        // Returns the stored object itself, or null until it is set or unmarshalled.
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
        // Stores the reference without copying. Null is accepted, since the required flag only
        // shapes the schema.
        this.deviceInformationRequestMsg = value;
    }

}
