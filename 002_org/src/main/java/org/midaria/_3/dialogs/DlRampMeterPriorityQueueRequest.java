package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DevicePriorityQueueRequest;

/**
 * The root element name is all that separates this from DlSectionPriorityQueueRequest, which wraps
 * the same message type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "devicePriorityQueueRequestMsg"
})
@XmlRootElement(name = "DlRampMeterPriorityQueueRequest")
public class DlRampMeterPriorityQueueRequest {

    // JAXB reads and writes this field directly, not through the accessors. The required flag is
    // not enforced on unmarshal, so the field may be null.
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
