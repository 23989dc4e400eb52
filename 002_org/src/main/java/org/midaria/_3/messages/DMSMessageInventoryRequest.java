package org.midaria._3.messages;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DMSMessageInventoryRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DMSMessageInventoryRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="device-information-request-header" type="{}DeviceInformationRequest"/>
 *         &lt;element name="message-number" type="{http://www.w3.org/2001/XMLSchema}byte" minOccurs="0"/>
 *         &lt;element name="message-memory-type" type="{http://www.w3.org/2001/XMLSchema}byte" minOccurs="0"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DMSMessageInventoryRequest", propOrder = { "deviceInformationRequestHeader", "messageNumber", "messageMemoryType", "any" })
public class DMSMessageInventoryRequest {

	// With FIELD access JAXB binds these fields directly and never calls the getters or setters.
	// Every bound field must be named in propOrder. Renaming one without updating that list stops
	// the JAXB context from being built. The order in that list fixes the element order written
	// out. required = true only marks the header as mandatory in a generated schema. Without
	// schema validation, a null header is simply left out when marshalling.
	@XmlElement(name = "device-information-request-header", required = true)
	protected DeviceInformationRequest deviceInformationRequestHeader;
	// Byte rather than byte, so an absent optional element stays null instead of reading as 0.
	// xs:byte limits the value to -128..127.
	@XmlElement(name = "message-number")
	protected Byte messageNumber;
	@XmlElement(name = "message-memory-type")
	protected Byte messageMemoryType;
	// lax = true: extension elements whose name matches a known root element are unmarshalled into
	// that class. All others are kept as DOM elements. The schema allows any number of them, so each
	// is kept, in order.
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Ruft den Wert der deviceInformationRequestHeader-Eigenschaft ab.
	 * 
	 * @return possible object is {@link DeviceInformationRequest }
	 * 
	 */
	public DeviceInformationRequest getDeviceInformationRequestHeader() {
		return deviceInformationRequestHeader;
	}

	/**
	 * Legt den Wert der deviceInformationRequestHeader-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link DeviceInformationRequest }
	 * 
	 */
	public void setDeviceInformationRequestHeader(DeviceInformationRequest value) {
		this.deviceInformationRequestHeader = value;
	}

	/**
	 * Ruft den Wert der messageNumber-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Byte }
	 * 
	 */
	public Byte getMessageNumber() {
		return messageNumber;
	}

	/**
	 * Legt den Wert der messageNumber-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Byte }
	 * 
	 */
	public void setMessageNumber(Byte value) {
		this.messageNumber = value;
	}

	/**
	 * Ruft den Wert der messageMemoryType-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Byte }
	 * 
	 */
	public Byte getMessageMemoryType() {
		return messageMemoryType;
	}

	/**
	 * Legt den Wert der messageMemoryType-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Byte }
	 * 
	 */
	public void setMessageMemoryType(Byte value) {
		this.messageMemoryType = value;
	}

	/**
	 * Ruft den Wert der any-Eigenschaft ab.
	 * <p>
	 * Hinweis: Daf√ºr eignet sich das Objekt {@link Element
	 * }{@code <}{@link Object }{@code >}.
	 * 
	 * @return possible object is a {@link List } of {@link Object }
	 * 
	 */
	public List<Object> getAny() {
		return any;
	}

	/**
	 * Legt den Wert der any-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is a {@link List } of {@link Object }
	 * 
	 */
	public void setAny(List<Object> value) {
		this.any = value;
	}

	// Null fields print as the text "null", so absent optional elements still appear in the
	// output.
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DMSMessageInventoryRequest");
		builder.append(" [deviceInformationRequestHeader=");
		builder.append(deviceInformationRequestHeader);
		builder.append(", messageNumber=");
		builder.append(messageNumber);
		builder.append(", messageMemoryType=");
		builder.append(messageMemoryType);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
