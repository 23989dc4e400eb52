/*
 * Wraps a list of HARStatus items in the root element hARStatusMsg, each one a har-status-item
 * element; the empty @XmlType name makes the type anonymous in a generated schema.
 */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * device status
 * elements
 * har-status-item
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"harStatusItem"})
@XmlRootElement(name = "hARStatusMsg")
public class HARStatusMsg {

    @XmlElement(name = "har-status-item", required = true)
    protected List<HARStatus> harStatusItem;

    /**
     * Gets the value of the harStatusItem property.
     *
     */
    public List<HARStatus> getHarStatusItem() {
        if (harStatusItem == null) {
            harStatusItem = new ArrayList<HARStatus>();
        }
        return this.harStatusItem;
    }

	// Prints the field, not the getter result, so before any access it shows harStatusItem=null,
	// and after one item is added it shows that item's toString inside brackets.
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HARStatusMsg [harStatusItem=");
		builder.append(harStatusItem);
		builder.append("]");
		return builder.toString();
	}


}
