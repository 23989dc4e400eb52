package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Section Control Response
 * 
 * To reply to a request status inquiry
 * 
 * <p>Java class for SectionControlResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SectionControlResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}restrictions" minOccurs="0"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}organization-information"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}section-id"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}request-id"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}operator-id" minOccurs="0"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}request-status"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}operator-last-revised" minOccurs="0"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}request-control-mode" minOccurs="0"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}timing-pattern-id" minOccurs="0"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SectionControlResponse", propOrder = {

		"restrictions",

		"organizationInformation",

		"sectionId",

		"requestId",

		"operatorId",

		"requestStatus",

		"operatorLastRevised",

		"requestControlMode",

		"timingPatternId",

		"any"

})
public class SectionControlResponse {

	// With field access and no annotation, this maps to an optional element named after the field,
	// so renaming the field renames the XML element. Every field name must also appear in
	// propOrder, and that list sets the element order when the message is written.
	protected Restrictions restrictions;

	// The required flag only marks the element mandatory in the class's schema view. The setters
	// accept null, so organizationInformation, sectionId, requestId and requestStatus must all be
	// filled for a response that matches the schema.
	@XmlElement(name = "organization-information", required = true)
	protected OrganizationInformation organizationInformation;

	@XmlElement(name = "section-id", required = true)
	protected String sectionId;
	@XmlElement(name = "request-id", required = true)
	protected String requestId;
	@XmlElement(name = "operator-id")
	protected String operatorId;
	// The status is a plain string, and nothing here checks it against a value list.
	@XmlElement(name = "request-status", required = true)
	protected String requestStatus;
	// Optional timestamp. When it is null, the element is left out of the written XML.
	@XmlElement(name = "operator-last-revised")
	protected DateTimeZone operatorLastRevised;
	@XmlElement(name = "request-control-mode")
	protected String requestControlMode;
	@XmlElement(name = "timing-pattern-id")
	protected String timingPatternId;
	// Holds content that follows timing-pattern-id. With lax handling, an element whose class the
	// JAXB context knows is unmarshalled into that class, and any other element stays a DOM
	// element. Callers must check the runtime type before casting.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the restrictions property.
	 * 
	 * @return possible object is {@link Restrictions }
	 * 
	 */
	public Restrictions getRestrictions() {
		// Returns null when the optional restrictions element was absent.
		return restrictions;
	}

	/**
	 * Sets the value of the restrictions property.
	 * 
	 * @param value allowed object is {@link Restrictions }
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
	 * @param value allowed object is {@link OrganizationInformation }
	 * 
	 */
	public void setOrganizationInformation(OrganizationInformation value) {
		this.organizationInformation = value;
	}

	/**
	 * Gets the value of the sectionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSectionId() {
		return sectionId;
	}

	/**
	 * Sets the value of the sectionId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSectionId(String value) {
		this.sectionId = value;
	}

	/**
	 * Gets the value of the requestId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * Sets the value of the requestId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setRequestId(String value) {
		this.requestId = value;
	}

	/**
	 * Gets the value of the operatorId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOperatorId() {
		return operatorId;
	}

	/**
	 * Sets the value of the operatorId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setOperatorId(String value) {
		this.operatorId = value;
	}

	/**
	 * Gets the value of the requestStatus property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestStatus() {
		return requestStatus;
	}

	/**
	 * Sets the value of the requestStatus property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setRequestStatus(String value) {
		this.requestStatus = value;
	}

	/**
	 * Gets the value of the operatorLastRevised property.
	 * 
	 * @return possible object is {@link DateTimeZone }
	 * 
	 */
	public DateTimeZone getOperatorLastRevised() {
		// Returns null when operator-last-revised was absent.
		return operatorLastRevised;
	}

	/**
	 * Sets the value of the operatorLastRevised property.
	 * 
	 * @param value allowed object is {@link DateTimeZone }
	 * 
	 */
	public void setOperatorLastRevised(DateTimeZone value) {
		this.operatorLastRevised = value;
	}

	/**
	 * Gets the value of the requestControlMode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestControlMode() {
		return requestControlMode;
	}

	/**
	 * Sets the value of the requestControlMode property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setRequestControlMode(String value) {
		this.requestControlMode = value;
	}

	/**
	 * Gets the value of the timingPatternId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTimingPatternId() {
		return timingPatternId;
	}

	/**
	 * Sets the value of the timingPatternId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTimingPatternId(String value) {
		this.timingPatternId = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getAny() {
		// May be null, a bound message object or a DOM element, depending on what was received.
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * 
	 * @param value allowed object is {@link Object }
	 * 
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		// Fields are appended in propOrder order. A null field prints as "null", and nested
		// objects use their own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("SectionControlResponse [restrictions=");
		builder.append(restrictions);
		builder.append(", organizationInformation=");
		builder.append(organizationInformation);
		builder.append(", sectionId=");
		builder.append(sectionId);
		builder.append(", requestId=");
		builder.append(requestId);
		builder.append(", operatorId=");
		builder.append(operatorId);
		builder.append(", requestStatus=");
		builder.append(requestStatus);
		builder.append(", operatorLastRevised=");
		builder.append(operatorLastRevised);
		builder.append(", requestControlMode=");
		builder.append(requestControlMode);
		builder.append(", timingPatternId=");
		builder.append(timingPatternId);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}
	

}
