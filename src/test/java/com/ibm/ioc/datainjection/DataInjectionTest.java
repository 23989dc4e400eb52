/*
 * Sets up a data receiver for a data source, then adds, validates and deletes one item on its
 * layer through InjectionEJBDataService, reading the results straight from the database. The
 * bindings in jndi give the services their caches, timer manager and the two EJBs, and both
 * principals are registered as portal users. The test first creates the target table and a write
 * grant for the first principal, then the receiver with its column mapping. Only after that does
 * it inject items, since the item calls are checked against that receiver's columns and that
 * grant.
 */
package com.ibm.ioc.datainjection;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.data.injection.slsb.DataInjectionEJB;
import com.ibm.ioc.data.injection.utils.InjectionEJBDataService;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.DataReceiverService;
import com.ibm.ioc.datareceiver.manager.DatareceiverManagerEJB;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.websphere.cache.DistributedMap;

import commonj.timers.ScheduledTimerManager;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** data injection: an item added to a data source layer through ejb/DataInjectionEJB, then flagged deleted. */
public class DataInjectionTest {

	private static final Principal ALICE = () -> "avery";
	private static final Principal BOB = () -> "blake";

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("services/cache/ioc/dataReceiver", new DistributedMap.Local());
		TestEnv.bind("java:comp/env/cache/ioc/dataReceiver", new DistributedMap.Local());
		TestEnv.bind("services/cache/ioc/dataReceiverStatus", new DistributedMap.Local());
		TestEnv.bind("java:comp/env/dataReceiverTM", new ScheduledTimerManager());
		TestEnv.bind("ejb/DatareceiverManagerEJB", new DatareceiverManagerEJB());
		TestEnv.bind("ejb/DataInjectionEJB", new DataInjectionEJB());
		TestEnv.portalUser("avery");
		TestEnv.portalUser("blake");
	}

	/**
	 * Describes one mapped column as a map: source and target name are the same, and the column is
	 * not an id and may be updated. Category MINIMAL marks a column each item must carry, as the
	 * NAME checks below show.
	 */
	private static Map<String, Object> column(String category, String type, String sourceName) {
		Map<String, Object> c = new HashMap<String, Object>();
		c.put("category", category);
		c.put("type", type);
		c.put("sourceType", type);
		c.put("format", "");
		c.put("sourceName", sourceName);
		c.put("targetName", sourceName);
		c.put("isId", Boolean.FALSE);
		c.put("updatable", Boolean.TRUE);
		return c;
	}

	@Test
	public void itemIsAddedToTheLayerAndFlaggedDeleted() throws Exception {
		// One clock-drawn id from 300000 to 399999 names both the data source and its target
		// table; for example, 312345 gives IOC.TARGET_TABLE_INJ312345.
		int dsId = (int) (System.nanoTime() % 100000) + 300000;
		String table = "IOC.TARGET_TABLE_INJ" + dsId;
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			// ObjectId is the key the join to IOC.TIMESERIESSPATIALDATA uses below, and LEVEL
			// holds the FULL column.
			s.executeUpdate("create table " + table + " (ObjectId bigint not null primary key, LastUpdateDateTime timestamp not null,"
					+ " StartDateTime timestamp, EndDateTime timestamp, TimeZoneOffset integer, Incident smallint, LEVEL integer)");
			// Gives the first principal write access to this data source; the second principal
			// gets none, which the delete check relies on.
			SyspropTestSupport.execute(c, "insert into IOC.RESOURCE_ACCESS (IDENTITY_TYPE, IDENTITY, RESOURCE_ID, RESOURCE_TYPE, WRITE_ACCESS)"
					+ " values ('U', 'avery', ?, 'datasource', 1)", dsId);
		}
		DataReceiver dr = new DataReceiver();
		dr.setDatasourceid(dsId);
		dr.setImplementation("com.ibm.ioc.datareceiver.types.DataReceiverCustom");
		dr.setTarget(table);
		dr.setGeometry("POINT");
		dr.setDateFormat("yyyy-MM-dd");
		dr.setTimeFormat("HH:mm:ss");
		Map<Object, Object> source = new HashMap<Object, Object>();
		source.put("interval", 600000L);
		dr.setSource(source);
		List<Object> columns = new ArrayList<Object>();
		columns.add(column("MINIMAL", "VARCHAR", "NAME"));
		columns.add(column("MINIMAL", "TIMESTAMP", "STARTDATETIME"));
		columns.add(column("MINIMAL", "VARCHAR", "LOCATION"));
		columns.add(column("FULL", "INTEGER", "LEVEL"));
		dr.setColumns(columns);
		DataReceiverService.singleton().create(ULocale.ENGLISH, ALICE, null, dr);

		Map<String, Object> item = new HashMap<String, Object>();
		// Item keys are the lower-case column names, while the receiver's source names are upper
		// case; the location is a point in well-known text.
		item.put("name", "Pump 9");
		item.put("location", "POINT (-73.9 40.7)");
		item.put("level", 4);
		DataReceiver added = InjectionEJBDataService.singleton().create(ULocale.ENGLISH, ALICE, null, dsId, item);
		// The returned receiver's id is the new item's object id, used for every later lookup.
		long objectId = added.getId();
		// The name is stored in TIMESERIESSPATIALDATA and LEVEL in the target table, joined on
		// OBJECTID; a new item has DELETEFLAG 0.
		try (Connection c = TestEnv.connection(); PreparedStatement s = c.prepareStatement("select d.NAME, t.LEVEL, d.DELETEFLAG from " + table
						+ " t join IOC.TIMESERIESSPATIALDATA d on d.OBJECTID = t.OBJECTID where t.OBJECTID = ?")) {
			s.setLong(1, objectId);
			ResultSet rs = s.executeQuery();
			assertTrue(rs.next());
			assertEquals("Pump 9", rs.getString(1));
			assertEquals(4, rs.getInt(2));
			assertEquals(0, rs.getInt(3));
		}

		// This item lacks the MINIMAL column NAME, so both create and update reject it with
		// BadRequestException.
		Map<String, Object> nameless = new HashMap<String, Object>();
		nameless.put("location", "POINT (-73.9 40.8)");
		nameless.put("level", 5);
		try {
			InjectionEJBDataService.singleton().create(ULocale.ENGLISH, ALICE, null, dsId, nameless);
			fail("item added without its minimal column NAME");
		} catch (BadRequestException e) {
		}
		try {
			InjectionEJBDataService.singleton().update(ULocale.ENGLISH, ALICE, null, dsId, objectId, nameless);
			fail("item updated without its minimal column NAME");
		} catch (BadRequestException e) {
		}

		try {
			InjectionEJBDataService.singleton().deleteItem(ULocale.ENGLISH, BOB, null, dsId, objectId);
			fail();
		} catch (ForbiddenException e) {
			// blake has no write access to the layer
		}
		// Deleting flags the item rather than removing it: its row remains, with DELETEFLAG 1.
		InjectionEJBDataService.singleton().deleteItem(ULocale.ENGLISH, ALICE, null, dsId, objectId);
		try (Connection c = TestEnv.connection(); PreparedStatement s = c.prepareStatement("select DELETEFLAG from IOC.TIMESERIESSPATIALDATA where OBJECTID = ?")) {
			s.setLong(1, objectId);
			ResultSet rs = s.executeQuery();
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
		}
	}
}
