/*
 * JAXB root element "eSSObservationMetadataMsg" that binds a list of ESSObservationMetadata
 * entries. Each entry is marshalled as an "ess-observation-metadata-item" element.
 */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "essObservationMetadataItem"
})
@XmlRootElement(name = "eSSObservationMetadataMsg")
public class ESSObservationMetadataMsg {

    @XmlElement(name = "ess-observation-metadata-item", required = true)
    protected List<ESSObservationMetadata> essObservationMetadataItem;

    // Creates the list lazily, so this never returns null, even after unmarshalling a document
    // with no items. The returned list is the field itself, so adding to it changes what gets
    // marshalled.
    public List<ESSObservationMetadata> getEssObservationMetadataItem() {
        if (essObservationMetadataItem == null) {
            essObservationMetadataItem = new ArrayList<ESSObservationMetadata>();
        }
        return this.essObservationMetadataItem;
    }

	@Override
	public String toString() {
		return "ESSObservationMetadataMsg [essObservationMetadataItem=" + essObservationMetadataItem + "]";
	}

}
