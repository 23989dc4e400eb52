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
 * Java class anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dms-priority-queue-item" type="{}DMSPriorityQueue" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dmsPriorityQueueItem" })
@XmlRootElement(name = "dMSPriorityQueueMsg")
public class DMSPriorityQueueMsg {

	// Anonymous type bound only through the root element name dMSPriorityQueueMsg, which must
	// match exactly, including case. The unbounded element maps to this list.
	@XmlElement(name = "dms-priority-queue-item", required = true)
	protected List<DMSPriorityQueue> dmsPriorityQueueItem;

	/**
	 * Gets the value of the dmsPriorityQueueItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the dmsPriorityQueueItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDmsPriorityQueueItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DMSPriorityQueue }
	 * 
	 * 
	 */
	public List<DMSPriorityQueue> getDmsPriorityQueueItem() {
		// Created on first access so the getter never returns null. With no setter, callers add
		// items through the returned list.
		if (dmsPriorityQueueItem == null) {
			dmsPriorityQueueItem = new ArrayList<DMSPriorityQueue>();
		}
		return this.dmsPriorityQueueItem;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DMSPriorityQueueMsg");
		builder.append(" [dmsPriorityQueueItem=");
		// Reads the field directly, so this prints "null" until the getter has been called once.
		builder.append(dmsPriorityQueueItem);
		builder.append("]");
		return builder.toString();
	}

}
