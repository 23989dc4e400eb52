/* Stand-in for org.midaria._3.messages.OrganizationInformation, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationInformation", propOrder = {
    "centerContactList", "lastUpdateTime", "organizationContactDetails", "organizationFunction", "organizationId", "organizationLocation", "organizationName", "any"
})
public class OrganizationInformation {
    @XmlAnyElement
    protected List<Element> any;

    @XmlElement(name = "center-contact-list")
    protected OrganizationInformation.CenterContactList centerContactList;
    @XmlElement(name = "last-update-time")
    protected DateTimeZone lastUpdateTime;
    @XmlElement(name = "organization-contact-details")
    protected ContactDetails organizationContactDetails;
    @XmlElement(name = "organization-function")
    protected String organizationFunction;
    @XmlElement(name = "organization-id")
    protected String organizationId;
    @XmlElement(name = "organization-location")
    protected String organizationLocation;
    @XmlElement(name = "organization-name")
    protected String organizationName;

    public OrganizationInformation.CenterContactList getCenterContactList() {
        return centerContactList;
    }

    public DateTimeZone getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(DateTimeZone value) {
        this.lastUpdateTime = value;
    }

    public ContactDetails getOrganizationContactDetails() {
        return organizationContactDetails;
    }

    public void setOrganizationContactDetails(ContactDetails value) {
        this.organizationContactDetails = value;
    }

    public String getOrganizationFunction() {
        return organizationFunction;
    }

    public void setOrganizationFunction(String value) {
        this.organizationFunction = value;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String value) {
        this.organizationId = value;
    }

    public String getOrganizationLocation() {
        return organizationLocation;
    }

    public void setOrganizationLocation(String value) {
        this.organizationLocation = value;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String value) {
        this.organizationName = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CenterContactList {
        @XmlAnyElement
        protected List<Element> any;
    }
}
