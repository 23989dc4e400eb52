package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.CCTVStatusMsg;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.midaria.org/3/messages}cCTVStatusMsg"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cctvStatusMsg"
})
@XmlRootElement(name = "DlCCTVStatusResponse")
public class DlCCTVStatusResponse {

    // The name attribute maps the field cctvStatusMsg to the schema element cCTVStatusMsg.
    // propOrder must still use the field name.
    @XmlElement(name = "cCTVStatusMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected CCTVStatusMsg cctvStatusMsg;

    /**
     * Gets the value of the cCTVStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link CCTVStatusMsg }
     *     
     */
    public CCTVStatusMsg getCCTVStatusMsg() {
        // Null until the value is set or unmarshalled; no copy is made.
        return cctvStatusMsg;
    }

    /**
     * Sets the value of the cCTVStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link CCTVStatusMsg }
     *     
     */
    public void setCCTVStatusMsg(CCTVStatusMsg value) {
        // Keeps the caller's reference, and accepts null.
        this.cctvStatusMsg = value;
    }

}
