package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.IntersectionSignalStatusMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalStatusMsg"
})
@XmlRootElement(name = "DlIntersectionSignalStatusResponse")
public class DlIntersectionSignalStatusResponse {

    // Field access binds this field directly. The update dialog carries this same status payload,
    // so only the root element name identifies a response. Being required is not enforced.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalStatusMsg intersectionSignalStatusMsg;

    /**
     * Gets the value of the intersectionSignalStatusMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalStatusMsg }
     *
     */
    public IntersectionSignalStatusMsg getIntersectionSignalStatusMsg() {
        // Returns the held reference itself. It is null when unset or missing from input.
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
        // Stores the reference as given. Null omits the element when marshalling.
        this.intersectionSignalStatusMsg = value;
    }

}
