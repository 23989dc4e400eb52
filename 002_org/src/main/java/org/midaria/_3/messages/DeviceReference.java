package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound through its fields, not its getters, so the annotations must stay on the fields. propOrder
 * fixes the output order: device-id, device-type, then any extra element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceReference", propOrder = {
    "deviceId",
    "deviceType",
    "any"
})
public class DeviceReference {

    // Marked required for the schema only. Unmarshalling a document without device-id leaves this
    // null rather than failing, unless schema validation is turned on.
    @XmlElement(name = "device-id", required = true)
    protected String deviceId;
    @XmlElement(name = "device-type")
    protected String deviceType;
    // Takes one element not declared above. With lax set, an element that maps to a known root
    // class becomes that object; otherwise it stays a DOM element.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the deviceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    /**
     * Gets the value of the deviceType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the value of the deviceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
    }

    @Override
    public String toString() {
        return "DeviceReference [deviceId=" + deviceId + ", deviceType=" + deviceType
                + ", any=" + any + "]";
    }

}
