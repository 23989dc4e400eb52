package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.IntersectionSignalControlResponse;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalControlResponseMsg"
})
@XmlRootElement(name = "DlIntersectionSignalControlResponse")
public class DlIntersectionSignalControlResponse {

    // Field access means JAXB binds this field directly. The element lives in the messages
    // namespace. Being required is not enforced by the setter, so a null value is possible.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalControlResponse intersectionSignalControlResponseMsg;

    /**
     * Gets the value of the intersectionSignalControlResponseMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalControlResponse }
     *
     */
    public IntersectionSignalControlResponse getIntersectionSignalControlResponseMsg() {
        // Returns the held reference itself. It is null if the element was never set or was absent
        // from unmarshalled input.
        return intersectionSignalControlResponseMsg;
    }

    /**
     * Sets the value of the intersectionSignalControlResponseMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalControlResponse }
     *
     */
    public void setIntersectionSignalControlResponseMsg(IntersectionSignalControlResponse value) {
        // Stores the reference as given, without validation. A null value simply drops the element
        // when marshalling.
        this.intersectionSignalControlResponseMsg = value;
    }

}
