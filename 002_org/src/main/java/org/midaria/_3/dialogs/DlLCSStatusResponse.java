package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.LCSStatusMsg;

/**
 * The DlLCSStatusResponse dialog solicits a response for the LCS status message.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}lCSStatusMsg"/>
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
    "lcsStatusMsg"
})
@XmlRootElement(name = "DlLCSStatusResponse")
public class DlLCSStatusResponse {

    // The element is "lCSStatusMsg" in the schema but the field is "lcsStatusMsg", so the explicit
    // name keeps them bound. propOrder must use the field name.
    @XmlElement(name = "lCSStatusMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected LCSStatusMsg lcsStatusMsg;

    /**
     * Gets the value of the lcsStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LCSStatusMsg }
     *     
     */
    public LCSStatusMsg getLCSStatusMsg() {
        // Null when the element was absent from the input document.
        return lcsStatusMsg;
    }

    /**
     * Sets the value of the lcsStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LCSStatusMsg }
     *     
     */
    public void setLCSStatusMsg(LCSStatusMsg value) {
        // Stored by reference. A null value omits the element when marshalling.
        this.lcsStatusMsg = value;
    }

}
