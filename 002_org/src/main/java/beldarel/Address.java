package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 *  A reference to a physical location using either an structure number and street or a 
 *                 range of structure numbers and a street or streets with cross streets 
 * 
 * <p>Java class for Address complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = {
    "locationName",
    "addressPoint",
    "addressLink"
})
public class Address {

    // The propOrder list above fixes the child element order when marshalled, so reordering it
    // changes the XML output. Each of these three is optional, and a null field is simply left out
    // of the output.
    protected String locationName;
    protected AddressPoint addressPoint;
    protected AddressLink addressLink;
    // Bound as an attribute of the Address element rather than a child element. That is why it is
    // not listed in propOrder and is never subject to element ordering.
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
     * Gets the value of the addressPoint property.
     * 
     * @return
     *     possible object is
     *     {@link AddressPoint }
     *     
     */
    public AddressPoint getAddressPoint() {
        return addressPoint;
    }

    /**
     * Sets the value of the addressPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddressPoint }
     *     
     */
    public void setAddressPoint(AddressPoint value) {
        this.addressPoint = value;
    }

    /**
     * Gets the value of the addressLink property.
     * 
     * @return
     *     possible object is
     *     {@link AddressLink }
     *     
     */
    public AddressLink getAddressLink() {
        return addressLink;
    }

    /**
     * Sets the value of the addressLink property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddressLink }
     *     
     */
    public void setAddressLink(AddressLink value) {
        this.addressLink = value;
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
