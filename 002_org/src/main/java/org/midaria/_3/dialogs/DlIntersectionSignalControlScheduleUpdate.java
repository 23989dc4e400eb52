package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.IntersectionSignalControlScheduleMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "intersectionSignalControlScheduleMsg"
})
@XmlRootElement(name = "DlIntersectionSignalControlScheduleUpdate")
public class DlIntersectionSignalControlScheduleUpdate {

    // The explicit lowercase name is needed because field access would otherwise emit the field
    // name, c2CMessagePublication, which differs in case. propOrder places this header before the
    // message, and reordering it changes element order.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The message element is in the messages namespace, unlike the header beside it. Being
    // required is not checked by the setter.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalControlScheduleMsg intersectionSignalControlScheduleMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     *
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Returns the held header reference. It is null when unset or absent from the input.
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
        // Stores the header as given. Null is accepted and leaves the header out on marshal.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the intersectionSignalControlScheduleMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalControlScheduleMsg }
     *
     */
    public IntersectionSignalControlScheduleMsg getIntersectionSignalControlScheduleMsg() {
        // Returns the held payload reference. It is null when unset or missing from input.
        return intersectionSignalControlScheduleMsg;
    }

    /**
     * Sets the value of the intersectionSignalControlScheduleMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalControlScheduleMsg }
     *
     */
    public void setIntersectionSignalControlScheduleMsg(IntersectionSignalControlScheduleMsg value) {
        // Stores the payload as given. Null omits the element when marshalling.
        this.intersectionSignalControlScheduleMsg = value;
    }

}
