/* Stand-in for org.midaria._3.messages.NodeStatus, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeStatus", propOrder = {
    "nodeList", "organizationInformation", "restrictions"
})
public class NodeStatus {

    @XmlElement(name = "node-list")
    protected NodeStatus.NodeList nodeList;
    @XmlElement(name = "organization-information")
    protected OrganizationInformation organizationInformation;
    @XmlElement(name = "restrictions")
    protected Restrictions restrictions;

    public NodeStatus.NodeList getNodeList() {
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
        "node"
    })
    public static class NodeList {
        @XmlElement(name = "node")
        protected List<NodeStatusList> node;

        public List<NodeStatusList> getNode() {
            if (node == null) {
                node = new ArrayList<NodeStatusList>();
            }
            return this.node;
        }
    }
}
