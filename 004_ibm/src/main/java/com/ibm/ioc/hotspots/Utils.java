package com.ibm.ioc.hotspots;

import com.ibm.ioc.logger.HotspotsLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.util.LinkedList;
import java.util.List;

/**
 * Class utils for helping to render hotspots
 * 
 */
public class Utils {
	public static final String LOCATION_CENTER = "LocationCenter";
	public static final String RADIUS = "Radius";
	public static final String RADIUS_LABEL = "RadiusLabel";
	public static final String I18N_RADIUS_LABEL = "I18nRadiusLabel";
	public static final String CLUSTER_POINTS_COUNT = "ClusterPointsCount";
	public static final String FURTHEST_POINT = "FurthestPoint";
	public static final String NUMBER_OF_POINT_FOR_EACH_DATASOURCE = "NumberOfPointForEachDimension";
	public static final String CLUSTER_ID = "ObjectId";
	public static final String COLOR = "color";
	public static final String TIMELINECOLOR = "TIMELINECOLOR";
	public static final String SCORE = "Score";
	public static final String SCORE_LABEL = "ScoreLabel";
	public static final String I18N_SCORE_LABEL = "I18nScoreLabel";
	public static final String START_DATE = "StartDateTime";
	public static final String END_DATE = "EndDateTime";
	public static final String LAST_UPDATE_DATE = "LastUpdateDateTime";
        public static final String I18N_SPATIAL_DISTANCE = "I18nSpatialDistance";
        public static final String I18N_SPATIAL_DISTANCE_UNITS = "I18nSpatialDistanceUnits";	
	public static final String UNIT = "Unit";
	public static final String TIMEZONE_OFFSET = "TimeZoneOffset";
	public static final String DATASOURCE_ID = "DatasourceId";
	public static final String ANALYSIS_TYPE_i18NAME = "AnalysisTypeName";
	public static final String ANALYSIS_VIEW_TYPE = "AnalysisViewType";
	public static final String NAME = "Name";
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" + "(C) Copyright Example Vendor Inc. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

	private static final ISSLogger logger =HotspotsLogger.singleton();

	private static double EARTH_RADIUS_METERS = 6371009d;

	private static final int COLOUR_Range_SIZE = 100;
	private static final int COLOUR[] = {255, 246, 155};
	private static final float COLOUR_DELTA[] = {(float) 0.29, (float) 1.65, (float) 0.64};
	private static String colourRangeArray[] = new String[COLOUR_Range_SIZE];

	static {
		// Builds 100 shades from light to dark, one per score. Entry 0 is "#fff69b". Entry 99
		// truncates to 226, 82, 91, which gives "#e2525b". Every channel stays at 16 or above, so
		// each one takes two hex digits and every entry is seven characters long.
		for (int j = 0; j < COLOUR_Range_SIZE; j++) {
			int r = (int) (COLOUR[0] - (COLOUR_DELTA[0] * j));
			int g = (int) (COLOUR[1] - (COLOUR_DELTA[1] * j));
			int b = (int) (COLOUR[2] - (COLOUR_DELTA[2] * j));
			colourRangeArray[j] = "#" + Integer.toHexString(r) + Integer.toHexString(g) + Integer.toHexString(b);
		}
	}

	/**
	 * The score is clamped to 1..100 before indexing, so any int maps to an entry, including zero,
	 * negatives and values over 100. Score 1 gives the lightest shade and 100 the darkest.
	 */
	public static String calculateFillColor(int score) {
		final String methodName = "calculateFillColor";
		logger.traceEntry(Utils.class, methodName);
		if (score > 100)
			score = 100;
		else if (score < 1)
			score = 1;
		   
		logger.traceExit(Utils.class, methodName);
		return colourRangeArray[score - 1];
	}
	
	private static final int PointsForCircle = 30;  // there will be PointsForCircle+1 points to represent a polygon

