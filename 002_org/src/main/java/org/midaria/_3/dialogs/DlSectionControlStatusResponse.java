package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionControlResponse;

/**
 * Wraps SectionControlResponse, the same message as DlSectionControlResponse, rather than a
 * status-specific type. The root element name tells the two apart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sectionControlResponseMsg"
})
@XmlRootElement(name = "DlSectionControlStatusResponse")
public class DlSectionControlStatusResponse {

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
        // Stores the reference as given. Null is allowed and omits the element on marshal.
        this.sectionControlResponseMsg = value;
    }

}
