package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionControlStatusRequest;

/**
 * This is an anonymous type, so the class is reached only through the
 * DlSectionControlStatusRequest root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sectionControlStatusRequestMsg"
})
@XmlRootElement(name = "DlSectionControlStatusRequest")
public class DlSectionControlStatusRequest {

    // The field is marked required, but JAXB accepts input without it unless a schema is set. A
    // null value is left out when marshalling.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionControlStatusRequest sectionControlStatusRequestMsg;

    /**
     * Gets the value of the sectionControlStatusRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionControlStatusRequest }
     *     
     */
    public SectionControlStatusRequest getSectionControlStatusRequestMsg() {
        return sectionControlStatusRequestMsg;
    }

    /**
     * Sets the value of the sectionControlStatusRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionControlStatusRequest }
     *     
     */
    public void setSectionControlStatusRequestMsg(SectionControlStatusRequest value) {
        this.sectionControlStatusRequestMsg = value;
    }

}
