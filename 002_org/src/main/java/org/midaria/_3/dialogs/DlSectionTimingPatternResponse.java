package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionControlResponse;

/**
 * Dialog for Responding with a Section Timing Pattern.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}sectionControlResponseMsg"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sectionControlResponseMsg"
})
@XmlRootElement(name = "DlSectionTimingPatternResponse")
public class DlSectionTimingPatternResponse {

    // The element is sectionControlResponseMsg in the TMDD messages namespace, as in the fragment
    // above. A different namespace or name would stop it binding.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionControlResponse sectionControlResponseMsg;

    /**
     * Gets the value of the sectionControlResponseMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionControlResponse }
     *     
     */
    public SectionControlResponse getSectionControlResponseMsg() {
        // Null when never set or absent from the XML that was read.
        return sectionControlResponseMsg;
    }

    /**
     * Sets the value of the sectionControlResponseMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionControlResponse }
     *     
     */
    public void setSectionControlResponseMsg(SectionControlResponse value) {
        // Accepts null. The required flag is not checked here.
        this.sectionControlResponseMsg = value;
    }

}
