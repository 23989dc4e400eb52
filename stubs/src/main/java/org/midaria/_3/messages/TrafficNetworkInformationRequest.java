/* Stand-in for org.midaria._3.messages.TrafficNetworkInformationRequest, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The stub holds only setters for its two fields, which JAXB writes in propOrder under the
 * hyphenated element names, and its two nested list classes are empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrafficNetworkInformationRequest", propOrder = {
    "networkInformationType", "organizationRequesting"
})
public class TrafficNetworkInformationRequest {

    @XmlElement(name = "network-information-type")
    protected String networkInformationType;
    @XmlElement(name = "organization-requesting")
    protected OrganizationInformation organizationRequesting;

    public void setNetworkInformationType(String value) {
        this.networkInformationType = value;
    }

    public void setOrganizationRequesting(OrganizationInformation value) {
        this.organizationRequesting = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class NetworkIdentifiers {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RoadwayNetworkIdList {
    }
}
