package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.IntersectionSignalInventoryMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "intersectionSignalInventoryMsg"
})
@XmlRootElement(name = "DlIntersectionSignalInventoryUpdate")
public class DlIntersectionSignalInventoryUpdate {

    // The lowercase name is required because field access would otherwise emit
    // c2CMessagePublication, which differs in case. propOrder keeps this header ahead of the
    // inventory message.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The payload element is in the messages namespace, while the header uses the c2c namespace.
    // Being required is not enforced by the setters.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalInventoryMsg intersectionSignalInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     *
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Returns the header reference. It is null when unset or absent from input.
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
        // Stores the header as given. Null omits it when marshalling.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the intersectionSignalInventoryMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalInventoryMsg }
     *
     */
    public IntersectionSignalInventoryMsg getIntersectionSignalInventoryMsg() {
        // Returns the payload reference. It is null when unset or missing from input.
        return intersectionSignalInventoryMsg;
    }

    /**
     * Sets the value of the intersectionSignalInventoryMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalInventoryMsg }
     *
     */
    public void setIntersectionSignalInventoryMsg(IntersectionSignalInventoryMsg value) {
        // Stores the payload as given. Null omits the element on marshal.
        this.intersectionSignalInventoryMsg = value;
    }

}
