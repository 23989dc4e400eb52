package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The same rules as LocationReference apply. Setters are bypassed on unmarshalling, and propOrder
 * must stay in step with the element fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PointLocation", propOrder = {
    "pointName",
    "pointNodeId",
    "pointOffset",
    "polarCoordinates",
    "linearReferencePoint",
    "addressPoint",
    "crossStreetsPoint",
    "grid",
    "publicGrid",
    "geoLocationPoint",
    "adminArea"
})
public class PointLocation {

    protected String pointName;
    protected IdType pointNodeId;
    protected PointOffset pointOffset;
    // PolarCoordinates holds a required PointLocation of its own, so a point can be defined
    // relative to another point to any depth. An object chain that leads back to this same
    // PointLocation cannot be written out as XML.
    protected PolarCoordinates polarCoordinates;
    // The element is named linearReferencePoint but uses the same LinearReference type that
    // LocationReference uses for its linearReference element.
    protected LinearReference linearReferencePoint;
    protected AddressPoint addressPoint;
    protected CrossStreetsPoint crossStreetsPoint;
    // The element name is grid but the type is GridPoint, not the Grid used by
    // LocationReference.getGrid(). Code moving a grid between the two must convert it.
    protected GridPoint grid;
    protected PublicGrid publicGrid;
    protected GeoLocation geoLocationPoint;
    protected AdminAreaGroup adminArea;
    // This is an attribute, not an element. It is left out of propOrder and omitted when null.
    @XmlAttribute(name = "locationID")
    protected String locationID;

    /**
     * Gets the value of the pointName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPointName() {
        return pointName;
    }

    /**
     * Sets the value of the pointName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPointName(String value) {
        this.pointName = value;
    }

    /**
     * Gets the value of the pointNodeId property.
     * 
     * @return
     *     possible object is
     *     {@link IdType }
     *     
     */
    public IdType getPointNodeId() {
        return pointNodeId;
    }

    /**
     * Sets the value of the pointNodeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link IdType }
     *     
     */
    public void setPointNodeId(IdType value) {
        this.pointNodeId = value;
    }

    /**
     * Gets the value of the pointOffset property.
     * 
     * @return
     *     possible object is
     *     {@link PointOffset }
     *     
     */
    public PointOffset getPointOffset() {
        return pointOffset;
    }

    /**
     * Sets the value of the pointOffset property.
     * 
     * @param value
     *     allowed object is
     *     {@link PointOffset }
     *     
     */
    public void setPointOffset(PointOffset value) {
        this.pointOffset = value;
    }

    /**
     * Gets the value of the polarCoordinates property.
     * 
     * @return
     *     possible object is
     *     {@link PolarCoordinates }
     *     
     */
    public PolarCoordinates getPolarCoordinates() {
        // Returns the nested object itself, not a copy. Editing it changes this point's polar
        // form.
        return polarCoordinates;
    }

    /**
     * Sets the value of the polarCoordinates property.
     * 
     * @param value
     *     allowed object is
     *     {@link PolarCoordinates }
     *     
     */
    public void setPolarCoordinates(PolarCoordinates value) {
        this.polarCoordinates = value;
    }

    /**
     * Gets the value of the linearReferencePoint property.
     * 
     * @return
     *     possible object is
     *     {@link LinearReference }
     *     
     */
    public LinearReference getLinearReferencePoint() {
        return linearReferencePoint;
    }

    /**
     * Sets the value of the linearReferencePoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link LinearReference }
     *     
     */
    public void setLinearReferencePoint(LinearReference value) {
        this.linearReferencePoint = value;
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
     * Gets the value of the crossStreetsPoint property.
     * 
     * @return
     *     possible object is
     *     {@link CrossStreetsPoint }
     *     
     */
    public CrossStreetsPoint getCrossStreetsPoint() {
        return crossStreetsPoint;
    }

    /**
     * Sets the value of the crossStreetsPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link CrossStreetsPoint }
     *     
     */
    public void setCrossStreetsPoint(CrossStreetsPoint value) {
        this.crossStreetsPoint = value;
    }

    /**
     * Gets the value of the grid property.
     * 
     * @return
     *     possible object is
     *     {@link GridPoint }
     *     
     */
    public GridPoint getGrid() {
        return grid;
    }

    /**
     * Sets the value of the grid property.
     * 
     * @param value
     *     allowed object is
     *     {@link GridPoint }
     *     
     */
    public void setGrid(GridPoint value) {
        this.grid = value;
    }

    /**
     * Gets the value of the publicGrid property.
     * 
     * @return
     *     possible object is
     *     {@link PublicGrid }
     *     
     */
    public PublicGrid getPublicGrid() {
        return publicGrid;
    }

    /**
     * Sets the value of the publicGrid property.
     * 
     * @param value
     *     allowed object is
     *     {@link PublicGrid }
     *     
     */
    public void setPublicGrid(PublicGrid value) {
        this.publicGrid = value;
    }

    /**
     * Gets the value of the geoLocationPoint property.
     * 
     * @return
     *     possible object is
     *     {@link GeoLocation }
     *     
     */
    public GeoLocation getGeoLocationPoint() {
        return geoLocationPoint;
    }

    /**
     * Sets the value of the geoLocationPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeoLocation }
     *     
     */
    public void setGeoLocationPoint(GeoLocation value) {
        this.geoLocationPoint = value;
    }

    /**
     * Gets the value of the adminArea property.
     * 
     * @return
     *     possible object is
     *     {@link AdminAreaGroup }
     *     
     */
    public AdminAreaGroup getAdminArea() {
        return adminArea;
    }

    /**
     * Sets the value of the adminArea property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdminAreaGroup }
     *     
     */
    public void setAdminArea(AdminAreaGroup value) {
        this.adminArea = value;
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
