package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSInventoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSInventoryMsg"/>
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
    "dmsInventoryMsg"
})
@XmlRootElement(name = "DlDMSInventoryResponse")
public class DlDMSInventoryResponse {

    // The explicit name keeps the schema's dMSInventoryMsg spelling. The field name differs, and
    // propOrder must list the field name.
    @XmlElement(name = "dMSInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSInventoryMsg dmsInventoryMsg;

    /**
     * Gets the value of the dmsInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSInventoryMsg }
     *     
     */
    public DMSInventoryMsg getDMSInventoryMsg() {
        // Returns the same message type that DlDMSInventoryUpdate carries, here without a
        // publication header. Returns null if the element was absent.
        return dmsInventoryMsg;
    }

    /**
     * Sets the value of the dmsInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSInventoryMsg }
     *     
     */
    public void setDMSInventoryMsg(DMSInventoryMsg value) {
        this.dmsInventoryMsg = value;
    }

}
