/*
 * Holds the computed result for one cluster: its id, center, member points, date bounds, furthest
 * point, per data source counts, a float score and a free-form data map. Values are only stored
 * and returned here; nothing is derived or checked.
 */
package com.ibm.ioc.hotspots;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClusterDetails data object.
 */
public class ClusterDetails {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Primitive, so an unset id reads as 0, and an unset score likewise reads as 0.0.
	 */
	private int id;
	/**
	 * Object fields stay null until their setters run.
	 */
	private MapPoint locationCenter;
	private List<ClusterPoint> points;
	private Date startDate;
	private Date endDate;
	private Date lastUpdateDate;
	private ClusterPoint furthestPoint;
	/**
	 * Holds String keys, each with an Integer count; the map passed in is stored itself, not
	 * copied.
	 */
	private Map<String,Integer> numberOfPointsForEachDataSource;
	private float score;
	/**
	 * The only field with a starting value, so getData returns an empty map rather than null until
	 * setData replaces it, possibly with null.
	 */
	private Map<String,Object> data = new HashMap<String,Object>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public MapPoint getLocationCenter() {
		return locationCenter;
	}

	public void setLocationCenter(MapPoint locationCenter) {
		this.locationCenter = locationCenter;
	}

	public List<ClusterPoint> getPoints() {
		return points;
	}

	public void setPoints(List<ClusterPoint> points) {
		this.points = points;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public ClusterPoint getFurthestPoint() {
		return furthestPoint;
	}

	public void setFurthestPoint(ClusterPoint furthestPoint) {
		this.furthestPoint = furthestPoint;
	}

	public Map<String,Integer> getNumberOfPointsForEachDataSource() {
		return numberOfPointsForEachDataSource;
	}

	public void setNumberOfPointsForEachDataSource(Map<String,Integer> numberOfPointsForEachDataSource) {
		this.numberOfPointsForEachDataSource = numberOfPointsForEachDataSource;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	/**
	 * Returns the live map, so callers can add entries directly without calling setData.
	 */
	public Map<String,Object> getData() {
		return data;
	}

	public void setData(Map<String,Object> data) {
		this.data = data;
	}
}
