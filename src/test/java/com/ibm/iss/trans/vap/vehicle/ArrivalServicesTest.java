/*
 * Seeds one vehicle journey (id 801) with two stops and current estimates in H2. It then queries
 * the vehicle, stop and route arrival data services and checks stop order, names and the LATE or
 * ONSCHEDULE status. seed runs once per class and first binds JNDI. Each test calls a service
 * singleton with a query object and casts the returned IData items to the arrival type.
 */
package com.ibm.iss.trans.vap.vehicle;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;
import com.ibm.iss.trans.vap.route.RouteArrival;
import com.ibm.iss.trans.vap.route.RouteArrivalDataService;
import com.ibm.iss.trans.vap.route.RouteArrivalQuery;
import com.ibm.iss.trans.vap.stop.StopArrival;
import com.ibm.iss.trans.vap.stop.StopArrivalDataService;
import com.ibm.iss.trans.vap.stop.StopArrivalQuery;

import suite.TestEnv;

/** The vehicle, stop and route arrival data services on jdbc/ioc, with getVehicleStatus as an H2 alias. */
public class ArrivalServicesTest {

	@BeforeClass
	public static void seed() throws Exception {
		// UTC default so the fixed TIMESTAMP literals compare as written.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		TestEnv.bindJndi();
		Connection c = TestEnv.connection();
		Statement s = c.createStatement();
		// Pattern 8B has no journey, so adding it to a query must not add arrivals.
		s.execute("MERGE INTO TRANSMODEL.JOURNEYPATTERN KEY(ID) VALUES (801, 'JP8', 'Pattern 8', NULL), (802, 'JP8B', 'Pattern 8B', NULL)");
		s.execute("MERGE INTO TRANSMODEL.STOPPOINT KEY(ID) VALUES (801, 'S81', 'Market', 41.9, 12.5), (802, 'S82', 'Station', 41.95, 12.55)");
		s.execute("MERGE INTO TRANSMODEL.VEHICLE KEY(ID) VALUES (801, 'V8', 'REG-8')");
		s.execute("MERGE INTO TRANSMODEL.DATEDVEHICLEJOURNEY KEY(ID) VALUES (801, 'DVJ8', 801, CURRENT_DATE, NULL)");
		s.execute("DELETE FROM TRANSMODEL.TARGETPASSINGTIME WHERE DATEDVEHICLEJOURNEYREF = 801");
		s.execute("INSERT INTO TRANSMODEL.TARGETPASSINGTIME VALUES (801, 801, 1, TIMESTAMP '2026-12-17 08:00:00', TIMESTAMP '2026-12-17 08:00:00'),"
				+ " (801, 802, 2, TIMESTAMP '2026-12-17 09:00:00', TIMESTAMP '2026-12-17 09:00:00')");
		s.execute("DELETE FROM TRANSMODEL.MONITOREDVEHICLEJOURNEY WHERE DATEDVEHICLEJOURNEYREF = 801");
		// Links the dated journey to vehicle 801.
		s.execute("INSERT INTO TRANSMODEL.MONITOREDVEHICLEJOURNEY (DATEDVEHICLEJOURNEYREF, VEHICLEREF, DATAFRAMEREF) VALUES (801, 801, 'F8')");
		s.execute("MERGE INTO IOC.TIMESERIESSPATIALDATA (OBJECTID, DATASOURCEID, NAME) KEY(OBJECTID) VALUES (801, 901, 'REG-8')");
		s.execute("MERGE INTO IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION (OBJECTID, ID, EXTID, DATEDVEHICLEJOURNEYREF, JOURNEYPATTERNREF, "
				+ "VEHICLEONROUTE) KEY(OBJECTID) VALUES (801, '801', 'V8', '801', 801, 'Y')");
		s.execute("DELETE FROM IOC.ITA_CURRENT_ESTIMATED_TIME WHERE VEHICLEREF = 801");
		// 3 minutes late at the first stop, on time at the second
		s.execute("INSERT INTO IOC.ITA_CURRENT_ESTIMATED_TIME VALUES (801, 801, 801, 1, TIMESTAMP '2026-12-17 08:03:00', NULL, 0.9, NULL),"
				+ " (801, 801, 802, 2, TIMESTAMP '2026-12-17 09:00:30', NULL, 0.8, NULL)");
		c.close();
	}

	/**
	 * Queries vehicle 801 limited to the journey pattern names given, with the query's flag false.
	 */
	private static List<IData> vehicle(List<String> patterns) throws Exception {
		return VehicleArrivalDataService.singleton().get(ULocale.ENGLISH, null, null, new VehicleArrivalQuery(801, patterns, false));
	}

	@Test
	public void vehicleArrivalsInStopOrderWithStatus() throws Exception {
		List<IData> result = vehicle(Arrays.asList("Pattern 8"));
		assertEquals(2, result.size());
		VehicleArrival first = (VehicleArrival) result.get(0);
		assertEquals("Market", first.stopName);
		assertEquals("S81", first.stopNumber);
		// 08:03 against 08:00 is 3 minutes late and gives LATE; 09:00:30 against 09:00 is 30 s off
		// and gives ONSCHEDULE.
		assertEquals("LATE", first.status);
		assertEquals("ONSCHEDULE", ((VehicleArrival) result.get(1)).status);
		// several patterns expand the IN list
		assertEquals(2, vehicle(Arrays.asList("Pattern 8B", "Pattern 8")).size());
	}

	@Test
	public void stopArrivalsOfTheActiveJourneys() throws Exception {
		// Stop 802 for Pattern 8 with the flag true: only the active journey's one arrival is
		// expected.
		List<IData> result = StopArrivalDataService.singleton().get(ULocale.ENGLISH, null, null,
				new StopArrivalQuery(802, Arrays.asList("Pattern 8"), true));
		assertEquals(1, result.size());
		StopArrival a = (StopArrival) result.get(0);
		assertEquals("Pattern 8", a.jpName);
		assertEquals("REG-8", a.vehicleExtId);
		assertEquals("ONSCHEDULE", a.status);
	}

	@Test
	public void routeArrivalsByEstimatedTime() throws Exception {
		List<IData> result = RouteArrivalDataService.singleton().get(ULocale.ENGLISH, null, null, new RouteArrivalQuery(801, false));
		assertEquals(2, result.size());
		RouteArrival a = (RouteArrival) result.get(0);
		assertEquals("Market", a.stopName);
		assertEquals("REG-8", a.vehicleExtId);
		// Results come by estimated time, so the 08:03 arrival at Market is first and LATE.
		assertEquals("LATE", a.status);
	}
}
