package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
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
    "c2CMessagePublication",
    "dmsMessageInventoryMsg"
})
@XmlRootElement(name = "DlDMSMessageInventoryUpdate")
public class DlDMSMessageInventoryUpdate {

    // propOrder puts the publication header before the inventory message, as the schema sequence
    // requires, so reordering propOrder changes the output. The XML name has a lowercase c, while
    // the field has a capital C.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The explicit name keeps the dMSMessageInventoryMsg spelling, and any field rename must also
    // be made in propOrder.
    @XmlElement(name = "dMSMessageInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSMessageInventoryMsg dmsMessageInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Each getter returns null when its element was absent, since required = true is only
        // checked when a schema is set for validation.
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
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the dmsMessageInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSMessageInventoryMsg }
     *     
     */
    public DMSMessageInventoryMsg getDMSMessageInventoryMsg() {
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
