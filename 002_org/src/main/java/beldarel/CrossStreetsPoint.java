package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies a point defined by two intersecting
 * streets plus offsets.
 * 
 * <p>Java class for CrossStreetsPoint complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CrossStreetsPoint", propOrder = {
    "onStreetInfo",
    "atStreetInfo",
    "geoLocation",
    "intersectionType",
    "offset",
    "direction",
    "side",
    "height",
    "adminAreas"
})
public class CrossStreetsPoint {

    // Elements are written in the propOrder sequence, not in field order, so renaming a field
    // means updating propOrder as well. Both street references are marked required for schema
    // validity, but the setters accept null. A null field is simply left out when marshalled.
    @XmlElement(required = true)
    protected StreetInfo onStreetInfo;
    @XmlElement(required = true)
    protected StreetInfo atStreetInfo;
    // The remaining elements are optional. Any left null is omitted from the output, and a missing
    // element unmarshals as null.
    protected GeoLocation geoLocation;
    // intersectionType, direction and side are plain strings with no checking in this class. Any
    // restriction on their values lives in the schema, not here.
    protected String intersectionType;
    protected Distance offset;
    protected String direction;
    protected String side;
    protected Height height;
    protected AdminAreaGroup adminAreas;

    /**
     * Gets the value of the onStreetInfo property.
     * 
     * @return
     *     possible object is
     *     {@link StreetInfo }
     *     
     */
    public StreetInfo getOnStreetInfo() {
        return onStreetInfo;
    }

    /**
     * Sets the value of the onStreetInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link StreetInfo }
     *     
     */
    public void setOnStreetInfo(StreetInfo value) {
        this.onStreetInfo = value;
    }

    /**
     * Gets the value of the atStreetInfo property.
     * 
     * @return
     *     possible object is
     *     {@link StreetInfo }
     *     
     */
    public StreetInfo getAtStreetInfo() {
        return atStreetInfo;
    }

    /**
     * Sets the value of the atStreetInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link StreetInfo }
     *     
     */
    public void setAtStreetInfo(StreetInfo value) {
        this.atStreetInfo = value;
    }

    /**
     * Gets the value of the geoLocation property.
     * 
     * @return
     *     possible object is
     *     {@link GeoLocation }
     *     
     */
    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    /**
     * Sets the value of the geoLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeoLocation }
     *     
     */
    public void setGeoLocation(GeoLocation value) {
        this.geoLocation = value;
    }

    /**
     * Gets the value of the intersectionType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntersectionType() {
        return intersectionType;
    }

    /**
     * Sets the value of the intersectionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntersectionType(String value) {
        this.intersectionType = value;
    }

    /**
     * Gets the value of the offset property.
     * 
     * @return
     *     possible object is
     *     {@link Distance }
     *     
     */
    public Distance getOffset() {
        return offset;
    }

    /**
     * Sets the value of the offset property.
     * 
     * @param value
     *     allowed object is
     *     {@link Distance }
     *     
     */
    public void setOffset(Distance value) {
        this.offset = value;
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

    /**
     * Gets the value of the side property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSide() {
        return side;
    }

    /**
     * Sets the value of the side property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSide(String value) {
        this.side = value;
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

    /**
     * Gets the value of the adminAreas property.
     * 
     * @return
     *     possible object is
     *     {@link AdminAreaGroup }
     *     
     */
    public AdminAreaGroup getAdminAreas() {
        return adminAreas;
    }

    /**
     * Sets the value of the adminAreas property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdminAreaGroup }
     *     
     */
    public void setAdminAreas(AdminAreaGroup value) {
        this.adminAreas = value;
    }

}
