package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.IntersectionSignalControlScheduleMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalControlScheduleMsg"
})
@XmlRootElement(name = "DlIntersectionSignalControlScheduleResponse")
public class DlIntersectionSignalControlScheduleResponse {

    // Field access binds this field directly. The update dialog carries this same schedule
    // payload, so only the root element name marks this as a response. Being required is not
    // enforced here.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalControlScheduleMsg intersectionSignalControlScheduleMsg;

    /**
     * Gets the value of the intersectionSignalControlScheduleMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalControlScheduleMsg }
     *
     */
    public IntersectionSignalControlScheduleMsg getIntersectionSignalControlScheduleMsg() {
        // Returns the held reference itself. It is null when unset or missing from unmarshalled
        // input.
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
        // Stores the reference as given, with no validation. Null omits the element when
        // marshalling.
        this.intersectionSignalControlScheduleMsg = value;
    }

}
