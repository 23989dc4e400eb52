package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order of all thirteen elements. Every field is boxed, so each element
 * is optional and null means absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreCoded", propOrder = {
    "locationName",
    "idType",
    "alertcCountryCode",
    "locationTable",
    "locationCode",
    "countryCode",
    "registryNumericId",
    "registryAlphanumId",
    "alphanumId",
    "numericIdxSize8",
    "numericIdxSize12",
    "numericIdxSize16",
    "numericIdxSize32"
})
public class PreCoded {

    protected String locationName;
    // idType is a plain String. Nothing in this class ties it to which of the identifier fields
    // below is filled in.
    protected String idType;
    protected Short alertcCountryCode;
    protected Short locationTable;
    protected Integer locationCode;
    protected String countryCode;
    protected Integer registryNumericId;
    protected String registryAlphanumId;
    protected String alphanumId;
    // The Java types are one step wider than the bit count in each name: Short for 8, Integer for
    // 12 and 16, Long for 32. That leaves room for unsigned values of the named width: 255 does
    // not fit a byte, 65535 does not fit a short and 4294967295 does not fit an int. Nothing here
    // enforces the width itself. For example, 4096 or more is accepted in numericIdxSize12 even
    // though 12 bits reach only 4095.
    protected Short numericIdxSize8;
    protected Integer numericIdxSize12;
    protected Integer numericIdxSize16;
    protected Long numericIdxSize32;
    // This is an attribute, not an element. It is left out of propOrder and omitted when null.
    @XmlAttribute(name = "locationID")
    protected String locationID;

    /**
     * Gets the value of the locationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * Sets the value of the locationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocationName(String value) {
        this.locationName = value;
    }

    /**
     * Gets the value of the idType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdType() {
        return idType;
    }

    /**
     * Sets the value of the idType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdType(String value) {
        this.idType = value;
    }

    /**
     * Gets the value of the alertcCountryCode property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getAlertcCountryCode() {
        return alertcCountryCode;
    }

    /**
     * Sets the value of the alertcCountryCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setAlertcCountryCode(Short value) {
        this.alertcCountryCode = value;
    }

    /**
     * Gets the value of the locationTable property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getLocationTable() {
        return locationTable;
    }

    /**
     * Sets the value of the locationTable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setLocationTable(Short value) {
        this.locationTable = value;
    }

    /**
     * Gets the value of the locationCode property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLocationCode() {
        return locationCode;
    }

    /**
     * Sets the value of the locationCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLocationCode(Integer value) {
        this.locationCode = value;
    }

    /**
     * Gets the value of the countryCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Sets the value of the countryCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCountryCode(String value) {
        this.countryCode = value;
    }

    /**
     * Gets the value of the registryNumericId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRegistryNumericId() {
        return registryNumericId;
    }

    /**
     * Sets the value of the registryNumericId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRegistryNumericId(Integer value) {
        this.registryNumericId = value;
    }

    /**
     * Gets the value of the registryAlphanumId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRegistryAlphanumId() {
        return registryAlphanumId;
    }

    /**
     * Sets the value of the registryAlphanumId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRegistryAlphanumId(String value) {
        this.registryAlphanumId = value;
    }

    /**
     * Gets the value of the alphanumId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlphanumId() {
        return alphanumId;
    }

    /**
     * Sets the value of the alphanumId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlphanumId(String value) {
        this.alphanumId = value;
    }

    /**
     * Gets the value of the numericIdxSize8 property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getNumericIdxSize8() {
        return numericIdxSize8;
    }

    /**
     * Sets the value of the numericIdxSize8 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setNumericIdxSize8(Short value) {
        this.numericIdxSize8 = value;
    }

    /**
     * Gets the value of the numericIdxSize12 property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumericIdxSize12() {
        return numericIdxSize12;
    }

    /**
     * Sets the value of the numericIdxSize12 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumericIdxSize12(Integer value) {
        this.numericIdxSize12 = value;
    }

    /**
     * Gets the value of the numericIdxSize16 property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumericIdxSize16() {
        return numericIdxSize16;
    }

    /**
     * Sets the value of the numericIdxSize16 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumericIdxSize16(Integer value) {
        this.numericIdxSize16 = value;
    }

    /**
     * Gets the value of the numericIdxSize32 property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumericIdxSize32() {
        return numericIdxSize32;
    }

    /**
     * Sets the value of the numericIdxSize32 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumericIdxSize32(Long value) {
        // Any Long is accepted, including negative values and values above 32 bits.
        this.numericIdxSize32 = value;
    }

    /**
     * Gets the value of the locationID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocationID() {
        return locationID;
    }

    /**
     * Sets the value of the locationID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocationID(String value) {
        this.locationID = value;
    }

}
