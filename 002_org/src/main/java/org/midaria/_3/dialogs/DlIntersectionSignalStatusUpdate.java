package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.IntersectionSignalStatusMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "intersectionSignalStatusMsg"
})
@XmlRootElement(name = "DlIntersectionSignalStatusUpdate")
public class DlIntersectionSignalStatusUpdate {

    // The explicit lowercase name is needed because field access would otherwise emit
    // c2CMessagePublication, which differs in case. propOrder puts this header before the status
    // message.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The status payload is in the messages namespace, unlike the c2c header. Being required is
    // not enforced by either setter.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalStatusMsg intersectionSignalStatusMsg;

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
        // Stores the header as given. Null omits it on marshal.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the intersectionSignalStatusMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalStatusMsg }
     *
     */
    public IntersectionSignalStatusMsg getIntersectionSignalStatusMsg() {
        // Returns the payload reference. It is null when unset or missing from the input.
        return intersectionSignalStatusMsg;
    }

    /**
     * Sets the value of the intersectionSignalStatusMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalStatusMsg }
     *
     */
    public void setIntersectionSignalStatusMsg(IntersectionSignalStatusMsg value) {
        // Stores the payload as given. Null omits the element when marshalling.
        this.intersectionSignalStatusMsg = value;
    }

}
