package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ArchivedDataTrafficMonitoringMetadataRequest;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.midaria.org/3/messages}archivedDataTrafficMonitoringMetadataRequestMsg"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "archivedDataTrafficMonitoringMetadataRequestMsg"
})
@XmlRootElement(name = "DlArchivedDataTrafficMonitoringMetadataRequest")
public class DlArchivedDataTrafficMonitoringMetadataRequest {

    // No name attribute is given, so the element is named after this field, including the Msg
    // suffix the type name lacks. A rename of the field changes the XML element name.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected ArchivedDataTrafficMonitoringMetadataRequest archivedDataTrafficMonitoringMetadataRequestMsg;

    /**
     * Gets the value of the archivedDataTrafficMonitoringMetadataRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ArchivedDataTrafficMonitoringMetadataRequest }
     *     
     */
    public ArchivedDataTrafficMonitoringMetadataRequest getArchivedDataTrafficMonitoringMetadataRequestMsg() {
        // Returns the stored object itself, or null until it is set or unmarshalled.
        return archivedDataTrafficMonitoringMetadataRequestMsg;
    }

    /**
     * Sets the value of the archivedDataTrafficMonitoringMetadataRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArchivedDataTrafficMonitoringMetadataRequest }
     *     
     */
    public void setArchivedDataTrafficMonitoringMetadataRequestMsg(ArchivedDataTrafficMonitoringMetadataRequest value) {
        // Keeps the caller's reference without copying. Null is accepted, since required=true is
        // not checked in this class.
        this.archivedDataTrafficMonitoringMetadataRequestMsg = value;
    }

}
