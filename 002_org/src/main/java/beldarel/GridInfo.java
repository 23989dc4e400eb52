package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an individual grid within a grid package image
 * 
 * <p>Java class for GridInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GridInfo", propOrder = {
    "id",
    "latitude",
    "longitude",
    "zoom",
    "altitude"
})
public class GridInfo {

    // id, latitude and longitude are shorts (-32768 to 32767) and zoom is a byte (-128 to 127). A
    // narrowing cast from int wraps silently: (short) 40000 is -25536, and (byte) 200 is -56. As
    // primitives they default to 0 and are always written.
    protected short id;
    protected short latitude;
    protected short longitude;
    protected byte zoom;
    // altitude is an Integer, unlike the other fields, so it can be null. It is the only element
    // here that is omitted when unset.
    protected Integer altitude;

    /**
     * Gets the value of the id property.
     * 
     */
    public short getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(short value) {
        this.id = value;
    }

    /**
     * Gets the value of the latitude property.
     * 
     */
    public short getLatitude() {
        return latitude;
    }

    /**
     * Sets the value of the latitude property.
     * 
     */
    public void setLatitude(short value) {
        this.latitude = value;
    }

    /**
     * Gets the value of the longitude property.
     * 
     */
    public short getLongitude() {
        return longitude;
    }

    /**
     * Sets the value of the longitude property.
     * 
     */
    public void setLongitude(short value) {
        this.longitude = value;
    }

    /**
     * Gets the value of the zoom property.
     * 
     */
    public byte getZoom() {
        return zoom;
    }

    /**
     * Sets the value of the zoom property.
     * 
     */
    public void setZoom(byte value) {
        this.zoom = value;
    }

    /**
     * Gets the value of the altitude property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAltitude() {
        return altitude;
    }

    /**
     * Sets the value of the altitude property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAltitude(Integer value) {
        this.altitude = value;
    }

}
