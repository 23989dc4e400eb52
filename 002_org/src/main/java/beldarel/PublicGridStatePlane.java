package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PublicGridStatePlane", propOrder = {
    "statePlaneZone",
    "horDatum",
    "units",
    "easting32",
    "northing32",
    "height"
})
public class PublicGridStatePlane {

    // statePlaneZone is a primitive int, so it is always written. An unset zone goes out as 0 and
    // a missing element reads back as 0, with no way to tell the two apart.
    protected int statePlaneZone;
    protected String horDatum;
    // required declares units mandatory, but the setter accepts null and nothing here checks it.
    @XmlElement(required = true)
    protected String units;
    // These primitive floats are always marshalled, defaulting to 0.0. A float holds integers
    // exactly only up to 16777216, so 16777217 is stored as 16777216. Larger eastings and
    // northings lose their last units.
    protected float easting32;
    protected float northing32;
    protected Height height;

    /**
     * Gets the value of the statePlaneZone property.
     * 
     */
    public int getStatePlaneZone() {
        return statePlaneZone;
    }

    /**
     * Sets the value of the statePlaneZone property.
     * 
     */
    public void setStatePlaneZone(int value) {
        this.statePlaneZone = value;
    }

    /**
     * Gets the value of the horDatum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHorDatum() {
        return horDatum;
    }

    /**
     * Sets the value of the horDatum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHorDatum(String value) {
        this.horDatum = value;
    }

    /**
     * Gets the value of the units property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnits() {
        return units;
    }

    /**
     * Sets the value of the units property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnits(String value) {
        this.units = value;
    }

    /**
     * Gets the value of the easting32 property.
     * 
     */
    public float getEasting32() {
        return easting32;
    }

    /**
     * Sets the value of the easting32 property.
     * 
     */
    public void setEasting32(float value) {
        this.easting32 = value;
    }

    /**
     * Gets the value of the northing32 property.
     * 
     */
    public float getNorthing32() {
        return northing32;
    }

    /**
     * Sets the value of the northing32 property.
     * 
     */
    public void setNorthing32(float value) {
        this.northing32 = value;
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
