package com.ibm.ioc.coop;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;

import java.security.Principal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** C01 coop layers: layer types and info attributes of a layer in the COOPT schema. */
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
}
