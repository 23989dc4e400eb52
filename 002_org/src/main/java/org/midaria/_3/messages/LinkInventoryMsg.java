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
 *         &lt;element ref="{}link-inventory-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "linkInventoryItem" })
@XmlRootElement(name = "linkInventoryMsg")
public class LinkInventoryMsg {

	// Field access binds this list directly during unmarshalling. It stays null when the message
	// carries no link-inventory-item elements.
	@XmlElement(name = "link-inventory-item", required = true)
	protected List<LinkInventory> linkInventoryItem;

	/**
	 * Gets the live list of inventory items, creating it if needed. For
	 * example, to add a new item, do as follows: getLinkInventoryItem().add(newItem);
	 * Objects of the following type(s) are allowed in the list
	 * {@link LinkInventory }
	 * @return a list of link inventory items
	 */
	public List<LinkInventory> getLinkInventoryItem() {
		// There is no setter. Callers add items to the list returned here, which is created on
		// first use.
		if (this.linkInventoryItem == null) {
			this.linkInventoryItem = new ArrayList<>();
		}
		return this.linkInventoryItem;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Reads the field rather than the getter, so it prints null until the list exists.
		sb.append("LinkInventoryMsg [linkInventoryItem=").append(this.linkInventoryItem).append("]");
		return sb.toString();
	}
}
