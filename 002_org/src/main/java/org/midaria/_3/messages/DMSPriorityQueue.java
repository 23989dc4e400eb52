package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DMSPriorityQueue complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DMSPriorityQueue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="restrictions" type="{}Restrictions" minOccurs="0"/>
 *         &lt;element name="device-priority-queue-header" type="{}DevicePriorityQueueHeader"/>
 *         &lt;element name="dms-request-command" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dms-command-parameters" type="{}DMSControlDetails"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DMSPriorityQueue", propOrder = { "restrictions", "devicePriorityQueueHeader", "dmsRequestCommand", "dmsCommandParameters", "any" })
public class DMSPriorityQueue {

	// No @XmlElement, so the element name defaults to the field name, which matches the schema's
	// "restrictions". Renaming the field changes the XML. The element is optional and stays null
	// when absent.
	protected Restrictions restrictions;
	// The three required elements below are mandatory only in a generated schema. JAXB does not
	// refuse a null value when marshalling without a schema; the element is just omitted.
	@XmlElement(name = "device-priority-queue-header", required = true)
	protected DevicePriorityQueueHeader devicePriorityQueueHeader;
	// A plain string. No set of allowed commands is checked here.
	@XmlElement(name = "dms-request-command", required = true)
	protected String dmsRequestCommand;
	@XmlElement(name = "dms-command-parameters", required = true)
	protected DMSControlDetails dmsCommandParameters;
	// Unknown trailing elements end up here. Ones matching a known root element become that class;
	// the rest stay DOM elements.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Ruft den Wert der restrictions-Eigenschaft ab.
	 * 
	 * @return
	 */
	public Restrictions getRestrictions() {
		return restrictions;
	}

	/**
	 * Legt den Wert der restrictions-Eigenschaft fest.
	 * 
	 * @param value
	 */
	public void setRestrictions(Restrictions value) {
		this.restrictions = value;
	}

	public DevicePriorityQueueHeader getDevicePriorityQueueHeader() {
		return devicePriorityQueueHeader;
	}

	public void setDevicePriorityQueueHeader(DevicePriorityQueueHeader value) {
		this.devicePriorityQueueHeader = value;
	}

	/**
	 * Ruft den Wert der dmsRequestCommand-Eigenschaft ab.
	 * 
	 * @return
	 */
	public String getDmsRequestCommand() {
		return dmsRequestCommand;
	}

	/**
	 * Legt den Wert der dmsRequestCommand-Eigenschaft fest.
	 * 
	 * @param value
	 */
	public void setDmsRequestCommand(String value) {
		this.dmsRequestCommand = value;
	}

	/**
	 * Ruft den Wert der dmsCommandParameters-Eigenschaft ab.
	 * 
	 * @return
	 */
	public DMSControlDetails getDmsCommandParameters() {
		return dmsCommandParameters;
	}

	/**
	 * Legt den Wert der dmsCommandParameters-Eigenschaft fest.
	 * 
	 * @param value
	 */
	public void setDmsCommandParameters(DMSControlDetails value) {
		this.dmsCommandParameters = value;
	}

	/**
	 * Ruft den Wert der any-Eigenschaft ab.
	 * <p>
	 * Hinweis: Daf√ºr eignet sich das Objekt {@link Element }{@code <}
	 * {@link Object }{@code >}.
	 * 
	 * @return
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Legt den Wert der any-Eigenschaft fest.
	 * 
	 * @param value
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	// Prints fields in propOrder order, with null fields shown as "null".
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DMSPriorityQueue");
		builder.append(" [restrictions=");
		builder.append(restrictions);
		builder.append(", devicePriorityQueueHeader=");
		builder.append(devicePriorityQueueHeader);
		builder.append(", dmsRequestCommand=");
		builder.append(dmsRequestCommand);
		builder.append(", dmsCommandParameters=");
		builder.append(dmsCommandParameters);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
