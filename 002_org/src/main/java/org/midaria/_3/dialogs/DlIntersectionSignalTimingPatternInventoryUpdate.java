package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.IntersectionSignalTimingPatternInventoryMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "intersectionSignalTimingPatternInventoryMsg"
})
@XmlRootElement(name = "DlIntersectionSignalTimingPatternInventoryUpdate")
public class DlIntersectionSignalTimingPatternInventoryUpdate {

    // The explicit lowercase name is needed because field access would otherwise emit
    // c2CMessagePublication, which differs in case. propOrder keeps this publication header ahead
    // of the inventory message.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The payload element is in the messages namespace, while the header uses the c2c namespace.
    // Being required is not enforced by the setters.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalTimingPatternInventoryMsg intersectionSignalTimingPatternInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     *
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Returns the header reference. It is null when unset or absent from the input.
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
        // Stores the header as given, without validation. Null omits it when marshalling.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the intersectionSignalTimingPatternInventoryMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalTimingPatternInventoryMsg }
     *
     */
    public IntersectionSignalTimingPatternInventoryMsg getIntersectionSignalTimingPatternInventoryMsg() {
        // Returns the payload reference itself. It is null when unset or missing from the input.
        return intersectionSignalTimingPatternInventoryMsg;
    }

    /**
     * Sets the value of the intersectionSignalTimingPatternInventoryMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalTimingPatternInventoryMsg }
     *
     */
    public void setIntersectionSignalTimingPatternInventoryMsg(IntersectionSignalTimingPatternInventoryMsg value) {
        // Stores the payload as given. Null is accepted and leaves the element out on marshal.
        this.intersectionSignalTimingPatternInventoryMsg = value;
    }

}
