package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * gridZone and gridSquare are required, and gridStep is a primitive that is always written. The
 * remaining coordinate and datum fields are optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PublicGridUSNG", propOrder = {
    "gridZone",
    "gridSquare",
    "gridStep",
    "easting16",
    "easting32",
    "northing16",
    "northing32",
    "horDatum"
})
public class PublicGridUSNG {

    // required declares these two strings mandatory in the mapping, but their setters accept null
    // and nothing here checks them.
    @XmlElement(required = true)
    protected String gridZone;
    @XmlElement(required = true)
    protected String gridSquare;
    // A primitive int has no absent state. If never set it is written as 0, and a missing element
    // reads back as 0.
    protected int gridStep;
    // Each axis has a 16 form and a 32 form, held in wider Java types (Integer and Long). Nothing
    // here stops both forms of one axis being set; if they are, both are written.
    protected Integer easting16;
    protected Long easting32;
    protected Integer northing16;
    protected Long northing32;
    protected String horDatum;

    /**
     * Gets the value of the gridZone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGridZone() {
        return gridZone;
    }

    /**
     * Sets the value of the gridZone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGridZone(String value) {
        this.gridZone = value;
    }

    /**
     * Gets the value of the gridSquare property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGridSquare() {
        return gridSquare;
    }

    /**
     * Sets the value of the gridSquare property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGridSquare(String value) {
        this.gridSquare = value;
    }

    /**
     * Gets the value of the gridStep property.
     * 
     */
    public int getGridStep() {
        return gridStep;
    }

    /**
     * Sets the value of the gridStep property.
     * 
     */
    public void setGridStep(int value) {
        this.gridStep = value;
    }

    /**
     * Gets the value of the easting16 property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getEasting16() {
        return easting16;
    }

    /**
     * Sets the value of the easting16 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setEasting16(Integer value) {
        this.easting16 = value;
    }

    /**
     * Gets the value of the easting32 property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getEasting32() {
        return easting32;
    }

    /**
     * Sets the value of the easting32 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setEasting32(Long value) {
        this.easting32 = value;
    }

    /**
     * Gets the value of the northing16 property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNorthing16() {
        return northing16;
    }

    /**
     * Sets the value of the northing16 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNorthing16(Integer value) {
        this.northing16 = value;
    }

    /**
     * Gets the value of the northing32 property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNorthing32() {
        return northing32;
    }

    /**
     * Sets the value of the northing32 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNorthing32(Long value) {
        this.northing32 = value;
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

}
