package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.RouteStatusMsg;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "routeStatusMsg"
})
@XmlRootElement(name = "DlRouteStatusResponse")
public class DlRouteStatusResponse {

    // Unlike DlRouteStatusUpdate, this response has no c2cMessagePublication header, only the
    // status message.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected RouteStatusMsg routeStatusMsg;

    /**
     * Gets the value of the routeStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link RouteStatusMsg }
     *     
     */
    public RouteStatusMsg getRouteStatusMsg() {
        return routeStatusMsg;
    }

    /**
     * Sets the value of the routeStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link RouteStatusMsg }
     *     
     */
    public void setRouteStatusMsg(RouteStatusMsg value) {
        // Null is accepted here. Nothing stops a response from being marshalled without its
        // required message.
        this.routeStatusMsg = value;
    }

}
