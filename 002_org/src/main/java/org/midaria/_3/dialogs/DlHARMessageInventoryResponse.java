package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.HARMessageInventoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}hARMessageInventoryMsg"/>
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
    "harMessageInventoryMsg"
})
@XmlRootElement(name = "DlHARMessageInventoryResponse")
public class DlHARMessageInventoryResponse {

    // The explicit name keeps the schema's "hARMessageInventoryMsg" spelling. Without it, the
    // field name "harMessageInventoryMsg" would be used and would not match. Binding is by field,
    // so the getter and setter names have no effect.
    @XmlElement(name = "hARMessageInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARMessageInventoryMsg harMessageInventoryMsg;

    /**
     * Gets the value of the harMessageInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARMessageInventoryMsg }
     *     
     */
    public HARMessageInventoryMsg getHARMessageInventoryMsg() {
        // Null when the element was absent and no schema validation ran.
        return harMessageInventoryMsg;
    }

    /**
     * Sets the value of the harMessageInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link HARMessageInventoryMsg }
     *     
     */
    public void setHARMessageInventoryMsg(HARMessageInventoryMsg value) {
        // Stores the reference as passed. Null makes marshalling leave the element out.
        this.harMessageInventoryMsg = value;
    }

}
