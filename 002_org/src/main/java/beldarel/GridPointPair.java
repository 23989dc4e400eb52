/*
 * Binds a grid point pair to XML through JAXB, with fields mapped directly in propOrder order. The
 * pair carries a list of coordinate type tokens, a side, a required nested PointPairInfo that
 * holds the point and delta values as named entries, and an optional local form of the pair from
 * the jalsalix package. The lists have no setters: each getter creates its list on first call, and
 * callers fill it through the returned live reference.
 */
package beldarel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GridPointPair", propOrder = {
    "pointPairCoordinateType",
    "side",
    "pointPairInfo",
    "localGridPointPair"
})
public class GridPointPair {

    // Because of XmlList the strings are written as one element of whitespace-separated tokens, so
    // a token that contains a space reads back as two tokens.
    @XmlList
    @XmlElement(required = true)
    protected List<String> pointPairCoordinateType;
    @XmlElement(required = true)
    protected String side;
    @XmlElement(required = true)
    protected PointPairInfo pointPairInfo;
    // Has no annotation, so under field access it maps to an optional element named after the
    // field and stays null when the element is absent.
    protected jalsalix.GridPointPair localGridPointPair;

    // Returns the live list and creates an empty one on first call, so this getter never returns
    // null; adding to or removing from the result changes this object directly.
    public List<String> getPointPairCoordinateType() {
        if (pointPairCoordinateType == null) {
            pointPairCoordinateType = new ArrayList<String>();
        }
        return this.pointPairCoordinateType;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String value) {
        this.side = value;
    }

    public PointPairInfo getPointPairInfo() {
        return pointPairInfo;
    }

    public void setPointPairInfo(PointPairInfo value) {
        this.pointPairInfo = value;
    }

    public jalsalix.GridPointPair getLocalGridPointPair() {
        return localGridPointPair;
    }

    public void setLocalGridPointPair(jalsalix.GridPointPair value) {
        this.localGridPointPair = value;
    }


    // Wraps the coordinate and delta values of the pair in one list of named entries instead of
    // one field for each value.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "startLongitudeAndStartLatitudeAndEndLongitude"
    })
    public static class PointPairInfo {

        // Any of these element names may appear, in any order and any number, inside
        // PointPairInfo. Each entry is a JAXBElement that keeps both its element name and its
        // value, which is how values such as startLatitude and endLatitude stay distinguishable in
        // one list.
        @XmlElementRefs({
                @XmlElementRef(name = "endLongitudePointDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "startLongitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "endAltitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "endLatitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "offsetStart", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "startLatitude", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "startAltitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "endLongitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "gridId", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "startLatitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "offsetEnd", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "endLongitude", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "endLatitude", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "endLatitudePointDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "startLongitude", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class)
        })
        protected List<JAXBElement<? extends Comparable>> startLongitudeAndStartLatitudeAndEndLongitude;

        // Creates the list lazily, like the outer getter. To add a value, wrap it in a JAXBElement
        // whose QName matches one of the names above, because that QName alone decides which
        // element is written and where in the output the list order places it.
        public List<JAXBElement<? extends Comparable>> getStartLongitudeAndStartLatitudeAndEndLongitude() {
            if (startLongitudeAndStartLatitudeAndEndLongitude == null) {
                startLongitudeAndStartLatitudeAndEndLongitude = new ArrayList<JAXBElement<? extends Comparable>>();
            }
            return this.startLongitudeAndStartLatitudeAndEndLongitude;
        }
    }
}
