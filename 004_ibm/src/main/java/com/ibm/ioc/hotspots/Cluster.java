/*
 * Collects the map points of one cluster from the clustering's Point wrappers. The cluster center
 * is the plain average of the member latitudes and the member longitudes.
 */
package com.ibm.ioc.hotspots;

import java.util.ArrayList;
import java.util.List;

/**
 * The map points of one cluster; a point joins at most one cluster.
 */
public class Cluster {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    private final ArrayList<MapPoint> members = new ArrayList<MapPoint>();

    public void add(Point p) {
        // Skipping points already flagged keeps a point out of a second cluster and keeps it from
        // entering this one twice.
        if (p.isInCluster()) return;
        p.setInCluster(true);
        members.add(p.getMapPoint());
    }

    public void addAll(List<Point> points) {
        for (Point p : points) add(p);
    }

    public ArrayList<MapPoint> getMembers() {
        return members;
    }

    public double getCenterLatitude() {
        double sum = 0;
        for (MapPoint m : members) sum += m.getLatitude();
        // An empty cluster returns 0 instead of dividing by zero; members at latitude 10 and 20
        // give 15.
        return members.isEmpty() ? 0 : sum / members.size();
    }

    public double getCenterLongitude() {
        double sum = 0;
        for (MapPoint m : members) sum += m.getLongitude();
        return members.isEmpty() ? 0 : sum / members.size();
    }
}
