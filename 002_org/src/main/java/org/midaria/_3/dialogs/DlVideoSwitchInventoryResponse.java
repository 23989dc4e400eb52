package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.VideoSwitchInventoryMsg;

/**
 * Dialog for Responding with a Video Switch Inventory.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}videoSwitchInventoryMsg"/>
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
    "videoSwitchInventoryMsg"
})
@XmlRootElement(name = "DlVideoSwitchInventoryResponse")
public class DlVideoSwitchInventoryResponse {

    // The element must be in the TMDD messages namespace shown above, or videoSwitchInventoryMsg
    // will not bind. The required flag affects the schema, not this class.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected VideoSwitchInventoryMsg videoSwitchInventoryMsg;

    /**
     * Gets the value of the videoSwitchInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link VideoSwitchInventoryMsg }
     *     
     */
    public VideoSwitchInventoryMsg getVideoSwitchInventoryMsg() {
        // Null when never set or when absent from the XML that was read.
        return videoSwitchInventoryMsg;
    }

    /**
     * Sets the value of the videoSwitchInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoSwitchInventoryMsg }
     *     
     */
    public void setVideoSwitchInventoryMsg(VideoSwitchInventoryMsg value) {
        // Accepts null. Nothing here checks the required flag.
        this.videoSwitchInventoryMsg = value;
    }

}
