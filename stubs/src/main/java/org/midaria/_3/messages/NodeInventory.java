/* Stand-in for org.midaria._3.messages.NodeInventory, generated from the center-to-center traffic management message schema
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
@XmlType(name = "NodeInventory", propOrder = {
    "nodeList", "organizationInformation", "restrictions", "any"
})
public class NodeInventory {
    @XmlAnyElement
    protected List<Element> any;

    @XmlElement(name = "node-list")
    protected NodeInventory.NodeList nodeList;
    @XmlElement(name = "organization-information")
    protected OrganizationInformation organizationInformation;
    @XmlElement(name = "restrictions")
    protected Restrictions restrictions;

    public NodeInventory.NodeList getNodeList() {
        return nodeList;
    }

    public OrganizationInformation getOrganizationInformation() {
        return organizationInformation;
    }

    public Restrictions getRestrictions() {
        return restrictions;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "node", "any"
    })
    public static class NodeList {
        @XmlAnyElement
        protected List<Element> any;
        @XmlElement(name = "node")
        protected List<NodeInventoryList> node;

        public List<NodeInventoryList> getNode() {
            if (node == null) {
                node = new ArrayList<NodeInventoryList>();
            }
            return this.node;
        }
    }
}
