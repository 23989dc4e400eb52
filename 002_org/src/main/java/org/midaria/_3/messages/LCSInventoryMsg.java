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
 *         &lt;element ref="{}lcs-inventory-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "lcsInventoryItem" })
@XmlRootElement(name = "lCSInventoryMsg")
public class LCSInventoryMsg {

	// Items are bound by field access, so unmarshalling never goes through the getter. The schema
	// requires at least one item, but an empty list still marshals, with no item elements.
	@XmlElement(name = "lcs-inventory-item", required = true)
	protected List<LCSInventory> lcsInventoryItem;

	/**
	 * Gets the live list of inventory items, creating it if needed. For
	 * example, to add a new item, do as follows: getLcsInventoryItem().add(newItem);
	 * Objects of the following type(s) are allowed in the list
	 * {@link LCSInventory }
	 * @return a list of lcs inventory items
	 */
	public List<LCSInventory> getLcsInventoryItem() {
		// With no setter, adding to this returned list is the only way to fill the message.
		if (this.lcsInventoryItem == null) {
			this.lcsInventoryItem = new ArrayList<>();
		}
		return this.lcsInventoryItem;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Reads the raw field, so it shows null until the list has been created.
		sb.append("LCSInventoryMsg [lcsInventoryItem=").append(this.lcsInventoryItem).append("]");
		return sb.toString();
	}
}
