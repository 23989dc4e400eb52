package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.OrganizationInformationRequest;

/**
 * <p>Wrapper class for the OrganizationInformationRequest message of the 
 * Organization Information Dialog.</p>
 */
@XmlRootElement(name="DlOrganizationInformationRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"organizationInformationRequestMsg"}
)
public class DlOrganizationInformationRequest
{
    // Access is FIELD, so JAXB reads and writes this field itself and logic added to the accessors
    // has no effect on marshalling. The element matches only in the TMDD messages namespace.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected OrganizationInformationRequest organizationInformationRequestMsg;

    /**
     * Gets the value of the organizationInformationRequestMsg property.
     */
    public OrganizationInformationRequest getOrganizationInformationRequestMsg()
    {
        // Returns null if the request element was absent and the input was not validated.
        return organizationInformationRequestMsg;
    }

    /**
     * Sets the value of the organizationInformationRequestMsg property.
     */
    public void setOrganizationInformationRequestMsg(OrganizationInformationRequest value)
    {
        this.organizationInformationRequestMsg = value;
    }

}
