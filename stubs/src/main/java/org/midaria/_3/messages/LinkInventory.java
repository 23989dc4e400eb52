/* Stand-in for org.midaria._3.messages.LinkInventory, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkInventory", propOrder = {
    "linkList", "organizationInformation", "restrictions", "any"
})
public class LinkInventory {
    @XmlAnyElement
    protected List<Element> any;

    @XmlElement(name = "link-list")
    protected LinkInventory.LinkList linkList;
    @XmlElement(name = "organization-information")
    protected OrganizationInformation organizationInformation;
    @XmlElement(name = "restrictions")
    protected Restrictions restrictions;

    public LinkInventory.LinkList getLinkList() {
        return linkList;
    }

    public OrganizationInformation getOrganizationInformation() {
        return organizationInformation;
    }

    public Restrictions getRestrictions() {
        return restrictions;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "link", "any"
    })
    public static class LinkList {
        @XmlAnyElement
        protected List<Element> any;
        @XmlElement(name = "link")
        protected List<LinkInventoryList> link;

        public List<LinkInventoryList> getLink() {
            if (link == null) {
                link = new ArrayList<LinkInventoryList>();
            }
            return this.link;
        }
    }
}
