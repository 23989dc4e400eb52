/*
 * Checks the geocoding provider against a local map server loaded with an address table, and
 * checks the WKT geometry factory. The provider finds the server through the ioc.esriGeocodeServer
 * system property, which is set for the one call and cleared afterwards. The geometry test parses
 * a multipolygon, builds a polygon from a closed ring and a line from two points, and captures
 * what the factory's main prints on standard output.
 */
package com.ibm.ioc.stat;

import static org.junit.Assert.assertEquals;

import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.dto.geometry.MultiPolygon;
import com.ibm.ioc.stat.dto.geometry.Point;
import com.ibm.ioc.stat.geocode.impl.EsriGeocodeProvider;
import com.ibm.ioc.stat.utils.GeometryFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import standin.map.MapServer;

/** The Esri geocoder (the map server stand-in, address table addresses.csv) and the WKT geometry factory with its main. */
public class GeocodeAndGeometryTest {

	@Test
	public void geocodesTheFirstCandidate() throws Exception {
		// Port 0 lets the server take any free port; url() reports the one it got.
		MapServer esri = new MapServer(0);
		try {
			esri.addAddresses("USA", new InputStreamReader(MapServer.class.getResourceAsStream("addresses.csv"), StandardCharsets.UTF_8));
			// The property is set before the provider is created and is cleared again in finally.
			System.setProperty("ioc.esriGeocodeServer", esri.url() + "/USA/GeocodeServer");
			// 1 Main Ave, Springfield, MA holds half of the words too, with a lower score
			Point p = new EsriGeocodeProvider().geocodeWithFirstMatch("1 Main St", "Boston", "MA", "02108");
			assertEquals(-71.06, p.getX(), 1e-9);
			assertEquals(42.36, p.getY(), 1e-9);
		} finally {
			System.clearProperty("ioc.esriGeocodeServer");
			esri.stop();
		}
	}

	@Test
	public void wktGeometriesAndTheMain() throws Exception {
		// Two polygons, the second with a hole, so the size of 2 counts polygons, not rings.
		Geometry g = GeometryFactory.createGeometryFromWKT("MULTIPOLYGON (((40 40, 20 45, 45 30, 40 40)), ((20 35, 10 30, 10 10, 30 5, 45 20, 20 35), (30 20, 20 15, 20 25, 30 20)))");
		assertEquals(Geometry.Type.MultiPolygon, g.getType());
		assertEquals(2, ((MultiPolygon) g).getCoordinates().size());
		// Four points whose first equals the last make a closed ring and so a POLYGON; coordinates
		// are written as doubles (1.0, not 1).
		assertEquals("POLYGON ((1.0 2.0, 3.0 4.0, 5.0 6.0, 1.0 2.0))",
				GeometryFactory.createGeometry(new Point(1, 2), new Point(3, 4), new Point(5, 6), new Point(1, 2)).toWKT());
		// Two points give a LINESTRING instead.
		assertEquals("LINESTRING (1.0 2.0, 3.0 4.0)", GeometryFactory.createGeometry(new Point(1, 2), new Point(3, 4)).toWKT());

		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Standard output is redirected so main's output can be read, and restored in finally even
		// if main throws.
		System.setOut(new PrintStream(buf));
		try {
			GeometryFactory.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The captured output, trimmed, has to be exactly 2.
		assertEquals("2", buf.toString().trim());
	}
}
