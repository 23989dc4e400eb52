package beldarel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * A route is an optional name plus an ordered mix of points and links. The list order is the order
 * of the elements in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteLocation", propOrder = {
    "locationName",
    "pointLocationOrLinkLocation"
})
public class RouteLocation {

    protected String locationName;
    // The element name comes from each item's runtime class: LinkLocation is written as
    // linkLocation and PointLocation as pointLocation. The list is typed Object, so the compiler
    // accepts other classes too, but JAXB has no element name for them when marshalling.
    @XmlElements({
        @XmlElement(name = "linkLocation", type = LinkLocation.class),
        @XmlElement(name = "pointLocation", type = PointLocation.class)
    })
    protected List<Object> pointLocationOrLinkLocation;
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
     * Gets the value of the pointLocationOrLinkLocation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pointLocationOrLinkLocation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPointLocationOrLinkLocation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LinkLocation }
     * {@link PointLocation }
     * 
     * 
     */
    public List<Object> getPointLocationOrLinkLocation() {
        // The list is created on first access, so this getter never returns null. An empty list
        // writes no child elements. Because there is no setter, callers change the route by
        // editing the returned list in place.
        if (pointLocationOrLinkLocation == null) {
            pointLocationOrLinkLocation = new ArrayList<Object>();
        }
        return this.pointLocationOrLinkLocation;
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
