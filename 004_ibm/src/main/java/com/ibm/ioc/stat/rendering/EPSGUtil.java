package com.ibm.ioc.stat.rendering;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The coordinate reference systems a map image can be asked for (the SRS parameter of a GetMap
 * request), as WKT; the stored geometries are in DB2's WGS 84 system (SRID 1003).
 */
public final class EPSGUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp\n\n";

	/** WGS 84 longitude/latitude, as DB2's spatial reference system 1003 (GCS_WGS_1984) describes it. */
	public static final String WKT_DB2_WGS84_SRS = "GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],"
			+ "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]";

	/** Spherical (Web) Mercator. */
	public static final String WKT_WEB_MERCATOR = "PROJCS[\"WGS 84 / Pseudo-Mercator\",GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563]],"
			+ "PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]],PROJECTION[\"Mercator_1SP\"],PARAMETER[\"central_meridian\",0],"
			+ "PARAMETER[\"scale_factor\",1],PARAMETER[\"false_easting\",0],PARAMETER[\"false_northing\",0],UNIT[\"metre\",1]]";

	/** SRS name -> WKT; an unknown name is drawn as WGS:84. */
	public static final Map<String, String> SRS_MAP;
	static {
		Map<String, String> m = new HashMap<String, String>();
		m.put("WGS:84", WKT_DB2_WGS84_SRS);
		m.put("EPSG:4326", WKT_DB2_WGS84_SRS);
		m.put("EPSG:900913", WKT_WEB_MERCATOR);
		m.put("EPSG:3857", WKT_WEB_MERCATOR);
		SRS_MAP = Collections.unmodifiableMap(m);
	}

	private EPSGUtil() {
	}
}