	public static List<com.ibm.ioc.stat.dto.geometry.Point> drawCircleFromCentrePoint(double longitude, double latitude, float radius) {
		final String methodName = "drawCircleFromCentrePoint";
		logger.traceEntry(Utils.class, methodName);
		
		double d2r = Math.PI / 180;   // degrees to radians 

		double r2d = 180 / Math.PI;   // radians to degrees

		// The radius is in meters. For example, 1000 m is 1000 / 6371009 rad, about 0.00899
		// degrees of latitude.
		double rlat = (radius / EARTH_RADIUS_METERS) * r2d;   // latitude offset in degrees

		// A degree of longitude shrinks with cos(latitude), so the offset widens. At 60 degrees,
		// 0.00899 becomes about 0.01798. Near the poles the cosine nears zero and the offset grows
		// without bound.
		double rlng = rlat / Math.cos(latitude * d2r);   // longitude offset in degrees

		List<com.ibm.ioc.stat.dto.geometry.Point> points = new LinkedList<com.ibm.ioc.stat.dto.geometry.Point>();

		// theta runs from 0 to 2π in steps of π/15, so the 31st point repeats the first and closes
		// the ring.
		for(int i=0;i<PointsForCircle+1;i++) {
			double theta = Math.PI * (float)i/(PointsForCircle/2);  // variable used to generate x,y offsets 

			double ex = longitude + rlng * Math.cos(theta);  // center x + radius x * cos(theta) 

			double ey = latitude + rlat * Math.sin(theta);    // center y + radius y * sin(theta)

			points.add(new com.ibm.ioc.stat.dto.geometry.Point(ex,ey));

		}

		logger.traceExit(Utils.class, methodName);
		
		return points;

	}


	/**
	 * Squares the angle in radians so the result is on the same scale as normalizedDistance and
	 * can be compared with it. For example, 6371 m gives 0.001 squared, which is 1e-6. A null
	 * argument throws on unboxing.
	 */
	public static Double normalizeDistance(Double distance){
		return (distance/EARTH_RADIUS_METERS)*(distance/EARTH_RADIUS_METERS);
	}


	/*
	 * calculate center location from list of points
	 */

	public static MapPoint calculateCenterLocationBetweenPoints(List<ClusterPoint> pointsInRelations){
		final String methodName = "calculateCenterLocationBetweenPoints";
		logger.traceEntry(Utils.class, methodName);
		// Bounds are chosen by signed value, starting from 1000000 and -1000000. For an empty list they
		// stay there, so the centre is 0 for both coordinates.
		double minLat= 1000000;
		double minLong= 1000000;
		double maxLat=-1000000;
		double maxLong=-1000000;


		for (ClusterPoint point : pointsInRelations) {		
			//calculate for latitude
			if (point.getLatitude() < minLat) minLat = point.getLatitude();
			if (point.getLatitude() > maxLat) maxLat = point.getLatitude();

			//calculate for longitude
			if (point.getLongitude() < minLong) minLong = point.getLongitude();
			if (point.getLongitude() > maxLong) maxLong = point.getLongitude(); 

		}

		// Midpoint of the bounds, written as min plus half the span.
		double centerLong =minLong+ (maxLong-minLong)/2;
		double centerLat = minLat+ (maxLat-minLat)/2;

		logger.traceExit(Utils.class, methodName);
		return new MapPoint(centerLat,centerLong);

	}



	public static Double distance(MapPoint firstPoint, MapPoint secondPoint) {
		// Scales the angle in radians back to meters. Points one degree of latitude apart give
		// about 111195 m.
		return EARTH_RADIUS_METERS*Math.sqrt(normalizedDistance(firstPoint, secondPoint));
	}

	//distance measure that saves the cost of computing a square root, used for calculations in clustering.

	public static Double normalizedDistance(MapPoint firstPoint, MapPoint secondPoint) {


		double deltaLatitude=Math.toRadians(firstPoint.latitude-secondPoint.latitude);

		double deltaLongitude=Math.toRadians(firstPoint.longitude-secondPoint.longitude);

		double avgLatitude=Math.toRadians((firstPoint.latitude+secondPoint.latitude)/2);

		//scale the longitude difference by the cosine of the mean latitude
		deltaLongitude = deltaLongitude * Math.cos(avgLatitude);

		/*
		 * the result is the squared angular distance between the two points, treating the
		 * surface locally as flat with longitude scaled by cos(latitude)
		 */

		return deltaLatitude*deltaLatitude+deltaLongitude*deltaLongitude;


	}

	/*
	 * this is the reverse calculation i.e. how far in degrees you go for a particular distance
	 */

public static Double  distanceToDeltaLatitude(Double distance){
	// Inverse of the meridian arc: 111195 m maps back to about 1 degree. This holds for latitude
	// only. A longitude delta would also need the cos(latitude) widening.
	return Math.toDegrees(distance/EARTH_RADIUS_METERS);		
}
	

}
