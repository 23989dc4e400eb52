/*
 * Exercises the stat map-features path: a FeaturesRequest for a data source and a WKT area goes
 * through MapFeaturesDataService and comes back as a GeoJSON FeatureCollection, read either from a
 * remote feature layer or from a database view. setUp, once per class, creates a user in group
 * StatUsers, serves hydrant features from a local map server, creates the hydrant target table and
 * view with three rows, and registers source 9701 on the layer and source 9702 on the view, each
 * with three columns and read access for the group. The other tests reuse these for records,
 * column parsing, style rules, PNG rendering, layer bounds, buffers, correlation and area mapping.
 * Tests that add sources 9703 to 9706 delete their rows before inserting them, so reruns start
 * from the same state.
 */
package com.ibm.ioc.stat;

import static org.junit.Assert.assertEquals;
import static com.ibm.ioc.sysprop.SyspropTestSupport.execute;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.correlation.MinimalPropertiesRecord;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.ColumnParserArcgis;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.datasource.Source;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.security.UserDataService;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.dto.geometry.MultiPolygon;
import com.ibm.ioc.stat.dto.geometry.Point;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.rendering.DataResultSet;
import com.ibm.ioc.stat.rendering.FeatureCollectionResultDataSet;
import com.ibm.ioc.stat.rendering.GetMapRequest;
import com.ibm.ioc.stat.rendering.ServerRenderedMapFeaturesDataService;
import com.ibm.ioc.stat.rendering.StatDataStore;
import com.ibm.ioc.stat.rendering.StatFeatureSource;
import com.ibm.ioc.stat.service.MapFeaturesDataService;
import com.ibm.ioc.stat.service.RecordsDataService;
import com.ibm.ioc.stat.service.request.RecordsRequest;
import com.ibm.ioc.stat.service.request.FeaturesRequest;
import com.ibm.ioc.stat.toolkit.MapAreasToolkit;
import com.ibm.ioc.stat.toolkit.statements.CorrelationEngineQueryStmt;
import com.ibm.ioc.stat.utils.DB2GSEExpressions;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.usercache.bean.UserCacheBean;
import com.ibm.json.java.JSONObject;
import com.ibm.portal.um.MemoryPumaHome;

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

import standin.map.MapServer;
import suite.TestEnv;

/**
 * stat: map features of an ArcGIS data source for an area come back as a GeoJSON
 * FeatureCollection (the FeatureServer is the map server stand-in, its features hydrants.geojson).
 */
public class MapFeaturesTest {

	/**
	 * Ids of the layer source and the database source; setUp deletes their rows before inserting
	 * them again.
	 */
	private static final int DS = 9701;
	private static final int DB_DS = 9702;
	private static MapServer arcgis;
	/**
	 * The caller in every service call; its name matches the user created in setUp, which is in
	 * the group granted read access.
	 */
	private static final Principal ERIN = new Principal() {
		public String getName() {
			return "erin";
		}
	};

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("portal:service/usermanagement/Puma", new MemoryPumaHome());
		TestEnv.bind("ejb/com/ibm/ioc/UserCacheBean", new UserCacheBean());
		// One retry with no sleep, so a failing lookup of the user-management home fails at once.
		SyspropTestSupport.put("SECURITY", "PumaJndiConfig", "{\"retry\":1, \"sleep\":0}");
		SyspropTestSupport.put("SECURITY", "IocGroupList", "StatUsers");
		Group g = new Group();
		g.name = "StatUsers";
		GroupDataService.singleton().create(null, null, null, g);
		User u = new User();
		u.uid = "erin";
		u.commonName = "Erin";
		// The password is handed to the service Base64-encoded.
		u.password = Base64.encodeBase64String("pw".getBytes());
		// Group membership is what gives this user access, since the RESOURCE_ACCESS rows grant
		// read to the group, not to the user.
		u.groups = new ArrayList<IData>(Collections.singletonList(g));
		UserDataService.singleton().create(null, null, null, u);

