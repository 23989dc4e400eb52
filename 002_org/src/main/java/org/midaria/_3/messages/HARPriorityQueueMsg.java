/*
 * Wraps a list of HARPriorityQueue entries in the root element hARPriorityQueueMsg, each one a
 * har-priority-queue-item element; list order is the order in which entries are written and read.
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
@XmlType(name = "", propOrder = {"harPriorityQueueItem"})
@XmlRootElement(name = "hARPriorityQueueMsg")
public class HARPriorityQueueMsg {

    @XmlElement(name = "har-priority-queue-item", required = true)
    protected List<HARPriorityQueue> harPriorityQueueItem;

    /**
     * Gets the value of the harPriorityQueueItem property.
     *
     */
    public List<HARPriorityQueue> getHarPriorityQueueItem() {
        // Lazily creates the list, so the getter always returns a usable live list in place of a
        // setter; a message with no entries marshals with no item elements.
        if (harPriorityQueueItem == null) {
            harPriorityQueueItem = new ArrayList<HARPriorityQueue>();
        }
        return this.harPriorityQueueItem;
    }

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HARPriorityQueueMsg [harPriorityQueueItem=");
		builder.append(harPriorityQueueItem);
		builder.append("]");
		return builder.toString();
	}


}
