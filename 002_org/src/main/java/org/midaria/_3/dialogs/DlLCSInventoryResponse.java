package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.LCSInventoryMsg;

/**
 * The DlLCSInventoryResponse dialog solicits a response for the LCS inventory.
 * The root element for the dialog is based on the TMDD standard.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}lCSInventoryMsg"/>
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
    "lcsInventoryMsg"
})
@XmlRootElement(name = "DlLCSInventoryResponse")
public class DlLCSInventoryResponse {

    // The schema spells this element "lCSInventoryMsg", which differs in case from the field name,
    // so this explicit name is needed for the element to bind. propOrder above uses the field name
    // instead.
    @XmlElement(name = "lCSInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected LCSInventoryMsg lcsInventoryMsg;

    /**
     * Gets the value of the lcsInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LCSInventoryMsg }
     *     
     */
    public LCSInventoryMsg getLCSInventoryMsg() {
        // Null when the element is absent, because required is not validated on unmarshal.
        return lcsInventoryMsg;
    }

    /**
     * Sets the value of the lcsInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LCSInventoryMsg }
     *     
     */
    public void setLCSInventoryMsg(LCSInventoryMsg value) {
        // Stores the reference. Null makes the marshaller skip the element.
        this.lcsInventoryMsg = value;
    }

}
