package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.midaria._3.messages.EventFilterRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}eventRequestMsg"/>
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
    "eventRequestMsg"
})
@XmlRootElement(name = "DlFullEventUpdateSubscription")
public class DlFullEventUpdateSubscription {

    // propOrder puts the subscription header before the request message, matching the schema
    // sequence. The explicit lowercase "c2c" differs from the field's spelling, so dropping the
    // name would change the element. A validating receiver rejects reordered elements.
    @XmlElement(name = "c2cMessageSubscription", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessageSubscription c2CMessageSubscription;
    // The element name comes from the field name, not from the EventFilterRequest type.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected EventFilterRequest eventRequestMsg;

    /**
     * Gets the value of the c2CMessageSubscription property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessageSubscription }
     *     
     */
    public C2CMessageSubscription getC2CMessageSubscription() {
        // Null until set or unmarshalled.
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
        // Stores the reference as given. Null is not rejected here, though the schema requires the
        // header.
        this.c2CMessageSubscription = value;
    }

    /**
     * Gets the value of the eventRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link EventFilterRequest }
     *     
     */
    public EventFilterRequest getEventRequestMsg() {
        // Null until set or unmarshalled.
        return eventRequestMsg;
    }

    /**
     * Sets the value of the eventRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventFilterRequest }
     *     
     */
    public void setEventRequestMsg(EventFilterRequest value) {
        // Stores the reference as given. Null is accepted; required is only enforced by schema
        // validation.
        this.eventRequestMsg = value;
    }

}
