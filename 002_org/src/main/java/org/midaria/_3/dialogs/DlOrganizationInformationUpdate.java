package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.OrganizationInformationMsg;

/**
 * <p>Wrapper class for the C2CMessagePublication and OrganizationInformationMsg 
 * messages of the Organization Information Dialog.</p>
 */
@XmlRootElement(name="DlOrganizationInformationUpdate")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"c2CMessagePublication", "organizationInformationMsg"}
)
public class DlOrganizationInformationUpdate
{
    // An explicit lowercase "c2c" name is required. The default derived from the field name would
    // be "c2CMessagePublication", which would not bind the publication element in the NTCIP
    // namespace.
    @XmlElement(
            name = "c2cMessagePublication", 
            namespace = "http://www.ntcip.org/c2c-message-administration", 
            required = true
    )
    protected C2CMessagePublication c2CMessagePublication;
    // This field is listed second in propOrder, so it is always written after the publication
    // header. Renaming it requires the same change in propOrder, or building the JAXB context
    // fails.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected OrganizationInformationMsg organizationInformationMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     */
    public C2CMessagePublication getC2CMessagePublication()
    {
        return c2CMessagePublication;
    }

    /**
     * Sets the value of the c2CMessagePublication property.
     */
    public void setC2CMessagePublication(C2CMessagePublication value)
    {
        this.c2CMessagePublication = value;
    }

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
        this.organizationInformationMsg = value;
    }


}
