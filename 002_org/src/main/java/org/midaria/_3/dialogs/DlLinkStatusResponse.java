package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.LinkStatusMsg;

/**
 * The DlLinkStatusResponse dialog solicits a response for the link status message.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}linkStatusMsg"/>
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
    "linkStatusMsg"
})
@XmlRootElement(name = "DlLinkStatusResponse")
public class DlLinkStatusResponse {

    // The field name equals the element name "linkStatusMsg", so the default name applies.
    // Renaming the field changes the XML element. The namespace is the TMDD messages namespace.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected LinkStatusMsg linkStatusMsg;

    /**
     * Gets the value of the linkStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LinkStatusMsg }
     *     
     */
    public LinkStatusMsg getLinkStatusMsg() {
        // Null when the element was absent from the input.
        return linkStatusMsg;
    }

    /**
     * Sets the value of the linkStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LinkStatusMsg }
     *     
     */
    public void setLinkStatusMsg(LinkStatusMsg value) {
        // Stored by reference. A null value omits the element when marshalling.
        this.linkStatusMsg = value;
    }

}
