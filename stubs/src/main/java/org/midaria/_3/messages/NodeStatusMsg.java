/* Stand-in for org.midaria._3.messages.NodeStatusMsg, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeStatusMsg", propOrder = {
    "nodeStatusItem"
})
@XmlRootElement(name = "nodeStatusMsg")
public class NodeStatusMsg {

    @XmlElement(name = "node-status-item")
    protected List<NodeStatus> nodeStatusItem;

    public List<NodeStatus> getNodeStatusItem() {
        if (nodeStatusItem == null) {
            nodeStatusItem = new ArrayList<NodeStatus>();
        }
        return this.nodeStatusItem;
    }
}
