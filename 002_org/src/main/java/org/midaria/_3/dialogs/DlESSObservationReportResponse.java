package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ESSObservationReportMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}eSSObservationReportMsg"/>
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
    "essObservationReportMsg"
})
@XmlRootElement(name = "DlESSObservationReportResponse")
public class DlESSObservationReportResponse {

    // The explicit name keeps the capital S of the schema element; the default from the field name
    // would start with "ess". FIELD access binds this field directly, so propOrder must follow any
    // rename.
    @XmlElement(name = "eSSObservationReportMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected ESSObservationReportMsg essObservationReportMsg;

    /**
     * Gets the value of the essObservationReportMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ESSObservationReportMsg }
     *     
     */
    public ESSObservationReportMsg getESSObservationReportMsg() {
        // Null until set, or until a document holding the element is unmarshalled.
        return essObservationReportMsg;
    }

    /**
     * Sets the value of the essObservationReportMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ESSObservationReportMsg }
     *     
     */
    public void setESSObservationReportMsg(ESSObservationReportMsg value) {
        // Stores the given reference as is. Null is accepted, since required is not checked when
        // marshalling.
        this.essObservationReportMsg = value;
    }

}
