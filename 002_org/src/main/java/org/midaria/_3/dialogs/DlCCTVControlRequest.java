package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.CCTVControlRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}cCTVControlRequestMsg"/&gt;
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
        "cctvControlRequestMsg"
})
@XmlRootElement(name = "DlCCTVControlRequest")
public class DlCCTVControlRequest {

    // The field is cctvControlRequestMsg, but the schema element is cCTVControlRequestMsg, and the
    // name attribute keeps them matched. propOrder must use the field name instead.
    @XmlElement(name = "cCTVControlRequestMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected CCTVControlRequest cctvControlRequestMsg;

    /**
     * Gets the value of the cCTVControlRequestMsg property.
     *
     * @return
     *     possible object is
     *     {@link CCTVControlRequest }
     *
     */
    public CCTVControlRequest getCCTVControlRequestMsg() {
        // Returns the stored object itself, or null when nothing was set or unmarshalled.
        return cctvControlRequestMsg;
    }

    /**
     * Sets the value of the cCTVControlRequestMsg property.
     *
     * @param value
     *     allowed object is
     *     {@link CCTVControlRequest }
     *
     */
    public void setCCTVControlRequestMsg(CCTVControlRequest value) {
        // Keeps the reference as given, and accepts null.
        this.cctvControlRequestMsg = value;
    }

}
