/*
 * Wraps one source feature for clustering. The object is itself a MapPoint at the feature's
 * coordinates and carries the feature's id, name, data source name, dates and Feature object. All
 * of these are fixed at construction; only the inRelation flag changes afterwards.
 */
package com.ibm.ioc.hotspots;

import com.ibm.ioc.stat.dto.geojson.Feature;

import java.util.Date;

/**
 * A feature of a data source taken into the clustering: its location, dates and whether it is
 * already related to a cluster.
 */
public class ClusterPoint extends MapPoint {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    private final String fid;
    private final String name;
    private final String dataSourceName;
    private final Date startDate;
    private final Date endDate;
    private final Date lastUpdateDate;
    private final Feature feature;
    /**
     * Starts false and changes only through setInRelation.
     */
    private boolean inRelation;

    public ClusterPoint(MapPoint location, String fid, String name, String dataSourceName, Date startDate, Date endDate,
            Date lastUpdateDate, Feature feature) {
        // Copies the coordinates rather than keeping the location object, so later changes to that
        // object's public fields do not move this point.
        super(location.getLatitude(), location.getLongitude());
        this.fid = fid;
        this.name = name;
        this.dataSourceName = dataSourceName;
        // The Date objects are stored as passed, so changing them elsewhere also changes what the
        // getters return.
        this.startDate = startDate;
        this.endDate = endDate;
        this.lastUpdateDate = lastUpdateDate;
        this.feature = feature;
    }

    public MapPoint getLocation() {
        // Returns this point itself, not a separate copy.
        return this;
    }

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public Feature getFeature() {
        return feature;
    }

    public boolean isInRelation() {
        return inRelation;
    }

    public void setInRelation(boolean inRelation) {
        this.inRelation = inRelation;
    }
}
