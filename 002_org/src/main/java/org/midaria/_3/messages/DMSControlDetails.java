package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements are optional. A null field is left out when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DMSControlDetails", propOrder = { "dmsMessage", "messageNumber" })
public class DMSControlDetails {

	// Byte is signed, so only values from -128 to 127 fit. A value such as 200 cannot be stored
	// here.
	@XmlElement(name = "dms-message")
	protected Byte dmsMessage;
	// Same signed range as dmsMessage. Null means the element is absent, not zero.
	@XmlElement(name = "message-number")
	protected Byte messageNumber;

	/**
	 * Gets the value of the dmsMessage property.
	 * 
	 * @return possible object is {@link Byte }
	 * 
	 */
	public Byte getDmsMessage() {
		return dmsMessage;
	}

	/**
	 * Sets the value of the dmsMessage property.
	 * 
	 * @param value
	 *            allowed object is {@link Byte }
	 * 
	 */
	public void setDmsMessage(Byte value) {
		this.dmsMessage = value;
	}

	/**
	 * Gets the value of the messageNumber property.
	 * 
	 * @return possible object is {@link Byte }
	 * 
	 */
	public Byte getMessageNumber() {
		return messageNumber;
	}

	/**
	 * Sets the value of the messageNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link Byte }
	 * 
	 */
	public void setMessageNumber(Byte value) {
		this.messageNumber = value;
	}

	@Override
	public String toString() {
		return "DMSControlDetails [dmsMessage=" + dmsMessage + ", messageNumber=" + messageNumber + "]";
	}

}
