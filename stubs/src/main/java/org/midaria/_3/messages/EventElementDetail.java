/* Stand-in for org.midaria._3.messages.EventElementDetail, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventElementDetail")
public class EventElementDetail {


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EventDescriptions {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EventLanes {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EventLocations {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EventTransitLocations {
    }
}
