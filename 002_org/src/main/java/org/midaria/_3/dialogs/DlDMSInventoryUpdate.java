package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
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
    "c2CMessagePublication",
    "dmsInventoryMsg"
})
@XmlRootElement(name = "DlDMSInventoryUpdate")
public class DlDMSInventoryUpdate {

    // This header is written first, because propOrder puts it ahead of the inventory message as
    // the schema sequence requires. Its XML name uses a lowercase c, while the field uses a
    // capital C.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The explicit name keeps the dMSInventoryMsg spelling, and any field rename must be mirrored
    // in propOrder.
    @XmlElement(name = "dMSInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSInventoryMsg dmsInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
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
        // With field access, JAXB fills both fields directly on unmarshal, so checks added to the
        // setters are skipped then.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the dmsInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSInventoryMsg }
     *     
     */
    public DMSInventoryMsg getDMSInventoryMsg() {
        // Returns null if the element was absent.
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
