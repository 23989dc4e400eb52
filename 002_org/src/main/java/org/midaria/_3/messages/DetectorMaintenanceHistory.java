package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DetectorMaintenanceHistory complex type.
 * <p>
 * <pre>
 * &lt;complexType name="DetectorMaintenanceHistory">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://midaria.org/3/messages}restrictions" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}organization-information"/>
 *         &lt;element ref="{http://midaria.org/3/messages}detector-list"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DetectorMaintenanceHistory", propOrder = {"restrictions", "organizationInformation", "detectorList",
		"any" })
public class DetectorMaintenanceHistory {

	// This unannotated field maps to "restrictions" by field name. Keep the field name and its
	// propOrder entry in step, or JAXB context creation fails.
	protected Restrictions restrictions;
	// This type needs organization-information, where the inventory and status types take an
	// optional header instead. The requirement is shown only in the schema: without validation, a
	// missing element leaves this null.
	@XmlElement(name = "organization-information", required = true)
	protected OrganizationInformation organizationInformation;
	// A missing detector-list likewise unmarshals to null. Callers that walk
	// getDetectorList().getDetector() must handle that.
	@XmlElement(name = "detector-list", required = true)
	protected DetectorMaintenanceHistory.DetectorList detectorList;
	// With lax = true, a known root element becomes its JAXB object and anything else stays a DOM
	// Element. This one field holds the single trailing any element.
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
	 * Gets the value of the organizationInformation property.
	 *
	 * @return possible object is {@link OrganizationInformation }
	 *
	 */
	public OrganizationInformation getOrganizationInformation() {
		return organizationInformation;
	}

	/**
	 * Sets the value of the organizationInformation property.
	 *
	 * @param value
	 *            allowed object is {@link OrganizationInformation }
	 *
	 */
	public void setOrganizationInformation(OrganizationInformation value) {
		this.organizationInformation = value;
	}

	/**
	 * Gets the value of the detectorList property.
	 *
	 * @return possible object is {@link DetectorMaintenanceHistory.DetectorList }
	 *
	 */
	public DetectorMaintenanceHistory.DetectorList getDetectorList() {
		return detectorList;
	}

	/**
	 * Sets the value of the detectorList property.
	 *
	 * @param value
	 *            allowed object is {@link DetectorMaintenanceHistory.DetectorList }
	 *
	 */
	public void setDetectorList(DetectorMaintenanceHistory.DetectorList value) {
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
	@XmlType(name = "", propOrder = {"detector" })
	public static class DetectorList {

		@XmlElement(required = true)
		protected List<DetectorMaintenanceHistoryDetail> detector;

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
		 * Objects of the following type(s) are allowed in the list {@link DetectorMaintenanceHistoryDetail }
		 *
		 *
		 */
		public List<DetectorMaintenanceHistoryDetail> getDetector() {
			// The list is created on first access, so the getter never returns null. An empty list
			// marshals to no detector elements, below the schema's minimum of one.
			if (detector == null) {
				detector = new ArrayList<DetectorMaintenanceHistoryDetail>();
			}
			return this.detector;
		}

	}

	@Override
	public String toString() {
		// Fields are read without getters, so an untouched list is not created and unset values
		// print as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("DetectorMaintenanceHistory [restrictions=");
		builder.append(restrictions);
		builder.append(", organizationInformation=");
		builder.append(organizationInformation);
		builder.append(", detectorList=");
		// DetectorList has no toString override, so the output shows its identity string rather
		// than the history details.
		builder.append(detectorList);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
