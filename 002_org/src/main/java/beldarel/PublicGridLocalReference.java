package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Every field is a reference type, so each element is optional and null leaves it out. propOrder
 * sets the output order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PublicGridLocalReference", propOrder = {
    "gridCode",
    "cellId",
    "nodeId",
    "gridStep",
    "eastWestDelta",
    "northSouthDelta",
    "height",
    "horizontalDatum"
})
public class PublicGridLocalReference {

    protected String gridCode;
    protected IdType cellId;
    protected IdType nodeId;
    // gridStep is an Integer here, so it can be absent. This differs from the primitive int
    // gridStep in PublicGridUSNG, which is always written.
    protected Integer gridStep;
    // As a Short, each delta is limited to -32768..32767 on the Java side. A larger offset cannot
    // be held in this field.
    protected Short eastWestDelta;
    protected Short northSouthDelta;
    // Returns and stores the Height object itself, so a Height shared between objects changes in
    // all of them.
    protected Height height;
    protected String horizontalDatum;

    /**
     * Gets the value of the gridCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGridCode() {
        return gridCode;
    }

    /**
     * Sets the value of the gridCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGridCode(String value) {
        this.gridCode = value;
    }

    /**
     * Gets the value of the cellId property.
     * 
     * @return
     *     possible object is
     *     {@link IdType }
     *     
     */
    public IdType getCellId() {
        return cellId;
    }

    /**
     * Sets the value of the cellId property.
     * 
     * @param value
     *     allowed object is
     *     {@link IdType }
     *     
     */
    public void setCellId(IdType value) {
        this.cellId = value;
    }

    /**
     * Gets the value of the nodeId property.
     * 
     * @return
     *     possible object is
     *     {@link IdType }
     *     
     */
    public IdType getNodeId() {
        return nodeId;
    }

    /**
     * Sets the value of the nodeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link IdType }
     *     
     */
    public void setNodeId(IdType value) {
        this.nodeId = value;
    }

    /**
     * Gets the value of the gridStep property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getGridStep() {
        return gridStep;
    }

    /**
     * Sets the value of the gridStep property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setGridStep(Integer value) {
        this.gridStep = value;
    }

    /**
     * Gets the value of the eastWestDelta property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getEastWestDelta() {
        return eastWestDelta;
    }

    /**
     * Sets the value of the eastWestDelta property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setEastWestDelta(Short value) {
        this.eastWestDelta = value;
    }

    /**
     * Gets the value of the northSouthDelta property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getNorthSouthDelta() {
        return northSouthDelta;
    }

    /**
     * Sets the value of the northSouthDelta property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setNorthSouthDelta(Short value) {
        this.northSouthDelta = value;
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
     * Gets the value of the horizontalDatum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHorizontalDatum() {
        return horizontalDatum;
    }

    /**
     * Sets the value of the horizontalDatum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHorizontalDatum(String value) {
        this.horizontalDatum = value;
    }

}
