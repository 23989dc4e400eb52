package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.midaria._3.messages.IntersectionSignalTimingPatternInventoryRequest;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessageSubscription",
    "intersectionSignalTimingPatternInventoryRequestMsg"
})
@XmlRootElement(name = "DlIntersectionSignalTimingPatternInventorySubscription")
public class DlIntersectionSignalTimingPatternInventorySubscription {

    // The lowercase name is needed because field access would otherwise emit
    // c2CMessageSubscription, which differs in case. propOrder places this subscription header
    // before the request, and reordering it changes element order.
    @XmlElement(name = "c2cMessageSubscription", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessageSubscription c2CMessageSubscription;
    // This is the same request payload the plain request dialog carries, qualified in the messages
    // namespace. Being required is not enforced by the setters.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalTimingPatternInventoryRequest intersectionSignalTimingPatternInventoryRequestMsg;

    /**
     * Gets the value of the c2CMessageSubscription property.
     *
     * @return
     *     possible object is
     *     {@link C2CMessageSubscription }
     *
     */
    public C2CMessageSubscription getC2CMessageSubscription() {
        // Returns the subscription header reference. It is null when unset or absent from the
        // input.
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
        // Stores the header as given, without validation. Null omits it when marshalling.
        this.c2CMessageSubscription = value;
    }

    /**
     * Gets the value of the intersectionSignalTimingPatternInventoryRequestMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalTimingPatternInventoryRequest }
     *
     */
    public IntersectionSignalTimingPatternInventoryRequest getIntersectionSignalTimingPatternInventoryRequestMsg() {
        // Returns the request reference itself. It is null when unset or missing from unmarshalled
        // input.
        return intersectionSignalTimingPatternInventoryRequestMsg;
    }

    /**
     * Sets the value of the intersectionSignalTimingPatternInventoryRequestMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalTimingPatternInventoryRequest }
     *
     */
    public void setIntersectionSignalTimingPatternInventoryRequestMsg(IntersectionSignalTimingPatternInventoryRequest value) {
        // Stores the request as given. Null is accepted and the element is then left out on
        // marshal.
        this.intersectionSignalTimingPatternInventoryRequestMsg = value;
    }

}
