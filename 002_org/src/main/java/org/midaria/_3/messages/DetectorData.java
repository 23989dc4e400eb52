package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DetectorData complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DetectorData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3.0/Messages}restrictions" minOccurs="0"/>
 *         &lt;element name="organization-information">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{http://www.midaria.org/3.0/Messages}organization-information-base" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="detector-list">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{http://www.midaria.org/3.0/Messages}detector-data-detail"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DetectorData", propOrder = { "restrictions", "organizationInformation", "detectorList", "any" })

public class DetectorData {

	// Unannotated, so the element name defaults to the field name "restrictions". It is optional
	// and stays null when absent.
	protected Restrictions restrictions;
	// required marks the element as mandatory in the schema mapping only. Nothing here checks the
	// value, so callers must set it before marshalling if the output has to be complete.
	@XmlElement(name = "organization-information", required = true)
	protected OrganizationInformation organizationInformation;
	@XmlElement(name = "detector-list", required = true)
	protected DetectorList detectorList;
	// Takes a single trailing element of any name. Lax binding gives an instance of a class known
	// to the JAXB context, or a DOM Element otherwise.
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
	 * @return possible object is {@link DetectorList }
	 *
	 */
	public DetectorList getDetectorList() {
		return detectorList;
	}

	/**
	 * Sets the value of the detectorList property.
	 *
	 * @param value
	 *            allowed object is {@link DetectorList }
	 *
	 */
	public void setDetectorList(DetectorList value) {
		this.detectorList = value;
	}

	/**
	 * Gets the value of the any property.
	 *
	 * @return possible object is {@link Element } {@link Object }
	 *
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 *
	 * @param value
	 *            allowed object is {@link Element } {@link Object }
	 *
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 *
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 *
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://www.midaria.org/3.0/Messages}detector-data-detail"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 *
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "detectorDataDetail" })
	public static class DetectorList {

		// DetectorList is a static nested class so JAXB can create it without an enclosing
		// DetectorData instance. Its type name is empty because the schema type is anonymous.
		@XmlElement(name = "detector-data-detail", required = true)
		protected List<DetectorDataDetail> detectorDataDetail;

		/**
		 * Detector data details.
		 *
		 * Gets the value of the detectorDataDetail property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the detectorDataDetail property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 *
		 * <pre>
		 * getDetectorDataDetail().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link DetectorDataDetail }
		 *
		 *
		 */
		public List<DetectorDataDetail> getDetectorDataDetail() {
			// The list is created on first call, so this getter never returns null. After
			// unmarshalling a document with no detector-data-detail element, the field stays null
			// until this runs.
			if (detectorDataDetail == null) {
				detectorDataDetail = new ArrayList<DetectorDataDetail>();
			}
			return this.detectorDataDetail;
		}

	}

	@Override
	public String toString() {
		// DetectorList does not override toString, so detectorList prints in the default
		// class-name-and-hash form, not as its entries.
		return "DetectorData [restrictions=" + restrictions + ", organizationInformation=" + organizationInformation
				+ ", detectorList=" + detectorList + ", any=" + any + "]";
	}

}
