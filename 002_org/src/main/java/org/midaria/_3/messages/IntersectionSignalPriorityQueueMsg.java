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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = { "intersectionSignalPriorityQueueItem" })
@XmlRootElement(name = "intersectionSignalPriorityQueueMsg")
public class IntersectionSignalPriorityQueueMsg {

	// required is ignored when the list is empty: it marshals to no elements at all.
	@XmlElement(name = "intersection-signal-priority-queue-item", required = true)
	protected List<IntersectionSignalPriorityQueue> intersectionSignalPriorityQueueItem;

	/**
	 * Gets the value of the intersectionSignalPriorityQueueItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the intersectionSignalPriorityQueueItem
	 * property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getIntersectionSignalPriorityQueueItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link IntersectionSignalPriorityQueue }
	 * 
	 * 
	 */
	public List<IntersectionSignalPriorityQueue> getIntersectionSignalPriorityQueueItem() {
		// Created lazily so callers never get null and can add items straight away. JAXB fills the
		// field directly.
		if (intersectionSignalPriorityQueueItem == null) {
			intersectionSignalPriorityQueueItem = new ArrayList<IntersectionSignalPriorityQueue>();
		}
		return this.intersectionSignalPriorityQueueItem;
	}

	@Override
	public String toString() {
		// Reads the field rather than the getter, so it prints null until the list has been
		// created.
		return "IntersectionSignalPriorityQueueMsg [intersectionSignalPriorityQueueItem="
				+ intersectionSignalPriorityQueueItem + "]";
	}

}
