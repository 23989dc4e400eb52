/*
 * Runs the IVA collector end to end against an in-process IVA server and a recording EC web
 * service. It seeds two detector rows and the collector's system properties, starts the collector
 * through its context listener, and polls until the EC side records a call. The settings rows are
 * shared database state, so the finally block puts them back to fixed values whether or not a
 * publication arrived, and only then does the test assert on the first recorded call.
 */
package com.ibm.iss.iit.tih.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import javax.xml.ws.Endpoint;

import org.junit.Test;
import org.midaria._3.dialogs.standin.C2CCenters;
import org.midaria._3.messages.LinkStatusList;
import org.midaria._3.messages.LinkStatusMsg;
import org.ntcip.c2c_message_administration.C2CMessagePublication;

import standin.iva.IvaServer;
import suite.TestEnv;

/**
 * The IVA data collector, started as the web app starts it, reads the IVA detectors, logs in to the IVA
 * server, averages the vehicle speeds per detector and publishes them as a link status to the EC server.
 */
public class IVADataCollectorStartupTest {

    @Test
    public void collectorPublishesTheAverageSpeedOfEachIvaDetector() throws Exception {
        TestEnv.bindJndi();
        // Port 0 lets the IVA server pick a free port; iva.url() then gives the address stored as
        // the detector's DEVICE_URL.
        IvaServer iva = new IvaServer(0);
        // Two readings on view v1 match detector cam7.v1 and average to (40 + 51) / 2 = 45; if the
        // v2 reading were counted, the speed would be (40 + 51 + 99) / 3 = 63.
        iva.add("cam7", "v1", null, 40L);
        iva.add("cam7", "v1", null, 51L);
        iva.add("cam7", "v2", null, 99L); // another view of the camera
        String ec;
        // Opens a socket only to learn a free port, then closes it so the EC endpoint can bind
        // that port.
        try (ServerSocket s = new ServerSocket(0)) {
            ec = "http://localhost:" + s.getLocalPort() + "/ec";
        }
        // received is static and shared with other tests, so it is emptied before this endpoint
        // starts recording.
        C2CCenters.received.clear();
        Endpoint ecServer = C2CCenters.publish(C2CCenters.EC.class, ec);
        try (Connection c = TestEnv.connection(); Statement st = c.createStatement()) {
            // Removes leftover rows in both networks so the collector reads only the two rows
            // inserted below.
            st.execute("delete from IOC.TARGET_VIEW_TIH_DETECTOR where NETWORK_ID in ('test-net', 'iva-net')");
            PreparedStatement ins = c.prepareStatement("insert into IOC.TARGET_VIEW_TIH_DETECTOR (\"ANY\", DETECTOR_ID,"
                + " DEVICE_URL, LINK_ID, NETWORK_ID, OBJECTID) values (?, ?, ?, ?, 'iva-net', ?)");
            // The first row's ANY column holds the login JSON the collector must send to the IVA
            // server, checked at the end; the second row has no device URL and must yield no link,
            // as the size check shows.
            Object[][] rows = {{"{\"username\":\"iva\",\"password\":\"pw\"}", "cam7.v1", iva.url(), "L7", 9201},
                {null, "loop3", null, "L8", 9202}}; // not an IVA detector
            for (Object[] r : rows) {
                // Only five placeholders are bound, since NETWORK_ID is fixed in the SQL text.
                for (int i = 0; i < 5; i++) {
                    ins.setObject(i + 1, r[i]);
                }
                ins.executeUpdate();
            }
            setting(c, "iva,tmdd-ec_server", ec + "?wsdl");
            // A seven-field cron expression firing every two seconds, so the first pass falls well
            // within the wait below.
            setting(c, "iva,scheduler-schedule", "0/2 * * * * ? *");
        }
        IVADataCollectorStartup startup = new IVADataCollectorStartup();
        // Passes null as the servlet context event, so the startup must not need it.
        startup.contextInitialized(null);
        try {
            // Polls every 100 ms for at most 150 rounds, about 15 s, and leaves as soon as a call
            // is recorded.
            for (int i = 0; i < 150 && C2CCenters.received.isEmpty(); i++) {
                Thread.sleep(100);
            }
        } finally {
            startup.contextDestroyed(null);
            ecServer.stop();
            iva.stop();
            try (Connection c = TestEnv.connection()) {
                // Restores the usual EC address and a schedule firing at second 30 of each minute
                // for later runs.
                setting(c, "iva,tmdd-ec_server", "http://localhost:8089/ec?wsdl");
                setting(c, "iva,scheduler-schedule", "30 * * * * ? *");
            }
        }
        // Asserted only after cleanup, so a failure cannot leave the scheduler running; a timeout
        // shows up here as an empty list, and more than one call is allowed because the two-second
        // schedule may fire again.
        assertTrue(C2CCenters.received.size() >= 1);
        Object[] call = C2CCenters.received.get(0);
        assertEquals("dlLinkStatusUpdate", call[0]);
        assertEquals("iva", ((C2CMessagePublication) call[1]).getSubscriptionID());
        LinkStatusMsg msg = (LinkStatusMsg) call[2];
        assertEquals(1, msg.getLinkStatusItem().get(0).getLinkList().getLink().size());
        LinkStatusList link = msg.getLinkStatusItem().get(0).getLinkList().getLink().get(0);
        assertEquals("L7", link.getLinkId());
        assertEquals("iva-net", link.getNetworkId());
        assertEquals(Short.valueOf((short) 45), link.getSpeedAverage()); // (40 + 51) / 2, truncated
        // Volume counts the readings averaged: the two from view v1.
        assertEquals("2", link.getVolume());
        assertEquals("open", link.getLinkStatus());
        assertEquals("{\"username\":\"iva\",\"password\":\"pw\"}", iva.logins.get(0));
    }

    /**
     * Updates one SYSPROP row by name and fails unless exactly one row changed, so a property row
     * missing from the database is reported rather than silently skipped.
     */
    private static void setting(Connection c, String name, String value) throws Exception {
        PreparedStatement up = c.prepareStatement("update IOC.SYSPROP set \"VALUE\" = ? where NAME = ?");
        up.setString(1, value);
        up.setString(2, name);
        assertEquals(1, up.executeUpdate());
    }
}
