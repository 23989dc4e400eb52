package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.OrganizationInformationMsg;

/**
 * <p>Wrapper class for the OrganizationInformationMsg message of the 
 * Organization Information Dialog.</p>
 */
@XmlRootElement(name="DlOrganizationInformationResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"organizationInformationMsg"}
)
public class DlOrganizationInformationResponse
{
    // required = true is not enforced at runtime. A null value here is left out of the output, and
    // a missing element unmarshals to null unless a schema is validated.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected OrganizationInformationMsg organizationInformationMsg;

    /**
     * Gets the value of the organizationInformationMsg property.
     */
    public OrganizationInformationMsg getOrganizationInformationMsg()
    {
        return organizationInformationMsg;
    }

    /**
     * Sets the value of the organizationInformationMsg property.
     */
    public void setOrganizationInformationMsg(OrganizationInformationMsg value)
    {
        // JAXB does not call this setter because it binds the field.
        this.organizationInformationMsg = value;
    }
}
