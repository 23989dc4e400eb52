package com.ibm.ioc.geocoder;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;
import com.ibm.websphere.cache.DistributedMap;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** C03 geocoder: address and reverse geocoding through a local stand-in of the ArcGIS GeocodeServer. */
public class GeocoderDataServiceTest {

	private static HttpServer server;
	private static volatile String lastQuery;

	@BeforeClass
	public static void arcgis() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("services/cache/ioc/i18nCache", new DistributedMap.Local());
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/arcgis/rest/services/World/GeocodeServer/", exchange -> {
			lastQuery = exchange.getRequestURI().getRawQuery();
			String path = exchange.getRequestURI().getPath();
			String body = path.endsWith("/findAddressCandidates")
					? "{\"candidates\":[{\"address\":\"380 New York St, Redlands, CA\",\"location\":{\"x\":-117.195,\"y\":34.057},\"score\":100},"
							+ "{\"address\":\"380 New York Ave, Redlands, CA\",\"location\":{\"x\":-117.2,\"y\":34.06},\"score\":71.5}]}"
					: "{\"address\":{\"Address\":\"380 New York St\",\"City\":\"Redlands\",\"Region\":\"California\"},"
							+ "\"location\":{\"x\":-117.195,\"y\":34.057}}";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		try (Connection c = TestEnv.connection(); PreparedStatement ps = c.prepareStatement(
				"MERGE INTO IOC.SYSPROP (\"GROUP\", NAME, \"VALUE\") KEY(NAME) VALUES ('Geocoding', 'GeocodingProviderBaseURL', ?)")) {
			ps.setString(1, "http://localhost:" + server.getAddress().getPort() + "/arcgis/rest/services/World/GeocodeServer");
			ps.executeUpdate();
		}
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void addressCandidatesBestFirst() throws Exception {
		GeocoderServiceQuery q = new GeocoderServiceQuery("ESRI", GeocoderServiceQuery.QUERY_TYPE.STANDARD_GEOCODING);
		q.setValue("address_line_1", "380 New York St");
		q.setValue("city", "Redlands");
		List<IData> result = GeocoderDataService.singleton().get(ULocale.ENGLISH, () -> "u", null, q);
		assertTrue(lastQuery, lastQuery.startsWith("Address=380%20New%20York%20St,Redlands&f=pjson"));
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
		assertTrue(lastQuery, lastQuery.startsWith("location=-117.195,34.057&distance=100"));
		GeocoderLocationalData place = (GeocoderLocationalData) result.get(0);
		assertEquals("Redlands", place.getLocationalData().get("city"));
		assertEquals("California", place.getLocationalData().get("region"));
	}
}
