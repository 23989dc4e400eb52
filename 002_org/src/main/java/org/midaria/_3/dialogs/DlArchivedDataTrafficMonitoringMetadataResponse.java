package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ArchivedDataTrafficMonitoringMetadataMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}archivedDataTrafficMonitoringMetadataMsg"/&gt;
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
    "archivedDataTrafficMonitoringMetadataMsg"
})
@XmlRootElement(name = "DlArchivedDataTrafficMonitoringMetadataResponse")
public class DlArchivedDataTrafficMonitoringMetadataResponse {

    // The element name comes from this field's name, because none is given. Keep it equal to the
    // schema's archivedDataTrafficMonitoringMetadataMsg reference.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected ArchivedDataTrafficMonitoringMetadataMsg archivedDataTrafficMonitoringMetadataMsg;

    /**
     * Gets the value of the archivedDataTrafficMonitoringMetadataMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ArchivedDataTrafficMonitoringMetadataMsg }
     *     
     */
    public ArchivedDataTrafficMonitoringMetadataMsg getArchivedDataTrafficMonitoringMetadataMsg() {
        // Null until the value is set or unmarshalled; no copy is returned.
        return archivedDataTrafficMonitoringMetadataMsg;
    }

    /**
     * Sets the value of the archivedDataTrafficMonitoringMetadataMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArchivedDataTrafficMonitoringMetadataMsg }
     *     
     */
    public void setArchivedDataTrafficMonitoringMetadataMsg(ArchivedDataTrafficMonitoringMetadataMsg value) {
        // Stores the reference as given. Null is accepted, because the required flag affects only
        // the schema.
        this.archivedDataTrafficMonitoringMetadataMsg = value;
    }

}
