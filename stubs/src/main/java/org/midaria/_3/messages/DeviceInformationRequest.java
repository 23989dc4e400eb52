/* Stand-in for org.midaria._3.messages.DeviceInformationRequest, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bundles a device query for JAXB: the setters store the filter, the two type strings and both
 * organization records without checks, and JAXB writes the non-null ones in propOrder sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceInformationRequest", propOrder = {
    "deviceFilter", "deviceInformationType", "deviceType", "organizationInformation", "organizationRequesting"
})
public class DeviceInformationRequest {

    @XmlElement(name = "device-filter")
    protected DeviceInformationRequestFilter deviceFilter;
    @XmlElement(name = "device-information-type")
    protected String deviceInformationType;
    @XmlElement(name = "device-type")
    protected String deviceType;
    @XmlElement(name = "organization-information")
    protected OrganizationInformation organizationInformation;
    @XmlElement(name = "organization-requesting")
    protected OrganizationInformation organizationRequesting;

    public void setDeviceFilter(DeviceInformationRequestFilter value) {
        this.deviceFilter = value;
    }

    public void setDeviceInformationType(String value) {
        this.deviceInformationType = value;
    }

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public void setOrganizationInformation(OrganizationInformation value) {
        this.organizationInformation = value;
    }

    public void setOrganizationRequesting(OrganizationInformation value) {
        this.organizationRequesting = value;
    }
}
