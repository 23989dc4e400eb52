/*
 * Wraps a list of HARMessageInventory items in the root element hARMessageInventoryMsg; on
 * unmarshal, each har-message-inventory-item becomes one entry, kept in document order.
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
@XmlType(name = "", propOrder = {"harMessageInventoryItem"})
@XmlRootElement(name = "hARMessageInventoryMsg")
public class HARMessageInventoryMsg {

    @XmlElement(name = "har-message-inventory-item", required = true)
    protected List<HARMessageInventory> harMessageInventoryItem;

    /**
     * Gets the value of the harMessageInventoryItem property.
     *
     */
    public List<HARMessageInventory> getHarMessageInventoryItem() {
        // The null check keeps a list that unmarshalling has already filled; only a message with
        // no items gets a new empty ArrayList here, which callers then change in place.
        if (harMessageInventoryItem == null) {
            harMessageInventoryItem = new ArrayList<HARMessageInventory>();
        }
        return this.harMessageInventoryItem;
    }

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HARMessageInventoryMsg [harMessageInventoryItem=");
		builder.append(harMessageInventoryItem);
		builder.append("]");
		return builder.toString();
	}


}
