/* Stand-in for org.midaria._3.messages.OrganizationInformationRequest, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationInformationRequest", propOrder = {
    "organizationInformationType", "organizationRequesting"
})
public class OrganizationInformationRequest {

    @XmlElement(name = "organization-information-type")
    protected String organizationInformationType;
    @XmlElement(name = "organization-requesting")
    protected OrganizationInformation organizationRequesting;

    public void setOrganizationInformationType(String value) {
        this.organizationInformationType = value;
    }

    public void setOrganizationRequesting(OrganizationInformation value) {
        this.organizationRequesting = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CenterIdList {
    }
}
