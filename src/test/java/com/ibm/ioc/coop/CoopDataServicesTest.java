/*
 * Exercises the COOPT layer services on the JNDI-bound test database. LayerTypeDataService stores
 * layer types and finds them by name, InfoAttributeDataService stores the info attributes of a
 * layer, and DataLayerDataService stores a layer with its symbology, filters and info attributes.
 * The layer test saves a layer, reads it back by name and updates it twice. The second update
 * touches only the description, and the test checks that it keeps what the first update added.
 */
package com.ibm.ioc.coop;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** coop layers: layer types and info attributes of a layer in the COOPT schema. */
public class CoopDataServicesTest {

	private static final Principal ADMIN = () -> "admin";
	private static final ULocale EN = ULocale.ENGLISH;

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	@Test
	public void layerTypeIsCreatedAndFoundByName() throws Exception {
		LayerTypeDataService ds = LayerTypeDataService.singleton();
		LayerType t = new LayerType();
		// The clock suffix keeps the type name unique, so the lookup by name can return only the
		// type created here.
		t.typeName = "flood zones " + System.nanoTime();
		LayerType created = (LayerType) ds.create(EN, ADMIN, null, t);
		assertTrue(created.typeId > 0);
		assertEquals(created.typeId, ds.getLayerTypeByName(EN, ADMIN, null, t.typeName).typeId);
		assertEquals(t.typeName, ((LayerType) ds.get(EN, ADMIN, null, created.typeId)).typeName);
	}

	@Test
	public void infoAttributesOfALayer() throws Exception {
		InfoAttributeDataService ds = InfoAttributeDataService.singleton();
		int layerId = (int) (System.nanoTime() % 100000);
		// Two attributes on one layer, with distribution set only for DEPTH; the query by layer id
		// must return both, each with its flag as stored.
		for (String column : new String[] { "NAME", "DEPTH" }) {
			InfoAttribute a = new InfoAttribute();
			a.layerId = layerId;
			a.attributeName = column;
			a.displayName = column.toLowerCase();
			a.distribution = column.equals("DEPTH");
			ds.create(EN, ADMIN, null, a);
		}
		InfoAttribute query = new InfoAttribute();
		query.layerId = layerId;
		List<IData> attributes = ds.get(EN, ADMIN, null, query);
		assertEquals(2, attributes.size());
		for (IData d : attributes) {
			InfoAttribute a = (InfoAttribute) d;
			assertEquals(a.attributeName.equals("DEPTH"), a.isDistribution());
		}
	}

	@Test
	public void aLayerKeepsItsDimensionSymbologyAndAttributesWhenUpdated() throws Exception {
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			// another dimension first, so that the layer's own one has an id other than 1 (1 asks for a new one)
			s.executeUpdate("insert into CITY_HUB.ANALYSIS_DIMENSION (NAME) values ('wards')");
		}
		DataLayerDataService ds = DataLayerDataService.singleton();
		DataLayer layer = new DataLayer();
		layer.name = "hydrants " + System.nanoTime();
		layer.dimension = 1;
		layer.symbology = new Symbology();
		layer.symbology.type = 3;
		layer.symbology.lineColor = "#0000ff";
		ds.create(EN, ADMIN, null, layer);

		// Reading by name gives the layer its generated layerId, which the new filter and info
		// attribute need.
		DataLayer read = ds.get(EN, ADMIN, null, layer.name);
		FilterAttribute filter = new FilterAttribute();
		filter.layerId = read.layerId;
		filter.attributeName = "STATUS";
		filter.displayName = "Status";
		read.filters.add(filter);
		InfoAttribute info = new InfoAttribute();
		info.layerId = read.layerId;
		info.attributeName = "DEPTH";
		info.displayName = "Depth";
		read.informations.add(info);
		// The first update adds one filter and one info attribute to the lists read back.
		ds.update(EN, ADMIN, null, read);

		read = ds.get(EN, ADMIN, null, layer.name);
		assertEquals(1, read.filters.size());
		// The second update changes only the description and passes the lists as read, so filters,
		// info attributes and symbology must survive it.
		read.description = "fire hydrants";
		ds.update(EN, ADMIN, null, read);

		read = ds.get(EN, ADMIN, null, layer.name);
		assertEquals("fire hydrants", read.description);
		assertEquals("#0000ff", read.symbology.lineColor);
		assertEquals(1, read.filters.size());
		assertEquals("Status", read.filters.get(0).displayName);
		assertEquals(1, read.informations.size());
		// The dimension row the layer points to must still exist after both updates.
		try (Connection c = TestEnv.connection();
				PreparedStatement s = c.prepareStatement("select NAME from CITY_HUB.ANALYSIS_DIMENSION where ID = ?")) {
			s.setInt(1, read.dimension);
			assertTrue("the layer's analysis dimension is gone", s.executeQuery().next());
		}
	}
}
