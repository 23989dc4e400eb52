package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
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
    "c2CMessagePublication",
    "harMessageInventoryMsg"
})
@XmlRootElement(name = "DlHARMessageInventoryUpdate")
public class DlHARMessageInventoryUpdate {

    // The explicit name keeps the lower-case "c2c" of the schema element instead of the field's
    // "c2C". propOrder places this element ahead of the message inventory, matching the schema
    // sequence.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The explicit name maps the field to the schema spelling "hARMessageInventoryMsg", since the
    // field name alone would yield "harMessageInventoryMsg". JAXB does not enforce "required" on
    // its own.
    @XmlElement(name = "hARMessageInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARMessageInventoryMsg harMessageInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // May be null if the element was missing or never set.
        return c2CMessagePublication;
    }

    /**
     * Sets the value of the c2CMessagePublication property.
     * 
     * @param value
     *     allowed object is
     *     {@link C2CMessagePublication }
     *     
     */
    public void setC2CMessagePublication(C2CMessagePublication value) {
        // Keeps the given reference. Later changes to the passed object appear here.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the harMessageInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARMessageInventoryMsg }
     *     
     */
    public HARMessageInventoryMsg getHARMessageInventoryMsg() {
        // Null unless it was set or unmarshalled.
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
        // Setting null drops this element from marshalled output and leaves the sequence
        // incomplete.
        this.harMessageInventoryMsg = value;
    }

}
