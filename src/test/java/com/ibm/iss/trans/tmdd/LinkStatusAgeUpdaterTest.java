/*
 * Seeds CACHE.TRAFFIC with one row an hour old and one a minute old, runs the singleton aging
 * worker on a work manager, and polls until a row turns UNKNOWN. It then checks that the old row
 * was cleared and restamped while the fresh one kept its values. Both the seeded times and the
 * final time check use DateFormatter.normalizeToUTC. The worker is a shared singleton, so it is
 * re-enabled before the run and released in finally.
 */
package com.ibm.iss.trans.tmdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.junit.Test;

import com.ibm.iss.trans.common.DateFormatter;
import com.ibm.websphere.asynchbeans.ExecutorWorkManager;

import suite.TestEnv;

/** The link status aging worker sets stale traffic rows (older than the threshold, 600 s) to UNKNOWN. */
public class LinkStatusAgeUpdaterTest {

    @Test
    public void agesOnlyRowsOlderThanTheThreshold() throws Exception {
        TestEnv.bindJndi();
        long now = DateFormatter.normalizeToUTC(new java.util.Date()).getTime();
        try (Connection c = TestEnv.connection()) {
            // Clears the whole table so only the two seeded rows are present.
            c.createStatement().execute("delete from CACHE.TRAFFIC");
            PreparedStatement ins = c.prepareStatement("insert into CACHE.TRAFFIC (LEVELOFSERVICE, LASTUPDATETIME,"
                + " AVERAGEVEHICLESPEED, LINKSTATUS_PK, TRAVELTIME_LEVELOFSERVICE) values (?, ?, ?, ?, ?)");
            // 3,600,000 ms is an hour, past the 600 s threshold; 60,000 ms is a minute, within it.
            Object[][] rows = {{"B", now - 3600000L, 40.0, 7L}, {"C", now - 60000L, 30.0, 8L}};
            for (Object[] r : rows) {
                ins.setString(1, (String) r[0]);
                ins.setTimestamp(2, new Timestamp((Long) r[1]));
                ins.setDouble(3, (Double) r[2]);
                ins.setLong(4, (Long) r[3]);
                // The same level goes into both LEVELOFSERVICE and TRAVELTIME_LEVELOFSERVICE.
                ins.setString(5, (String) r[0]);
                ins.executeUpdate();
            }
        }
        LinkStatusAgeUpdater updater = LinkStatusAgeUpdater.getInstance();
        updater.setStop(false); // the web app start (another test) may have run and released it
        new ExecutorWorkManager().startWork(updater);
        try (Connection c = TestEnv.connection()) {
            // Up to 100 rounds of 100 ms, about 10 s, stopping once the aged row appears.
            for (int i = 0; i < 100 && count(c, "UNKNOWN") == 0; i++) {
                Thread.sleep(100);
            }
            ResultSet rs = c.createStatement().executeQuery("select LEVELOFSERVICE, AVERAGEVEHICLESPEED, LINKSTATUS_PK,"
                + " TRAVELTIME_LEVELOFSERVICE, LASTUPDATETIME from CACHE.TRAFFIC order by LEVELOFSERVICE");
            rs.next();
            assertEquals("C", rs.getString(1)); // fresh row untouched
            assertEquals(30.0, rs.getDouble(2), 0);
            rs.next();
            assertEquals("UNKNOWN", rs.getString(1));
            // Speed and link status key are set to NULL on the aged row.
            assertNull(rs.getObject(2));
            assertNull(rs.getObject(3));
            assertEquals("UNKNOWN", rs.getString(4));
            // stamped with the time of the pass, time of day kept
            assertTrue(Math.abs(rs.getTimestamp(5).getTime() - now) < 60000);
        } finally {
            // Released whatever the outcome of the assertions.
            updater.release();
        }
    }

    /**
     * Counts the rows with the given level of service; the query always returns exactly one row,
     * so rs.next() is called once.
     */
    private static int count(Connection c, String los) throws Exception {
        PreparedStatement q = c.prepareStatement("select count(*) from CACHE.TRAFFIC where LEVELOFSERVICE = ?");
        q.setString(1, los);
        ResultSet rs = q.executeQuery();
        rs.next();
        return rs.getInt(1);
    }
}
