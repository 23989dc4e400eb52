package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.HARControlScheduleMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}hARControlScheduleMsg"/>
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
    "harControlScheduleMsg"
})
@XmlRootElement(name = "DlHARControlScheduleResponse")
public class DlHARControlScheduleResponse {

    // The explicit name keeps the schema's "hARControlScheduleMsg" spelling. The field name alone
    // would yield "harControlScheduleMsg", which the schema does not define. Binding is by field,
    // so the getter and setter names have no effect on the XML.
    @XmlElement(name = "hARControlScheduleMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARControlScheduleMsg harControlScheduleMsg;

    /**
     * Gets the value of the harControlScheduleMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARControlScheduleMsg }
     *     
     */
    public HARControlScheduleMsg getHARControlScheduleMsg() {
        // Null when the element was absent and no schema validation ran.
        return harControlScheduleMsg;
    }

    /**
     * Sets the value of the harControlScheduleMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link HARControlScheduleMsg }
     *     
     */
    public void setHARControlScheduleMsg(HARControlScheduleMsg value) {
        // Stores the reference as passed. Null makes marshalling leave the element out.
        this.harControlScheduleMsg = value;
    }

}
