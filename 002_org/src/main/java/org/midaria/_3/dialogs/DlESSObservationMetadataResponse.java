package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ESSObservationMetadataMsg;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}eSSObservationMetadataMsg"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "essObservationMetadataMsg"
})
@XmlRootElement(name = "DlESSObservationMetadataResponse")
public class DlESSObservationMetadataResponse {

    // The explicit name keeps the capital S of the schema element. The default, taken from the
    // field name, would read "essObservationMetadataMsg" and not match. With FIELD access JAXB
    // binds this field directly, so a rename must also change propOrder.
    @XmlElement(name = "eSSObservationMetadataMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected ESSObservationMetadataMsg essObservationMetadataMsg;

    /**
     * Gets the value of the essObservationMetadataMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ESSObservationMetadataMsg }
     *     
     */
    public ESSObservationMetadataMsg getESSObservationMetadataMsg() {
        // Null until set, or until a document holding the element is unmarshalled.
        return essObservationMetadataMsg;
    }

    /**
     * Sets the value of the essObservationMetadataMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ESSObservationMetadataMsg }
     *     
     */
    public void setESSObservationMetadataMsg(ESSObservationMetadataMsg value) {
        // Stores the given reference as is. Null is accepted; required only shapes a generated
        // schema and is not checked when marshalling.
        this.essObservationMetadataMsg = value;
    }

}
