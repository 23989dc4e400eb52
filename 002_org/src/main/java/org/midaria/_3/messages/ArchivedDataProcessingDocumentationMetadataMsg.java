/*
 * Wraps a list of ArchivedDataProcessingDocumentationMetadata records as the root element
 * archivedDataProcessingDocumentationMetadataMsg, with one
 * archived-data-processing-documentation-metadata-item element per record.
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
@XmlType(name = "", propOrder = { "archivedDataProcessingDocumentationMetadataItem" })
@XmlRootElement(name = "archivedDataProcessingDocumentationMetadataMsg")
public class ArchivedDataProcessingDocumentationMetadataMsg {

	// Field access means JAXB fills this list directly during unmarshalling and never goes through
	// the getter.
	@XmlElement(name = "archived-data-processing-documentation-metadata-item", required = true)
	protected List<ArchivedDataProcessingDocumentationMetadata> archivedDataProcessingDocumentationMetadataItem;

	public List<ArchivedDataProcessingDocumentationMetadata> getArchivedDataProcessingDocumentationMetadataItem() {
		// The list is created only on first access because there is no setter, so callers add to
		// the returned list; an untouched message prints the item list as null.
		if (archivedDataProcessingDocumentationMetadataItem == null) {
			archivedDataProcessingDocumentationMetadataItem = new ArrayList<ArchivedDataProcessingDocumentationMetadata>();
		}
		return this.archivedDataProcessingDocumentationMetadataItem;
	}

	@Override
	public String toString() {
		return "ArchivedDataProcessingDocumentationMetadataMsg [archivedDataProcessingDocumentationMetadataItem="
				+ archivedDataProcessingDocumentationMetadataItem + "]";
	}

}
