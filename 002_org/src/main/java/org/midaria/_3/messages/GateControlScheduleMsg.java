package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="gate-control-schedule-item" type="{}GateControlSchedule" maxOccurs="unbounded"/>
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
    "gateControlScheduleItem"
})
@XmlRootElement(name = "gateControlScheduleMsg")
public class GateControlScheduleMsg {

    // The XML name "gate-control-schedule-item" differs from the field name, so it is named
    // explicitly here. The unbounded maxOccurs is why this is a list. The schema needs at least
    // one item, but the list can still be empty in memory.
    @XmlElement(name = "gate-control-schedule-item", required = true)
    protected List<GateControlSchedule> gateControlScheduleItem;

    /**
     * Gets the value of the gateControlScheduleItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gateControlScheduleItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGateControlScheduleItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GateControlSchedule }
     * 
     * 
     */
    public List<GateControlSchedule> getGateControlScheduleItem() {
        // The list is created on first access, so this getter never returns null. Items are added
        // through the returned live list.
        if (gateControlScheduleItem == null) {
            gateControlScheduleItem = new ArrayList<GateControlSchedule>();
        }
        return this.gateControlScheduleItem;
    }

	@Override
	public String toString() {
		// This uses the field directly, so it shows "null" rather than "[]" until the getter has
		// run.
		return "GateControlScheduleMsg [gateControlScheduleItem=" + gateControlScheduleItem + "]";
	}
    
}
