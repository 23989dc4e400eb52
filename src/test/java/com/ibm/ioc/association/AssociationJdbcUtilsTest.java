/*
 * Creates association configurations and data source associations through the AssociationJdbcUtils
 * singleton on the JNDI-bound test database, and checks how a configuration's cardinality limits
 * the links made under it. The config helper stores a configuration, and link stores one
 * association built from that configuration's ids, so each test creates its configuration first.
 * The cardinality tests draw data source ids from the clock in separate ranges, 10 to 100009 and
 * 200000 to 299999, so the two tests never share a pair.
 */
package com.ibm.ioc.association;

import static org.junit.Assert.*;

import com.ibm.ioc.jdbc.utils.JdbcUpdateException;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** association: association configurations and the cardinality rules of the associations made under them. */
public class AssociationJdbcUtilsTest {

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	private static AssociationConfiguration config(AssociationConfiguration.CardinalityEnum cardinality, int primary, int associated)
			throws Exception {
		AssociationConfiguration c = new AssociationConfiguration();
		c.setLabel("{\"group\":\"Assoc\",\"key\":\"gauges\"}");
		c.setType("DATASOURCE");
		c.setCardinality(cardinality);
		c.setPrimaryDataSourceId(primary);
		c.setAssociatedDataSourceId(associated);
		c.setColumns(new ArrayList<String>(Arrays.asList("NAME", "LEVEL")));
		return AssociationJdbcUtils.singleton().createAssociationConfig(c);
	}

	/**
	 * Copies both data source ids from the configuration, so an association always carries its
	 * configuration's pair and only the object ids vary.
	 */
	private static DatasourceAssociation link(AssociationConfiguration c, long primaryObject, long associatedObject) throws Exception {
		DatasourceAssociation a = new DatasourceAssociation();
		a.setAssociationConfigId(c.getId());
		a.setPrimaryDataSourceId(c.getPrimaryDataSourceId());
		a.setPrimaryObjectId(primaryObject);
		a.setAssociatedDataSourceId(c.getAssociatedDataSourceId());
		a.setAssociatedObjectId(associatedObject);
		return AssociationJdbcUtils.singleton().createDatasourceAssociation(a);
	}

	@Test
	public void configurationIsStoredWithItsColumns() throws Exception {
		AssociationConfiguration c = config(AssociationConfiguration.CardinalityEnum.MTO, 1, 2);
		AssociationConfiguration read = AssociationJdbcUtils.singleton().getAssociationConfigById(c.getId());
		assertEquals(AssociationConfiguration.CardinalityEnum.MTO, read.getCardinality());
		assertEquals(Arrays.asList("NAME", "LEVEL"), read.getColumns());
	}

	@Test
	public void oneToOneAllowsOneAssociationPerObject() throws Exception {
		// For example, a nanoTime ending in 12345 gives data sources 12355 and 12356.
		int ds = (int) (System.nanoTime() % 100000) + 10;
		AssociationConfiguration c = config(AssociationConfiguration.CardinalityEnum.OTO, ds, ds + 1);
		assertNotNull(link(c, 100, 200).getId());
		try {
			// Primary object 100 already has an association under this one-to-one configuration,
			// so the store rejects a second one with JdbcUpdateException.
			link(c, 100, 201);
			fail("second association of a primary object under one-to-one");
		} catch (JdbcUpdateException expected) {
		}
	}

	@Test
	public void manyToOneAllowsManyPrimariesButOneAssociatedObject() throws Exception {
		int ds = (int) (System.nanoTime() % 100000) + 200000;
		AssociationConfiguration c = config(AssociationConfiguration.CardinalityEnum.MTO, ds, ds + 1);
		link(c, 100, 200);
		// Under many-to-one a primary object may have several associated objects, so this second
		// link of primary 100 succeeds.
		link(c, 100, 201);
		try {
			// Associated object 200 is already linked, so linking it to another primary is
			// refused.
			link(c, 101, 200);
			fail("associated object linked twice under many-to-one");
		} catch (JdbcUpdateException expected) {
		}
		// The refused link added no association, so only the two links of primary object 100 are
		// listed.
		assertEquals(2, AssociationJdbcUtils.singleton().getAllDataSourceAssociations(ds, 100, ds + 1, 0).size());
	}
}
