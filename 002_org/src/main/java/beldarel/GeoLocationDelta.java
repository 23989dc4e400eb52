package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies a GeoLocation using a second reference
 * GeoLocation and a Delta relative to the
 * reference GeoLocation
 * 
 * <p>Java class for GeoLocationDelta complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoLocationDelta", propOrder = {
    "deltaHeight",
    "delta"
})
public class GeoLocationDelta {

    // deltaHeight is optional. delta is marked required, but setDelta does not reject null, and a
    // null delta is left out of the output.
    protected Height deltaHeight;
    @XmlElement(required = true)
    protected Delta delta;

    /**
     * Gets the value of the deltaHeight property.
     * 
     * @return
     *     possible object is
     *     {@link Height }
     *     
     */
    public Height getDeltaHeight() {
        return deltaHeight;
    }

    /**
     * Sets the value of the deltaHeight property.
     * 
     * @param value
     *     allowed object is
     *     {@link Height }
     *     
     */
    public void setDeltaHeight(Height value) {
        this.deltaHeight = value;
    }

    /**
     * Gets the value of the delta property.
     * 
     * @return
     *     possible object is
     *     {@link Delta }
     *     
     */
    public Delta getDelta() {
        return delta;
    }

    /**
     * Sets the value of the delta property.
     * 
     * @param value
     *     allowed object is
     *     {@link Delta }
     *     
     */
    public void setDelta(Delta value) {
        this.delta = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "deltaCoords",
        "deltaDistance"
    })
    public static class Delta {

        // Delta is an anonymous nested type, so it has no global name and appears only inside
        // GeoLocationDelta. Both children are optional here, and nothing in this class stops both
        // or neither from being set.
        protected DeltaCoords deltaCoords;
        protected DeltaDistance deltaDistance;

        /**
         * Gets the value of the deltaCoords property.
         * 
         * @return
         *     possible object is
         *     {@link DeltaCoords }
         *     
         */
        public DeltaCoords getDeltaCoords() {
            return deltaCoords;
        }

        /**
         * Sets the value of the deltaCoords property.
         * 
         * @param value
         *     allowed object is
         *     {@link DeltaCoords }
         *     
         */
        public void setDeltaCoords(DeltaCoords value) {
            this.deltaCoords = value;
        }

        /**
         * Gets the value of the deltaDistance property.
         * 
         * @return
         *     possible object is
         *     {@link DeltaDistance }
         *     
         */
        public DeltaDistance getDeltaDistance() {
            return deltaDistance;
        }

        /**
         * Sets the value of the deltaDistance property.
         * 
         * @param value
         *     allowed object is
         *     {@link DeltaDistance }
         *     
         */
        public void setDeltaDistance(DeltaDistance value) {
            this.deltaDistance = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "deltaLatitude",
            "deltaLongitude"
        })
        public static class DeltaCoords {

            // Primitive ints default to 0 and are always marshalled, so an untouched DeltaCoords
            // still writes both elements with the value 0.
            protected int deltaLatitude;
            protected int deltaLongitude;

            /**
             * Gets the value of the deltaLatitude property.
             * 
             */
            public int getDeltaLatitude() {
                return deltaLatitude;
            }

            /**
             * Sets the value of the deltaLatitude property.
             * 
             */
            public void setDeltaLatitude(int value) {
                this.deltaLatitude = value;
            }

            /**
             * Gets the value of the deltaLongitude property.
             * 
             */
            public int getDeltaLongitude() {
                return deltaLongitude;
            }

            /**
             * Sets the value of the deltaLongitude property.
             * 
             */
            public void setDeltaLongitude(int value) {
                this.deltaLongitude = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "offsetEast",
            "offsetNorth"
        })
        public static class DeltaDistance {

            // Both offsets are marked required. A DeltaDistance with only one offset set marshals
            // without the other, which the schema marks as required.
            @XmlElement(required = true)
            protected Distance offsetEast;
            @XmlElement(required = true)
            protected Distance offsetNorth;

            /**
             * Gets the value of the offsetEast property.
             * 
             * @return
             *     possible object is
             *     {@link Distance }
             *     
             */
            public Distance getOffsetEast() {
                return offsetEast;
            }

            /**
             * Sets the value of the offsetEast property.
             * 
             * @param value
             *     allowed object is
             *     {@link Distance }
             *     
             */
            public void setOffsetEast(Distance value) {
                this.offsetEast = value;
            }

            /**
             * Gets the value of the offsetNorth property.
             * 
             * @return
             *     possible object is
             *     {@link Distance }
             *     
             */
            public Distance getOffsetNorth() {
                return offsetNorth;
            }

            /**
             * Sets the value of the offsetNorth property.
             * 
             * @param value
             *     allowed object is
             *     {@link Distance }
             *     
             */
            public void setOffsetNorth(Distance value) {
                this.offsetNorth = value;
            }

        }

    }

}
