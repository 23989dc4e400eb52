package com.ibm.ioc.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.dto.geometry.MultiPolygon;
import com.ibm.ioc.stat.dto.geometry.Point;
import com.ibm.ioc.stat.geocode.impl.EsriGeocodeProvider;
import com.ibm.ioc.stat.utils.GeometryFactory;
import com.ibm.ioc.testsupport.LocalHttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** P03: the Esri geocoder (a local GeocodeServer stand-in) and the WKT geometry factory with its main. */
public class GeocodeAndGeometryTest {

	@Test
	public void geocodesTheFirstCandidate() throws Exception {
		try (LocalHttpServer esri = new LocalHttpServer(200, "application/json",
				"{\"candidates\":[{\"address\":\"1 Main St\",\"location\":{\"x\":-71.06,\"y\":42.36},\"score\":100},"
						+ "{\"address\":\"1 Main Ave\",\"location\":{\"x\":-70.0,\"y\":41.0},\"score\":80}]}")) {
			System.setProperty("ioc.esriGeocodeServer", esri.url("/ArcGIS/rest/services/Locators/USA/GeocodeServer"));
			Point p = new EsriGeocodeProvider().geocodeWithFirstMatch("1 Main St", "Boston", "MA", "02108");
			assertEquals(-71.06, p.getX(), 1e-9);
			assertEquals(42.36, p.getY(), 1e-9);
			assertTrue(esri.requests.get(0), esri.requests.get(0).startsWith(
					"GET /ArcGIS/rest/services/Locators/USA/GeocodeServer/findAddressCandidates?Address=1+Main+St&City=Boston&State=MA&Zip=02108&f=pjson"));
		} finally {
			System.clearProperty("ioc.esriGeocodeServer");
		}
	}

	@Test
	public void wktGeometriesAndTheMain() throws Exception {
		Geometry g = GeometryFactory.createGeometryFromWKT("MULTIPOLYGON (((40 40, 20 45, 45 30, 40 40)), ((20 35, 10 30, 10 10, 30 5, 45 20, 20 35), (30 20, 20 15, 20 25, 30 20)))");
		assertEquals(Geometry.Type.MultiPolygon, g.getType());
		assertEquals(2, ((MultiPolygon) g).getCoordinates().size());
		assertEquals("POLYGON ((1.0 2.0, 3.0 4.0, 5.0 6.0, 1.0 2.0))",
				GeometryFactory.createGeometry(new Point(1, 2), new Point(3, 4), new Point(5, 6), new Point(1, 2)).toWKT());
		assertEquals("LINESTRING (1.0 2.0, 3.0 4.0)", GeometryFactory.createGeometry(new Point(1, 2), new Point(3, 4)).toWKT());

		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			GeometryFactory.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("2", buf.toString().trim());
	}
}
