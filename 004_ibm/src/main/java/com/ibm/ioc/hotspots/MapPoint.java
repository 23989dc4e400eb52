/*
 * Holds a latitude and longitude pair as public, mutable double fields, with getters and a
 * readable toString.
 */
package com.ibm.ioc.hotspots;

/**
 * A location on the map in degrees.
 */
public class MapPoint {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Public and not final, so any holder can move the point after construction.
     */
    public double latitude;

    public double longitude;

    public MapPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        // Gives "(1.5, -2.25)" for latitude 1.5 and longitude -2.25, using Java's default double
        // formatting.
        return "(" + latitude + ", " + longitude + ")";
    }
}
