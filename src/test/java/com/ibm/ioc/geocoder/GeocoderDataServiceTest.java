package com.ibm.ioc.geocoder;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.testsupport.LocalHttpServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** C03 geocoder: address and reverse geocoding through a local stand-in of the ArcGIS GeocodeServer. */
public class GeocoderDataServiceTest {

	private static LocalHttpServer server;

	@BeforeClass
	public static void arcgis() throws Exception {
		TestEnv.bindJndi();
		server = new LocalHttpServer(200, "application/json", request -> request.contains("/findAddressCandidates?")
				? "{\"candidates\":[{\"address\":\"380 New York St, Redlands, CA\",\"location\":{\"x\":-117.195,\"y\":34.057},\"score\":100},"
						+ "{\"address\":\"380 New York Ave, Redlands, CA\",\"location\":{\"x\":-117.2,\"y\":34.06},\"score\":71.5}]}"
				: "{\"address\":{\"Address\":\"380 New York St\",\"City\":\"Redlands\",\"Region\":\"California\"},"
						+ "\"location\":{\"x\":-117.195,\"y\":34.057}}");
		SyspropTestSupport.put("Geocoding", "GeocodingProviderBaseURL", server.url("/arcgis/rest/services/World/GeocodeServer"));
	}

	private static String last() {
		return server.requests.get(server.requests.size() - 1);
	}

	@AfterClass
	public static void stop() {
		server.close();
	}

	@Test
	public void addressCandidatesBestFirst() throws Exception {
		GeocoderServiceQuery q = new GeocoderServiceQuery("ESRI", GeocoderServiceQuery.QUERY_TYPE.STANDARD_GEOCODING);
		q.setValue("address_line_1", "380 New York St");
		q.setValue("city", "Redlands");
		List<IData> result = GeocoderDataService.singleton().get(ULocale.ENGLISH, () -> "u", null, q);
		assertTrue(last(), last().startsWith("GET /arcgis/rest/services/World/GeocodeServer/findAddressCandidates?Address=380%20New%20York%20St,Redlands&f=pjson"));
		assertEquals(2, result.size());
		GeocoderLocationalData best = (GeocoderLocationalData) result.get(0);
		assertEquals(34.057, best.getLatitude(), 1e-9);
		assertEquals(-117.195, best.getLongitude(), 1e-9);
	}

	@Test
	public void reverseGeocodingGivesTheAddressParts() throws Exception {
		GeocoderServiceQuery q = new GeocoderServiceQuery("ESRI", GeocoderServiceQuery.QUERY_TYPE.REVERSE_GEOCODING);
		q.setValue("latitude", 34.057);
		q.setValue("longitude", -117.195);
		q.setValue("search_distance", 100);
		List<IData> result = GeocoderDataService.singleton().get(ULocale.ENGLISH, () -> "u", null, q);
		assertTrue(last(), last().startsWith("GET /arcgis/rest/services/World/GeocodeServer/reverseGeocode?location=-117.195,34.057&distance=100"));
		GeocoderLocationalData place = (GeocoderLocationalData) result.get(0);
		assertEquals("Redlands", place.getLocationalData().get("city"));
		assertEquals("California", place.getLocationalData().get("region"));
	}
}
