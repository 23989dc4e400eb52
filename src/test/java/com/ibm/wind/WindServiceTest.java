/*
 * Starts the wind service and report export servlets behind Web after seeding a turbine type, two
 * turbines, one wind speed measurement, four engineers and five tasks. The plan test checks that
 * production-only planning puts every task on the two days with the lowest forecast. The realtime
 * test posts one reading and reads it back, and the export test posts an SVG, receives a file name
 * and fetches that file as a PDF. start clears the readings of measurement 2501 so the realtime
 * test sees only its own row.
 */
package com.ibm.wind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ibm.wind.Web.sql;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wind.servlet.ReportExportServlet;
import com.ibm.wind.servlet.WindServiceServlet;

import suite.TestEnv;

/** 025 wind-service (maintenance plan solved through IloCP, realtime readings) and wind-export (SVG to PDF). */
public class WindServiceTest {

    private static Web web;

    @BeforeClass
    public static void start() throws Exception {
        // Both turbines share resource type 2501, but only WTG025A gets a WturWindSpeed
        // measurement, the one the realtime post must find.
        sql("DELETE FROM WIND.MAINTENACEREQUIREMENT", "DELETE FROM WIND.ENGINEER", "DELETE FROM WIND.WTURWSPD WHERE MEASUREMENT = 2501",
            "MERGE INTO CIM.RESOURCETYPE (ID, CODE) KEY(ID) VALUES (2501, 'WTUR025')",
            "MERGE INTO CIM.RESOURCE (OID, MRID, RESOURCETYPE) KEY(OID) VALUES (2501, 'WTG025A', 2501), (2502, 'WTG025B', 2501)",
            "MERGE INTO CIM.MEASUREMENT (OID, MRID, RESOURCE, MEASUREMENTTYPE) KEY(OID) VALUES (2501, 'WTG025A_WturWindSpeed', 2501, 'WturWindSpeed')",
            "INSERT INTO WIND.ENGINEER VALUES (1, 'Ann'), (2, 'Bob'), (3, 'Cid'), (4, 'Dan')",
            "INSERT INTO WIND.MAINTENACEREQUIREMENT (ID, RESOURCEID, NAME, TYPE, DURATION) VALUES "
                + "(1, 2501, 'gearbox', 'repair', '4h'), (2, 2501, 'blades', 'inspect', '2h'), (3, 2502, 'yaw', 'repair', '3h'), "
                + "(4, 2502, 'brake', 'inspect', '1h'), (5, 2502, 'oil', 'service', '1h')");
        web = new Web().add(WindServiceServlet.class, "/wind/wind-service/*", "urlPrefix", "/wind/wind-service",
                "resource", "/services/wind.xml").add(ReportExportServlet.class, "/wind-export/*").start();
    }

    @AfterClass
    public static void stop() throws Exception {
        web.stop();
        sql("DELETE FROM WIND.MAINTENACEREQUIREMENT", "DELETE FROM WIND.ENGINEER");
    }

    /** Least production lost: the five tasks go to the two calmest days (12 and 14) on engineers not on vacation. */
    @Test
    public void planPutsTasksOnTheCalmestDaysOffVacation() throws Exception {
        // Only the production goal is on; the forecasts 12 and 14 on days 6 and 7 are the two
        // lowest of the seven.
        String[] r = Web.call("GET", web.url("/wind/wind-service/maintenance/plan?windforecast=25,15,24,20,31,12,14"
                + "&resourcegoal=0&daygoal=0&productiongoal=1"), null);
        assertEquals(r[1], "200", r[0]);
        JSONArray rows = JSONArray.parse(r[1]);
        assertEquals(5, rows.size());
        Map<String, Integer> perDay = new HashMap<String, Integer>();
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            assertNotNull(row.get("resource"));
            // Days come back as strings, hence the String cast and the string keys looked up
            // below.
            perDay.merge((String) row.get("day"), 1, Integer::sum);
            // vacations: Ann days 1-2, Bob 3-4, Cid 5-6, Dan 7 and 1
            String engineerDay = row.get("resource") + "@" + row.get("day");
            assertTrue(engineerDay, !engineerDay.matches("Ann@[12]|Bob@[34]|Cid@[56]|Dan@[71]"));
        }
        assertEquals(Integer.valueOf(3), perDay.get("6"));
        assertEquals(Integer.valueOf(2), perDay.get("7"));
        // without a forecast the planner takes its own week (the same winds): the same days
        r = Web.call("GET", web.url("/wind/wind-service/maintenance/plan?resourcegoal=0&daygoal=0&productiongoal=1"), null);
        assertEquals(r[1], "200", r[0]);
        int late = 0;
        for (Object o : JSONArray.parse(r[1])) {
            // day is read through toString here, so the check works whatever JSON type the value
            // has.
            late += ((JSONObject) o).get("day").toString().matches("[67]") ? 1 : 0;
        }
        assertEquals(5, late);
    }

    /** A simulator post lands in the reading table of the measurement of that type on the posted turbine. */
    @Test
    public void realtimePostLandsOnTheTurbinesMeasurement() throws Exception {
        // The body is a JSON list; the turbine is named by its MRID and the reading type by the
        // wspd path segment.
        String[] r = Web.call("POST", web.url("/wind/wind-service/wtur/realtime/wspd/"),
                "[{\"wturmrid\":\"WTG025A\",\"timestamp\":\"2026-01-01T00:00:00.000Z\",\"value\":7.5}]");
        assertEquals(r[1], "201", r[0]);
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT \"VALUE\" FROM WIND.WTURWSPD WHERE MEASUREMENT = 2501")) {
            assertTrue(rs.next());
            // A delta of 0 requires the stored double to be exactly 7.5.
            assertEquals(7.5, rs.getDouble(1), 0);
        }
    }

    @Test
    public void svgBecomesAPdfToFetch() throws Exception {
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"50\"><rect width=\"80\" height=\"30\" fill=\"red\"/></svg>";
        // The SVG is sent as the raw body with its own content type; the answer body is the name
        // of the generated file.
        String[] r = Web.call("POST", web.url("/wind-export/"), "image/svg+xml", svg.getBytes(StandardCharsets.UTF_8), null);
        assertEquals(r[1], "200", r[0]);
        assertTrue(r[1], r[1].startsWith("Report_") && r[1].endsWith(".pdf"));
        // The same servlet returns the file on GET, with its name as the file parameter.
        String[] pdf = Web.call("GET", web.url("/wind-export/?file=" + r[1]), null);
        assertTrue(pdf[1].startsWith("%PDF"));
    }
}
