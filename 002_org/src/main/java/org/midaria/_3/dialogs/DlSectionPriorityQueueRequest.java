package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DevicePriorityQueueRequest;

/**
 * Uses the same DevicePriorityQueueRequest as DlRampMeterPriorityQueueRequest. The root element
 * name alone tells a section queue request from a ramp meter one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "devicePriorityQueueRequestMsg"
})
@XmlRootElement(name = "DlSectionPriorityQueueRequest")
public class DlSectionPriorityQueueRequest {

    // With field access, JAXB skips the accessors. The required flag is not checked on unmarshal.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DevicePriorityQueueRequest devicePriorityQueueRequestMsg;

    /**
     * Gets the value of the devicePriorityQueueRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DevicePriorityQueueRequest }
     *     
     */
    public DevicePriorityQueueRequest getDevicePriorityQueueRequestMsg() {
        return devicePriorityQueueRequestMsg;
    }

    /**
     * Sets the value of the devicePriorityQueueRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DevicePriorityQueueRequest }
     *     
     */
    public void setDevicePriorityQueueRequestMsg(DevicePriorityQueueRequest value) {
        this.devicePriorityQueueRequestMsg = value;
    }

}
