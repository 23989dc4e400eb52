/*
 * Wraps a list of ArchivedDataTrafficMonitoringMetadata records as the root element
 * archivedDataTrafficMonitoringMetadataMsg, one archived-data-traffic-monitoring-metadata-item
 * element per record.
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
@XmlType(name = "", propOrder = { "archivedDataTrafficMonitoringMetadataItem" })
@XmlRootElement(name = "archivedDataTrafficMonitoringMetadataMsg")
public class ArchivedDataTrafficMonitoringMetadataMsg {

	@XmlElement(name = "archived-data-traffic-monitoring-metadata-item", required = true)
	protected List<ArchivedDataTrafficMonitoringMetadata> archivedDataTrafficMonitoringMetadataItem;

	public List<ArchivedDataTrafficMonitoringMetadata> getArchivedDataTrafficMonitoringMetadataItem() {
		// Lazy creation stands in for a setter: callers add records to the returned live list, and
		// a message never accessed shows null for it in toString.
		if (archivedDataTrafficMonitoringMetadataItem == null) {
			archivedDataTrafficMonitoringMetadataItem = new ArrayList<ArchivedDataTrafficMonitoringMetadata>();
		}
		return this.archivedDataTrafficMonitoringMetadataItem;
	}

	@Override
	public String toString() {
		return "ArchivedDataTrafficMonitoringMetadataMsg [archivedDataTrafficMonitoringMetadataItem="
				+ archivedDataTrafficMonitoringMetadataItem + "]";
	}

}
