package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.IntersectionSignalControlRequest;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalControlRequestMsg"
})
@XmlRootElement(name = "DlIntersectionSignalControlRequest")
public class DlIntersectionSignalControlRequest {

    // Field access is used, so JAXB reads and writes this field directly and skips the accessors.
    // The element is qualified in the messages namespace. Nothing here enforces required.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalControlRequest intersectionSignalControlRequestMsg;

    /**
     * Gets the value of the intersectionSignalControlRequestMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalControlRequest }
     *
     */
    public IntersectionSignalControlRequest getIntersectionSignalControlRequestMsg() {
        // Returns the held reference itself. It is null when never set or when unmarshalled input
        // lacked the element.
        return intersectionSignalControlRequestMsg;
    }

    /**
     * Sets the value of the intersectionSignalControlRequestMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalControlRequest }
     *
     */
    public void setIntersectionSignalControlRequestMsg(IntersectionSignalControlRequest value) {
        // Stores the reference as given. Null is accepted, and the element is then left out on
        // marshal.
        this.intersectionSignalControlRequestMsg = value;
    }

}
