package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DetectorStatus complex type.
 * <p>
 * <pre>
 * &lt;complexType name="DetectorStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://midaria.org/3/messages}restrictions" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}detector-station-status-header" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}detector-list"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DetectorStatus", propOrder = {"restrictions", "detectorStationStatusHeader", "detectorList", "any" })
public class DetectorStatus {

	// With no annotation, FIELD access names this element "restrictions" after the field. A rename
	// must be mirrored in propOrder, or JAXB context creation fails.
	protected Restrictions restrictions;
	// This header is optional and stays null when absent, so check it before use.
	@XmlElement(name = "detector-station-status-header")
	protected DeviceStatusHeader detectorStationStatusHeader;
	// required = true is enforced only when a schema is set for validation. Otherwise a missing
	// detector-list unmarshals to null.
	@XmlElement(name = "detector-list", required = true)
	protected DetectorStatus.DetectorList detectorList;
	// lax = true turns a known root element into its JAXB object and keeps any other element as a
	// DOM Element. There is room for one trailing element only.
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
	 * Gets the value of the detectorStationStatusHeader property.
	 *
	 * @return possible object is {@link DeviceStatusHeader }
	 *
	 */
	public DeviceStatusHeader getDetectorStationStatusHeader() {
		return detectorStationStatusHeader;
	}

	/**
	 * Sets the value of the detectorStationStatusHeader property.
	 *
	 * @param value
	 *            allowed object is {@link DeviceStatusHeader }
	 *
	 */
	public void setDetectorStationStatusHeader(DeviceStatusHeader value) {
		this.detectorStationStatusHeader = value;
	}

	/**
	 * Gets the value of the detectorList property.
	 *
	 * @return possible object is {@link DetectorStatus.DetectorList }
	 *
	 */
	public DetectorStatus.DetectorList getDetectorList() {
		return detectorList;
	}

	/**
	 * Sets the value of the detectorList property.
	 *
	 * @param value
	 *            allowed object is {@link DetectorStatus.DetectorList }
	 *
	 */
	public void setDetectorList(DetectorStatus.DetectorList value) {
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
		protected List<DetectorStatusDetails> detector;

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
		 * Objects of the following type(s) are allowed in the list {@link DetectorStatusDetails }
		 *
		 *
		 */
		public List<DetectorStatusDetails> getDetector() {
			// The list is created on first call, so it is never null here. An empty list marshals
			// to no detector elements, fewer than the schema's one.
			if (detector == null) {
				detector = new ArrayList<DetectorStatusDetails>();
			}
			return this.detector;
		}

	}

	@Override
	public String toString() {
		// Fields are appended directly, so no lazy list is created and null members print as
		// "null".
		StringBuilder builder = new StringBuilder();
		builder.append("DetectorStatus [restrictions=");
		builder.append(restrictions);
		builder.append(", detectorStationStatusHeader=");
		builder.append(detectorStationStatusHeader);
		builder.append(", detectorList=");
		// DetectorList does not override toString; only its identity string appears here.
		builder.append(detectorList);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
