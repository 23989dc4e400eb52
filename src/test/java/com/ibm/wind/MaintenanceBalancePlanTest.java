/*
 * Seeds one turbine, four engineers and five maintenance requirements, runs the wind service in
 * embedded Jetty through Web, and calls the maintenance plan endpoint with and without the balance
 * goals. Each row of the JSON answer is one task with its engineer and day, and the test counts
 * rows per engineer and per day. start clears the requirement and engineer tables before seeding
 * and stop clears them again.
 */
package com.ibm.wind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ibm.wind.Web.sql;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wind.servlet.WindServiceServlet;


/** The maintenance plan's balance goals (numeric variables, differences, squared sums) solved through IloCP. */
public class MaintenanceBalancePlanTest {

    private static Web web;

    @BeforeClass
    public static void start() throws Exception {
        // The turbine row is merged, while engineers and requirements are deleted first so the ids
        // inserted here cannot collide with earlier rows.
        sql("DELETE FROM WIND.MAINTENACEREQUIREMENT", "DELETE FROM WIND.ENGINEER",
            "MERGE INTO CIM.RESOURCE (OID, MRID) KEY(OID) VALUES (2511, 'WTG025C')",
            "INSERT INTO WIND.ENGINEER VALUES (1, 'Ann'), (2, 'Bob'), (3, 'Cid'), (4, 'Dan')",
            "INSERT INTO WIND.MAINTENACEREQUIREMENT (ID, RESOURCEID, NAME, TYPE, DURATION) VALUES (11, 2511, 'gearbox', 'repair', '4h'), "
                + "(12, 2511, 'blades', 'inspect', '2h'), (13, 2511, 'yaw', 'repair', '3h'), (14, 2511, 'brake', 'inspect', '1h'), "
                + "(15, 2511, 'oil', 'service', '1h')");
        web = new Web().add(WindServiceServlet.class, "/wind/wind-service/*", "urlPrefix", "/wind/wind-service",
                "resource", "/services/wind.xml").start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // web is still null when start failed before assigning it.
        if (web != null) {
            web.stop();
        }
        sql("DELETE FROM WIND.MAINTENACEREQUIREMENT", "DELETE FROM WIND.ENGINEER");
    }

    /** 5 tasks, 4 engineers, 7 days: every engineer works (count - 5/4 >= 0), no day holds two tasks (least squares). */
    @Test
    public void balanceGoalsSpreadTasksOverEngineersAndDays() throws Exception {
        // Seven forecast values give seven days; the resource and day goals are on and the
        // production goal is off.
        String[] r = Web.call("GET", web.url("/wind/wind-service/maintenance/plan?windforecast=25,15,24,20,31,12,14"
                + "&resourcegoal=1&daygoal=1&productiongoal=0"), null);
        // The body is the assertion message, shown when the status is not 200.
        assertEquals(r[1], "200", r[0]);
        JSONArray rows = JSONArray.parse(r[1]);
        assertEquals(5, rows.size());
        Map<Object, Integer> perEngineer = new HashMap<Object, Integer>();
        Map<Object, Integer> perDay = new HashMap<Object, Integer>();
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            perEngineer.merge(row.get("resource"), 1, Integer::sum);
            perDay.merge(row.get("day"), 1, Integer::sum);
            String engineerDay = row.get("resource") + "@" + row.get("day");
            // The pattern lists each engineer's unavailable days; a match means a task landed on
            // one of them.
            assertTrue(engineerDay, !engineerDay.matches("Ann@[12]|Bob@[34]|Cid@[56]|Dan@[71]"));
        }
        // Four keys mean every engineer got at least one task; five keys for five tasks mean no
        // day holds two.
        assertEquals(perEngineer.toString(), 4, perEngineer.size());
        assertEquals(perDay.toString(), 5, perDay.size());
    }

    /** A request that names no goal plans every task with the goals off. */
    @Test
    public void planWithoutGoalParametersAssignsEveryTask() throws Exception {
        String[] r = Web.call("GET", web.url("/wind/wind-service/maintenance/plan?windforecast=25,15,24,20,31,12,14"), null);
        assertEquals(r[1], "200", r[0]);
        assertEquals(5, JSONArray.parse(r[1]).size());
    }
}
