package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/*
 * <p>Java class for anonymous complex type.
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
 *         &lt;element ref="{}intersection-signal-timing-pattern-inventory-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "intersectionSignalTimingPatternInventoryItem" })
@XmlRootElement(name = "intersectionSignalTimingPatternInventoryMsg")
public class IntersectionSignalTimingPatternInventoryMsg {

	// Field access lets JAXB fill this list directly during unmarshalling, without the getter, so
	// a message with no items leaves it null. The required flag shapes the schema only and is not
	// checked when marshalling. An empty list writes no item elements.
	@XmlElement(name = "intersection-signal-timing-pattern-inventory-item", required = true)
	protected List<IntersectionSignalTimingPatternInventory> intersectionSignalTimingPatternInventoryItem;

	/**
	 * Gets the live list of inventory items, creating it if needed. For
	 * example, to add a new item, do as follows:
	 * getIntersectionSignalTimingPatternInventoryItem().add(newItem); Objects of
	 * the following type(s) are allowed in the list {@link
	 * IntersectionSignalTimingPatternInventory }
	 * @return a list of inventory items
	 */
	public List<IntersectionSignalTimingPatternInventory> getIntersectionSignalTimingPatternInventoryItem() {
		// There is no setter, so callers fill the message through the returned list. Creating the
		// list here means a caller never gets null.
		if (this.intersectionSignalTimingPatternInventoryItem == null) {
			this.intersectionSignalTimingPatternInventoryItem = new ArrayList<>();
		}
		return this.intersectionSignalTimingPatternInventoryItem;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// This reads the field, not the getter, so a message whose list was never touched prints
		// null instead of [].
		sb.append("IntersectionSignalTimingPatternInventoryMsg [intersectionSignalTimingPatternInventoryItem=")
				.append(this.intersectionSignalTimingPatternInventoryItem).append("]");
		return sb.toString();
	}
}
