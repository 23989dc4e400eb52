package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.IntersectionSignalInventoryMsg;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalInventoryMsg"
})
@XmlRootElement(name = "DlIntersectionSignalInventoryResponse")
public class DlIntersectionSignalInventoryResponse {

    // Field access binds this field directly. The update dialog reuses this inventory payload, so
    // only the root element name marks this as a response. Being required is not enforced.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected IntersectionSignalInventoryMsg intersectionSignalInventoryMsg;

    /**
     * Gets the value of the intersectionSignalInventoryMsg property.
     *
     * @return
     *     possible object is
     *     {@link IntersectionSignalInventoryMsg }
     *
     */
    public IntersectionSignalInventoryMsg getIntersectionSignalInventoryMsg() {
        // Returns the held reference itself. It is null when unset or missing from the input.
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
        // Stores the reference as given. Null omits the element when marshalling.
        this.intersectionSignalInventoryMsg = value;
    }

}
