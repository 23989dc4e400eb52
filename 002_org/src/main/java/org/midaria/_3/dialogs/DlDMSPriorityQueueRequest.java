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
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}devicePriorityQueueRequestMsg"/>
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
    "devicePriorityQueueRequestMsg"
})
@XmlRootElement(name = "DlDMSPriorityQueueRequest")
public class DlDMSPriorityQueueRequest {

    // No name is given, so the element name is the field name devicePriorityQueueRequestMsg.
    // Renaming the field changes the XML and must be mirrored in propOrder. The reply,
    // DlDMSPriorityQueueResponse, carries DMSPriorityQueueMsg instead of a matching type.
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
        // Returns null if the element was absent.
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
