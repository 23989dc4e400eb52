package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ESSStatusMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}eSSStatusMsg"/>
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
    "essStatusMsg"
})
@XmlRootElement(name = "DlESSStatusResponse")
public class DlESSStatusResponse {

    // The explicit name keeps the capital S of the schema element. The default from the field name
    // would start with "ess". propOrder refers to the field, not this name.
    @XmlElement(name = "eSSStatusMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected ESSStatusMsg essStatusMsg;

    /**
     * Gets the value of the essStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ESSStatusMsg }
     *     
     */
    public ESSStatusMsg getESSStatusMsg() {
        // Null until set or unmarshalled.
        return essStatusMsg;
    }

    /**
     * Sets the value of the essStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ESSStatusMsg }
     *     
     */
    public void setESSStatusMsg(ESSStatusMsg value) {
        // Stores the reference as given. Null is accepted, since required is not checked here.
        this.essStatusMsg = value;
    }

}
