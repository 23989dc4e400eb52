package com.ibm.ioc.filter;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource_1_6_0_2.Source;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/**
 * filter panels: a data source with an enumerated key column (its icon from the shipped image folder), its
 * column-value filter data built from its view, and a filter panel that shows those values.
 */
public class FilterPanelTest {

	private static final Principal ALICE = () -> "alice";
	private static final ULocale EN = ULocale.ENGLISH;

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		com.ibm.ioc.security.User u = new com.ibm.ioc.security.User();
		u.uid = "alice";
		u.password = java.util.Base64.getEncoder().encodeToString("pw".getBytes());
		u.groups = new ArrayList<com.ibm.ioc.rest.IData>();
		try {
			com.ibm.ioc.security.UserDataService.singleton().create(null, null, null, u);
		} catch (com.ibm.ioc.rest.ConflictException e) {
			// made by an earlier test
		}
		// the installation's ImagePath (an earlier test may have pointed it elsewhere)
		com.ibm.ioc.sysprop.SyspropTestSupport.put("Image", "ImagePath", "src/main/webapp/ibm/ioc/theme/static/js/images");
	}

	private static Column column(Column.Category category, Column.Format format, String name) {
		Column c = new Column();
		c.category = category;
		c.format = format;
		c.type = Column.Type.VARCHAR;
		c.sourceType = "VARCHAR";
		c.sourceName = name;
		c.hint = name;
		c.label = name;
		c.targetNames = new ArrayList<String>(Collections.singletonList(name));
		return c;
	}

	/** A data source of pipe leaks whose KIND is enumerated, with three rows in its target table. */
	private static com.ibm.ioc.datasource_1_6_0_2.DataSource leaks() throws Exception {
		com.ibm.ioc.datasource_1_6_0_2.DataSource ds = new com.ibm.ioc.datasource_1_6_0_2.DataSource();
		ds.name = "LEAKS" + System.nanoTime() % 100000;
		ds.label = "Leaks";
		ds.scope = "DATASOURCE";
		ds.type = "Basic_GS";
		ds.geometry = com.ibm.ioc.datasource_1_6_0_2.DataSource.Geometry.POINT;
		ds.icon = "marker.png";
		Column kind = column(Column.Category.KEY, null, "KIND");
		kind.length = "64";
		kind.enumerated = true;
		ds.columns = new ArrayList<Column>(Arrays.asList(column(Column.Category.MINIMAL, Column.Format.STRING, "NAME"),
				column(Column.Category.MINIMAL, Column.Format.SHAPE, "LOCATION"), kind));
		ds.source = new Source();
		ds.source.protocol = "com.ibm.ioc.datasource_1_6_0_2.ColumnParserDatabase";
		ds = (com.ibm.ioc.datasource_1_6_0_2.DataSource) com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService.singleton().create(EN, ALICE, null, ds);
		try (Connection c = TestEnv.connection();
				PreparedStatement common = c.prepareStatement("insert into IOC.TIMESERIESSPATIALDATA (OBJECTID, DATASOURCEID, LASTUPDATEDATETIME, NAME, LOCATION) values (?, ?, CURRENT_TIMESTAMP, ?, ?)");
				PreparedStatement target = c.prepareStatement("insert into " + ds.table + " (OBJECTID, LASTUPDATEDATETIME, KIND) values (?, CURRENT_TIMESTAMP, ?)")) {
			String[] kinds = { "Main break", "Hydrant", "Main break" };
			for (int i = 0; i < kinds.length; i++) {
				long objectId = ds.id * 1000L + i;
				common.setLong(1, objectId);
				common.setInt(2, ds.id);
				common.setString(3, "Leak " + i);
				common.setString(4, "POINT (-73.9 40.7)");
				common.executeUpdate();
				target.setLong(1, objectId);
				target.setString(2, kinds[i]);
				target.executeUpdate();
			}
		}
		return ds;
	}

	private static Panel panel(String label, String color, int dataSourceId) {
		Panel p = new Panel();
		p.label = label;
		p.color = color;
		p.ordinal = 1;
		DataSource member = new DataSource();
		member.dataSourceId = dataSourceId;
		p.dataSources = new ArrayList<DataSource>(Collections.singletonList(member));
		return p;
	}

	@Test
	public void panelShowsTheFilterValuesOfItsDataSource() throws Exception {
		com.ibm.ioc.datasource_1_6_0_2.DataSource ds = leaks();
		// the point data source's layer shows the chosen icon of the image folder
		try (Connection c = TestEnv.connection();
				PreparedStatement ps = c.prepareStatement("select TYPE, SYMBOLOGY from COOPT.LAYER_SYMBOLOGY where DATA_LAYERS_FK = ?")) {
			ps.setInt(1, ds.id);
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				assertEquals(com.ibm.ioc.coop.Converter.SYMBOLOGY_TYPE_IMAGE_URL, rs.getInt(1));
				assertTrue(rs.getString(2), rs.getString(2).endsWith("/map_icons/icons/dark/marker.png")
						|| rs.getString(2).endsWith("/map_icons/icons/light/marker.png"));
			}
		}

		ColumnValueFilterJdbcUtils.singletonInstance().buildTargetColumnFilterData();

		PanelDataService service = PanelDataService.singleton();
		Panel created = (Panel) service.create(EN, ALICE, null, panel("{\"group\":\"Filter\",\"key\":\"water\"}", "#1f77b4", ds.id));
		assertTrue(created.id > 0);
		Panel read = (Panel) service.get(EN, ALICE, null, created.id);
		assertEquals(1, read.dataSources.size());
		MoreValue kinds = read.dataSources.get(0).moreValues.get(0);
		assertEquals("KIND", kinds.targetName);
		assertEquals(Arrays.asList("Hydrant", "Main break"), kinds.values);

		// the data source is listed in the panels' data sources, with its panel's color, until the panel goes
		assertEquals(read.color, listed(ds.id).color);
		service.delete(EN, ALICE, null, created.id);
		assertNull(listed(ds.id));
	}

	@Test
	public void aColorThatConvertsToATakenOneIsRefused() throws Exception {
		PanelDataService service = PanelDataService.singleton();
		Panel red = panel("{\"group\":\"Filter\",\"key\":\"red\"}", "#FF0000", 0);
		red.dataSources.clear();
		red = (Panel) service.create(EN, ALICE, null, red);
		try {
			// #FE0101 is stored as the palette's #FF0000, the color the first panel holds
			Panel nearlyRed = panel("{\"group\":\"Filter\",\"key\":\"nearlyRed\"}", "#FE0101", 0);
			nearlyRed.dataSources.clear();
			try {
				Panel created = (Panel) service.create(EN, ALICE, null, nearlyRed);
				service.delete(EN, ALICE, null, created.id);
				fail("a second panel got the color " + created.color);
			} catch (com.ibm.ioc.rest.BadRequestException expected) {
				// the color is taken
			}
		} finally {
			service.delete(EN, ALICE, null, red.id);
		}
	}

	@Test
	public void aDataSourceThatOnePanelHoldsIsRefusedToAnotherButKeptByItsOwnPanel() throws Exception {
		com.ibm.ioc.datasource_1_6_0_2.DataSource ds = leaks();
		PanelDataService service = PanelDataService.singleton();
		Panel first = (Panel) service.create(EN, ALICE, null, panel("{\"group\":\"Filter\",\"key\":\"first\"}", "#228B22", ds.id));
		try {
			// the panel that holds the data source keeps it when it is saved again
			Panel again = panel(first.label, first.color, ds.id);
			again.id = first.id;
			again.lastUpdateDate = first.lastUpdateDate;
			first = (Panel) service.update(EN, ALICE, null, again);
			assertEquals(1, first.dataSources.size());
			// a second panel may not take it
			try {
				Panel second = (Panel) service.create(EN, ALICE, null, panel("{\"group\":\"Filter\",\"key\":\"second\"}", "#4B0082", ds.id));
				service.delete(EN, ALICE, null, second.id);
				fail("a second panel got the data source " + ds.id);
			} catch (com.ibm.ioc.rest.BadRequestException expected) {
				// the data source is held by the first panel
			}
		} finally {
			service.delete(EN, ALICE, null, first.id);
		}
	}

	@Test
	public void aDatabaseErrorOnAPanelColorFailsTheList() throws Exception {
		com.ibm.ioc.datasource_1_6_0_2.DataSource ds = leaks();
		PanelDataService service = PanelDataService.singleton();
		Panel panel = (Panel) service.create(EN, ALICE, null, panel("{\"group\":\"Filter\",\"key\":\"outage\"}", "#FFA500", ds.id));
		try (Connection c = TestEnv.connection(); java.sql.Statement s = c.createStatement()) {
			// the panel table is gone while the data sources in panels are listed
			s.execute("ALTER TABLE IOC.FILTER_PANEL RENAME TO FILTER_PANEL_AWAY");
			try {
				DataSourceDataService.singleton().get(EN, ALICE, null);
				fail("listed without the panel colors");
			} catch (com.ibm.ioc.rest.InternalServerErrorException expected) {
				// the database error
			} finally {
				s.execute("ALTER TABLE IOC.FILTER_PANEL_AWAY RENAME TO FILTER_PANEL");
			}
		} finally {
			service.delete(EN, ALICE, null, panel.id);
		}
	}

	/** The data source as the list of data sources in panels gives it, null when it is not there. */
	private static DataSource listed(int dataSourceId) throws Exception {
		for (com.ibm.ioc.rest.IData d : DataSourceDataService.singleton().get(EN, ALICE, null)) {
			if (((DataSource) d).dataSourceId == dataSourceId) {
				return (DataSource) d;
			}
		}
		return null;
	}
}
