package org.midaria._3.messages;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IntersectionSignalSpecialFunctions
 * complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntersectionSignalSpecialFunctions",
		propOrder = { "specialFunctionIdentifier", "specialFunctionDescription", "any" })
public class IntersectionSignalSpecialFunctions {

	// BigInteger keeps identifiers of any size. The value is null if the element was missing.
	@XmlElement(name = "special-function-identifier", required = true)
	protected BigInteger specialFunctionIdentifier;

	// Optional element; null leaves it out of the marshalled output.
	@XmlElement(name = "special-function-description")
	protected String specialFunctionDescription;

	// Extension elements are unmarshalled leniently: known types are bound and unknown ones stay
	// DOM Elements.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the specialFunctionIdentifier property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getSpecialFunctionIdentifier() {
		return specialFunctionIdentifier;
	}

	/**
	 * Sets the value of the specialFunctionIdentifier property.
	 * 
	 * @param value allowed object is {@link BigInteger }
	 * 
	 */
	public void setSpecialFunctionIdentifier(BigInteger value) {
		this.specialFunctionIdentifier = value;
	}

	/**
	 * Gets the value of the specialFunctionDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSpecialFunctionDescription() {
		return specialFunctionDescription;
	}

	/**
	 * Sets the value of the specialFunctionDescription property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSpecialFunctionDescription(String value) {
		this.specialFunctionDescription = value;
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
	 * @param value allowed object is {@link Object }
	 * 
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		return "IntersectionSignalSpecialFunctions [specialFunctionIdentifier=" + specialFunctionIdentifier
				+ ", specialFunctionDescription=" + specialFunctionDescription + ", any=" + any + "]";
	}

}
