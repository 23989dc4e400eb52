package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB fills the field directly, so unmarshalling never runs the lazy creation
 * in the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cctvInventoryItem" })
@XmlRootElement(name = "cCTVInventoryMsg")
public class CCTVInventoryMsg {

	@XmlElement(name = "cctv-inventory-item", required = true)
	protected List<CCTVInventory> cctvInventoryItem;

	/**
	 * Gets the value of the cctvInventoryItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cctvInventoryItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCctvInventoryItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CCTVInventory }
	 * 
	 * 
	 */
	public List<CCTVInventory> getCctvInventoryItem() {
		// Creates the list on first access so callers never see null and can add to it straight
		// away.
		if (cctvInventoryItem == null) {
			cctvInventoryItem = new ArrayList<CCTVInventory>();
		}
		return this.cctvInventoryItem;
	}

	@Override
	public String toString() {
		// Reads the field, not the getter, so it prints null rather than creating an empty list.
		return "CCTVInventoryMsg [cctvInventoryItem=" + cctvInventoryItem + "]";
	}

}
