/*
 * Wraps a list of HARInventory items in the root element hARInventoryMsg, one har-inventory-item
 * element per entry, in list order.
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
@XmlType(name = "", propOrder = {"harInventoryItem"})
@XmlRootElement(name = "hARInventoryMsg")
public class HARInventoryMsg {

    @XmlElement(name = "har-inventory-item", required = true)
    protected List<HARInventory> harInventoryItem;

    /**
     * Gets the value of the harInventoryItem property.
     *
     */
    public List<HARInventory> getHarInventoryItem() {
        // Created on first call so callers can add items straight to the returned live list; an
        // empty list marshals with no item elements, although the annotation marks the element as
        // required.
        if (harInventoryItem == null) {
            harInventoryItem = new ArrayList<HARInventory>();
        }
        return this.harInventoryItem;
    }

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HARInventoryMsg [harInventoryItem=");
		builder.append(harInventoryItem);
		builder.append("]");
		return builder.toString();
	}


}
