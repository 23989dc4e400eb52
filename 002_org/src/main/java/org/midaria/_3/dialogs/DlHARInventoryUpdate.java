package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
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
    "c2CMessagePublication",
    "harInventoryMsg"
})
@XmlRootElement(name = "DlHARInventoryUpdate")
public class DlHARInventoryUpdate {

    // The explicit name keeps the lower-case "c2c" of the schema element; the default from the
    // field would be "c2CMessagePublication". propOrder puts this element first, as in the schema
    // sequence.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The explicit name maps the field to the schema spelling "hARInventoryMsg". "required" only
    // shapes a generated schema and is not enforced.
    @XmlElement(name = "hARInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARInventoryMsg harInventoryMsg;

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
        // Stores the reference as passed, so later changes to that object show here.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the harInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARInventoryMsg }
     *     
     */
    public HARInventoryMsg getHARInventoryMsg() {
        // Null unless it was set or unmarshalled.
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
        // Passing null drops the element from marshalled output and leaves the sequence
        // incomplete.
        this.harInventoryMsg = value;
    }

}
