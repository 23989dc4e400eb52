package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSMessageInventoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSMessageInventoryMsg"/>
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
    "dmsMessageInventoryMsg"
})
@XmlRootElement(name = "DlDMSMessageInventoryResponse")
public class DlDMSMessageInventoryResponse {

    // The explicit name ties this field to dMSMessageInventoryMsg. propOrder names the field, so a
    // rename must update both.
    @XmlElement(name = "dMSMessageInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSMessageInventoryMsg dmsMessageInventoryMsg;

    /**
     * Gets the value of the dmsMessageInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSMessageInventoryMsg }
     *     
     */
    public DMSMessageInventoryMsg getDMSMessageInventoryMsg() {
        // Returns the same message type that DlDMSMessageInventoryUpdate carries after its
        // publication header. Returns null if the element was absent.
        return dmsMessageInventoryMsg;
    }

    /**
     * Sets the value of the dmsMessageInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSMessageInventoryMsg }
     *     
     */
    public void setDMSMessageInventoryMsg(DMSMessageInventoryMsg value) {
        this.dmsMessageInventoryMsg = value;
    }

}
