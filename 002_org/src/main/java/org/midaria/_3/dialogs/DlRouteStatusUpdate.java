package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.RouteStatusMsg;

/**
 * propOrder entries are Java field names. Every bound field must be listed, or JAXB fails when
 * building the context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "routeStatusMsg"
})
@XmlRootElement(name = "DlRouteStatusUpdate")
public class DlRouteStatusUpdate {

    // The explicit name keeps the lower-case c2c spelling. The field-derived default,
    // c2CMessagePublication, would not match incoming documents.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected RouteStatusMsg routeStatusMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        return c2CMessagePublication;
    }

    /**
     * Sets the value of the c2CMessagePublication property.
     * 
     * @param value
     *     allowed object is
     *     {@link C2CMessagePublication }
     *     
     */
    public void setC2CMessagePublication(C2CMessagePublication value) {
        // Stores the reference as given, null included.
        this.c2CMessagePublication = value;
    }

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
        this.routeStatusMsg = value;
    }

}
