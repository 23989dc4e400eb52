/*
 * Maps one station's observation report to XML. It holds optional restrictions, the reporting
 * organization, a station id, a nested list of per-sensor details and one extra trailing element.
 * propOrder fixes the element order on output, so reordering it changes the XML produced.
 */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ESSObservationReport", propOrder = {
    "restrictions",
    "organizationInformation",
    "stationId",
    "essSensorList",
    "any"
})
public class ESSObservationReport {

    // With no @XmlElement, JAXB binds this under its field name "restrictions" and treats it as
    // optional.
    protected Restrictions restrictions;
    @XmlElement(name = "organization-information", required = true)
    protected OrganizationInformation organizationInformation;
    @XmlElement(name = "station-id", required = true)
    protected String stationId;
    @XmlElement(name = "ess-sensor-list", required = true)
    protected EssSensorList essSensorList;
    // Because lax is set, an unknown trailing element is kept here as a bound object when the
    // JAXBContext knows its type, and otherwise as a DOM Element. The field holds only one value.
    @XmlAnyElement(lax = true)
    protected Object any;


    public Restrictions getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(Restrictions value) {
        this.restrictions = value;
    }

    public OrganizationInformation getOrganizationInformation() {
        return organizationInformation;
    }

    public void setOrganizationInformation(OrganizationInformation value) {
        this.organizationInformation = value;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String value) {
        this.stationId = value;
    }

    public EssSensorList getEssSensorList() {
        return essSensorList;
    }

    public void setEssSensorList(EssSensorList value) {
        this.essSensorList = value;
    }

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

    // Wraps "ess-sensor-list" so that each sensor appears as a repeated "ess-sensor" child inside
    // that one element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "essSensor"
    })
    public static class EssSensorList {

        @XmlElement(name = "ess-sensor", required = true)
        protected List<ESSObservationReportDetail> essSensor;

        // The list is created on first access and is never null. There is no setter, so sensors
        // are added through the returned list.
        public List<ESSObservationReportDetail> getEssSensor() {
            if (essSensor == null) {
                essSensor = new ArrayList<ESSObservationReportDetail>();
            }
            return this.essSensor;
        }

    }
    // Nested objects print through their own toString. EssSensorList has none, so it prints in
    // Object's default class-and-hash form.
    @Override
    public String toString() {
        return "ESSObservationReport [restrictions=" + restrictions
                + ", organizationInformation=" + organizationInformation
                + ", stationId=" + stationId + ", essSensorList=" + essSensorList
                + ", any=" + any + "]";
    }

}
