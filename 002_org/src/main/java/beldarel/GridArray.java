package beldarel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies an arbitrarily complex rectangular or
 * non-rectangular spatial relationship modeled by an array
 * of connected point rows. This
 * re-entrant type is used to model rectangular arrays
 * such as a raster and non-rectangular arrays.
 * Arrays may be empty or may contain GridArray items.
 * 
 * <p>Java class for GridArray complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GridArray", propOrder = {
    "gridArrayItem"
})
public class GridArray {

    // The element name gridArray-item contains a hyphen and is not a valid Java identifier, so the
    // name is given explicitly. Each item is itself a GridArray, so arrays can nest to any depth.
    @XmlElement(name = "gridArray-item", required = true)
    protected List<GridArray> gridArrayItem;

    /**
     * Gets the value of the gridArrayItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gridArrayItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGridArrayItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GridArray }
     * 
     * 
     */
    public List<GridArray> getGridArrayItem() {
        // The list is created on first access, so this getter never returns null. A GridArray
        // whose list is null or empty marshals no items.
        if (gridArrayItem == null) {
            gridArrayItem = new ArrayList<GridArray>();
        }
        return this.gridArrayItem;
    }

}
