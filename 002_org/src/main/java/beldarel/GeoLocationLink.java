package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies a link in the Earth's atmosphere with
 * respect to a datum. The link is represented as
 * a geo-location link, defined by a start point
 * and an end point. The direction attribute specifies
 * the relative relationship between the link and
 * the underlying link.
 * 
 * <p>Java class for GeoLocationLink complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoLocationLink", propOrder = {
    "startPoint",
    "endPoint",
    "direction"
})
public class GeoLocationLink {

    // Both endpoints are required. The setters store the reference passed in, so passing one
    // GeoLocation to both makes start and end the same object. A later change through either
    // getter then shows in both.
    @XmlElement(required = true)
    protected GeoLocation startPoint;
    @XmlElement(required = true)
    protected GeoLocation endPoint;
    // direction is optional and unchecked. When null it is omitted from the output.
    protected String direction;

    /**
     * Gets the value of the startPoint property.
     * 
     * @return
     *     possible object is
     *     {@link GeoLocation }
     *     
     */
    public GeoLocation getStartPoint() {
        return startPoint;
    }

    /**
     * Sets the value of the startPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeoLocation }
     *     
     */
    public void setStartPoint(GeoLocation value) {
        this.startPoint = value;
    }

    /**
     * Gets the value of the endPoint property.
     * 
     * @return
     *     possible object is
     *     {@link GeoLocation }
     *     
     */
    public GeoLocation getEndPoint() {
        return endPoint;
    }

    /**
     * Sets the value of the endPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeoLocation }
     *     
     */
    public void setEndPoint(GeoLocation value) {
        this.endPoint = value;
    }

    /**
     * Gets the value of the direction property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDirection() {
        return direction;
    }

    /**
     * Sets the value of the direction property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDirection(String value) {
        this.direction = value;
    }

}
