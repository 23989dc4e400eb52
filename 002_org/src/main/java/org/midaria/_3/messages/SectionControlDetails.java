package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SectionControlDetails complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SectionControlDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request-control-mode" type="{http://www.midaria.org/3/messages}RequestControlMode" minOccurs="0"/>
 *         &lt;element name="timing-pattern-id" type="{http://www.midaria.org/3/messages}IdType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SectionControlDetails", propOrder = {
    "requestControlMode",
    "timingPatternId"
})
public class SectionControlDetails {

    // Both elements are optional, and a null field is left out when marshalled. Their schema types
    // are bound as plain String, so no format check happens on set or get.
    @XmlElement(name = "request-control-mode")
    protected String requestControlMode;
    @XmlElement(name = "timing-pattern-id")
    protected String timingPatternId;

    /**
     * Gets the value of the requestControlMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestControlMode() {
        return requestControlMode;
    }

    /**
     * Sets the value of the requestControlMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestControlMode(String value) {
        this.requestControlMode = value;
    }

    public String getTimingPatternId() {
		return timingPatternId;
	}

	// Stores the value as given. Null drops the element from the output, while an empty string is
	// written as an empty element.
	public void setTimingPatternId(String timingPatternId) {
		this.timingPatternId = timingPatternId;
	}

	@Override
	public String toString() {
		// Null fields print as the word null.
		return "SectionControlDetails [requestControlMode=" + requestControlMode + ", timingPatternId="
				+ timingPatternId + "]";
	}

}
