/*
 * Holds a required description, then an optional language and report-medium, then one slot for any
 * extra element, written in that order.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdditionalText", propOrder = { "description", "language", "reportMedium", "any" })
public class AdditionalText {

	@XmlElement(required = true)
	protected String description;
	// With no annotation, this field is bound as an element named language, taken from the field
	// name.
	protected String language;
	@XmlElement(name = "report-medium")
	protected String reportMedium;
	// Because lax is set, an extra element whose name JAXB knows is unmarshalled to its bound
	// class, and any other arrives as a DOM Element, so callers must check the type before
	// casting.
	@XmlAnyElement(lax = true)
	protected Object any;

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String value) {
		this.language = value;
	}

	public String getReportMedium() {
		return reportMedium;
	}

	public void setReportMedium(String value) {
		this.reportMedium = value;
	}

	public Object getAny() {
		return any;
	}

	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		return "AdditionalText [description=" + description + ", language=" + language + ", reportMedium="
				+ reportMedium + ", any=" + any + "]";
	}

}
