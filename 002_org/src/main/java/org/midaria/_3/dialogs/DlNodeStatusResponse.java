package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.NodeStatusMsg;

/**
 * <p>Wrapper class for the NodeStatusMsg message of the Node Status Dialog.</p>
 */
@XmlRootElement(name="DlNodeStatusResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"nodeStatusMsg"}
)
public class DlNodeStatusResponse
{
    // required = true only shapes a generated schema. Without schema validation, a missing element
    // unmarshals to null. A null field is left out when marshalling.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected NodeStatusMsg nodeStatusMsg;

    /**
     * Gets the value of the nodeStatusMsg property.
     */
    public NodeStatusMsg getNodeStatusMsg()
    {
        return nodeStatusMsg;
    }

    /**
     * Sets the value of the nodeStatusMsg property.
     */
    public void setNodeStatusMsg(NodeStatusMsg value)
    {
        // Unmarshalling sets the field directly and skips this setter.
        this.nodeStatusMsg = value;
    }
}
