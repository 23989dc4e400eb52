package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSPriorityQueueMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSPriorityQueueMsg"/>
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
    "dmsPriorityQueueMsg"
})
@XmlRootElement(name = "DlDMSPriorityQueueResponse")
public class DlDMSPriorityQueueResponse {

    // The explicit name keeps the schema spelling dMSPriorityQueueMsg. propOrder uses the field
    // name dmsPriorityQueueMsg, so both must change together on a rename.
    @XmlElement(name = "dMSPriorityQueueMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSPriorityQueueMsg dmsPriorityQueueMsg;

    /**
     * Gets the value of the dmsPriorityQueueMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSPriorityQueueMsg }
     *     
     */
    public DMSPriorityQueueMsg getDMSPriorityQueueMsg() {
        return dmsPriorityQueueMsg;
    }

    /**
     * Sets the value of the dmsPriorityQueueMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSPriorityQueueMsg }
     *     
     */
    public void setDMSPriorityQueueMsg(DMSPriorityQueueMsg value) {
        // Setting null makes the marshaller leave the required element out, and JAXB does not
        // reject this without a schema.
        this.dmsPriorityQueueMsg = value;
    }

}
