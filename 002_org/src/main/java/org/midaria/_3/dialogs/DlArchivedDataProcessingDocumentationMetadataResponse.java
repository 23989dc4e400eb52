package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ArchivedDataProcessingDocumentationMetadataMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}archivedDataProcessingDocumentationMetadataMsg"/&gt;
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
    "archivedDataProcessingDocumentationMetadataMsg"
})
@XmlRootElement(name = "DlArchivedDataProcessingDocumentationMetadataResponse")
public class DlArchivedDataProcessingDocumentationMetadataResponse {

    // The element name is derived from this field name because none is set. The field must
    // therefore stay spelled as the schema's archivedDataProcessingDocumentationMetadataMsg
    // reference, or documents stop matching.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected ArchivedDataProcessingDocumentationMetadataMsg archivedDataProcessingDocumentationMetadataMsg;

    /**
     * Gets the value of the archivedDataProcessingDocumentationMetadataMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ArchivedDataProcessingDocumentationMetadataMsg }
     *     
     */
    public ArchivedDataProcessingDocumentationMetadataMsg getArchivedDataProcessingDocumentationMetadataMsg() {
        // Returns the stored instance, or null if none was set or unmarshalled.
        return archivedDataProcessingDocumentationMetadataMsg;
    }

    /**
     * Sets the value of the archivedDataProcessingDocumentationMetadataMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArchivedDataProcessingDocumentationMetadataMsg }
     *     
     */
    public void setArchivedDataProcessingDocumentationMetadataMsg(ArchivedDataProcessingDocumentationMetadataMsg value) {
        // Stores the reference directly. Nothing here enforces the required flag, so null is
        // accepted and a caller's later edits show in the output.
        this.archivedDataProcessingDocumentationMetadataMsg = value;
    }

}
