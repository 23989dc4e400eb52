package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import jalsalix.GridProfile;

/**
 * Specifies an arbitrarily complex spatial relationship
 * modeled by a rectangular or non-rectangular array, a
 * general sequence of points, or a pair of points using
 * supplied spatial resolution and extent parameters. A
 * GridArray has spatial extent in two dimensions while a
 * GridPointSequence has spatial extent in one dimension
 * only (along the sequence).
 * 
 * <p>Java class for Grid complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Grid", propOrder = {
    "locationName",
    "gridArray",
    "gridPoint",
    "gridPointPair",
    "gridPointSequence",
    "localGridProfile"
})
public class Grid {

    // locationName is optional and comes first in element order.
    protected String locationName;
    // Each of the next four elements is marked required. The setters do not check for null, and a
    // null field is left out when marshalled, so validity depends on callers setting all four.
    @XmlElement(required = true)
    protected GridArray gridArray;
    @XmlElement(required = true)
    protected GridPoint gridPoint;
    @XmlElement(required = true)
    protected GridPointPair gridPointPair;
    @XmlElement(required = true)
    protected GridPointSequence gridPointSequence;
    // localGridProfile uses GridProfile from the lrms_local package. It is optional and written
    // last among the child elements.
    protected GridProfile localGridProfile;
    // locationID is mapped as an XML attribute, not an element. That is why it is absent from
    // propOrder. It is written on the Grid element itself and omitted when null.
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
     * Gets the value of the gridArray property.
     * 
     * @return
     *     possible object is
     *     {@link GridArray }
     *     
     */
    public GridArray getGridArray() {
        return gridArray;
    }

    /**
     * Sets the value of the gridArray property.
     * 
     * @param value
     *     allowed object is
     *     {@link GridArray }
     *     
     */
    public void setGridArray(GridArray value) {
        this.gridArray = value;
    }

    /**
     * Gets the value of the gridPoint property.
     * 
     * @return
     *     possible object is
     *     {@link GridPoint }
     *     
     */
    public GridPoint getGridPoint() {
        return gridPoint;
    }

    /**
     * Sets the value of the gridPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link GridPoint }
     *     
     */
    public void setGridPoint(GridPoint value) {
        this.gridPoint = value;
    }

    /**
     * Gets the value of the gridPointPair property.
     * 
     * @return
     *     possible object is
     *     {@link GridPointPair }
     *     
     */
    public GridPointPair getGridPointPair() {
        return gridPointPair;
    }

    /**
     * Sets the value of the gridPointPair property.
     * 
     * @param value
     *     allowed object is
     *     {@link GridPointPair }
     *     
     */
    public void setGridPointPair(GridPointPair value) {
        this.gridPointPair = value;
    }

    /**
     * Gets the value of the gridPointSequence property.
     * 
     * @return
     *     possible object is
     *     {@link GridPointSequence }
     *     
     */
    public GridPointSequence getGridPointSequence() {
        return gridPointSequence;
    }

    /**
     * Sets the value of the gridPointSequence property.
     * 
     * @param value
     *     allowed object is
     *     {@link GridPointSequence }
     *     
     */
    public void setGridPointSequence(GridPointSequence value) {
        this.gridPointSequence = value;
    }

    /**
     * Gets the value of the localGridProfile property.
     * 
     * @return
     *     possible object is
     *     {@link GridProfile }
     *     
     */
    public GridProfile getLocalGridProfile() {
        return localGridProfile;
    }

    /**
     * Sets the value of the localGridProfile property.
     * 
     * @param value
     *     allowed object is
     *     {@link GridProfile }
     *     
     */
    public void setLocalGridProfile(GridProfile value) {
        this.localGridProfile = value;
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
