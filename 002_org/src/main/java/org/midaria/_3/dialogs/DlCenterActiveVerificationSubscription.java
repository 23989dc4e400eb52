package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.midaria._3.messages.CenterActiveVerificationRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}centerActiveVerificationRequestMsg"/&gt;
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
    "centerActiveVerificationRequestMsg"
})
@XmlRootElement(name = "DlCenterActiveVerificationSubscription")
public class DlCenterActiveVerificationSubscription {

    // The name attribute keeps the element spelled c2cMessageSubscription although the field is
    // c2CMessageSubscription. propOrder must list the field spelling, or the JAXB context cannot
    // be built.
    @XmlElement(name = "c2cMessageSubscription", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessageSubscription c2CMessageSubscription;
    // This carries the same request type as DlCenterActiveVerificationRequest and is written after
    // the subscription header. Its element name comes from the field name.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected CenterActiveVerificationRequest centerActiveVerificationRequestMsg;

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
     * Gets the value of the centerActiveVerificationRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link CenterActiveVerificationRequest }
     *     
     */
    public CenterActiveVerificationRequest getCenterActiveVerificationRequestMsg() {
        // Returns the live object, so later edits show in the marshalled output.
        return centerActiveVerificationRequestMsg;
    }

    /**
     * Sets the value of the centerActiveVerificationRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link CenterActiveVerificationRequest }
     *     
     */
    public void setCenterActiveVerificationRequestMsg(CenterActiveVerificationRequest value) {
        // Keeps the caller's reference. The required flag is not enforced here, so null passes.
        this.centerActiveVerificationRequestMsg = value;
    }

}
