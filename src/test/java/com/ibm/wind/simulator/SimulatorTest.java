/*
 * Seeds one turbine with power statistic, generator risk and wind speed measurements, then runs
 * the statistic servlet and the wind service on one Jetty server that also listens for HTTPS. The
 * statistic test fills the three tables for the named types over GET and empties them over DELETE,
 * and an unknown type answers 500. The simulator test starts the realtime simulator, which posts
 * over HTTPS to the port its properties name, and polls the wind speed table until a reading
 * arrives.
 */
package com.ibm.wind.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ibm.wind.Web.count;
import static com.ibm.wind.Web.sql;

import java.io.File;

import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.wind.Web;
import com.ibm.wind.servlet.WindServiceServlet;
import com.ibm.wind.simulator.generator.realtime.TurbineRealtimeReading;


/** 026: the statistic servlet fills and clears WIND statistic tables; the realtime simulator posts to the wind service. */
public class SimulatorTest {

    private static Web web;

    @BeforeClass
    public static void start() throws Exception {
        // The measurement ids are the ones the assertions query: 2601 power statistic, 2602
        // generator risk, 2603 wind speed.
        sql("MERGE INTO CIM.RESOURCETYPE (ID, CODE) KEY(ID) VALUES (2601, 'WTUR026')",
            "MERGE INTO CIM.RESOURCE (OID, MRID, RESOURCETYPE) KEY(OID) VALUES (2601, 'WTG001', 2601)",
            "MERGE INTO CIM.MEASUREMENT (OID, MRID, RESOURCE, MEASUREMENTTYPE) KEY(OID) VALUES "
                + "(2601, 'WTG001_WturPowerStat', 2601, 'WturPowerStat'), (2602, 'WTG001_WgenRisk', 2601, 'WgenRisk'), "
                + "(2603, 'WTG001_WturWindSpeed', 2601, 'WturWindSpeed')",
            "DELETE FROM WIND.WTURWSPD WHERE MEASUREMENT = 2603");
        // Not started yet, because the HTTPS connector is added first.
        web = new Web().add(StatisticServlet.class, "/generate/statistic")
                .add(WindServiceServlet.class, "/wind/wind-service/*", "urlPrefix", "/wind/wind-service", "resource", "/services/wind.xml");
        // the HTTPS port the simulator posts to (simulator.properties), with a self-signed key made here
        File keystore = File.createTempFile("wind", ".p12");
        // Only the unique name is kept; the empty file is removed so keytool creates the keystore
        // itself.
        keystore.delete();
        // Runs the keytool of the running Java to make an RSA key pair for localhost in a PKCS12
        // store valid for two days; inheritIO sends its output to the test log.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "wind",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", keystore.getPath(),
                "-storepass", "changeit", "-keypass", "changeit", "-validity", "2").inheritIO().start();
        // Any nonzero exit means no keystore, and the class setup stops here.
        assertEquals(0, p.waitFor());
        SslContextFactory.Server ssl = new SslContextFactory.Server();
        ssl.setKeyStorePath(keystore.getPath());
        ssl.setKeyStorePassword("changeit");
        HttpConfiguration https = new HttpConfiguration();
        // false turns off the SNI host check, so the localhost certificate is served whatever host
        // name the client sends.
        https.addCustomizer(new SecureRequestCustomizer(false));
        // TLS wrapping HTTP/1.1 on the same server, next to its plain connector.
        ServerConnector connector = new ServerConnector(web.server, new SslConnectionFactory(ssl, "http/1.1"),
                new HttpConnectionFactory(https));
        // The port comes from the simulator's own properties, so server and simulator agree on it.
        connector.setPort(Integer.parseInt(TurbineRealtimeReading.getProperties().getProperty("httpsport")));
        web.server.addConnector(connector);
        web.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        web.stop();
    }

    @Test
    public void generatesAndClearsTheNamedStatistics() throws Exception {
        String[] r = Web.call("GET", web.url("/generate/statistic?types=PowerStatistic,WgenRisk,StatusStatistic"), null);
        // The servlet's body reads done when it finishes.
        assertEquals("done", r[1]);
        // the status statistic generator writes for the measurements of the type it names (WturPowerStat)
        assertTrue(count("SELECT COUNT(*) FROM WIND.STATUSSTATISTIC WHERE MEASUREMENT = 2601") > 0);
        assertTrue(count("SELECT COUNT(*) FROM WIND.POWERSTATISTIC WHERE MEASUREMENT = 2601") > 0);
        assertTrue(count("SELECT COUNT(*) FROM WIND.WGENRISKSTATISTIC WHERE MEASUREMENT = 2602") > 0);
        // DELETE with the same types clears them; the zero counts below cover all rows, not only
        // these measurements.
        r = Web.call("DELETE", web.url("/generate/statistic?types=PowerStatistic,WgenRisk,StatusStatistic"), null);
        assertEquals("done", r[1]);
        assertEquals(0, count("SELECT COUNT(*) FROM WIND.POWERSTATISTIC"));
        assertEquals(0, count("SELECT COUNT(*) FROM WIND.WGENRISKSTATISTIC"));
        assertEquals(0, count("SELECT COUNT(*) FROM WIND.STATUSSTATISTIC"));
    }

    @Test
    public void unknownTypeIsAServerError() throws Exception {
        assertEquals("500", Web.call("GET", web.url("/generate/statistic?types=NoSuchStatistic"), null)[0]);
    }

    @Test
    public void realtimeSimulatorPostsReachTheWindService() throws Exception {
        RealtimeReadingSimulator simulator = new RealtimeReadingSimulator();
        simulator.start();
        try {
            // Polls every 100 ms, at most 100 times or about 10 s, and stops as soon as a row
            // appears.
            for (int i = 0; i < 100 && count("SELECT COUNT(*) FROM WIND.WTURWSPD WHERE MEASUREMENT = 2603") == 0; i++) {
                Thread.sleep(100);
            }
        } finally {
            // Stopped in finally, so a failed wait does not leave the simulator running.
            simulator.stop();
        }
        assertEquals(1, count("SELECT COUNT(*) FROM WIND.WTURWSPD WHERE MEASUREMENT = 2603"));
    }
}
