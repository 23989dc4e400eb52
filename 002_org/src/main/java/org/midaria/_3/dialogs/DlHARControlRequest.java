package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.HARControlRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}hARControlRequestMsg"/>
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
    "harControlRequestMsg"
})
@XmlRootElement(name = "DlHARControlRequest")
public class DlHARControlRequest {

    // The explicit name supplies the schema's "hARControlRequestMsg" spelling. Without it, JAXB
    // would use the field name "harControlRequestMsg" and the element would not match. Accessor
    // names do not matter, because binding is by field.
    @XmlElement(name = "hARControlRequestMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARControlRequest harControlRequestMsg;

    /**
     * Gets the value of the harControlRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARControlRequest }
     *     
     */
    public HARControlRequest getHARControlRequestMsg() {
        // Null when the element was absent and no schema validation ran.
        return harControlRequestMsg;
    }

    /**
     * Sets the value of the harControlRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link HARControlRequest }
     *     
     */
    public void setHARControlRequestMsg(HARControlRequest value) {
        // Stores the reference as passed. Null leaves the element out when marshalling.
        this.harControlRequestMsg = value;
    }

}
