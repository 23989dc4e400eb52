/*
 * Starts four servlets in an embedded Jetty server against rows merged into H2, plus a
 * GridEngineServer on a free port, and checks their HTTP answers. The class setup runs first: it
 * seeds the tables, writes the grid engine's host and port into T4.SYSPROP, and registers
 * sysprop.xml before any servlet is reached. Every test goes through call, which joins the status
 * and the body with all whitespace removed, so expected strings are written without spaces. Some
 * tests add rows or point SYSPROP elsewhere and restore the shared values in finally blocks, so
 * later tests still find the grid engine and the original settings.
 */
package com.ibm.ife.aha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ife.service.JavaInterface;
import com.ibm.ife.service.style.StyleParser;
import com.ibm.ife.servlet.AhaServiceServlet;
import com.ibm.ife.servlet.FilterServiceServlet;
import com.ibm.ife.servlet.NetworkAnalysisServlet;
import com.ibm.ife.servlet.StyleServlet;
import com.ibm.wind.Web;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Collections;
import java.util.concurrent.FutureTask;

import javax.servlet.http.HttpServlet;

import org.codehaus.jackson.map.ObjectMapper;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.gridengine.GridEngineServer;
import suite.TestEnv;

/** The four 008 servlets with their service XMLs, on rows in H2 and the grid engine stand-in. */
public class AhaServletsTest {
    /**
     * Common path prefix. Each servlet's urlPrefix init parameter and its mapping are built from
     * it, and base ends with it.
     */
    private static final String API = "/ibm/ife/aha/api";
    private static Server server;
    private static GridEngineServer grid;
    private static int gridPort;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        TestEnv.bindJndi();
        // The graph holds two edges, 4101–4102 and 4102–4103, so 4102 is the only asset linked to
        // both other poles; the network tests rely on this shape.
        grid = new GridEngineServer(new ObjectMapper().readTree("{\"edges\": [[4101, 4102], [4102, 4103]]}"));
        // Port 0 lets the engine take a free port. The port it returns is stored in SYSPROP below
        // and restored there by the test that swaps engines.
        gridPort = grid.start(0, -1);
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            // MERGE keyed on the ids makes reruns against the same database idempotent. The DELETE
            // clears package 41, so the POST in degradationCurve always starts from no rows.
            // Feeder 4110 is merged before the poles, which name it as their container.
            for (String sql : new String[] {
                    "DELETE FROM AHA.PACKAGE_DEGRADATION WHERE PACKAGE_ID = 41",
                    "MERGE INTO CIM.RESOURCETYPE (ID, CODE, NAME) KEY(ID) VALUES (4101, 'T4POLE', 'Pole'), (4102, 'T4FEEDER', 'Feeder')",
                    "MERGE INTO CIM.LOCATION (OID, GEOMETRY, LOCATIONDESCRIPTION) KEY(OID) VALUES (4101, 'POINT (1 1)', 'Main St')",
                    "MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, NAME, MRID, LOCATION, CONTAINER, ISACTIVE) KEY(OID) VALUES "
                            + "(4110, 4102, 'F1', 'F1', NULL, NULL, 1)",
                    "MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, NAME, MRID, LOCATION, CONTAINER, ISACTIVE) KEY(OID) VALUES "
                            + "(4101, 4101, 'P1', 'P1', 4101, 4110, 1), (4102, 4101, 'P2', 'P2', NULL, 4110, 1), "
                            + "(4103, 4101, 'P3', 'P3', NULL, 4110, 1)",
                    "MERGE INTO SCORE.ASSET_SCORE (ASSET_ID, TIME, HEALTH_SCORE) KEY(ASSET_ID, TIME) VALUES (4101, 2016, 80), (4102, 2016, 30)",
                    "MERGE INTO AHA.ASSETSTYLE KEY(ASSETTYPE) VALUES (4101, 2, 'circle', 2, 8, NULL, NULL, NULL)",
                    "MERGE INTO AHA.SCORESTYLE KEY(ID) VALUES (4101, 1, '#FF0000', 0, 50), (4102, 1, '#00FF00', 50, 100)",
                    "CREATE SCHEMA IF NOT EXISTS T4",
                    "CREATE TABLE IF NOT EXISTS T4.SYSPROP (\"GROUP\" VARCHAR(32), NAME VARCHAR(64), \"VALUE\" VARCHAR(64))",
                    "DELETE FROM T4.SYSPROP" }) {
                s.execute(sql);
            }
            // two response conversion types: their ids are bound one by one
            try (PreparedStatement ps = c.prepareStatement("INSERT INTO T4.SYSPROP VALUES ('NRA', 'GridEngineHost', 'localhost'), "
                    + "('NRA', 'GRIDEnginePort', ?), ('NRA', 'connectivityFilter.response.convert', 'T4POLE,T4FEEDER')")) {
                // The port is only known at run time, so it is bound as a parameter instead of
                // being written into the SQL text.
                ps.setString(1, String.valueOf(gridPort));
                ps.executeUpdate();
            }
        }
        // Registers the sysprop.xml description under the sysprop-service path before the server
        // starts.
        JavaInterface.register("/ibm/ife/api/sysprop-service", AhaServletsTest.class.getResourceAsStream("sysprop.xml"));

        // Port 0 again; the real port is read back from the connector after start to build base.
        server = new Server(0);
        ServletContextHandler ctx = new ServletContextHandler();
        add(ctx, new AhaServiceServlet(), API + "/aha-service", "/services/ahaService.xml", API + "/aha-service/*");
        add(ctx, new FilterServiceServlet(), API + "/filter-service", "/services/filterService.xml", API + "/filter-service/*");
        add(ctx, new StyleServlet(), API + "/style-service", "/services/styleService.xml", API + "/style-service/*");
        // Unlike the other three, this servlet is mapped to one exact path, and its urlPrefix is
        // API itself.
        add(ctx, new NetworkAnalysisServlet(), API, "/services/nraService.xml", API + "/connectivity-service");
        server.setHandler(ctx);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + API;
    }

    /**
     * Wraps a servlet in a holder that passes its URL prefix and service XML resource as init
     * parameters, then maps it to the given pattern.
     */
    private static void add(ServletContextHandler ctx, HttpServlet servlet, String prefix, String resource, String mapping) {
        ServletHolder holder = new ServletHolder(servlet);
        holder.setInitParameter("urlPrefix", prefix);
        holder.setInitParameter("resource", resource);
        ctx.addServlet(holder, mapping);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        grid.stop();
    }

    /**
     * The assertions read the first element as the status code. Removing all whitespace turns text
     * such as 'Main St' into 'MainSt' in the expected strings.
     */
    private static String call(String method, String path, String body) throws Exception {
        String[] r = Web.call(method, base + path, body);
        return r[0] + " " + r[1].replaceAll("\\s", "");
    }

    /**
     * Query values hold JSON brackets, quotes and WKT spaces, so they are URL-encoded as UTF-8.
     */
    private static String q(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    @Test
    public void degradationCurve() throws Exception {
        // With a=2, b=1, x0=0 and xplus=10, the rows asserted below carry 1.0 at age 0 and 21.0 at
        // age 10, which equals 2·age+1 at both ends.
        assertTrue(call("POST", "/aha-service/degradationcurve/linear/41",
                "[{\"factorId\":3,\"x0\":0,\"a\":2,\"b\":1,\"xplus\":10,\"numpoints\":3}]").startsWith("201"));
        String rows = call("GET", "/aha-service/degradations/41", null);
        assertTrue(rows, rows.contains("\"AGE\":0,\"DESCRIPTION\":\"\",\"CUMULATIVE_DEGRADATION\":1.0"));
        assertTrue(rows, rows.contains("\"AGE\":10,\"DESCRIPTION\":\"\",\"CUMULATIVE_DEGRADATION\":21.0"));
    }

    @Test
    public void filterByClassContainerAndScore() throws Exception {
        // Only pole 4101 has a health score of at least 50 (80) in 2016, while 4102 has 30. The
        // range excludes null scores, so 4101 is the single expected row.
        String r = call("GET", "/filter-service/filter?assetclasses=" + q("[4101]") + "&containers=" + q("[4110]")
                + "&scoretype=1&times=2016&scorerange=" + q("[[50,100],{\"includeNull\":false}]"), null);
        assertTrue(r, r.startsWith("200 [{\"OID\":4101,"));
        assertTrue(r, r.contains("\"locationDescription\":\"MainSt\"") && r.contains("\"HEALTH_SCORE\":80.0,") && r.endsWith("\"time\":2016}]"));
        // only the assets located in the polygon (DB2 spatial functions on H2)
        r = call("GET", "/filter-service/filter?assetclasses=" + q("[4101]") + "&locations="
                + q("[\"POLYGON ((0 0, 0 2, 2 2, 2 0, 0 0))\"]"), null);
        // split on "OID" gives length 2 only when the key occurs exactly once; only 4101 has a
        // location, POINT (1 1), inside the 0–2 square. In the next call no score range is given,
        // so all three poles are kept, including 4103, which has no score.
        assertTrue(r, r.startsWith("200 [{\"OID\":4101,") && r.split("\"OID\"").length == 2);
        // without a score range, assets without a score are kept
        assertEquals(3, call("GET", "/filter-service/filter?assetclasses=" + q("[4101]") + "&scoretype=1&times=2016", null)
                .split("\"OID\"").length - 1);
    }

    @Test
    public void styleAsSld() throws Exception {
        // Type 4101 has an ASSETSTYLE row and two SCORESTYLE bands: red for 0–50 and green for
        // 50–100.
        String r = call("GET", "/style-service/style?resourceType=4101&scoreType=1", null);
        assertTrue(r, r.startsWith("200"));
        assertTrue(r, r.contains("<ogc:PropertyIsBetween><ogc:PropertyName>HEALTH_SCORE</ogc:PropertyName>"));
        assertTrue(r, r.contains("<sld:PolygonSymbolizer>") && r.contains("#FF0000"));
        // No ASSETSTYLE row exists for type 9999, and the servlet answers with status 500.
        assertTrue(call("GET", "/style-service/style?resourceType=9999&scoreType=1", null).startsWith("500"));
    }

    /** A point type drawn as a built-in mark, without sizes and a divide scale: one rule up to MAXSCALE. */
    @Test
    public void pointStyleWithBuiltInMark() throws Exception {
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            // The style row has null sizes and a 50000 value; the SLD is expected to carry it as
            // MaxScaleDenominator 50000.0 with the mark named square.
            s.execute("MERGE INTO AHA.ASSETSTYLE KEY(ASSETTYPE) VALUES (4102, 0, 'square', NULL, NULL, NULL, NULL, 50000)");
        }
        String r = call("GET", "/style-service/style?resourceType=4102&scoreType=1", null);
        assertTrue(r, r.startsWith("200") && r.contains("<sld:WellKnownName>square</sld:WellKnownName>"));
        assertTrue(r, r.contains("<sld:MaxScaleDenominator>50000.0</sld:MaxScaleDenominator>"));
    }

    /** A point type whose shape is an icon's URL: the icon is read from the URL and tinted in the range color. */
    @Test
    public void pointStyleWithIconUrl() throws Exception {
        // A local HttpServer on a free port serves circle.png from the webapp as the icon, so the
        // style servlet fetches it over HTTP.
        HttpServer icons = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        icons.createContext("/pin.png", ex -> {
            byte[] png = Files.readAllBytes(Paths.get("src/main/webapp/icons/circle.png"));
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        icons.start();
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            s.execute("MERGE INTO AHA.ASSETSTYLE KEY(ASSETTYPE) VALUES (4104, 0, 'http://localhost:" + icons.getAddress().getPort()
                    + "/pin.png', NULL, NULL, NULL, NULL, 50000)");
        }
        // This request is made for its side effect only. Its 500 answer is ignored, and the real
        // path it sets is saved so that it can be put back.
        call("GET", "/style-service/style?resourceType=9999&scoreType=1", null); // the servlet sets its real path at its first request
        String realPath = StyleParser.contextRootRealPath;
        // Generated icons go to a fresh temporary directory under target, and its icons/generate
        // subfolder must exist before the request.
        Path root = Files.createTempDirectory(Paths.get("target"), "style");
        Files.createDirectories(root.resolve("icons/generate"));
        // The static field is shared by every request, so the finally block restores it and stops
        // the icon server even when an assertion fails.
        StyleParser.contextRootRealPath = root.toString();
        try {
            assertTrue(call("GET", "/style-service/style?resourceType=4104&scoreType=1", null).startsWith("200"));
            // The red of the 0–50 band appears in the generated icon's file name.
            assertTrue(Files.exists(root.resolve("icons/generate/water_FF0000.png")));
        } finally {
            StyleParser.contextRootRealPath = realPath;
            icons.stop(0);
        }
    }

    /** A property name that is part of another and a date literal each stay one whole column and one value. */
    @Test
    public void propertyFilterOnNamesThatContainEachOtherAndOnADate() throws Exception {
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            // The table is created here because its HEIGHT column name is a prefix of
            // HEIGHT_CLASS, and INSTALLED is a timestamp column for the date filter.
            s.execute("CREATE TABLE IF NOT EXISTS T4.POLEDATA (OID BIGINT, ISACTIVE INT, HEIGHT DOUBLE, HEIGHT_CLASS VARCHAR(8), INSTALLED TIMESTAMP)");
            s.execute("DELETE FROM T4.POLEDATA");
            // Both towers have HEIGHT 12 and so pass HEIGHT > 10. They differ only in HEIGHT_CLASS
            // and in the install year, 2012 against 2008.
            s.execute("INSERT INTO T4.POLEDATA VALUES (4131, 1, 12, 'A', TIMESTAMP '2012-05-01 00:00:00'), "
                    + "(4132, 1, 12, 'B', TIMESTAMP '2008-05-01 00:00:00')");
            // TABLE is quoted as a column name; it points type 4103 at T4.POLEDATA for the
            // property filter.
            s.execute("MERGE INTO CIM.RESOURCETYPE (ID, CODE, NAME, \"TABLE\") KEY(ID) VALUES (4103, 'T4TOWER', 'Tower', 'T4.POLEDATA')");
            s.execute("MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, NAME, MRID, LOCATION, CONTAINER, ISACTIVE) KEY(OID) VALUES "
                    + "(4131, 4103, 'T1', 'T1', NULL, NULL, 1), (4132, 4103, 'T2', 'T2', NULL, NULL, 1)");
        }
        // A match is expected only for 4131 (class 'A'). If HEIGHT were replaced inside
        // HEIGHT_CLASS, the condition would no longer name the right columns.
        String r = call("GET", "/filter-service/filter?assetclasses=" + q("[4103]") + "&properties=" + q("[{\"id\":4103,"
                + "\"cql\":\"HEIGHT > 10 and HEIGHT_CLASS = 'A'\",\"propertyFilter\":[{\"propertyName\":\"HEIGHT\"},"
                + "{\"propertyName\":\"HEIGHT_CLASS\"}]}]"), null);
        assertTrue(r, r.startsWith("200 [{\"OID\":4131,") && r.split("\"OID\"").length == 2);
        // Only 4131 was installed after the start of 2010, so again a single row is expected.
        r = call("GET", "/filter-service/filter?assetclasses=" + q("[4103]") + "&properties=" + q("[{\"id\":4103,"
                + "\"cql\":\"INSTALLED > 2010-01-01T00:00:00Z\",\"propertyFilter\":[{\"propertyName\":\"INSTALLED\"}]}]"), null);
        assertTrue(r, r.startsWith("200 [{\"OID\":4131,") && r.split("\"OID\"").length == 2);
    }

    /** More than a thousand oids are queried in chunks; a range counts over the rows of all of them. */
    @Test
    public void rangeOverOidChunks() throws Exception {
        // 4101, then 999 zeros, then 4102 and 4103, making 1002 oids in all. The zeros match no
        // resource but push the list past a thousand.
        StringBuilder oids = new StringBuilder("[4101");
        for (int i = 0; i < 999; i++) {
            oids.append(",0");
        }
        oids.append(",4102,4103]"); // 4101 and 4102 in the first chunk, 4103 in the second
        String url = base + "/filter-service/filter?oids=" + q(oids.toString());
        // The Range header asks for items 0 to 1. Two rows come back, which shows that the range
        // counts over the combined rows of the chunks.
        String r = Web.call("GET", url, null, null, Collections.singletonMap("Range", "items=0-1"))[1];
        assertEquals(r, 2, r.split("\"OID\"").length - 1);
        assertTrue(r, r.contains("\"OID\":4101,") && r.contains("\"OID\":4102,"));
        // Item 2 is the third row overall, 4103, which lies beyond the first chunk.
        r = Web.call("GET", url, null, null, Collections.singletonMap("Range", "items=2-2"))[1];
        assertEquals(r, 1, r.split("\"OID\"").length - 1);
        assertTrue(r, r.contains("\"OID\":4103,"));
    }

    /** The preview card counts the container's assets by class (a COUNT, which the code takes as DB2's INTEGER). */
    @Test
    public void containerPreviewCardCountsTheContainedAssets() throws Exception {
        // All three poles have container 4110, so both the total and the Pole class count are
        // expected to be 3. The class list arrives as an escaped JSON string, hence the
        // backslashes in the assertion.
        String r = call("GET", "/filter-service/containerpreviewcard?containerId=4110&time=2016", null);
        assertTrue(r, r.startsWith("200") && r.contains("\"count\":3,"));
        assertTrue(r, r.contains("\\\"assetClassName\\\":\\\"Pole\\\",\\\"assetClassCount\\\":3"));
        // with container scores: the scores averaged over the classes, weighted by their asset counts
        try (Connection c = TestEnv.connection();
                PreparedStatement del = c.prepareStatement("DELETE FROM SCORE.CONTAINER_SCORE WHERE CONTAINER_ID = ?");
                PreparedStatement ins = c.prepareStatement("INSERT INTO SCORE.CONTAINER_SCORE VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
            del.setLong(1, 4110);
            del.executeUpdate();
            // Each array holds a class id, an asset count, then four scores. The scores go to
            // parameters 5 to 8, and the first two values are cast back to long and int.
            for (double[] v : new double[][] { { 4101, 3, 80, 20, 40, 10 }, { 4102, 1, 40, 60, 80, 50 } }) {
                ins.setLong(1, 4110);
                ins.setLong(2, (long) v[0]);
                ins.setInt(3, 2016);
                ins.setInt(4, (int) v[1]);
                for (int i = 2; i < 6; i++) {
                    ins.setDouble(i + 3, v[i]);
                }
                ins.executeUpdate();
            }
        }
        // Weighted by counts 3 and 1: health (3·80+40)/4=70, failure (3·20+60)/4=30, consequence
        // (3·40+80)/4=50, risk (3·10+50)/4=20, and count 3+1=4.
        r = call("GET", "/filter-service/containerpreviewcard?containerId=4110&time=2016", null);
        assertTrue(r, r.contains("\"healthscore\":\"70\"") && r.contains("\"failure\":\"30\"") && r.contains("\"consequence\":\"50\"")
                && r.contains("\"risk\":\"20\"") && r.contains("\"count\":4,"));
    }

    @Test
    public void networkAnalysisThroughGridEngine() throws Exception {
        // With isRaw=true the engine's ids come back unconverted: 4102 and 4103, in either order.
        String r = call("GET", "/connectivity-service?operations=" + q("[2]") + "&sources=" + q("[4101]") + "&vias="
                + q("[4102]") + "&isRaw=true", null);
        assertTrue(r, r.contains("\"STATUS\":\"Success\""));
        assertTrue(r, r.contains("\"ASSETS\":[4102,4103]") || r.contains("\"ASSETS\":[4103,4102]"));
        // grid engine ids back to UI ids: the neighbours 4101 and 4103 are poles (T4POLE, the response
        // conversion type), which the UI knows by their container 4110
        r = call("GET", "/connectivity-service?operations=" + q("[4]") + "&vias=" + q("[4102]") + "&degree=1", null);
        assertTrue(r, r.contains("[{\"STATUS\":\"Success\",\"ASSETS\":[4110]}]"));
        // When operations is missing, the answer is a Failed status with a reason instead of an
        // exception.
        r = call("GET", "/connectivity-service?vias=" + q("[4102]"), null);
        assertTrue(r, r.contains("\"STATUS\":\"Failed\",\"REASON\":\"Nooperationsarespecified.\""));
    }

    /** An analysis closes its connection to the grid engine when it ends. */
    @Test
    public void networkAnalysisClosesItsGridEngineConnection() throws Exception {
        // A plain ServerSocket on a free port replaces the engine for this test, and SYSPROP is
        // pointed at it.
        try (ServerSocket engine = new ServerSocket(0); Connection c = TestEnv.connection();
                PreparedStatement port = c.prepareStatement("UPDATE T4.SYSPROP SET \"VALUE\" = ? WHERE NAME = 'GRIDEnginePort'")) {
            // an engine that answers one command, then reads until the client closes the connection
            FutureTask<Integer> closed = new FutureTask<Integer>(() -> {
                // Accepts exactly one connection, so the analysis must reach this socket and no
                // other.
                try (Socket socket = engine.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    // Each message is framed by a 4-byte big-endian length read with readInt,
                    // followed by that many bytes; the command itself is discarded.
                    in.readFully(new byte[in.readInt()]);
                    byte[] reply = "{\"retcode_and_results\": [0, \"4103\"]}".getBytes(StandardCharsets.UTF_8);
                    // The reply is framed the same way: ByteBuffer writes the length big-endian
                    // first, then the JSON bytes.
                    new DataOutputStream(socket.getOutputStream()).write(ByteBuffer.allocate(4 + reply.length).putInt(reply.length).put(reply).array());
                    // If the client never closes the socket, read throws after 5 seconds and get
                    // fails the test instead of hanging.
                    socket.setSoTimeout(5000);
                    // Returns -1 only at end of stream, that is, once the servlet has closed its
                    // side of the connection.
                    return in.read();
                }
            });
            // The fake engine must be accepting on its own thread while the HTTP call below
            // blocks.
            new Thread(closed).start();
            port.setString(1, String.valueOf(engine.getLocalPort()));
            port.executeUpdate();
            try {
                String r = call("GET", "/connectivity-service?operations=" + q("[2]") + "&sources=" + q("[4101]") + "&vias="
                        + q("[4102]") + "&isRaw=true", null);
                assertTrue(r, r.contains("\"ASSETS\":[4103]"));
                // Waits for the engine thread; -1 proves that the connection was closed after the
                // analysis ended.
                assertEquals(-1, closed.get().intValue());
            } finally {
                // Restores the real engine's port for the other tests, even on failure.
                port.setString(1, String.valueOf(gridPort));
                port.executeUpdate();
            }
        }
    }

    /** A container type configured for the request whose code only contains the source's type code leaves the source as it is. */
    @Test
    public void requestConversionMatchesWholeTypeCodes() throws Exception {
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            // T4POLES contains the source type code T4POLE but is not equal to it, so source 4101
            // must go to the engine unchanged.
            s.execute("INSERT INTO T4.SYSPROP VALUES ('NRA', 'connectivityFilter.request.convert', 'T4POLES')");
        }
        try {
            // The same raw result as in networkAnalysisThroughGridEngine is expected, which shows
            // that no conversion happened.
            String r = call("GET", "/connectivity-service?operations=" + q("[2]") + "&sources=" + q("[4101]") + "&vias="
                    + q("[4102]") + "&isRaw=true", null);
            assertTrue(r, r.contains("\"ASSETS\":[4102,4103]") || r.contains("\"ASSETS\":[4103,4102]"));
        } finally {
            // The row is removed in finally so that later analyses see no request conversion.
            try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM T4.SYSPROP WHERE NAME = 'connectivityFilter.request.convert'");
            }
        }
    }
}
