/* Stand-in for org.midaria._3.messages.NodeInventoryMsg, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeInventoryMsg", propOrder = {
    "nodeInventoryItem", "any"
})
@XmlRootElement(name = "nodeInventoryMsg")
public class NodeInventoryMsg {
    @XmlAnyElement
    protected List<Element> any;

    @XmlElement(name = "node-inventory-item")
    protected List<NodeInventory> nodeInventoryItem;

    public List<NodeInventory> getNodeInventoryItem() {
        if (nodeInventoryItem == null) {
            nodeInventoryItem = new ArrayList<NodeInventory>();
        }
        return this.nodeInventoryItem;
    }
}
