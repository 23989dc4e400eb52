/*
 * Describes one link of an intersection signal inventory as a JAXB type: a required link-id, an
 * optional link-direction and one extension element. They are bound through the fields and written
 * in that order.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntersectionSignalInventoryLinkListDF", propOrder = {
    "linkId",
    "linkDirection",
    "any"
})
public class IntersectionSignalInventoryLinkListDF {

    // The required flag only shapes a generated schema; neither the setter nor toString checks it,
    // so linkId can still be null.
    @XmlElement(name = "link-id", required = true)
    protected String linkId;
    @XmlElement(name = "link-direction")
    protected String linkDirection;
    // Under lax = true an unknown element matching a root element in the JAXBContext becomes that
    // object; otherwise it is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected java.lang.Object any;

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String value) {
        this.linkId = value;
    }
    
    public String getLinkDirection() {
        return linkDirection;
    }

    public void setLinkDirection(String value) {
        this.linkDirection = value;
    }

    public Object getAny() {
        return any;
    }

    public void setAny(java.lang.Object value) {
        this.any = value;
    }
    
	// A null field prints as null, e.g. IntersectionSignalInventoryLinkListDF [linkId=null,
	// linkDirection=null, any=null] for a fresh instance.
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IntersectionSignalInventoryLinkListDF [linkId=");
		builder.append(linkId);
		builder.append(", linkDirection=");
		builder.append(linkDirection);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
