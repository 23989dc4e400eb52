package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.midaria._3.messages.DMSMessageInventoryRequest;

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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessageSubscription"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSMessageInventoryRequestMsg"/>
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
    "c2CMessageSubscription",
    "dmsMessageInventoryRequestMsg"
})
@XmlRootElement(name = "DlDMSMessageInventorySubscription")
public class DlDMSMessageInventorySubscription {

    // This element is the subscription header, not the publication header used by the Update
    // classes. propOrder writes it before the request, matching the schema sequence. Its XML name
    // has a lowercase c, while the field has a capital C.
    @XmlElement(name = "c2cMessageSubscription", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessageSubscription c2CMessageSubscription;
    // The explicit name keeps the dMSMessageInventoryRequestMsg spelling. propOrder lists the
    // field name, so a rename must update it too.
    @XmlElement(name = "dMSMessageInventoryRequestMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSMessageInventoryRequest dmsMessageInventoryRequestMsg;

    /**
     * Gets the value of the c2CMessageSubscription property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessageSubscription }
     *     
     */
    public C2CMessageSubscription getC2CMessageSubscription() {
        return c2CMessageSubscription;
    }

    /**
     * Sets the value of the c2CMessageSubscription property.
     * 
     * @param value
     *     allowed object is
     *     {@link C2CMessageSubscription }
     *     
     */
    public void setC2CMessageSubscription(C2CMessageSubscription value) {
        // With field access, JAXB assigns these fields directly on unmarshal, so this setter is
        // not called then.
        this.c2CMessageSubscription = value;
    }

    /**
     * Gets the value of the dmsMessageInventoryRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSMessageInventoryRequest }
     *     
     */
    public DMSMessageInventoryRequest getDMSMessageInventoryRequestMsg() {
        // Returns null if the element was absent.
        return dmsMessageInventoryRequestMsg;
    }

    /**
     * Sets the value of the dmsMessageInventoryRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSMessageInventoryRequest }
     *     
     */
    public void setDMSMessageInventoryRequestMsg(DMSMessageInventoryRequest value) {
        this.dmsMessageInventoryRequestMsg = value;
    }

}
