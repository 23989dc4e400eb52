package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.IntersectionSignalTimingPatternInventoryRequest;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalTimingPatternInventoryRequestMsg"
})
@XmlRootElement(name = "DlIntersectionSignalTimingPatternInventoryRequest")
public class DlIntersectionSignalTimingPatternInventoryRequest {

    // The subscription dialog wraps this same request type beside a subscription header, so the
    // root element name separates a one-off request from a subscription. Being required is not
    // enforced here.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalTimingPatternInventoryRequest intersectionSignalTimingPatternInventoryRequestMsg;

    /**
     * Gets the value of the intersectionSignalTimingPatternInventoryRequestMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalTimingPatternInventoryRequest }
     *
     */
    public IntersectionSignalTimingPatternInventoryRequest getIntersectionSignalTimingPatternInventoryRequestMsg() {
        // Returns the held reference itself. It is null when never set or absent from unmarshalled
        // input.
        return intersectionSignalTimingPatternInventoryRequestMsg;
    }

    /**
     * Sets the value of the intersectionSignalTimingPatternInventoryRequestMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link IntersectionSignalTimingPatternInventoryRequest }
     *
     */
    public void setIntersectionSignalTimingPatternInventoryRequestMsg(IntersectionSignalTimingPatternInventoryRequest value) {
        // Stores the reference as given, without validation. Null is accepted and drops the
        // element on marshal.
        this.intersectionSignalTimingPatternInventoryRequestMsg = value;
    }

}
