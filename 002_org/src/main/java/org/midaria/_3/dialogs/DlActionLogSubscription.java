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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessageSubscription"/&gt;
 *         &lt;element ref="{http://www.midaria.org/3/messages}eventRequestMsg"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessageSubscription",
    "eventRequestMsg"
})
@XmlRootElement(name = "DlActionLogSubscription")
public class DlActionLogSubscription {

    // The name attribute keeps the lowercase c2c element name, while the field is spelled c2C.
    // propOrder must list the field name, not the element name, or the JAXB context cannot be
    // built.
    @XmlElement(name = "c2cMessageSubscription", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessageSubscription c2CMessageSubscription;
    // propOrder writes this after the subscription header. It carries the same filter type as
    // DlActionLogRequest, and its element name comes from the field name.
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
        // Null until the value is set or unmarshalled.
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
        // Stores the reference without copying; null is accepted.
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
        // Returns the stored object itself, or null if none is held.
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
        // Stores the reference as given; required=true is not checked here.
        this.eventRequestMsg = value;
    }

}
