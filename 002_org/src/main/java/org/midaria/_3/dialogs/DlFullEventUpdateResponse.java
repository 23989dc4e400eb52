package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.FEUMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}fEUMsg"/>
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
    "feuMsg"
})
@XmlRootElement(name = "DlFullEventUpdateResponse")
public class DlFullEventUpdateResponse {

    // The explicit name keeps the schema's "fEUMsg" spelling. The default from the field would be
    // "feuMsg" and would not match. propOrder refers to the field name.
    @XmlElement(name = "fEUMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected FEUMsg feuMsg;

    /**
     * Gets the value of the feuMsg property.
     * 
     * @return
     *     possible object is
     *     {@link FEUMsg }
     *     
     */
    public FEUMsg getFEUMsg() {
        // Null until set or unmarshalled.
        return feuMsg;
    }

    /**
     * Sets the value of the feuMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link FEUMsg }
     *     
     */
    public void setFEUMsg(FEUMsg value) {
        // Stores the reference as given. Null is accepted, since required is not checked here.
        this.feuMsg = value;
    }

}
