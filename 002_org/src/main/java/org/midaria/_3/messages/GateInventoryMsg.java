package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * device inventory
 * elements
 * gateInventoryItem
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"gateInventoryItem"})
@XmlRootElement(name = "gateInventoryMsg")
public class GateInventoryMsg {

    // An empty list marshals to no gate-inventory-item elements. required=true does not stop that
    // during marshalling.
    @XmlElement(name = "gate-inventory-item", required = true)
    protected List<GateInventory> gateInventoryItem;

    /**
     * Gets the value of the gateInventoryItem property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gateInventoryItem property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGateInventoryItem().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GateInventory }
     *
     *
     */
    public List<GateInventory> getGateInventoryItem() {
        // Created on first access so callers can always add to it. There is no setter, so this
        // list is the only way to fill the message.
        if (gateInventoryItem == null) {
            gateInventoryItem = new ArrayList<GateInventory>();
        }
        return this.gateInventoryItem;
    }

	// Reads the field rather than the getter, so an untouched message prints
	// "gateInventoryItem=null", not "[]".
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GateInventoryMsg [gateInventoryItem=");
		builder.append(gateInventoryItem);
		builder.append("]");
		return builder.toString();
	}


}
