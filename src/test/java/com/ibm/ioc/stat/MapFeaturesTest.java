package com.ibm.ioc.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.security.UserDataService;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.dto.geometry.Point;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.service.MapFeaturesDataService;
import com.ibm.ioc.stat.service.RecordsDataService;
import com.ibm.ioc.stat.service.request.RecordsRequest;
import com.ibm.ioc.stat.service.request.FeaturesRequest;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.testsupport.LocalHttpServer;
import com.ibm.ioc.usercache.bean.UserCacheBean;
import com.ibm.portal.um.MemoryPumaHome;

import java.net.URLDecoder;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/**
 * P03 stat: map features of an ArcGIS data source for an area come back as a GeoJSON
 * FeatureCollection (the ArcGIS FeatureServer is a local stand-in answering its query).
 */
public class MapFeaturesTest {

	private static final int DS = 9701;
	private static LocalHttpServer arcgis;
	private static final Principal ERIN = new Principal() {
		public String getName() {
			return "erin";
		}
	};

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("services/cache/ioc/i18nCache", new com.ibm.websphere.cache.DistributedMap.Local());
		TestEnv.bind("portal:service/usermanagement/Puma", new MemoryPumaHome());
		TestEnv.bind("ejb/com/ibm/ioc/UserCacheBean", new UserCacheBean());
		SyspropTestSupport.put("SECURITY", "PumaJndiConfig", "{\"retry\":1, \"sleep\":0}");
		SyspropTestSupport.put("SECURITY", "IocGroupList", "StatUsers");
		SyspropTestSupport.put("STAT", "StatMaxAllowedFeaturesInResponse", "1000");
		Group g = new Group();
		g.name = "StatUsers";
		GroupDataService.singleton().create(null, null, null, g);
		User u = new User();
		u.uid = "erin";
		u.commonName = "Erin";
		u.password = Base64.encodeBase64String("pw".getBytes());
		u.groups = new ArrayList<IData>(Collections.singletonList(g));
		UserDataService.singleton().create(null, null, null, u);

		arcgis = new LocalHttpServer(200, "application/json", "{\"objectIdFieldName\":\"OBJECTID\",\"geometryType\":\"esriGeometryPoint\","
				+ "\"features\":[{\"attributes\":{\"OBJECTID\":11,\"NAME\":\"Hydrant 11\",\"FLOW\":900},\"geometry\":{\"x\":-74.01,\"y\":40.71}},"
				+ "{\"attributes\":{\"OBJECTID\":12,\"NAME\":\"Hydrant 12\",\"FLOW\":450},\"geometry\":{\"x\":-74.02,\"y\":40.72}}]}");
		try (Connection c = TestEnv.connection(); Statement st = c.createStatement()) {
			// the target table and view a data source definition has
			st.execute("CREATE TABLE IF NOT EXISTS IOC.TARGET_TABLE_HYDRANTS (OBJECTID BIGINT PRIMARY KEY, NAME VARCHAR(256), FLOW INT, LOCATION VARCHAR(4000))");
			st.execute("CREATE OR REPLACE VIEW IOC.TARGET_VIEW_HYDRANTS AS SELECT * FROM IOC.TARGET_TABLE_HYDRANTS");
			st.execute("DELETE FROM IOC.DATASOURCE_SOURCES WHERE ID = " + DS);
			st.execute("DELETE FROM IOC.DATASOURCE_COLUMNS WHERE DATASOURCEID = " + DS);
			st.execute("DELETE FROM IOC.RESOURCE_ACCESS WHERE RESOURCE_TYPE = 'datasource' AND RESOURCE_ID = " + DS);
			PreparedStatement ps = c.prepareStatement("INSERT INTO IOC.DATASOURCE_SOURCES (ID, TYPE, SCOPE, LABEL, NAME, SOURCEHOST, GEOMETRY, "
					+ "NONTRUSTEDSOURCE, BOUNDARY, CORRELATION, REPORT, SERVERRENDERING) VALUES (?, 'esri', 'datasource', 'Hydrants', 'HYDRANTS', ?, 'POINT', "
					+ "FALSE, FALSE, FALSE, FALSE, FALSE)");
			ps.setInt(1, DS);
			ps.setString(2, arcgis.url("/arcgis/rest/services/Hydrants/FeatureServer/0"));
			ps.executeUpdate();
			ps = c.prepareStatement("INSERT INTO IOC.DATASOURCE_COLUMNS (DATASOURCEID, TYPE, SOURCENAME, TARGETNAMES, CATEGORY, ISID, ORDINAL) VALUES (?, ?, ?, ?, ?, ?, ?)");
			Object[][] cols = { { "BIGINT", "OBJECTID", "ObjectId", "MINIMAL", true }, { "VARCHAR", "NAME", "Name", "MINIMAL", false },
					{ "INTEGER", "FLOW", "Flow", "FULL", false } };
			for (int i = 0; i < cols.length; i++) {
				ps.setInt(1, DS);
				ps.setString(2, (String) cols[i][0]);
				ps.setString(3, (String) cols[i][1]);
				ps.setString(4, (String) cols[i][2]);
				ps.setString(5, (String) cols[i][3]);
				ps.setBoolean(6, (Boolean) cols[i][4]);
				ps.setInt(7, i);
				ps.executeUpdate();
			}
			st.execute("INSERT INTO IOC.RESOURCE_ACCESS (IDENTITY_TYPE, IDENTITY, RESOURCE_ID, RESOURCE_TYPE, WRITE_ACCESS) VALUES ('G', 'StatUsers', " + DS
					+ ", 'datasource', FALSE)");
		}
	}

	@AfterClass
	public static void tearDown() {
		arcgis.close();
	}

	@Test
	public void featuresOfAnAreaComeBackAsGeoJson() throws Exception {
		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		FeaturesRequest req = new FeaturesRequest(DS, area, 0, new ArrayList<String>(), ULocale.ENGLISH, TimeZone.getTimeZone("UTC"), 0, null);
		FeatureCollection fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		assertEquals(arcgis.requests.toString(), 2, fc.features.size());
		Feature f = fc.features.get(0);
		assertEquals(f.getProperties().toString(), 11L, ((Number) f.getProperties().get("ObjectId")).longValue());
		assertEquals("Hydrant 11", f.getProperties().get("Name"));
		assertEquals(-74.01, ((Point) f.getGeometry()).getX(), 1e-9);

		String json = new ObjectMapper().writeValueAsString(fc);
		assertTrue(json, json.contains("\"type\":\"FeatureCollection\"") && json.contains("\"type\":\"Point\"")
				&& json.contains("\"coordinates\":[-74.01,40.71]"));

		// the area went to the FeatureServer as an Esri polygon
		String query = URLDecoder.decode(arcgis.requests.get(arcgis.requests.size() - 1), "UTF-8");
		assertTrue(query, query.contains("geometryType=esriGeometryPolygon") && query.contains("\"rings\":[[[-74.1,40.6],[-73.9,40.6]"));
	}

	@Test
	public void aRecordOfTheDataSource() throws Exception {
		RecordsRequest req = new RecordsRequest(DS, 11L, ULocale.ENGLISH, TimeZone.getTimeZone("UTC"));
		List<IData> records = RecordsDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req);
		Record first = (Record) records.get(0);
		assertEquals("Hydrant 11", first.getName());
		assertEquals("POINT (-74.01 40.71)", first.getGeometry());
		String query = URLDecoder.decode(arcgis.requests.get(arcgis.requests.size() - 1), "UTF-8");
		assertTrue(query, query.contains("objectIds=11"));
	}
}
