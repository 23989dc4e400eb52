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
@XmlRootElement(name = "DlHARPriorityQueueRequest")
public class DlHARPriorityQueueRequest {

    // The element name comes from the field, not from the DevicePriorityQueueRequest type.
    // Renaming the field changes the XML element and must be mirrored in propOrder. JAXB does not
    // check "required" during unmarshalling.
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
        // Null when the element was absent and no schema validation ran.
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
        // Stores the reference without copying. A null value omits the element when marshalling.
        this.devicePriorityQueueRequestMsg = value;
    }

}
