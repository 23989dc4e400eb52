package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="route-inventory-item" type="{http://www.midaria.org/3/messages}RouteInventory" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "routeInventoryItem"
})
@XmlRootElement(name = "routeInventoryMsg")
public class RouteInventoryMsg {

    // With field access JAXB reads this field directly rather than through the getter. A list that
    // was never created therefore marshals as no route-inventory-item elements. Required only
    // marks the element in a generated schema and is not checked unless the marshaller validates.
    @XmlElement(name = "route-inventory-item", required = true)
    protected List<RouteInventory> routeInventoryItem;

    /**
     * Gets the value of the routeInventoryItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the routeInventoryItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRouteInventoryItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RouteInventory }
     * 
     * 
     */
    public List<RouteInventory> getRouteInventoryItem() {
        // Lazy creation means this getter never returns null. The first call leaves an empty list
        // in place.
        if (routeInventoryItem == null) {
            routeInventoryItem = new ArrayList<RouteInventory>();
        }
        return this.routeInventoryItem;
    }

	@Override
	public String toString() {
		// Reads the field, not the getter, so it prints null until the list is first touched, and
		// printing never creates it.
		return "RouteInventoryMsg [routeInventoryItem=" + routeInventoryItem + "]";
	}

}
