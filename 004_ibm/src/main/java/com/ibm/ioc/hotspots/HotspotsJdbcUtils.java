package com.ibm.ioc.hotspots;

import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.HotspotsLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

/**
 * JDBC helper that builds circle polygons with DB2 spatial functions. It uses the dataSource
 * inherited from JdbcUtils.
 */
public class HotspotsJdbcUtils extends JdbcUtils {

	/**
	 * A copyright statement to embed in source code or other artifacts.
	 */
	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of Sample Vendor\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"5725-D69\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$

	private final static ISSLogger logger = HotspotsLogger.singleton();
	private final static Class<HotspotsJdbcUtils> thisClass = HotspotsJdbcUtils.class;
	/**
	 * Self instance (singleton)
	 */
	private static volatile HotspotsJdbcUtils singleton;

	private HotspotsJdbcUtils() {
	}

	/**
	 * Accessor to singleton instance.
	 * 
	 * @return Self instance.
	 */
	public static HotspotsJdbcUtils hotspotsSingleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				/*
				 * If multiple threads are trying to get the instance for the
				 * first time, synchronization guarantees that only one will be
				 * able to enter this block at a time whereas the others will
				 * wait.
				 */
				synchronized (HotspotsJdbcUtils.class) {
					/*
					 * Avoid to re-create a new instance if another thread has
					 * been able to execute this block before.
					 */
					if (singleton == null) {
						singleton = new HotspotsJdbcUtils();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	
	/**
	 * Parameters in order: longitude, latitude, radius in meters. sysibm.sysdummy1 has exactly one
	 * row, so at most one polygon is returned.
	 */
	private static final String SQL_GET_POLY = "SELECT cast("
			+ "db2gse.ST_AsText("
			+ "db2gse.ST_Buffer(db2gse.ST_Point(?,?, 1003)"
			+ ", ?, 'METER')) AS varchar(4096)) AS poly FROM sysibm.sysdummy1";

	
	/**
	 * Get coordinates for a circle around a central point.
	 * 
	 * @param lng
	 *            Longitude of the central point.
	 * @param lat
	 *            Latitude of the central point.
	 * @param radius
	 *            Radius of the circle in meters.
	 * @return List of coordinates.
	 * @throws SQLException
	 *             if a database access error occurs
	 */
	public List<com.ibm.ioc.stat.dto.geometry.Point> getCircle(double lng, double lat, float radius)
			throws SQLException {
		final String methodName = "getCircle";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "longitude:" + lng + " latitude:"
						+ lat + " radius:" + radius);
			}
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_POLY);
			stmt.setDouble(1, lng);
			stmt.setDouble(2, lat);
			stmt.setDouble(3, radius);
			rs = stmt.executeQuery();
			List<com.ibm.ioc.stat.dto.geometry.Point> points = new LinkedList<com.ibm.ioc.stat.dto.geometry.Point>();
			// If no row comes back, the result is an empty list.
			if (rs.next()) {
				String polyString = rs.getString("poly");
				points = parsePolygonExpressionToCoordinates(polyString);
				if (isTraceEnabled) {
					logger.trace(this, methodName, "polyString=" + polyString);
				}
			}
			return points;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			// Close failures are swallowed so they cannot replace an SQLException already being
			// thrown.
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) { /* NO-OP */
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) { /* NO-OP */
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) { /* NO-OP */
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Convert a POLYGON expression to a coordinates list.
	 * 
	 * @param polygonExpression
	 *            Polygon expression like: POLYGON ((10.0 20.0, 10.5 20.5,
	 *            ... 10.0 20.0))
	 * @return List of {@link com.ibm.ioc.stat.dto.geometry.Point}
	 */
	public static List<com.ibm.ioc.stat.dto.geometry.Point> parsePolygonExpressionToCoordinates(
			String polygonExpression) {
		List<com.ibm.ioc.stat.dto.geometry.Point> coordinates = new LinkedList<com.ibm.ioc.stat.dto.geometry.Point>();
		// Null or empty input gives an empty list, not an exception.
		if (polygonExpression == null || polygonExpression.length() == 0) {
			return coordinates;
		}
		// Takes the text between the last '(' and the first ')', so only a single ring is read.
		// "POLYGON ((10.0 20.0, 10.5 20.5, 10.0 20.0))" yields "10.0 20.0, 10.5 20.5, 10.0 20.0".
		// Input without ')' throws StringIndexOutOfBoundsException.
		String coordsStr = polygonExpression.substring(
				polygonExpression.lastIndexOf('(') + 1,
				polygonExpression.indexOf(')'));
		String[] coords = coordsStr.split(",");
		for (int i = 0; i < coords.length; i++) {
			// Each pair must be "x y" separated by exactly one space. Extra spaces give an empty
			// token, and parseDouble then throws NumberFormatException. The closing point that
			// repeats the first is kept.
			String[] coord = coords[i].trim().split(" ");
			double longitude = Double.parseDouble(coord[0]);
			double latitude = Double.parseDouble(coord[1]);
			com.ibm.ioc.stat.dto.geometry.Point point = new com.ibm.ioc.stat.dto.geometry.Point(longitude, latitude);
			coordinates.add(point);
		}
		return coordinates;

	}

	
	/**
	 * Returns the same instance as hotspotsSingleton(), typed as JdbcUtils.
	 */
	public static JdbcUtils singleton(){
		return HotspotsJdbcUtils.hotspotsSingleton();
	}
}
