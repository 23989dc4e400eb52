package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ActionLogMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}actionLogMsg"/&gt;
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
    "actionLogMsg"
})
@XmlRootElement(name = "DlActionLogResponse")
public class DlActionLogResponse {

    // No name attribute is given, so the element name comes from this field's name, and a rename
    // changes the wire format. required=true does not stop a null value at runtime.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected ActionLogMsg actionLogMsg;

    /**
     * Gets the value of the actionLogMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ActionLogMsg }
     *     
     */
    public ActionLogMsg getActionLogMsg() {
        // Null until the value is set or filled by unmarshalling.
        return actionLogMsg;
    }

    /**
     * Sets the value of the actionLogMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ActionLogMsg }
     *     
     */
    public void setActionLogMsg(ActionLogMsg value) {
        // Keeps the caller's object, so later changes to it show in the marshalled output.
        this.actionLogMsg = value;
    }

}
