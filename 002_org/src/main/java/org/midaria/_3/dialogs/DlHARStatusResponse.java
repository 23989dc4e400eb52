package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.HARStatusMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}hARStatusMsg"/>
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
    "harStatusMsg"
})
@XmlRootElement(name = "DlHARStatusResponse")
public class DlHARStatusResponse {

    // The explicit name keeps the schema's "hARStatusMsg" spelling; the field name would yield
    // "harStatusMsg". Binding is by field, so the getter and setter names do not affect the XML.
    @XmlElement(name = "hARStatusMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARStatusMsg harStatusMsg;

    /**
     * Gets the value of the harStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARStatusMsg }
     *     
     */
    public HARStatusMsg getHARStatusMsg() {
        // Null when the incoming document lacked this element.
        return harStatusMsg;
    }

    /**
     * Sets the value of the harStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link HARStatusMsg }
     *     
     */
    public void setHARStatusMsg(HARStatusMsg value) {
        // Keeps the given reference without copying. A null value leaves the element out when
        // marshalling.
        this.harStatusMsg = value;
    }

}
