package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.IntersectionSignalPriorityQueueMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalPriorityQueueMsg"
})
@XmlRootElement(name = "DlIntersectionSignalPriorityQueueResponse")
public class DlIntersectionSignalPriorityQueueResponse {

    // Field access binds this field directly. The element is qualified in the messages namespace.
    // Being required is not enforced here, so a null value can occur.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalPriorityQueueMsg intersectionSignalPriorityQueueMsg;

    /**
     * Gets the value of the intersectionSignalPriorityQueueMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalPriorityQueueMsg }
     *
     */
    public IntersectionSignalPriorityQueueMsg getIntersectionSignalPriorityQueueMsg() {
        // Returns the held reference itself. It is null when never set or missing from the input.
        return intersectionSignalPriorityQueueMsg;
    }

    /**
     * Sets the value of the intersectionSignalPriorityQueueMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalPriorityQueueMsg }
     *
     */
    public void setIntersectionSignalPriorityQueueMsg(IntersectionSignalPriorityQueueMsg value) {
        // Stores the reference as given, with no validation. A null value leaves the element out
        // when marshalling.
        this.intersectionSignalPriorityQueueMsg = value;
    }

}
