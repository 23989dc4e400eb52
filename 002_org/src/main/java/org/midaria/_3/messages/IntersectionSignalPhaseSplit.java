package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IntersectionSignalPhaseSplit
 * complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntersectionSignalPhaseSplit",
		propOrder = { "phaseIdentifier", "phaseDuration", "any" })
public class IntersectionSignalPhaseSplit {

	// Primitive int, so a missing element leaves 0 after unmarshalling, and an explicit 0 looks
	// the same.
	@XmlElement(name = "phase-identifier")
	protected int phaseIdentifier;

	// Also primitive, so an absent duration reads back as 0 rather than null.
	@XmlElement(name = "phase-duration")
	protected long phaseDuration;

	// With lax, an extension element whose type this JAXB context knows becomes that object; any
	// other element is kept as a DOM Element.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the phaseIdentifier property.
	 * 
	 */
	public int getPhaseIdentifier() {
		return phaseIdentifier;
	}

	/**
	 * Sets the value of the phaseIdentifier property.
	 * 
	 */
	public void setPhaseIdentifier(int value) {
		this.phaseIdentifier = value;
	}

	/**
	 * Gets the value of the phaseDuration property.
	 * 
	 */
	public long getPhaseDuration() {
		return phaseDuration;
	}

	/**
	 * Sets the value of the phaseDuration property.
	 * 
	 */
	public void setPhaseDuration(long value) {
		this.phaseDuration = value;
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
		return "IntersectionSignalPhaseSplit [phaseIdentifier=" + phaseIdentifier + ", phaseDuration="
				+ phaseDuration + ", any=" + any + "]";
	}

}
