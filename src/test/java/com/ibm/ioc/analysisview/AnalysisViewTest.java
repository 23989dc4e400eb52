/*
 * Creates data sources and hotspot analysis views through the data services of a test database and
 * checks how they are tied together. setUp makes two point data sources owned by avery. Each test
 * builds a view over both, creates it, and uses the hotspot display data source that create adds.
 * The first test follows one view through read, update and delete and the consumer list of its
 * data source. The second grants another user read-only access to both data sources and expects an
 * update of the hotspot data source to be forbidden.
 */
package com.ibm.ioc.analysisview;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.authorization.AuthorizationDataService;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource_1_6_0_2.DataSource;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.datasource_1_6_0_2.Source;
import com.ibm.ioc.datasource_1_6_0_2.Style;
import com.ibm.ioc.rest.ForbiddenException;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** analysisview: a hotspot analysis view over a data source, with its hotspot data source, read, changed and deleted. */
public class AnalysisViewTest {

	/**
	 * The principal avery, under which setUp's data sources and every view are created.
	 */
	private static final Principal ALICE = () -> "avery";
	private static final ULocale EN = ULocale.ENGLISH;
	/**
	 * Ids of the two data sources from setUp, shared by both tests' views.
	 */
	private static int DS, DS2;

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.portalUser("avery");
		DS = layer("Incidents");
		DS2 = layer("Complaints");
	}

	/**
	 * Builds a VARCHAR column whose name serves as source name, hint, label and its one target
	 * name.
	 */
	private static Column column(String name, Column.Format format, String length) {
		Column c = new Column();
		c.category = Column.Category.MINIMAL;
		c.format = format;
		c.type = Column.Type.VARCHAR;
		c.sourceType = "VARCHAR";
		c.sourceName = name;
		c.hint = name;
		c.label = name;
		c.length = length;
		c.targetNames = new ArrayList<String>(Collections.singletonList(name));
		return c;
	}

	/** A data source of scope DATASOURCE (no service), made by avery. */
	private static int layer(String label) throws Exception {
		DataSource ds = new DataSource();
		// A suffix of nanoTime modulo 100000 makes names differ between calls and runs, for
		// example "INCIDENTS" followed by up to five digits.
		ds.name = label.toUpperCase() + System.nanoTime() % 100000;
		ds.label = label;
		ds.scope = "DATASOURCE";
		ds.type = "Basic_GS";
		ds.boundary = false;
		ds.geometry = DataSource.Geometry.POINT;
		ds.columns = new ArrayList<Column>(Arrays.asList(column("NAME", Column.Format.STRING, "128"), column("LOCATION", Column.Format.SHAPE, "256")));
		Source source = new Source();
		source.protocol = "com.ibm.ioc.datasource_1_6_0_2.ColumnParserDatabase";
		ds.source = source;
		ds.icon = "marker.png";
		Style style = new Style();
		style.name = "_base_";
		style.type = Style.Type.COLOR;
		style.line = "#000000";
		style.value = "#d3d3d3";
		style.weight = 2;
		style.opacity = 0.3;
		style.scope = Style.Scope.DATASOURCE;
		ds.styles = new ArrayList<Style>(Collections.singletonList(style));
		// The id of the created data source is read from the object create returns.
		return ((DataSource) DataSourceDataService.singleton().create(EN, ALICE, null, ds)).id;
	}

	/** A hotspot view of DS and DS2, named by key. */
	private static AnalysisView view(String key) {
		AnalysisView view = new AnalysisView();
		// Name and description are JSON holding a group and a key. nanoTime in the key makes each
		// view name unique, so the consumer checks match this view only.
		view.setName("{\"group\":\"Hotspots\",\"key\":\"" + key + System.nanoTime() + "\"}");
		view.setDescription("{\"group\":\"Hotspots\",\"key\":\"" + key + "Description\"}");
		view.setAnalysisViewType(AnalysisView.AnalysisType.BY_DATASOURCE_AND_TIME);
		view.setSpatialDistance(200);
		view.setDisplayDistanceUnit(AnalysisView.DisplayDistanceUnit.METER);
		view.setTemporalDistance(7200);
		view.setDisplayTimeUnit(AnalysisView.DisplayTimeUnit.HOUR);
		view.setMinPointsForClustering(3);
		view.setAnalysisDatasources(new HashSet<Integer>(Arrays.asList(DS, DS2)));
		return view;
	}

	@Test
	public void viewGetsItsHotspotDataSourceAndIsAConsumerOfItsDataSource() throws Exception {
		AnalysisView view = view("incidents");
		AnalysisViewDataService service = AnalysisViewDataService.singleton();
		AnalysisView created = (AnalysisView) service.create(EN, ALICE, null, view);
		// Create fills in the positive id of a newly made hotspot display data source.
		assertTrue(created.getHotspotDisplayDatasource() > 0);

		DataSource hotspot = (DataSource) DataSourceDataService.singleton().get(EN, ALICE, null, created.getHotspotDisplayDatasource());
		// The hotspot data source has a service, unlike the DATASOURCE-scope layers from setUp,
		// which set none.
		assertNotNull(hotspot.service);
		// Creating the view adds its name to the consumers of DS.
		assertTrue(((DataSource) DataSourceDataService.singleton().get(EN, ALICE, null, DS)).consumers.contains(view.getName()));

		AnalysisView read = (AnalysisView) service.get(EN, ALICE, null, created.getId());
		assertEquals(AnalysisView.AnalysisType.BY_DATASOURCE_AND_TIME, read.getAnalysisViewType());
		assertEquals(AnalysisView.DisplayTimeUnit.HOUR, read.getDisplayTimeUnit());
		assertEquals(new HashSet<Integer>(Arrays.asList(DS, DS2)), read.getAnalysisDatasources());
		assertEquals(Collections.singleton(created.getHotspotDisplayDatasource()),
				service.getHotspotDataSourceIdsFromAuthorizedAssociatedDataSources(new HashSet<Integer>(Arrays.asList(DS, DS2))));

		read.setSpatialDistance(300);
		service.update(EN, ALICE, null, read);
		// The spatial distance is compared as a floating-point value with a tolerance.
		assertEquals(300, ((AnalysisView) service.get(EN, ALICE, null, created.getId())).getSpatialDistance(), 1e-9);

		service.delete(EN, ALICE, null, created.getId());
		List<String> consumers = ((DataSource) DataSourceDataService.singleton().get(EN, ALICE, null, DS)).consumers;
		// After delete, the consumer list is null or no longer names the view.
		assertTrue(consumers == null || !consumers.contains(view.getName()));
	}

	@Test
	public void readAccessToItsDataSourcesGivesNoWriteAccessToTheHotspotDataSource() throws Exception {
		AnalysisView view = view("complaints");
		AnalysisView created = (AnalysisView) AnalysisViewDataService.singleton().create(EN, ALICE, null, view);

		// rory may read both data sources of the view, but not change them
		Principal rory = () -> "rory";
		TestEnv.portalUser("rory");
		for (int id : new int[] { DS, DS2 }) {
			Authorization read = new Authorization();
			read.identity = "rory";
			read.identityType = "U";
			read.resourceType = "datasource";
			read.resourceId = id;
			read.writeAccess = false;
			// Avery, the owner, grants each read-only authorization to rory.
			AuthorizationDataService.singleton().create(EN, ALICE, null, read);
		}
		// Rory can read the hotspot data source through read access to the view's data sources.
		DataSource hotspot = (DataSource) DataSourceDataService.singleton().get(EN, rory, null, created.getHotspotDisplayDatasource());
		try {
			// The update must be refused with ForbiddenException, which is the expected outcome
			// and is swallowed.
			DataSourceDataService.singleton().update(EN, rory, null, hotspot);
			fail("read access gave write access to the hotspot data source");
		} catch (ForbiddenException expected) {
		}
	}
}
