/*
 * Carries an optional Authentication block, a required organization-information element and one
 * open extension element, written in that order. It is a named type used inside other messages,
 * not a root element.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArchivedDataProcessingDocumentationMetadataRequest", propOrder = { "authentication",
		"organizationInformation", "any" })
public class ArchivedDataProcessingDocumentationMetadataRequest {

	// With no annotation, this field maps to an element named authentication and may be absent,
	// leaving it null.
	protected Authentication authentication;
	@XmlElement(name = "organization-information", required = true)
	protected OrganizationInformation organizationInformation;
	// Lax binding turns a known extra element into its bound object and an unknown one into a DOM
	// Element.
	@XmlAnyElement(lax = true)
	protected Object any;

	public Authentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(Authentication value) {
		this.authentication = value;
	}

	public OrganizationInformation getOrganizationInformation() {
		return organizationInformation;
	}

	public void setOrganizationInformation(OrganizationInformation value) {
		this.organizationInformation = value;
	}

	public Object getAny() {
		return any;
	}

	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		return "ArchivedDataProcessingDocumentationMetadataRequest [authentication=" + authentication
				+ ", organizationInformation=" + organizationInformation + ", any=" + any + "]";
	}

}
