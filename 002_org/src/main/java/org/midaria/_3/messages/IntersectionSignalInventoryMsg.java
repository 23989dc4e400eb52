/*
 * Wraps intersection signal inventories in the root element intersectionSignalInventoryMsg,
 * writing one intersection-signal-inventory-item element for each list entry.
 */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalInventoryItem"
})
@XmlRootElement(name = "intersectionSignalInventoryMsg")
public class IntersectionSignalInventoryMsg {

    @XmlElement(name = "intersection-signal-inventory-item", required = true)
    protected List<IntersectionSignalInventory> intersectionSignalInventoryItem;

    // Creates the list lazily and returns the live list, so items are added through it; an empty
    // list writes no item elements.
    public List<IntersectionSignalInventory> getIntersectionSignalInventoryItem() {
        if (intersectionSignalInventoryItem == null) {
            intersectionSignalInventoryItem = new ArrayList<IntersectionSignalInventory>();
        }
        return intersectionSignalInventoryItem;
    }

	// Uses the field rather than the getter, so it shows null until the list has first been
	// created.
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IntersectionSignalInventoryMsg [intersectionSignalInventoryItem=");
		builder.append(intersectionSignalInventoryItem);
		builder.append("]");
		return builder.toString();
	}

}
