/*
 * Creates categories, maps, collections and areas through their data service singletons, passing
 * null for the first three arguments, then reads them back by id or by query. In the geometry test
 * the order matters: the map refers to the collection's id and the area to the map's id, so each
 * must exist before the next is created. The JNDI binding in setUp must come before any data
 * service call.
 */
package com.ibm.ioc.locationmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.IData;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/**
 * locationmap: categories and maps (rows of IOC.LOCATIONMAP_*). Collections and areas store
 * their shapes through DB2 spatial SQL (db2gse.ST_*, location..ST_AsText) that H2 can't run.
 */
public class LocationMapTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
	}

	@Test
	public void createsCategoryAndMapAndReadsThemBack() throws Exception {
		Category c = new Category();
		c.setLabel("Flood plans");
		// The returned category carries a generated id and exactly one message.
		Category created = (Category) CategoryDataService.singleton().create(null, null, null, c);
		assertNotNull(created.getId());
		assertEquals(1, created.messages.size());

		Map m = new Map();
		m.setLabel("Harbour");
		m.setBackgroundImage("harbour.png");
		m.setBackgroundImageWidth("800");
		m.setBackgroundImageHeight("600");
		// This test reads back only the background image. The collection id "col-1" names no
		// collection created here.
		m.setCollectionId("col-1");
		Map map = (Map) MapDataService.singleton().create(null, null, null, m);
		Map read = (Map) MapDataService.singleton().get(null, null, null, map.getId());
		assertEquals("harbour.png", read.getBackgroundImage());

		boolean found = false;
		// All categories are listed, which may include ones left by other tests, so the check
		// searches for the created id instead of counting.
		List<IData> all = CategoryDataService.singleton().get(null, null, null);
		for (IData d : all)
			found |= created.getId().equals(((Category) d).getId());
		assertTrue(found);
	}

	@Test(expected = BadRequestException.class)
	public void aMapNeedsItsBackgroundImage() throws Exception {
		Map m = new Map();
		m.setLabel("No image");
		// Only the label is set. Creating a map without a background image must throw
		// BadRequestException.
		MapDataService.singleton().create(null, null, null, m);
	}

	@Test
	public void collectionsAndAreasKeepTheirGeometry() throws Exception {
		Category c = new Category();
		c.setLabel("Evacuation");
		Category cat = (Category) CategoryDataService.singleton().create(null, null, null, c);
		Collection col = new Collection();
		col.setLabel("Shelters");
		col.setCategoryId(cat.getId());
		// The location is given as well-known text, and the read must return the identical text.
		col.setLocation("POINT (10 20)");
		Collection made = (Collection) CollectionDataService.singleton().create(null, null, null, col);
		Collection read = (Collection) CollectionDataService.singleton().get(null, null, null, made.getId());
		assertEquals("Shelters", read.getLabel());
		assertEquals("POINT (10 20)", read.getLocation());

		Map m = new Map();
		m.setLabel("Shelter map");
		m.setBackgroundImage("shelters.png");
		m.setBackgroundImageWidth("400");
		m.setBackgroundImageHeight("300");
		// The map is linked to the collection just created, unlike the literal id used in the
		// first test.
		m.setCollectionId(made.getId());
		Map map = (Map) MapDataService.singleton().create(null, null, null, m);
		AreaLocation area = new AreaLocation();
		area.setName("Zone A");
		area.setLabelDescription("Zone A");
		area.setMapId(map.getId());
		// A closed square ring: the first and last points are equal.
		area.setLocation("POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))");
		AreaLocationDataService.singleton().create(null, null, null, area);
		// A query object with only the map id set selects that map's areas. One area was created,
		// so exactly one is expected.
		AreaLocation q = new AreaLocation();
		q.setMapId(map.getId());
		List<IData> areas = AreaLocationDataService.singleton().get(null, null, null, q);
		assertEquals(1, areas.size());
		assertEquals("POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))", ((AreaLocation) areas.get(0)).getLocation());
	}
}