		// Port 0 picks a free port; the server's url() is what SOURCEHOST and the parser use
		// below.
		arcgis = new MapServer(0);
		// The features are served under the service Hydrants, layer 0, which is the
		// .../Hydrants/FeatureServer/0 URL used below.
		arcgis.addFeatures("Hydrants", 0, JSONObject.parse(MapServer.class.getResourceAsStream("hydrants.geojson")));
		try (Connection c = TestEnv.connection(); Statement st = c.createStatement()) {
			// the target table and view a data source definition has
			st.execute("DROP TABLE IF EXISTS IOC.TARGET_TABLE_HYDRANTS CASCADE");
			// DELETEFLAG defaults to 0, so the rows inserted below without it count as not
			// deleted.
			st.execute("CREATE TABLE IOC.TARGET_TABLE_HYDRANTS (OBJECTID BIGINT PRIMARY KEY, NAME VARCHAR(256), FLOW INT, LOCATION VARCHAR(4000), "
					+ "STARTDATETIME TIMESTAMP, ENDDATETIME TIMESTAMP, TIMEZONEOFFSET VARCHAR(16), TENANTID VARCHAR(64), LASTUPDATEDATETIME TIMESTAMP, "
					+ "ASSESSMENTDATETIME TIMESTAMP, CLASSIFICATION VARCHAR(256), ANNOTATIONID INT, DELETEFLAG INT DEFAULT 0, DESCRIPTION VARCHAR(4000))");
			// The view's name follows the source's NAME value (HYDRANTS), as TARGET_VIEW_SHIFTS,
			// _DISTRICTS and _INCIDENTS do further down.
			st.execute("CREATE OR REPLACE VIEW IOC.TARGET_VIEW_HYDRANTS AS SELECT * FROM IOC.TARGET_TABLE_HYDRANTS");
			// Definitions, columns and access rows for both ids are cleared, so setUp can run
			// against a database kept from an earlier run.
			for (int ds : new int[] { DS, DB_DS }) {
				execute(c, "DELETE FROM IOC.DATASOURCE_SOURCES WHERE ID = ?", ds);
				execute(c, "DELETE FROM IOC.DATASOURCE_COLUMNS WHERE DATASOURCEID = ?", ds);
				execute(c, "DELETE FROM IOC.RESOURCE_ACCESS WHERE RESOURCE_TYPE = 'datasource' AND RESOURCE_ID = ?", ds);
			}
			// The layer source is of type esri, and its SOURCEHOST is the layer URL set on the
			// next lines.
			PreparedStatement ps = c.prepareStatement("INSERT INTO IOC.DATASOURCE_SOURCES (ID, TYPE, SCOPE, LABEL, NAME, SOURCEHOST, GEOMETRY, ICON, "
					+ "NONTRUSTEDSOURCE, BOUNDARY, CORRELATION, REPORT, SERVERRENDERING) VALUES (?, 'esri', 'datasource', 'Hydrants', 'HYDRANTS', ?, 'POINT', 'hydrant.png', "
					+ "FALSE, FALSE, FALSE, FALSE, FALSE)");
			ps.setInt(1, DS);
			ps.setString(2, arcgis.url() + "/Hydrants/FeatureServer/0");
			ps.executeUpdate();
			ps = c.prepareStatement("INSERT INTO IOC.DATASOURCE_COLUMNS (DATASOURCEID, TYPE, SOURCENAME, TARGETNAMES, CATEGORY, ISID, ORDINAL) VALUES (?, ?, ?, ?, ?, ?, ?)");
			// Each row gives column type, source name, target name, category and whether it is the
			// id; the ordinal is the array index at insert.
			Object[][] cols = { { "BIGINT", "OBJECTID", "ObjectId", "MINIMAL", true }, { "VARCHAR", "NAME", "Name", "MINIMAL", false },
					{ "INTEGER", "FLOW", "Flow", "FULL", false } };
			// a data source on the database: its features are rows of IOC.TARGET_VIEW_HYDRANTS (LOCATION as WKT)
			st.execute("DELETE FROM IOC.TARGET_TABLE_HYDRANTS");
			// Rows 21 and 22 lie inside the square area the tests use (x -74.1 to -73.9, y 40.6 to
			// 40.8); row 23 at (-70, 42) lies outside it.
			st.execute("INSERT INTO IOC.TARGET_TABLE_HYDRANTS (OBJECTID, NAME, FLOW, LOCATION) VALUES (21, 'Hydrant 21', 700, 'POINT (-74.01 40.71)'), "
					+ "(22, 'Hydrant 22', 300, 'POINT (-74.02 40.72)'), (23, 'Far hydrant', 100, 'POINT (-70 42)')");
			execute(c, "INSERT INTO IOC.DATASOURCE_SOURCES (ID, TYPE, SCOPE, LABEL, NAME, GEOMETRY, ICON, NONTRUSTEDSOURCE, BOUNDARY, CORRELATION, "
					+ "REPORT, SERVERRENDERING) VALUES (?, 'table', 'datasource', 'Hydrants (db)', 'HYDRANTS', 'POINT', 'hydrant.png', "
					+ "FALSE, FALSE, FALSE, FALSE, FALSE)", DB_DS);
			// Both sources get the same three columns, through the statement prepared above for
			// DATASOURCE_COLUMNS, and both get read access for StatUsers.
			for (int ds : new int[] { DS, DB_DS }) {
				for (int i = 0; i < cols.length; i++) {
					ps.setInt(1, ds);
					ps.setString(2, (String) cols[i][0]);
					ps.setString(3, (String) cols[i][1]);
					ps.setString(4, (String) cols[i][2]);
					ps.setString(5, (String) cols[i][3]);
					ps.setBoolean(6, (Boolean) cols[i][4]);
					ps.setInt(7, i);
					ps.executeUpdate();
				}
				execute(c, "INSERT INTO IOC.RESOURCE_ACCESS (IDENTITY_TYPE, IDENTITY, RESOURCE_ID, RESOURCE_TYPE, WRITE_ACCESS) VALUES ('G', 'StatUsers', ?"
						+ ", 'datasource', FALSE)", ds);
			}
		}
	}

	@AfterClass
	public static void tearDown() {
		// Stops the map server started in setUp once every test has run.
		arcgis.stop();
	}

	@Test
	public void featuresOfAnAreaComeBackAsGeoJson() throws Exception {
		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		FeaturesRequest req = new FeaturesRequest(DS, area, 0, new ArrayList<String>(), ULocale.ENGLISH, TimeZone.getTimeZone("UTC"), 0, null);
		FeatureCollection fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		// the far hydrant lies outside the area
		assertEquals(2, fc.features.size());
		Feature f = fc.features.get(0);
		// The failure message prints every property; longValue compares the id whatever numeric
		// type the parsed JSON holds.
		assertEquals(f.getProperties().toString(), 11L, ((Number) f.getProperties().get("ObjectId")).longValue());
		assertEquals("Hydrant 11", f.getProperties().get("Name"));
		assertEquals(-74.01, ((Point) f.getGeometry()).getX(), 1e-9);

		// Serialised with Jackson, the output must use the GeoJSON type names and a plain
		// coordinate array for the point.
		String json = new ObjectMapper().writeValueAsString(fc);
		assertTrue(json, json.contains("\"type\":\"FeatureCollection\"") && json.contains("\"type\":\"Point\"")
				&& json.contains("\"coordinates\":[-74.01,40.71]"));
	}

	@Test
	public void criteriaOnTheFeaturesGoToTheServer() throws Exception {
		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		// Only one of the two hydrants in the area has a flow of 500 or more.
		FeaturesRequest req = new FeaturesRequest(DS, area, 0, new ArrayList<String>(Arrays.asList("Flow>=500")), ULocale.ENGLISH,
				TimeZone.getTimeZone("UTC"), 0, null);
		FeatureCollection fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		assertEquals(1, fc.features.size());
		assertEquals("Hydrant 11", fc.features.get(0).getProperties().get("Name"));
		// equal criteria on one column are either-or
		req = new FeaturesRequest(DS, "POLYGON ((-75 40, -70 40, -70 42, -75 42, -75 40))", 0, new ArrayList<String>(Arrays.asList("Flow=450", "Flow=800")), ULocale.ENGLISH,
				TimeZone.getTimeZone("UTC"), 0, null);
		fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		java.util.Set<Object> names = new java.util.HashSet<Object>();
		for (Feature f : fc.features)
			names.add(f.getProperties().get("Name"));
		// The names are compared as sets, so the order the server returns them in doesn't matter.
		assertEquals(new java.util.HashSet<Object>(Arrays.asList("Hydrant 12", "Far hydrant")), names);
	}

	@Test
	public void columnsOfAnArcgisLayer() throws Exception {
		Source source = new Source();
		source.host = arcgis.url() + "/Hydrants/FeatureServer/0";
		// The parser reads the column list from the layer at the source's host URL.
		ColumnParserArcgis parser = new ColumnParserArcgis();
		parser.setSource(source);
		List<Column> columns = parser.parseColumns(ULocale.ENGLISH, ERIN, null);
		// A LinkedHashMap keeps the order in which the parser returned the columns, so the order
		// check below is meaningful.
		java.util.Map<String, Column> byName = new java.util.LinkedHashMap<String, Column>();
		for (Column c : columns)
			byName.put(c.sourceName, c);
		assertEquals(Arrays.asList("OBJECTID", "NAME", "FLOW", "LOCATION"), new ArrayList<String>(byName.keySet()));
		assertTrue(byName.get("OBJECTID").isId);
		assertEquals(Column.Type.VARCHAR, byName.get("NAME").type);
		// The length comes back as a string, 11 for NAME.
		assertEquals("11", byName.get("NAME").length);
		assertEquals(Column.Type.INTEGER, byName.get("FLOW").type);
	}

	@Test(expected = java.sql.SQLException.class)
	public void columnsOfAnUnreachableArcgisLayerAreAnError() throws Exception {
		int port;
		// The socket is opened on a free port and closed at once, leaving a port nothing listens
		// on, so the parser's request is refused; the test expects that to surface as
		// SQLException.
		try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		Source source = new Source();
		source.host = "http://localhost:" + port + "/arcgis/rest/services/Hydrants/FeatureServer/0";
		ColumnParserArcgis parser = new ColumnParserArcgis();
		parser.setSource(source);
		parser.parseColumns(ULocale.ENGLISH, ERIN, null);
	}

	@Test
	public void aRecordOfTheDataSource() throws Exception {
		// Asks for object 11 of the layer source; exactly one record comes back, with its geometry
		// as WKT.
		RecordsRequest req = new RecordsRequest(DS, 11L, ULocale.ENGLISH, TimeZone.getTimeZone("UTC"));
		List<IData> records = RecordsDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req);
		Record first = (Record) records.get(0);
		assertEquals("Hydrant 11", first.getName());
		assertEquals("POINT (-74.01 40.71)", first.getGeometry());
		assertEquals(1, records.size());
	}

	@Test
	public void startsWithEndsWithAndContainsRulesMatchTheirValues() {
		java.util.Map<String, Object> hydrant = Collections.<String, Object>singletonMap("NAME", "Hydrant 21");
		// The name starts with Hydrant, not with 21, so STARTS_WITH holds for the first criterion
		// and fails for the second.
		assertTrue(like("Hydrant", com.ibm.ioc.datasource.Rule.Operation.STARTS_WITH).evaluate(hydrant));
		assertFalse(like("21", com.ibm.ioc.datasource.Rule.Operation.STARTS_WITH).evaluate(hydrant));
		assertTrue(like("21", com.ibm.ioc.datasource.Rule.Operation.ENDS_WITH).evaluate(hydrant));
		assertTrue(like("ant", com.ibm.ioc.datasource.Rule.Operation.CONTAINS).evaluate(hydrant));
	}

	/** A polygon source with one column and one appearance rule on it. */
	private static com.ibm.ioc.datasource.DataSource polygonSourceWithRule(String column, Column.Type type,
			com.ibm.ioc.datasource.Rule.Operation operation, String criteria) {
		// A polygon source with a red base style named _base_ and one appearance rule whose target
		// is that base style.
		com.ibm.ioc.datasource.DataSource ds = new com.ibm.ioc.datasource.DataSource();
		ds.geometry = com.ibm.ioc.datasource.DataSource.Geometry.POLYGON;
		com.ibm.ioc.datasource.Style base = new com.ibm.ioc.datasource.Style();
		base.name = "_base_";
		base.value = "#FF0000";
		base.line = "#000000";
		ds.styles = new ArrayList<com.ibm.ioc.datasource.Style>(Collections.singletonList(base));
		Column c = new Column();
		c.sourceName = column;
		c.type = type;
		c.category = Column.Category.FULL;
		c.targetNames = Collections.singletonList(column);
		ds.columns = new ArrayList<Column>(Collections.singletonList(c));
		com.ibm.ioc.datasource.Rule rule = new com.ibm.ioc.datasource.Rule();
		rule.type = com.ibm.ioc.datasource.Rule.Type.APPEARANCE;
		rule.property = column;
		rule.operation = operation;
		rule.target = "_base_";
		rule.criteria = criteria;
		ds.rules = new ArrayList<com.ibm.ioc.datasource.Rule>(Collections.singletonList(rule));
		return ds;
	}

	@Test
	public void anAfternoonTimestampRuleComparesWithThatAfternoon() {
		com.ibm.ioc.datasource.DataSource ds = polygonSourceWithRule("SEEN", Column.Type.TIMESTAMP,
				com.ibm.ioc.datasource.Rule.Operation.GREATER_THAN, "Jan 15, 2024 03:30:00 PM");
		java.util.Locale locale = java.util.Locale.getDefault();
		// The default locale is set to US for the parse and restored in finally, whatever the
		// machine's locale is.
		java.util.Locale.setDefault(java.util.Locale.US);
		try {
			com.ibm.ioc.stat.rendering.StyleUtils.getStyle(ds, null);
		} finally {
			java.util.Locale.setDefault(locale);
		}
		// the rule compares with the time in milliseconds (GMT)
		assertEquals(String.valueOf(java.time.Instant.parse("2024-01-15T15:30:00Z").toEpochMilli()), ds.rules.get(0).criteria);
	}

	@Test
	public void aRangeRuleDoesNotPaintEveryFeature() {
		com.ibm.ioc.datasource.DataSource ds = polygonSourceWithRule("FLOW", Column.Type.INTEGER,
				com.ibm.ioc.datasource.Rule.Operation.RANGE_INCLUSIVE, "100");
		List<org.geotools.styling.Rule> rules = com.ibm.ioc.stat.rendering.StyleUtils.getStyle(ds, null).featureTypeStyles().get(0).rules();
		// only the first (the base style's) rule matches every feature
		for (org.geotools.styling.Rule r : rules.subList(1, rules.size()))
			assertTrue(r.getFilter() != null);
	}

	@Test
	public void aPaddleColourWithNoImageStillGivesAStyle() throws Exception {
		// ImagePath holds no paddle and no icon
		SyspropTestSupport.put("STAT", "ImagePath", java.nio.file.Files.createTempDirectory("ioc-images").toFile().getPath());
		com.ibm.ioc.datasource.DataSource ds = new com.ibm.ioc.datasource.DataSource();
		ds.geometry = com.ibm.ioc.datasource.DataSource.Geometry.POINT;
		// The nanoTime suffix gives an icon name no file has.
		ds.icon = "missing" + System.nanoTime() + ".png";
		com.ibm.ioc.datasource.Style base = new com.ibm.ioc.datasource.Style();
		base.name = "_base_";
		base.value = "#00FF00";
		ds.styles = new ArrayList<com.ibm.ioc.datasource.Style>(Collections.singletonList(base));
		org.geotools.styling.Style style = com.ibm.ioc.stat.rendering.StyleUtils.getStyle(ds, null);
		// A style still comes back, holding just one rule.
		assertEquals(1, style.featureTypeStyles().get(0).rules().size());
	}

	/**
	 * Cast to FilterImpl so a test can call evaluate on a plain map of column values.
	 */
	private static org.geotools.filter.FilterImpl like(String criteria, com.ibm.ioc.datasource.Rule.Operation op) {
		return (org.geotools.filter.FilterImpl) com.ibm.ioc.stat.rendering.StyleUtils.getApplicableFilter("NAME", criteria, op);
	}

	@Test
	public void rendersTheFeaturesAsAPng() throws Exception {
		// the marker paddle and the data source icon the style merges (under the ImagePath sysprop)
		java.io.File images = java.nio.file.Files.createTempDirectory("ioc-images").toFile();
		// Paddle and icon go into the subdirectories the renderer looks up under ImagePath.
		java.io.File paddles = new java.io.File(images, "map_icons/paddles/normal");
		java.io.File icons = new java.io.File(images, "map_icons/icons/light");
		paddles.mkdirs();
		icons.mkdirs();
		// One 20 by 20 solid red square serves as both paddle and icon, so the drawn marker is red
		// whichever of them ends up on top.
		java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(20, 20, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = red.createGraphics();
		g.setColor(java.awt.Color.RED);
		g.fillRect(0, 0, 20, 20);
		g.dispose();
		// The paddle's file name holds ff0000, the colour passed as defaultColoursString below.
		javax.imageio.ImageIO.write(red, "png", new java.io.File(paddles, "ff0000_markerpaddle.png"));
		javax.imageio.ImageIO.write(red, "png", new java.io.File(icons, "hydrant.png"));
		SyspropTestSupport.put("STAT", "ImagePath", images.getPath());

		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		FeaturesRequest req = new FeaturesRequest(DS, area, 0, new ArrayList<String>(), ULocale.ENGLISH, TimeZone.getTimeZone("UTC"), 0, null);
		FeatureCollection fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		java.util.Map<String, String> params = new java.util.HashMap<String, String>();
		// The box equals the query area, and 200 pixels span 0.2 degrees, so each pixel is 0.001
		// degree; (-74.01, 40.71) lands at x = (-74.01 + 74.1) / 0.001 = 90 and y = (40.8 - 40.71)
		// / 0.001 = 90.
		params.put("bbox", "-74.1,40.6,-73.9,40.8");
		params.put("width", "200");
		params.put("height", "200");
		params.put("srs", "EPSG:4326");
		params.put("format", "image/png");
		params.put("dataSourceIdString", String.valueOf(DS));
		params.put("defaultColoursString", "ff0000");
		GetMapRequest map = new GetMapRequest(params, "/ibm/ioc");
		ArrayList<DataResultSet> sets = new ArrayList<DataResultSet>();
		// The features fetched above become the map's only result set, so nothing is fetched again
		// while rendering.
		sets.add(new FeatureCollectionResultDataSet(fc));
		map.setDataResultSets(sets);
		map.loadDataSources(ULocale.ENGLISH, ERIN, null);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		ServerRenderedMapFeaturesDataService.renderImage(map, png);

		java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(png.toByteArray()));
		assertEquals(200, image.getWidth());
		// hydrant 11 at (-74.01, 40.71) is drawn red at x = 90, y = 90 (y grows downwards); the corner stays empty
		assertEquals(java.awt.Color.RED.getRGB(), image.getRGB(90, 90));
		// Shifting right by 24 leaves the alpha channel; 0 means the pixel near the lower-left
		// corner is fully transparent.
		assertEquals(0, image.getRGB(5, 195) >>> 24);
	}

	@Test(expected = com.ibm.ioc.stat.exceptions.IllegalStatArgumentException.class)
	public void aMapWithoutABoundingBoxIsNotRendered() throws Exception {
		java.util.Map<String, String> params = new java.util.HashMap<String, String>();
		params.put("width", "200");
		params.put("height", "200");
		params.put("format", "image/png");
		// A request with size and format but no bbox must throw IllegalStatArgumentException.
		ServerRenderedMapFeaturesDataService.renderImage(new GetMapRequest(params, "/ibm/ioc"), new java.io.ByteArrayOutputStream());
	}

	@Test
	public void featuresOfADatabaseSourceInAnArea() throws Exception {
		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		FeaturesRequest req = new FeaturesRequest(DB_DS, area, 0, new ArrayList<String>(), ULocale.ENGLISH, TimeZone.getTimeZone("UTC"), 0, null);
		FeatureCollection fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		// Rows 21 and 22 lie in the area; row 23 at (-70, 42) does not.
		assertEquals(2, fc.features.size());
		java.util.Set<Object> names = new java.util.HashSet<Object>();
		for (Feature f : fc.features)
			names.add(f.getProperties().get("Name"));
		assertEquals(new java.util.HashSet<Object>(Arrays.asList("Hydrant 21", "Hydrant 22")), names);
	}

	@Test
	public void aCountInTheCriteriaKeepsTheFirstFeatures() throws Exception {
		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		// A count of 1 keeps only the first feature, Hydrant 21, of the two rows that lie in the
		// area.
		FeaturesRequest req = new FeaturesRequest(DB_DS, area, 0, new ArrayList<String>(Arrays.asList("count=1")), ULocale.ENGLISH,
				TimeZone.getTimeZone("UTC"), 0, null);
		FeatureCollection fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		assertEquals(1, fc.features.size());
		assertEquals("Hydrant 21", fc.features.get(0).getProperties().get("Name"));
	}

	@Test
	public void aMalformedCriterionOrPagingValueFailsInsteadOfFindingNothing() throws Exception {
		// Two comparisons in one criterion, a non-numeric count and a bare column name each have
		// to throw instead of returning an empty collection; for the bare name only some
		// RuntimeException is required.
		assertTrue(String.valueOf(failure("Flow>=1<=2")), failure("Flow>=1<=2") instanceof com.ibm.ioc.rest.BadRequestException);
		assertTrue(String.valueOf(failure("count=ten")), failure("count=ten") instanceof NumberFormatException);
		assertTrue(failure("Flow") instanceof RuntimeException);
	}

	/** What asking the database source for its features in the area under the criterion throws; null for an answer. */
	private static Exception failure(String criterion) {
		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		FeaturesRequest req = new FeaturesRequest(DB_DS, area, 0, new ArrayList<String>(Arrays.asList(criterion)), ULocale.ENGLISH,
				TimeZone.getTimeZone("UTC"), 0, null);
		try {
			MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req);
			// Reaching this line means the request answered, so the caller gets null.
			return null;
		} catch (Exception e) {
			return e;
		}
	}

	@Test
	public void aRecordWithoutALastUpdateTime() throws Exception {
		// the hydrant rows have no LASTUPDATEDATETIME
		RecordsRequest req = new RecordsRequest(shiftsSource(), 21L, ULocale.ENGLISH, TimeZone.getTimeZone("UTC"));
		// Asks for object 21 through the shifts source, whose view passes LASTUPDATEDATETIME
		// through as NULL.
		List<IData> records = RecordsDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req);
		assertEquals(1, records.size());
		assertEquals("Hydrant 21", ((Record) records.get(0)).getName());
	}

	@Test
	public void anOnlyOnRangeWithinOneDayKeepsItsHours() throws Exception {
		int ds = shiftsSource();
		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		// Monday 08:00 to Monday 17:00
		com.ibm.ioc.filter.Range monday = new com.ibm.ioc.filter.Range();
		// Day 2 is the same Monday that the view gives every row as STARTDAYOFWEEK.
		monday.fromDay = Collections.singleton(2);
		monday.toDay = Collections.singleton(2);
		monday.fromTime = "T08:00:00";
		monday.toTime = "T17:00:00";
		FeaturesRequest req = new FeaturesRequest(ds, area, 0, new ArrayList<String>(), ULocale.ENGLISH, TimeZone.getTimeZone("UTC"), 0, null);
		// The range reaches the query as a custom where-clause builder added to the request, not
		// as a criterion string.
		req.customBuilders.add(new com.ibm.ioc.stat.querybuilder.OnlyOnWhereClause(monday, java.util.Locale.ENGLISH, TimeZone.getTimeZone("UTC")));
		FeatureCollection fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		// hydrant 22 lies in the area on that Monday too, but at 20:00
		assertEquals(1, fc.features.size());
		// Hydrant 21 starts at 09:00, inside 08:00 to 17:00; hydrant 23 lies outside the area.
		assertEquals("Hydrant 21", fc.features.get(0).getProperties().get("Name"));
	}

	@Test
	public void theBoundsOfALayerLeaveItsFeaturesToDraw() throws Exception {
		String area = "POLYGON ((-74.1 40.6, -73.9 40.6, -73.9 40.8, -74.1 40.8, -74.1 40.6))";
		FeaturesRequest req = new FeaturesRequest(DS, area, 0, new ArrayList<String>(), ULocale.ENGLISH, TimeZone.getTimeZone("UTC"), 0, null);
		FeatureCollection fc = (FeatureCollection) MapFeaturesDataService.singleton().get(ULocale.ENGLISH, ERIN, null, req).get(0);
		// The result set takes its schema from the data source definition, and the feature source
		// built from the shared store takes that schema in turn.
		FeatureCollectionResultDataSet set = new FeatureCollectionResultDataSet(fc);
		set.generateSchema(DataSourceDataService.singleton().get(ULocale.ENGLISH, ERIN, null, DS));
		StatFeatureSource source = StatDataStore.INSTANCE.getFeatureSource("", set);
		source.setSchema(set.getSchema());
		// the bounds a map asks of a layer (GeoTools' getBounds) before its features are drawn
		java.lang.reflect.Method bounds = StatFeatureSource.class.getDeclaredMethod("getBoundsInternal", org.geotools.data.Query.class);
		// The method is declared on StatFeatureSource and not public, so setAccessible lets the
		// test call it directly with a null query.
		bounds.setAccessible(true);
		org.geotools.geometry.jts.ReferencedEnvelope envelope = (org.geotools.geometry.jts.ReferencedEnvelope) bounds.invoke(source, (Object) null);
		// The envelope spans exactly the two features in the area: -74.02 to -74.01 in x.
		assertEquals(-74.02, envelope.getMinX(), 1e-9);
		assertEquals(-74.01, envelope.getMaxX(), 1e-9);
		// Reading every feature after the bounds call shows that both still get drawn; the reader
		// is closed in finally.
		org.geotools.data.FeatureReader<?, ?> reader = source.getReader();
		int drawn = 0;
		try {
			while (reader.hasNext()) {
				reader.next();
				drawn++;
			}
		} finally {
			reader.close();
		}
		assertEquals(2, drawn);
	}

	@Test
	public void theBufferOfTwoDistantPointsIsAMultiPolygon() throws Exception {
		// The points are about 12.7 apart (a 9 by 9 offset), far more than twice the 0.5 buffer,
		// so the two circles never merge and make two polygons.
		Geometry area = MapAreasToolkit.computeBufferedArea("MULTIPOINT ((1 1), (10 10))", 0.5);
		assertEquals(Geometry.Type.MultiPolygon, area.getType());
		assertEquals(2, ((MultiPolygon) area).getCoordinates().size());
	}

	@Test
	public void correlatedRecordsKeepTheirGmtStartTimes() throws Exception {
		// A table source with CORRELATION set, whose records are kept in
		// IOC.TIMESERIESSPATIALDATA.
		int ds = 9706;
		try (Connection c = TestEnv.connection()) {
			execute(c, "DELETE FROM IOC.DATASOURCE_SOURCES WHERE ID = ?", ds);
			execute(c, "DELETE FROM IOC.TIMESERIESSPATIALDATA WHERE DATASOURCEID = ?", ds);
			execute(c, "INSERT INTO IOC.DATASOURCE_SOURCES (ID, TYPE, SCOPE, LABEL, NAME, GEOMETRY, CORRELATION) VALUES (?"
					+ ", 'table', 'datasource', 'Fires', 'FIRES', 'POINT', TRUE)", ds);
			// start times are kept as GMT times
			execute(c, "INSERT INTO IOC.TIMESERIESSPATIALDATA (OBJECTID, DATASOURCEID, NAME, LOCATION, STARTDATETIME) VALUES "
					+ "(97201, ?, 'Fire', 'POINT (5 5)', TIMESTAMP '2024-01-15 12:00:00'), "
					+ "(97202, ?, 'Smoke', 'POINT (5.001 5)', TIMESTAMP '2024-01-15 12:30:00')", ds, ds);
		}
		long noon = java.time.Instant.parse("2024-01-15T12:00:00Z").toEpochMilli();
		// The window runs from one hour before to one hour after noon (3600000 ms each way) within
		// 1 km of (5 5); Smoke at (5.001, 5) is about 0.11 km away, and 97201, the Fire record at
		// that very point, doesn't appear in the result.
		CorrelationEngineQueryStmt query = new CorrelationEngineQueryStmt(new java.sql.Timestamp(noon - 3600000L),
				new java.sql.Timestamp(noon + 3600000L), "POINT (5 5)", 1, DB2GSEExpressions.DistanceUnit.KILOMETER, 97201L);
		// a server whose JVM runs in New York time (the database session takes the JVM's zone when it opens)
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		// resetCalendar follows each change of the default zone, here and in finally, so H2's date
		// handling uses the zone that was just set.
		org.h2.util.DateTimeUtils.resetCalendar();
		// The connection is opened after the zone change, so its session starts in New York time.
		try (Connection c = java.sql.DriverManager.getConnection(TestEnv.DB_URL, "ioc", "ioc")) {
			List<MinimalPropertiesRecord> found = new ArrayList<MinimalPropertiesRecord>(query.execute(c));
			assertEquals(1, found.size());
			assertEquals("Smoke", found.get(0).name);
			// Smoke starts at 12:30 GMT, noon plus 1800000 ms, and comes back unshifted despite
			// the session's New York zone.
			assertEquals(noon + 1800000L, found.get(0).startDate.getTime());
		} finally {
			TimeZone.setDefault(zone);
			org.h2.util.DateTimeUtils.resetCalendar();
		}
	}

	/** The hydrants as a data source whose view has the generated start and end columns: all on a Monday (day 2), hydrant 21 at 09:00, the others at 20:00. */
	private static int shiftsSource() throws Exception {
		int ds = 9705;
		try (Connection c = TestEnv.connection(); Statement st = c.createStatement()) {
			execute(c, "DELETE FROM IOC.DATASOURCE_SOURCES WHERE ID = ?", ds);
			execute(c, "DELETE FROM IOC.DATASOURCE_COLUMNS WHERE DATASOURCEID = ?", ds);
			execute(c, "DELETE FROM IOC.RESOURCE_ACCESS WHERE RESOURCE_TYPE = 'datasource' AND RESOURCE_ID = ?", ds);
			// Every row gets STARTDAYOFWEEK 2; STARTTIME is 09:00 for row 21 and 20:00 for the
			// rest, and the other generated start and end columns are NULL integers.
			st.execute("CREATE OR REPLACE VIEW IOC.TARGET_VIEW_SHIFTS AS SELECT h.*, 2 AS STARTDAYOFWEEK, "
					+ "CASE h.OBJECTID WHEN 21 THEN TIME '09:00:00' ELSE TIME '20:00:00' END AS STARTTIME, CAST(NULL AS INT) AS STARTDAY, "
					+ "CAST(NULL AS INT) AS STARTHOUR, CAST(NULL AS INT) AS STARTMONTH, CAST(NULL AS INT) AS STARTYEAR, CAST(NULL AS INT) AS ENDDAY, "
					+ "CAST(NULL AS INT) AS ENDDAYOFWEEK, CAST(NULL AS INT) AS ENDHOUR, CAST(NULL AS INT) AS ENDMONTH, CAST(NULL AS INT) AS ENDYEAR "
					+ "FROM IOC.TARGET_TABLE_HYDRANTS h");
			execute(c, "INSERT INTO IOC.DATASOURCE_SOURCES (ID, TYPE, SCOPE, LABEL, NAME, GEOMETRY, ICON, NONTRUSTEDSOURCE, BOUNDARY, CORRELATION, "
					+ "REPORT, SERVERRENDERING) VALUES (?, 'table', 'datasource', 'Shifts', 'SHIFTS', 'POINT', 'hydrant.png', "
					+ "FALSE, FALSE, FALSE, FALSE, FALSE)", ds);
			// Only the id and name columns are defined for this source.
			execute(c, "INSERT INTO IOC.DATASOURCE_COLUMNS (DATASOURCEID, TYPE, SOURCENAME, TARGETNAMES, CATEGORY, ISID, ORDINAL) VALUES (?"
					+ ", 'BIGINT', 'OBJECTID', 'ObjectId', 'MINIMAL', TRUE, 0), (?, 'VARCHAR', 'NAME', 'Name', 'MINIMAL', FALSE, 1)", ds, ds);
			execute(c, "INSERT INTO IOC.RESOURCE_ACCESS (IDENTITY_TYPE, IDENTITY, RESOURCE_ID, RESOURCE_TYPE, WRITE_ACCESS) VALUES ('G', 'StatUsers', ?"
					+ ", 'datasource', FALSE)", ds);
		}
		return ds;
	}

	@Test
	public void importedRecordsAreMappedToTheAreasTheyLieIn() throws Exception {
		// 9703 is a boundary source of polygons; 9704 is a point source whose AREAS names 9703 as
		// its areas source.
		int areas = 9703, imported = 9704;
		try (Connection c = TestEnv.connection(); Statement st = c.createStatement()) {
			execute(c, "DELETE FROM IOC.DATASOURCE_SOURCES WHERE ID IN (?, ?)", areas, imported);
			execute(c, "DELETE FROM IOC.TIMESERIESSPATIALDATA WHERE DATASOURCEID IN (?, ?)", areas, imported);
			// Mappings left in the 97000 to 97999 range by earlier runs are removed, so the check
			// below sees only this run's rows.
			st.execute("DELETE FROM IOC.AREA_MAPPING WHERE OBJECTID BETWEEN 97000 AND 97999");
			execute(c, "INSERT INTO IOC.DATASOURCE_SOURCES (ID, TYPE, SCOPE, LABEL, NAME, GEOMETRY, BOUNDARY) VALUES (?"
					+ ", 'table', 'datasource', 'Districts', 'DISTRICTS', 'POLYGON', TRUE)", areas);
			execute(c, "INSERT INTO IOC.DATASOURCE_SOURCES (ID, TYPE, SCOPE, LABEL, NAME, GEOMETRY, BOUNDARY, AREAS) VALUES (?"
					+ ", 'table', 'datasource', 'Incidents', 'INCIDENTS', 'POINT', FALSE, ?)", imported, String.valueOf(areas));
			// the data sources' views (their rows live in IOC.TIMESERIESSPATIALDATA; a view takes no parameters)
			st.execute("CREATE OR REPLACE VIEW IOC.TARGET_VIEW_DISTRICTS AS SELECT * FROM IOC.TIMESERIESSPATIALDATA WHERE DATASOURCEID = 9703");
			st.execute("CREATE OR REPLACE VIEW IOC.TARGET_VIEW_INCIDENTS AS SELECT * FROM IOC.TIMESERIESSPATIALDATA WHERE DATASOURCEID = 9704");
			execute(c, "DELETE FROM IOC.DATASOURCE_COLUMNS WHERE DATASOURCEID IN (?, ?)", areas, imported);
			for (int ds : new int[] { areas, imported })
				execute(c, "INSERT INTO IOC.DATASOURCE_COLUMNS (DATASOURCEID, TYPE, SOURCENAME, TARGETNAMES, CATEGORY, ISID, ORDINAL) VALUES (?"
						+ ", 'BIGINT', 'OBJECTID', 'ObjectId', 'MINIMAL', TRUE, 0), (?, 'VARCHAR', 'NAME', 'Name', 'MINIMAL', FALSE, 1)", ds, ds);
			// North covers y 10 to 20 and South y 0 to 10 (x 0 to 10 for both); Fire at (5, 15)
			// lies in North, Flood at (5, 5) in South, and Far away at (50, 50) in neither.
			execute(c, "INSERT INTO IOC.TIMESERIESSPATIALDATA (OBJECTID, DATASOURCEID, NAME, LOCATION) VALUES "
					+ "(97001, ?, 'North', 'POLYGON ((0 10, 10 10, 10 20, 0 20, 0 10))'), "
					+ "(97002, ?, 'South', 'POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))'), "
					+ "(97101, ?, 'Fire', 'POINT (5 15)'), (97102, ?, 'Flood', 'POINT (5 5)'), "
					+ "(97103, ?, 'Far away', 'POINT (50 50)')", areas, areas, imported, imported, imported);
		}
		// Maps the imported source's records with object ids 97100 to 97199, which covers 97101 to
		// 97103.
		MapFeaturesDataService.processAreaMapping(imported, 97100, 97199);
		java.util.Map<Long, Long> mapping = new java.util.TreeMap<Long, Long>();
		try (Connection c = TestEnv.connection(); Statement st = c.createStatement();
				java.sql.ResultSet rs = st.executeQuery("SELECT OBJECTID, AREAOBJECTID FROM IOC.AREA_MAPPING WHERE OBJECTID BETWEEN 97000 AND 97999")) {
			while (rs.next())
				mapping.put(rs.getLong(1), rs.getLong(2));
		}
		java.util.Map<Long, Long> expected = new java.util.TreeMap<Long, Long>();
		expected.put(97101L, 97001L);
		expected.put(97102L, 97002L);
		// Far away gets no mapping row at all, and each of the other two maps to exactly one area.
		assertEquals(expected, mapping);
	}
}
