package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DevicePriorityQueueRequest;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "devicePriorityQueueRequestMsg"
})
@XmlRootElement(name = "DlIntersectionSignalPriorityQueueRequest")
public class DlIntersectionSignalPriorityQueueRequest {

    // Field access binds this field directly, bypassing the accessors. The element is qualified in
    // the messages namespace. Being required is not enforced by the setter.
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
        // Returns the held reference itself. It is null when unset or absent from unmarshalled
        // input.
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
        // Stores the reference as given, without validation. Null is accepted and drops the
        // element on marshal.
        this.devicePriorityQueueRequestMsg = value;
    }

}
