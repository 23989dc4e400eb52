/*
 * Starts a local map server on a free port, loads its address table from a CSV resource and points
 * the geocoding base URL system property at it, so GeocoderDataService queries reach it over HTTP.
 * The forward-geocoding tests check how many candidates come back and that the best one is first.
 * The reverse-geocoding test checks the address parts, and the failure result when nothing lies
 * within the search distance. One test builds a located result directly from a JSON reply, without
 * the server.
 */
package com.ibm.ioc.geocoder;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.sysprop.SyspropTestSupport;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.map.MapServer;
import suite.TestEnv;

/** geocoder: address and reverse geocoding through the map server stand-in (its address table: addresses.csv). */
public class GeocoderDataServiceTest {

	/**
	 * The server is shared by all tests: it is started before the class and stopped after it.
	 */
	private static MapServer server;

	@BeforeClass
	public static void arcgis() throws Exception {
		TestEnv.bindJndi();
		// Port 0 lets the system pick a free port, so the base URL below is built from
		// server.url() rather than from a fixed number.
		server = new MapServer(0);
		server.addAddresses("World", new InputStreamReader(MapServer.class.getResourceAsStream("addresses.csv"), StandardCharsets.UTF_8));
		// This runs after the server is up, since only then is its port known.
		SyspropTestSupport.put("Geocoding", "GeocodingProviderBaseURL", server.url() + "/World/GeocodeServer");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void addressCandidatesBestFirst() throws Exception {
		// ESRI picks the provider format, and STANDARD_GEOCODING makes this an address query
		// rather than a coordinate one.
		GeocoderServiceQuery q = new GeocoderServiceQuery("ESRI", GeocoderServiceQuery.QUERY_TYPE.STANDARD_GEOCODING);
		q.setValue("address_line_1", "380 New York St");
		q.setValue("city", "Redlands");
		List<IData> result = GeocoderDataService.singleton().get(ULocale.ENGLISH, () -> "u", null, q);
		// the Redlands rows (all words, and all but "St"); none of the others holds half of the words
		assertEquals(2, result.size());
		GeocoderLocationalData best = (GeocoderLocationalData) result.get(0);
		// These are the coordinates of the top candidate, compared with a tight tolerance of 1e-9.
		assertEquals(34.057, best.getLatitude(), 1e-9);
		assertEquals(-117.195, best.getLongitude(), 1e-9);
	}

	@Test
	public void anApartmentNumberStaysPartOfTheAddress() throws Exception {
		GeocoderServiceQuery q = new GeocoderServiceQuery("ESRI", GeocoderServiceQuery.QUERY_TYPE.STANDARD_GEOCODING);
		q.setValue("address_line_1", "1 Main St #2");
		q.setValue("city", "Boston");
		List<IData> result = GeocoderDataService.singleton().get(ULocale.ENGLISH, () -> "u", null, q);
		// the Boston row alone: the Springfield one holds only "1" and "Main" of the five words
		assertEquals(1, result.size());
		assertEquals(42.36, ((GeocoderLocationalData) result.get(0)).getLatitude(), 1e-9);
	}

	@Test
	public void wholeNumberCoordinatesAreRead() throws Exception {
		// The coordinates are JSON integers (0 and 1), not decimals, and must still come back as
		// doubles.
		GeocoderLocationalData place = new GeocoderESRILocationalData(com.ibm.json.java.JSONObject.parse(
				"{\"address\": \"Null Island\", \"location\": {\"x\": 0, \"y\": 1}, \"score\": 100}"),
				GeocoderServiceQuery.QUERY_TYPE.STANDARD_GEOCODING);
		assertEquals(0.0, place.getLongitude(), 1e-9);
		assertEquals(1.0, place.getLatitude(), 1e-9);
	}

	@Test
	public void reverseGeocodingGivesTheAddressParts() throws Exception {
		GeocoderServiceQuery q = new GeocoderServiceQuery("ESRI", GeocoderServiceQuery.QUERY_TYPE.REVERSE_GEOCODING);
		q.setValue("latitude", 34.057);
		q.setValue("longitude", -117.195);
		q.setValue("search_distance", 100);
		List<IData> result = GeocoderDataService.singleton().get(ULocale.ENGLISH, () -> "u", null, q);
		GeocoderLocationalData place = (GeocoderLocationalData) result.get(0);
		assertEquals("Redlands", place.getLocationalData().get("city"));
		assertEquals("California", place.getLocationalData().get("region"));

		// no address within 100 m: the server's error comes back as an unsuccessful result
		q.setValue("latitude", 34.07);
		// Only the latitude changes, from 34.057 to 34.07. That is about 0.013 degrees, roughly
		// 1.4 km north, well beyond the search distance of 100.
		place = (GeocoderLocationalData) GeocoderDataService.singleton().get(ULocale.ENGLISH, () -> "u", null, q).get(0);
		assertFalse(place.getQuerySuccessful());
		assertEquals("Unable to find address for the specified location.", place.getErrorMessage());
	}
}
