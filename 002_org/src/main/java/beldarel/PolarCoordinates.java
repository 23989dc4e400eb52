package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * point, angularDirection and angularDistance are marked required; height is optional and may stay
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolarCoordinates", propOrder = {
    "point",
    "angularDirection",
    "angularDistance",
    "height"
})
public class PolarCoordinates {

    // required only declares the element mandatory in the XML mapping. The setter accepts null and
    // nothing in this class checks it, so all three required fields must be set before marshalling
    // to get a complete element.
    @XmlElement(required = true)
    protected PointLocation point;
    @XmlElement(required = true)
    protected Angle angularDirection;
    @XmlElement(required = true)
    protected Distance angularDistance;
    // Optional; a null height leaves the element out of the output.
    protected Height height;

    /**
     * Gets the value of the point property.
     * 
     * @return
     *     possible object is
     *     {@link PointLocation }
     *     
     */
    public PointLocation getPoint() {
        return point;
    }

    /**
     * Sets the value of the point property.
     * 
     * @param value
     *     allowed object is
     *     {@link PointLocation }
     *     
     */
    public void setPoint(PointLocation value) {
        this.point = value;
    }

    /**
     * Gets the value of the angularDirection property.
     * 
     * @return
     *     possible object is
     *     {@link Angle }
     *     
     */
    public Angle getAngularDirection() {
        return angularDirection;
    }

    /**
     * Sets the value of the angularDirection property.
     * 
     * @param value
     *     allowed object is
     *     {@link Angle }
     *     
     */
    public void setAngularDirection(Angle value) {
        this.angularDirection = value;
    }

    /**
     * Gets the value of the angularDistance property.
     * 
     * @return
     *     possible object is
     *     {@link Distance }
     *     
     */
    public Distance getAngularDistance() {
        return angularDistance;
    }

    /**
     * Sets the value of the angularDistance property.
     * 
     * @param value
     *     allowed object is
     *     {@link Distance }
     *     
     */
    public void setAngularDistance(Distance value) {
        this.angularDistance = value;
    }

    /**
     * Gets the value of the height property.
     * 
     * @return
     *     possible object is
     *     {@link Height }
     *     
     */
    public Height getHeight() {
        return height;
    }

    /**
     * Sets the value of the height property.
     * 
     * @param value
     *     allowed object is
     *     {@link Height }
     *     
     */
    public void setHeight(Height value) {
        this.height = value;
    }

}
