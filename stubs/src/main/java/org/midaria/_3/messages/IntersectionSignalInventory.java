/* Stand-in for org.midaria._3.messages.IntersectionSignalInventory, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntersectionSignalInventory")
public class IntersectionSignalInventory {
    /**
     * With no typed fields mapped, JAXB puts every child element of this type into this list as a
     * raw DOM Element, where a schema-generated class would bind them to typed fields.
     */
    @XmlAnyElement
    protected List<Element> any;


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LinkList {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MovementList {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class OverlapPhaseList {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PhaseList {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RingList {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SpecialFunctionsList {
    }
}
