package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DetectorInventory complex type.
 * <p>
 * <pre>
 * &lt;complexType name="DetectorInventory">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://midaria.org/3/messages}restrictions" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}detector-station-inventory-header" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}detector-list"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DetectorInventory", propOrder = {"restrictions", "detectorStationInventoryHeader", "detectorList",
		"any" })
public class DetectorInventory {

	// FIELD access maps this unannotated field to an element named after the field,
	// "restrictions". Renaming the field changes the XML name, and the propOrder entry must be
	// renamed with it or JAXB context creation fails.
	protected Restrictions restrictions;
	@XmlElement(name = "detector-station-inventory-header")
	protected DeviceInventoryHeader detectorStationInventoryHeader;
	// required = true shapes the schema only. Without schema validation, a document lacking
	// detector-list still unmarshals and leaves this null.
	@XmlElement(name = "detector-list", required = true)
	protected DetectorInventory.DetectorList detectorList;
	// With lax = true, a trailing element whose name is a known root element unmarshals into its
	// JAXB class, and any other is kept as a DOM Element. This single field matches the one any
	// slot in the schema.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the restrictions property.
	 *
	 * @return possible object is {@link Restrictions }
	 *
	 */
	public Restrictions getRestrictions() {
		return restrictions;
	}

	/**
	 * Sets the value of the restrictions property.
	 *
	 * @param value
	 *            allowed object is {@link Restrictions }
	 *
	 */
	public void setRestrictions(Restrictions value) {
		this.restrictions = value;
	}

	/**
	 * Gets the value of the detectorStationInventoryHeader property.
	 *
	 * @return possible object is {@link DeviceInventoryHeader }
	 *
	 */
	public DeviceInventoryHeader getDetectorStationInventoryHeader() {
		return detectorStationInventoryHeader;
	}

	/**
	 * Sets the value of the detectorStationInventoryHeader property.
	 *
	 * @param value
	 *            allowed object is {@link DeviceInventoryHeader }
	 *
	 */
	public void setDetectorStationInventoryHeader(DeviceInventoryHeader value) {
		this.detectorStationInventoryHeader = value;
	}

	/**
	 * Gets the value of the detectorList property.
	 *
	 * @return possible object is {@link DetectorInventory.DetectorList }
	 *
	 */
	public DetectorInventory.DetectorList getDetectorList() {
		return detectorList;
	}

	/**
	 * Sets the value of the detectorList property.
	 *
	 * @param value
	 *            allowed object is {@link DetectorInventory.DetectorList }
	 *
	 */
	public void setDetectorList(DetectorInventory.DetectorList value) {
		this.detectorList = value;
	}

	/**
	 * Gets the value of the any property.
	 *
	 * @return possible object is {@link Object }
	 *
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 *
	 * @param value
	 *            allowed object is {@link Object }
	 *
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	/**
	 *
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://midaria.org/3/messages}detector" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "detector" })
	public static class DetectorList {

		@XmlElement(required = true)
		protected List<DetectorInventoryDetails> detector;

		/**
		 * Gets the value of the detector property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
		 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the detector property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 *
		 * <pre>
		 * getDetector().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link DetectorInventoryDetails }
		 *
		 *
		 */
		public List<DetectorInventoryDetails> getDetector() {
			// The list is created on first access, so callers never see null, even after
			// unmarshalling a detector-list with no detector children. An empty list marshals to
			// no detector elements at all, although the schema expects at least one.
			if (detector == null) {
				detector = new ArrayList<DetectorInventoryDetails>();
			}
			return this.detector;
		}

	}

	@Override
	public String toString() {
		// Fields are read directly, not through getters, so no lazy list is created here and unset
		// members print as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("DetectorInventory [restrictions=");
		builder.append(restrictions);
		builder.append(", detectorStationInventoryHeader=");
		builder.append(detectorStationInventoryHeader);
		builder.append(", detectorList=");
		// DetectorList does not override toString, so this prints its class name and hash code,
		// not the detectors.
		builder.append(detectorList);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
