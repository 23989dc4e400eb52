package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.TrafficNetworkInformationRequest;

/**
 * <p>Wrapper class for the TrafficNetworkInformationRequest message of the 
 * Node Status Dialog.</p>
 */
@XmlRootElement(name="DlNodeStatusRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"trafficNetworkInformationRequestMsg"}
)
public class DlNodeStatusRequest
{
    // JAXB binds this field directly because access is FIELD, so the accessors below are never
    // called during marshalling. The element matches only in the TMDD messages namespace; the same
    // local name in another namespace is not bound here.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg;

    /**
     * Gets the value of the trafficNetworkInformationRequestMsg property.
     */
    public TrafficNetworkInformationRequest getTrafficNetworkInformationRequestMsg()
    {
        // Returns null when the element was missing from unmarshalled input.
        return trafficNetworkInformationRequestMsg;
    }

    /**
     * Sets the value of the trafficNetworkInformationRequestMsg property.
     */
    public void setTrafficNetworkInformationRequestMsg(TrafficNetworkInformationRequest value)
    {
        this.trafficNetworkInformationRequestMsg = value;
    }

}
