/* Stand-in for org.midaria._3.messages.EventFilterRequest, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventFilterRequest", propOrder = {
    "requestHeader", "requestType"
})
public class EventFilterRequest {

    @XmlElement(name = "request-header")
    protected RequestHeader requestHeader;
    @XmlElement(name = "request-type")
    protected RequestType requestType;

    public void setRequestHeader(RequestHeader value) {
        this.requestHeader = value;
    }

    public void setRequestType(RequestType value) {
        this.requestType = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RequestFilters {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RequestLocations {
    }
}
