package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.VideoSwitchStatusMsg;

/**
 * Dialog for Responding with a Video Switch Status.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}videoSwitchStatusMsg"/>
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
    "videoSwitchStatusMsg"
})
@XmlRootElement(name = "DlVideoSwitchStatusResponse")
public class DlVideoSwitchStatusResponse {

    // The element must be in the TMDD messages namespace shown above, or videoSwitchStatusMsg will
    // not bind. The required flag affects the schema, not this class.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected VideoSwitchStatusMsg videoSwitchStatusMsg;

    /**
     * Gets the value of the videoSwitchStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link VideoSwitchStatusMsg }
     *     
     */
    public VideoSwitchStatusMsg getVideoSwitchStatusMsg() {
        // Null when never set or when absent from the XML that was read.
        return videoSwitchStatusMsg;
    }

    /**
     * Sets the value of the videoSwitchStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoSwitchStatusMsg }
     *     
     */
    public void setVideoSwitchStatusMsg(VideoSwitchStatusMsg value) {
        // Accepts null. Nothing here checks the required flag.
        this.videoSwitchStatusMsg = value;
    }

}
