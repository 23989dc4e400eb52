package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.LCSControlScheduleMsg;

/**
 * The DlLCSControlScheduleResponse dialog solicits a response for the LCS control schedule information.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}lCSControlScheduleMsg"/>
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
    "lcsControlScheduleMsg"
})
@XmlRootElement(name = "DlLCSControlScheduleResponse")
public class DlLCSControlScheduleResponse {

    // The explicit name keeps the schema spelling "lCSControlScheduleMsg", which differs from the
    // field only in case. If the field is renamed, update propOrder, which names the field, and
    // leave this XML name unchanged.
    @XmlElement(name = "lCSControlScheduleMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected LCSControlScheduleMsg lcsControlScheduleMsg;

    /**
     * Gets the value of the lcsControlScheduleMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LCSControlScheduleMsg }
     *     
     */
    public LCSControlScheduleMsg getLCSControlScheduleMsg() {
        // Null when the element was absent. No check is made on unmarshal without a schema.
        return lcsControlScheduleMsg;
    }

    /**
     * Sets the value of the lcsControlScheduleMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LCSControlScheduleMsg }
     *     
     */
    public void setLCSControlScheduleMsg(LCSControlScheduleMsg value) {
        // The reference is stored as given. Null omits the element when marshalling.
        this.lcsControlScheduleMsg = value;
    }

}
