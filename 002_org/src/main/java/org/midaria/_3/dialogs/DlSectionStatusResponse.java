package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionStatusMsg;

/**
 * Dialog for responding with a Section Status.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}sectionStatusMsg"/>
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
    "sectionStatusMsg"
})
@XmlRootElement(name = "DlSectionStatusResponse")
public class DlSectionStatusResponse {

    // The element must be in the TMDD messages namespace shown in the fragment above, or it will
    // not bind. The required flag affects the schema, not this class.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionStatusMsg sectionStatusMsg;

    /**
     * Gets the value of the sectionStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionStatusMsg }
     *     
     */
    public SectionStatusMsg getSectionStatusMsg() {
        // Null when never set or when the element was absent from the XML that was read.
        return sectionStatusMsg;
    }

    /**
     * Sets the value of the sectionStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionStatusMsg }
     *     
     */
    public void setSectionStatusMsg(SectionStatusMsg value) {
        // Accepts null. Nothing here checks the required flag.
        this.sectionStatusMsg = value;
    }

}
