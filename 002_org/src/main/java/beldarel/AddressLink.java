package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AddressLink complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressLink", propOrder = {
    "fromStructureNumber",
    "toStructureNumber",
    "streetInfo",
    "direction",
    "fromSide",
    "toSide",
    "fromHeight",
    "toHeight",
    "fromAdminAreas",
    "toAdminAreas"
})
public class AddressLink {

    // Marked required in the binding. The setter still accepts null without complaint, so callers
    // must set both structure numbers before marshalling.
    @XmlElement(required = true)
    protected String fromStructureNumber;
    // Structure numbers are held as text, not numbers. Values keep their exact form, and nothing
    // here compares from and to or checks that the range is in ascending order.
    @XmlElement(required = true)
    protected String toStructureNumber;
    // From here down every field is optional. Null means the element is omitted, and the setters
    // check no value.
    protected StreetInfo streetInfo;
    // Direction and the two sides are free strings. No enumeration restricts them in this class.
    protected String direction;
    protected String fromSide;
    protected String toSide;
    // The from/to pairs describe the two ends of the range independently. Setting only one end is
    // accepted, and nothing keeps the pair consistent.
    protected Height fromHeight;
    protected Height toHeight;
    // These hold references, not copies. Sharing one AdminAreaGroup between both ends, or with
    // another object, means edits through either reference show up in both places.
    protected AdminAreaGroup fromAdminAreas;
    protected AdminAreaGroup toAdminAreas;

    /**
     * Gets the value of the fromStructureNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFromStructureNumber() {
        return fromStructureNumber;
    }

    /**
     * Sets the value of the fromStructureNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFromStructureNumber(String value) {
        this.fromStructureNumber = value;
    }

    /**
     * Gets the value of the toStructureNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getToStructureNumber() {
        return toStructureNumber;
    }

    /**
     * Sets the value of the toStructureNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setToStructureNumber(String value) {
        this.toStructureNumber = value;
    }

    /**
     * Gets the value of the streetInfo property.
     * 
     * @return
     *     possible object is
     *     {@link StreetInfo }
     *     
     */
    public StreetInfo getStreetInfo() {
        return streetInfo;
    }

    /**
     * Sets the value of the streetInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link StreetInfo }
     *     
     */
    public void setStreetInfo(StreetInfo value) {
        this.streetInfo = value;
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
     * Gets the value of the fromSide property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFromSide() {
        return fromSide;
    }

    /**
     * Sets the value of the fromSide property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFromSide(String value) {
        this.fromSide = value;
    }

    /**
     * Gets the value of the toSide property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getToSide() {
        return toSide;
    }

    /**
     * Sets the value of the toSide property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setToSide(String value) {
        this.toSide = value;
    }

    /**
     * Gets the value of the fromHeight property.
     * 
     * @return
     *     possible object is
     *     {@link Height }
     *     
     */
    public Height getFromHeight() {
        return fromHeight;
    }

    /**
     * Sets the value of the fromHeight property.
     * 
     * @param value
     *     allowed object is
     *     {@link Height }
     *     
     */
    public void setFromHeight(Height value) {
        this.fromHeight = value;
    }

    /**
     * Gets the value of the toHeight property.
     * 
     * @return
     *     possible object is
     *     {@link Height }
     *     
     */
    public Height getToHeight() {
        return toHeight;
    }

    /**
     * Sets the value of the toHeight property.
     * 
     * @param value
     *     allowed object is
     *     {@link Height }
     *     
     */
    public void setToHeight(Height value) {
        this.toHeight = value;
    }

    /**
     * Gets the value of the fromAdminAreas property.
     * 
     * @return
     *     possible object is
     *     {@link AdminAreaGroup }
     *     
     */
    public AdminAreaGroup getFromAdminAreas() {
        return fromAdminAreas;
    }

    /**
     * Sets the value of the fromAdminAreas property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdminAreaGroup }
     *     
     */
    public void setFromAdminAreas(AdminAreaGroup value) {
        this.fromAdminAreas = value;
    }

    /**
     * Gets the value of the toAdminAreas property.
     * 
     * @return
     *     possible object is
     *     {@link AdminAreaGroup }
     *     
     */
    public AdminAreaGroup getToAdminAreas() {
        return toAdminAreas;
    }

    /**
     * Sets the value of the toAdminAreas property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdminAreaGroup }
     *     
     */
    public void setToAdminAreas(AdminAreaGroup value) {
        this.toAdminAreas = value;
    }

}
