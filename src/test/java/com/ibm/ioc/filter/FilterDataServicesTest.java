/*
 * Exercises the range, holiday and saved-filter data services against the database bound in JNDI,
 * with each test creating its own rows through the service singletons and reading them back. The
 * range tests cover create, get, update and delete, and the refusal of an update that carries an
 * older lastUpdateDate. The holiday and saved-filter tests check that set-valued fields survive a
 * round trip, and that a saved filter is only accepted for the calling principal's own uid.
 */
package com.ibm.ioc.filter;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;

import java.security.Principal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** filter: time ranges, holidays and saved filters through their data services on H2. */
public class FilterDataServicesTest {

	/**
	 * Every call in this class runs as this principal, and a saved filter is accepted only when
	 * its uid equals this principal's name.
	 */
	private static final Principal ALICE = () -> "alice";
	private static final ULocale EN = ULocale.ENGLISH;

	@BeforeClass
	public static void jndi() throws Exception {
		// Binds the test environment's JNDI names once, before any service singleton is used.
		TestEnv.bindJndi();
	}

	/**
	 * Builds a range whose from-day and to-day sets hold the same given day numbers. The rejection
	 * test below shows that day 8 falls outside the accepted range.
	 */
	private static Range range(Integer... days) {
		Range r = new Range();
		r.label = "{\"group\":\"Filter\",\"key\":\"weekdays\"}";
		r.fromDay = new HashSet<Integer>(Arrays.asList(days));
		r.toDay = new HashSet<Integer>(Arrays.asList(days));
		r.fromTime = "08:00";
		r.toTime = "17:00";
		return r;
	}

	@Test
	public void rangeCrudWithOptimisticLocking() throws Exception {
		RangeDataService ds = RangeDataService.singleton();
		Range created = (Range) ds.create(EN, ALICE, null, range(2, 3, 4, 5, 6));
		assertTrue(created.id > 0);
		Range read = (Range) ds.get(EN, ALICE, null, created.id);
		assertEquals(new HashSet<Integer>(Arrays.asList(2, 3, 4, 5, 6)), read.fromDay);
		assertEquals("17:00", read.toTime);

		read.toTime = "18:00";
		Range updated = (Range) ds.update(EN, ALICE, null, read);
		assertEquals("18:00", ((Range) ds.get(EN, ALICE, null, created.id)).toTime);

		read.toTime = "19:00"; // still carries the old lastUpdateDate
		// Setting the timestamp 10000 ms before the stored one makes the caller's copy older than
		// the row. Either exception counts as a refusal here.
		read.lastUpdateDate = updated.lastUpdateDate - 10000;
		try {
			ds.update(EN, ALICE, null, read);
			fail("stale update accepted");
		} catch (ConflictException | com.ibm.ioc.rest.NotFoundException expected) {
		}
		// The delete runs only after the stale update was refused, so the row is removed either
		// way the check went.
		ds.delete(EN, ALICE, null, created.id);
	}

	@Test(expected = BadRequestException.class)
	public void rangeDaysOutsideOneToSevenAreRejected() throws Exception {
		// Day 1 alone would pass, but 8 lies outside 1 to 7, so create must throw.
		RangeDataService.singleton().create(EN, ALICE, null, range(1, 8));
	}

	@Test
	public void holidayIsStoredWithItsUnits() throws Exception {
		HolidayDataService ds = HolidayDataService.singleton();
		Holiday h = new Holiday();
		h.label = "{\"group\":\"Filter\",\"key\":\"christmas\"}";
		// The test only checks that number and the unit set come back unchanged.
		h.every = 1;
		h.number = 25;
		h.unit = new HashSet<Integer>(Arrays.asList(12));
		Holiday created = (Holiday) ds.create(EN, ALICE, null, h);
		Holiday read = (Holiday) ds.get(EN, ALICE, null, created.id);
		assertEquals(Integer.valueOf(25), read.number);
		assertEquals(h.unit, read.unit);
	}

	@Test
	public void savedFiltersBelongToTheirOwner() throws Exception {
		SavedFilterDataService ds = SavedFilterDataService.singleton();
		SavedFilter sf = new SavedFilter();
		sf.label = "{\"group\":\"Filter\",\"key\":\"mine\"}";
		sf.scope = "private";
		sf.uid = "bob";
		sf.data = "{\"severity\":\"high\"}";
		try {
			// The uid differs from the principal's name, so the service must refuse the create.
			// The same object is then reused with the matching uid.
			ds.create(EN, ALICE, null, sf);
			fail("saved a filter for another user");
		} catch (ForbiddenException expected) {
		}
		sf.uid = "alice";
		SavedFilter created = (SavedFilter) ds.create(EN, ALICE, null, sf);
		SavedFilter query = new SavedFilter();
		query.uid = "alice";
		// Queries by uid and scans the whole result for the new id, because other rows for the
		// same uid may already be stored.
		List<IData> mine = ds.get(EN, ALICE, null, query);
		boolean found = false;
		// The |= keeps found true once any item has matched.
		for (IData d : mine) found |= ((SavedFilter) d).id.equals(created.id);
		assertTrue(found);
	}
}
