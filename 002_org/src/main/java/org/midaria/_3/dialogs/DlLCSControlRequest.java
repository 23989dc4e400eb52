package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.LCSControlRequest;

/**
 * The DlLCSControlRequest dialog carries a client request to control an LCS.
 * The root element for the dialog is based on the TMDD standard.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}lCSControlRequestMsg"/>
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
    "lcsControlRequestMsg"
})
@XmlRootElement(name = "DlLCSControlRequest")
public class DlLCSControlRequest {

    // The schema spells this element "lCSControlRequestMsg", which differs in case from the field
    // name, so the explicit name is required. Without it JAXB would expect "lcsControlRequestMsg"
    // and leave the field null on unmarshal. propOrder above lists the Java field name, not this
    // XML name.
    @XmlElement(name = "lCSControlRequestMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected LCSControlRequest lcsControlRequestMsg;

    /**
     * Gets the value of the lcsControlRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LCSControlRequest }
     *     
     */
    public LCSControlRequest getLCSControlRequestMsg() {
        // Returns null when the element was absent. JAXB does not enforce required on unmarshal
        // unless a schema is set.
        return lcsControlRequestMsg;
    }

    /**
     * Sets the value of the lcsControlRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LCSControlRequest }
     *     
     */
    public void setLCSControlRequestMsg(LCSControlRequest value) {
        // Stores the given reference. Null makes the marshaller omit this required element.
        this.lcsControlRequestMsg = value;
    }

}
