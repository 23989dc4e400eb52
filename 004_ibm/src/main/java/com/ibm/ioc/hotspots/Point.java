/*
 * Wraps a MapPoint with the state the clustering walk needs for each point: a visited flag, an
 * in-cluster flag and a latitude index, which start at false, false and 0.
 */
package com.ibm.ioc.hotspots;

/**
 * A map point as the clustering (DBSCAN) walks it: visited, taken into a cluster, and its index
 * in the points sorted by latitude.
 */
public class Point {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    private final MapPoint mapPoint;
    private boolean visited;
    private boolean inCluster;
    private int latitudeIndex;

    public Point(MapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public MapPoint getMapPoint() {
        return mapPoint;
    }

    /**
     * Reads through to the wrapped point, so it reflects any later change to that point's public
     * latitude field.
     */
    public double getLatitude() {
        return mapPoint.getLatitude();
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public boolean isInCluster() {
        return inCluster;
    }

    /**
     * Package-private, so only code in this package, such as Cluster.add, can mark a point as
     * clustered.
     */
    void setInCluster(boolean inCluster) {
        this.inCluster = inCluster;
    }

    public int getLatitudeIndex() {
        return latitudeIndex;
    }

    public void setLatitudeIndex(int latitudeIndex) {
        this.latitudeIndex = latitudeIndex;
    }
}
