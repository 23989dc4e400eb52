package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>RampMeterInventoryMsg complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rampMeterInventoryItem"
})
@XmlRootElement(name = "rampMeterInventoryMsg")
public class RampMeterInventoryMsg {

    // The element is marked required, but the field stays null until the getter first runs.
    @XmlElement(name = "ramp-meter-inventory-item", required = true)
    protected List<RampMeterInventory> rampMeterInventoryItem;

    /**
     * Gets the value of the rampMeterInventoryItem property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rampMeterInventoryItem property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getRampMeterInventoryItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link RampMeterInventory }
     * 
     * 
     * @return
     *     The value of the rampMeterInventoryItem property.
     */
    public List<RampMeterInventory> getRampMeterInventoryItem() {
        // Lazy creation gives callers a live list to add to and never null; every later call
        // returns the same list.
        if (rampMeterInventoryItem == null) {
            rampMeterInventoryItem = new ArrayList<RampMeterInventory>();
        }
        return this.rampMeterInventoryItem;
    }

	@Override
	public String toString() {
		// Uses the field directly, so an untouched message shows null rather than [] and no list
		// gets created.
		return "RampMeterInventoryMsg [rampMeterInventoryItem=" + rampMeterInventoryItem + "]";
	}

}
