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
 *         &lt;element name="route-status-item" type="{http://www.midaria.org/3/messages}RouteStatus" maxOccurs="unbounded"/>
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
    "routeStatusItem"
})
@XmlRootElement(name = "routeStatusMsg")
public class RouteStatusMsg {

    // JAXB reads this field directly, so a never-created list marshals as no route-status-item
    // elements. Required is not enforced without schema validation.
    @XmlElement(name = "route-status-item", required = true)
    protected List<RouteStatus> routeStatusItem;

    /**
     * Gets the value of the routeStatusItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the routeStatusItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRouteStatusItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RouteStatus }
     * 
     * 
     */
    public List<RouteStatus> getRouteStatusItem() {
        // Lazy creation means this getter never returns null. The first call stores an empty list
        // that later additions go into.
        if (routeStatusItem == null) {
            routeStatusItem = new ArrayList<RouteStatus>();
        }
        return this.routeStatusItem;
    }

	@Override
	public String toString() {
		// Uses the field, so it prints null until the getter has run once. Printing never creates
		// the list.
		return "RouteStatusMsg [routeStatusItem=" + routeStatusItem + "]";
	}

}
