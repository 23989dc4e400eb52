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
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://midaria.org/3/messages}detector-inventory-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "detectorInventoryItem" })
@XmlRootElement(name = "detectorInventoryMsg")
public class DetectorInventoryMsg {

	// The type name is "" (anonymous), so this class appears only as the root element
	// detectorInventoryMsg. Items are written in list order, each as detector-inventory-item.
	@XmlElement(name = "detector-inventory-item", required = true)
	protected List<DetectorInventory> detectorInventoryItem;

	/**
	 * Gets the value of the detectorInventoryItem property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the detectorInventoryItem property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getDetectorInventoryItem().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DetectorInventory }
	 */
	public List<DetectorInventory> getDetectorInventoryItem() {
		// The list is created on first access, so a message unmarshalled with no items returns an
		// empty list. Marshalling an empty list emits no item elements despite required = true.
		if (detectorInventoryItem == null) {
			detectorInventoryItem = new ArrayList<DetectorInventory>();
		}
		return this.detectorInventoryItem;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DetectorInventoryMsg [detectorInventoryItem=");
		// This reads the field directly, so it prints null until the getter has been called once.
		builder.append(detectorInventoryItem);
		builder.append("]");
		return builder.toString();
	}

}
