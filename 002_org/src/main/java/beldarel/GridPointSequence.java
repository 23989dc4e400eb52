/*
 * Binds a grid point sequence to XML through JAXB. A start point is given by an optional
 * longitude, latitude and grid id, plus two start grid deltas, and a required PointPairInfo holds
 * the following deltas as named entries. Fields map directly in propOrder order. Both list fields
 * are created lazily by their getters and changed through the returned references, and an optional
 * local form from the jalsalix package can be attached.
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
@XmlType(name = "GridPointSequence", propOrder = {
    "pointPairCoordinateType",
    "side",
    "startLongitude",
    "startLatitude",
    "endLongitude",
    "endLatitude",
    "gridId",
    "startLatitudeGridDelta",
    "startLongitudeGridDelta",
    "pointPairInfo",
    "localGridPointSequence"
})
public class GridPointSequence {

    // Marshalled as one element of whitespace-separated tokens. required=true marks the element as
    // mandatory in the schema, but an empty list still exists in memory once the getter has been
    // called.
    @XmlList
    @XmlElement(required = true)
    protected List<String> pointPairCoordinateType;
    @XmlElement(required = true)
    protected String side;
    // The coordinates use wrapper types, so each one can be null: a null value is omitted on
    // marshalling, and an absent element leaves it null on unmarshalling.
    protected Integer startLongitude;
    protected Integer startLatitude;
    protected Integer endLongitude;
    protected Integer endLatitude;
    // Short holds grid ids from -32768 to 32767, and null means no grid id.
    protected Short gridId;
    // Unlike the wrapper fields above, these two are primitive ints, so they default to 0 and are
    // always written. After reading, an absent element and an explicit 0 cannot be told apart.
    protected int startLatitudeGridDelta;
    protected int startLongitudeGridDelta;
    @XmlElement(required = true)
    protected PointPairInfo pointPairInfo;
    protected jalsalix.GridPointSequence localGridPointSequence;

    // Returns the live token list and creates it empty on first call, so callers never see null.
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

    public Integer getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(Integer value) {
        this.startLongitude = value;
    }

    public Integer getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(Integer value) {
        this.startLatitude = value;
    }

    public Integer getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(Integer value) {
        this.endLongitude = value;
    }

    public Integer getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(Integer value) {
        this.endLatitude = value;
    }

    public Short getGridId() {
        return gridId;
    }

    public void setGridId(Short value) {
        this.gridId = value;
    }

    public int getStartLatitudeGridDelta() {
        return startLatitudeGridDelta;
    }

    public void setStartLatitudeGridDelta(int value) {
        this.startLatitudeGridDelta = value;
    }

    public int getStartLongitudeGridDelta() {
        return startLongitudeGridDelta;
    }

    public void setStartLongitudeGridDelta(int value) {
        this.startLongitudeGridDelta = value;
    }

    public PointPairInfo getPointPairInfo() {
        return pointPairInfo;
    }

    public void setPointPairInfo(PointPairInfo value) {
        this.pointPairInfo = value;
    }

    public jalsalix.GridPointSequence getLocalGridPointSequence() {
        return localGridPointSequence;
    }

    public void setLocalGridPointSequence(jalsalix.GridPointSequence value) {
        this.localGridPointSequence = value;
    }


    // Holds the steps that follow the start point as one ordered list of named delta entries.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "nextLatitudeGridDeltaAndNextLongitudeGridDeltaAndNextLatitudePointDelta"
    })
    public static class PointPairInfo {

        // These six element names may appear in any order and any number. Each entry keeps its
        // QName, so, for example, a nextLatitudeGridDelta followed by a nextLongitudeGridDelta
        // stays as two separately named values in that sequence, and the list order is the order
        // written back out.
        @XmlElementRefs({
                @XmlElementRef(name = "nextLongitudePointDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "nextAltitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "nextLongitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "startAltitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "nextLatitudePointDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
                @XmlElementRef(name = "nextLatitudeGridDelta", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class)
        })
        protected List<JAXBElement<? extends Comparable>> nextLatitudeGridDeltaAndNextLongitudeGridDeltaAndNextLatitudePointDelta;

        // Creates the list on first call and returns it live. Callers extend the sequence by
        // appending JAXBElement entries whose name and namespace match one of the declared
        // references.
        public List<JAXBElement<? extends Comparable>> getNextLatitudeGridDeltaAndNextLongitudeGridDeltaAndNextLatitudePointDelta() {
            if (nextLatitudeGridDeltaAndNextLongitudeGridDeltaAndNextLatitudePointDelta == null) {
                nextLatitudeGridDeltaAndNextLongitudeGridDeltaAndNextLatitudePointDelta = new ArrayList<JAXBElement<? extends Comparable>>();
            }
            return this.nextLatitudeGridDeltaAndNextLongitudeGridDeltaAndNextLatitudePointDelta;
        }
    }
}
