package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ArchivedDataProcessingDocumentationMetadataRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}archivedDataProcessingDocumentationMetadataRequestMsg"/&gt;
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
    "archivedDataProcessingDocumentationMetadataRequestMsg"
})
@XmlRootElement(name = "DlArchivedDataProcessingDocumentationMetadataRequest")
public class DlArchivedDataProcessingDocumentationMetadataRequest {

    // Because no name attribute is set, the element name is this field's name, with its Msg
    // suffix. That matches the schema's archivedDataProcessingDocumentationMetadataRequestMsg
    // reference. Renaming the field breaks the match, even though the type name has no suffix.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected ArchivedDataProcessingDocumentationMetadataRequest archivedDataProcessingDocumentationMetadataRequestMsg;

    /**
     * Gets the value of the archivedDataProcessingDocumentationMetadataRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ArchivedDataProcessingDocumentationMetadataRequest }
     *     
     */
    public ArchivedDataProcessingDocumentationMetadataRequest getArchivedDataProcessingDocumentationMetadataRequestMsg() {
        // Returns the stored object, not a copy, or null when nothing was set or unmarshalled.
        return archivedDataProcessingDocumentationMetadataRequestMsg;
    }

    /**
     * Sets the value of the archivedDataProcessingDocumentationMetadataRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArchivedDataProcessingDocumentationMetadataRequest }
     *     
     */
    public void setArchivedDataProcessingDocumentationMetadataRequestMsg(ArchivedDataProcessingDocumentationMetadataRequest value) {
        // Accepts null and keeps the reference as given. required=true only shapes the schema.
        this.archivedDataProcessingDocumentationMetadataRequestMsg = value;
    }

}
