package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AddressPoint complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressPoint", propOrder = {
    "structureNumber",
    "streetInfo",
    "side",
    "height",
    "adminAreas"
})
public class AddressPoint {

    // The only required element of a point address, though the setter takes null unchecked. It is
    // stored as text, so the exact form of the number is kept as given.
    @XmlElement(required = true)
    protected String structureNumber;
    // Optional fields. When null they produce no element on output, and they must keep the
    // propOrder position when marshalled.
    protected StreetInfo streetInfo;
    protected String side;
    protected Height height;
    // Stored by reference. A group passed in here can still be changed by the caller afterwards.
    protected AdminAreaGroup adminAreas;

    /**
     * Gets the value of the structureNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStructureNumber() {
        return structureNumber;
    }

    /**
     * Sets the value of the structureNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStructureNumber(String value) {
        this.structureNumber = value;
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
