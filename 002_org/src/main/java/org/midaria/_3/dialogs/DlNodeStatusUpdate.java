package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.NodeStatusMsg;

/**
 * <p>Wrapper class for the C2CMessagePublication and NodeStatusMsg messages of
 * the Node Status Dialog.</p>
 */
@XmlRootElement(name="DlNodeStatusUpdate")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"c2CMessagePublication", "nodeStatusMsg"}
)
public class DlNodeStatusUpdate
{
    // The explicit name with lowercase "c2c" is needed. The default name taken from this field
    // would be "c2CMessagePublication", which does not match the element in the document.
    @XmlElement(
            name = "c2cMessagePublication", 
            namespace = "http://www.ntcip.org/c2c-message-administration", 
            required = true
    )
    protected C2CMessagePublication c2CMessagePublication;
    // propOrder puts this field second, so the publication header is written before the message.
    // If either field is renamed, propOrder must change with it or the JAXB context fails to
    // build.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected NodeStatusMsg nodeStatusMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     */
    public C2CMessagePublication getC2CMessagePublication()
    {
        return c2CMessagePublication;
    }

    /**
     * Sets the value of the c2CMessagePublication property.
     */
    public void setC2CMessagePublication(C2CMessagePublication value)
    {
        this.c2CMessagePublication = value;
    }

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
        this.nodeStatusMsg = value;
    }
}
