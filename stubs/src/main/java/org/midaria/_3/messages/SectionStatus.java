/* Stand-in for org.midaria._3.messages.SectionStatus, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SectionStatus")
public class SectionStatus {


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class NodeIdList {
    }
}
