package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.HARPriorityQueueMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}hARPriorityQueueMsg"/>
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
    "harPriorityQueueMsg"
})
@XmlRootElement(name = "DlHARPriorityQueueResponse")
public class DlHARPriorityQueueResponse {

    // The explicit name keeps the schema's "hARPriorityQueueMsg" spelling, which the field name
    // "harPriorityQueueMsg" would not give. Because binding is by field, the accessor names play
    // no part.
    @XmlElement(name = "hARPriorityQueueMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARPriorityQueueMsg harPriorityQueueMsg;

    /**
     * Gets the value of the harPriorityQueueMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARPriorityQueueMsg }
     *     
     */
    public HARPriorityQueueMsg getHARPriorityQueueMsg() {
        // Null when the incoming document lacked this element and was not validated.
        return harPriorityQueueMsg;
    }

    /**
     * Sets the value of the harPriorityQueueMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link HARPriorityQueueMsg }
     *     
     */
    public void setHARPriorityQueueMsg(HARPriorityQueueMsg value) {
        // Keeps the given reference. Null leaves the element out when marshalling.
        this.harPriorityQueueMsg = value;
    }

}
