/*
 * JAXB root element "eSSObservationReportMsg" that carries ESSObservationReport entries as
 * repeated "ess-observation-report-item" elements.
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
    "essObservationReportItem"
})
@XmlRootElement(name = "eSSObservationReportMsg")
public class ESSObservationReportMsg {

    @XmlElement(name = "ess-observation-report-item", required = true)
    protected List<ESSObservationReport> essObservationReportItem;

    // Builds the list on first call, so code reading a message with no report items gets an empty
    // list rather than null. Items are added by changing the returned list.
    public List<ESSObservationReport> getEssObservationReportItem() {
        if (essObservationReportItem == null) {
            essObservationReportItem = new ArrayList<ESSObservationReport>();
        }
        return this.essObservationReportItem;
    }

    @Override
    public String toString() {
        return "ESSObservationReportMsg [essObservationReportItem=" + essObservationReportItem + "]";
    }
}
