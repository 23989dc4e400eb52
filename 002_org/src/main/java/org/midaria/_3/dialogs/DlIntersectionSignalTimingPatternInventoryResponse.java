package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.IntersectionSignalTimingPatternInventoryMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalTimingPatternInventoryMsg"
})
@XmlRootElement(name = "DlIntersectionSignalTimingPatternInventoryResponse")
public class DlIntersectionSignalTimingPatternInventoryResponse {

    // Field access binds this field directly. The update dialog reuses this inventory payload, so
    // only the root element name marks this as a response. Being required is not enforced by the
    // setter.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalTimingPatternInventoryMsg intersectionSignalTimingPatternInventoryMsg;

    /**
     * Gets the value of the intersectionSignalTimingPatternInventoryMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalTimingPatternInventoryMsg }
     *
     */
    public IntersectionSignalTimingPatternInventoryMsg getIntersectionSignalTimingPatternInventoryMsg() {
        // Returns the held reference itself. It is null when unset or missing from the input.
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
        // Stores the reference as given, with no validation. A null value leaves the element out
        // when marshalling.
        this.intersectionSignalTimingPatternInventoryMsg = value;
    }

}
