package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * ESS Objects
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ESSImageInformation", propOrder = {
    "imageDescription",
    "imageUrl",
    "any"
})
public class ESSImageInformation {

    // Fields are bound directly and written in the order image-description, image-url, then any
    // extra element. Both named elements are required by the schema, but without validation a
    // missing one leaves its field null.
    @XmlElement(name = "image-description", required = true)
    protected String imageDescription;
    @XmlElement(name = "image-url", required = true)
    protected String imageUrl;
    // Holds a single undeclared trailing element. Lax binding turns one whose name matches a known
    // root element into that class, and leaves any other as a DOM element.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the imageDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImageDescription() {
        return imageDescription;
    }

    /**
     * Sets the value of the imageDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImageDescription(String value) {
        this.imageDescription = value;
    }

    /**
     * Gets the value of the imageUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Sets the value of the imageUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
    }

    // Null fields print as "null", and the any value prints through its own toString.
    @Override
    public String toString() {
        return "ESSImageInformation [imageDescription=" + imageDescription + ", imageUrl="
                + imageUrl + ", any=" + any + "]";
    }

}
