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
 *         &lt;element ref="{http://midaria.org/3/messages}detector-maintenance-history-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "detectorMaintenanceHistoryItem" })
@XmlRootElement(name = "detectorMaintenanceHistoryMsg")
public class DetectorMaintenanceHistoryMsg {

	// The anonymous type (name "") is usable only as the root element
	// detectorMaintenanceHistoryMsg. List order becomes the order of the
	// detector-maintenance-history-item elements.
	@XmlElement(name = "detector-maintenance-history-item", required = true)
	protected List<DetectorMaintenanceHistory> detectorMaintenanceHistoryItem;

	/**
	 * Gets the value of the detectorMaintenanceHistoryItem property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the detectorMaintenanceHistoryItem property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getDetectorMaintenanceHistoryItem().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DetectorMaintenanceHistory }
	 */
	public List<DetectorMaintenanceHistory> getDetectorMaintenanceHistoryItem() {
		// Created lazily so the getter never returns null. A message with no items unmarshals to
		// an empty list, and an empty list marshals to no item elements even though required =
		// true.
		if (detectorMaintenanceHistoryItem == null) {
			detectorMaintenanceHistoryItem = new ArrayList<DetectorMaintenanceHistory>();
		}
		return this.detectorMaintenanceHistoryItem;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DetectorMaintenanceHistoryMsg [detectorMaintenanceHistoryItem=");
		// This reads the field directly, so it prints null until the getter has run once.
		builder.append(detectorMaintenanceHistoryItem);
		builder.append("]");
		return builder.toString();
	}

}
