package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DateTimeZone complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DateTimeZone">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="time" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="offset" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "DateTimeZone", propOrder = { "date", "time", "offset", "any" })
public class DateTimeZone {

	// required does not stop this field being null after unmarshalling a document that lacks the
	// element. The text is kept as a plain string and is never parsed or checked as a date.
	@XmlElement(required = true)
	protected String date;
	@XmlElement(required = true)
	protected String time;
	// With no annotation, field access binds this to an element named after the field, "offset".
	// Null means no offset element, and none is written on marshal.
	protected String offset;
	// Only one extra element fits here because the field is a single Object and not a list. Lax
	// binding yields either a known bound class or a DOM Element.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the date property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets the value of the date property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setDate(String value) {
		this.date = value;
	}

	/**
	 * Gets the value of the time property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Sets the value of the time property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setTime(String value) {
		this.time = value;
	}

	/**
	 * Gets the value of the offset property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getOffset() {
		return offset;
	}

	/**
	 * Sets the value of the offset property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setOffset(String value) {
		this.offset = value;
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

	@Override
	public String toString() {
		// String concatenation prints null fields as "null", so this never throws on a partly
		// filled object.
		return "DateTimeZone [date=" + date + ", time=" + time + ", offset=" + offset + ", any=" + any + "]";
	}
}
