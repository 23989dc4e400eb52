package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.HARInventoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}hARInventoryMsg"/>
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
    "harInventoryMsg"
})
@XmlRootElement(name = "DlHARInventoryResponse")
public class DlHARInventoryResponse {

    // The explicit name keeps the schema's "hARInventoryMsg" spelling, which the field name
    // "harInventoryMsg" would not produce. Binding is by field, so the accessor names play no
    // part.
    @XmlElement(name = "hARInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARInventoryMsg harInventoryMsg;

    /**
     * Gets the value of the harInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARInventoryMsg }
     *     
     */
    public HARInventoryMsg getHARInventoryMsg() {
        // Null when the incoming document lacked this element.
        return harInventoryMsg;
    }

    /**
     * Sets the value of the harInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link HARInventoryMsg }
     *     
     */
    public void setHARInventoryMsg(HARInventoryMsg value) {
        // Keeps the given reference. A null value leaves the element out when marshalling.
        this.harInventoryMsg = value;
    }

}
