package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.midaria._3.messages.OrganizationInformationRequest;

/**
 * <p>Wrapper class for the C2CMessageSubscription and OrganizationInformationRequest 
 * messages of the Organization Information Dialog.</p>
 */
@XmlRootElement(name="DlOrganizationInformationSubscription")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"c2CMessageSubscription", "organizationInformationRequestMsg"}
)
public class DlOrganizationInformationSubscription
{
    // The name is set explicitly because the derived default "c2CMessageSubscription" would not
    // match the lowercase "c2cMessageSubscription" element in the NTCIP namespace.
    @XmlElement(
            name = "c2cMessageSubscription", 
            namespace = "http://www.ntcip.org/c2c-message-administration", 
            required = true
    )
    protected C2CMessageSubscription c2CMessageSubscription;
    // propOrder uses Java field names, not XML names. This field comes second, after the
    // subscription header. Renaming a field without updating propOrder makes JAXB context creation
    // fail.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected OrganizationInformationRequest organizationInformationRequestMsg;

    /**
     * Gets the value of the c2CMessageSubscription property.
     */
    public C2CMessageSubscription getC2CMessageSubscription()
    {
        return c2CMessageSubscription;
    }

    /**
     * Sets the value of the c2CMessageSubscription property.
     */
    public void setC2CMessageSubscription(C2CMessageSubscription value)
    {
        // Accepts null, and a null subscription is omitted when marshalling.
        this.c2CMessageSubscription = value;
    }

    /**
     * Gets the value of the organizationInformationRequestMsg property.
     */
    public OrganizationInformationRequest getOrganizationInformationRequestMsg()
    {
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
