/*
 * Runs ExportService and an ASK REST application as two Wink RestServlets in one embedded Jetty
 * server behind a sign-in filter, and checks the exported files. Setup wipes and recreates the ASK
 * store under target/export-test and records the askws URL of this same server in T4.SYSPROP,
 * which is possible only after the server has started and its port is known. Each test asks a
 * generate endpoint for a file, uses the name returned in the body to download it from
 * file/<type>/<name>, inspects it, then deletes it.
 */
package com.ibm.ife.aha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ife.service.JavaInterface;
import com.ibm.ife.service.export.ExportService;
import com.ibm.ioc.ask.rest.AskApplication;
import com.ibm.ioc.ask.rest.client.AskClient;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.util.PropsUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipInputStream;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.ws.rs.core.Application;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.wink.server.internal.servlet.RestServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** ExportService on Wink's servlet: CSV and XLS files of the filtered assets, a ZIP of ASK reports, get and delete. */
public class ExportServiceTest {
    private static Server server;
    private static String base;
    private static String askBase;

    /**
     * The JAX-RS application handed to Wink by class name; it exposes only ExportService.
     */
    public static class App extends Application {
        @Override
        public Set<Class<?>> getClasses() {
            return Collections.<Class<?>> singleton(ExportService.class);
        }
    }

    /** The server's sign-in: requests without the header X-Anonymous come from user admin. */
    public static class SignIn implements Filter {
        public void init(FilterConfig config) {
        }

        /**
         * Requests carrying X-Anonymous pass through unwrapped. Every other request is wrapped so
         * that getUserPrincipal returns a principal named admin, and xlsFileAndSignIn expects 401
         * for the anonymous case.
         */
        public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws java.io.IOException,
                javax.servlet.ServletException {
            HttpServletRequest r = (HttpServletRequest) req;
            chain.doFilter(r.getHeader("X-Anonymous") != null ? r : new HttpServletRequestWrapper(r) {
                @Override
                public Principal getUserPrincipal() {
                    return () -> "admin";
                }
            }, resp);
        }

        public void destroy() {
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        TestEnv.bindJndi();
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            s.execute("MERGE INTO CIM.RESOURCETYPE (ID, CODE, NAME) KEY(ID) VALUES (4201, 'T4EXP', 'Transformer')");
            s.execute("MERGE INTO CIM.LOCATION (OID, GEOMETRY, LOCATIONDESCRIPTION) KEY(OID) VALUES (4201, 'POINT (1 1)', '1 Main St, Town')");
            // T1 has a location and T2 has none. Only T1 gets a 2016 score, so T2 shows the
            // missing-value cases in the exports.
            s.execute("MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, NAME, MRID, LOCATION, ISACTIVE) KEY(OID) VALUES "
                    + "(4201, 4201, 'T1', 'T1', 4201, 1), (4202, 4201, 'T2', 'T2', NULL, 1)");
            s.execute("MERGE INTO SCORE.ASSET_SCORE (ASSET_ID, TIME, HEALTH_SCORE, RISK_SCORE) KEY(ASSET_ID, TIME) VALUES (4201, 2016, 80, 12.5)");
        }
        // Registers filterService.xml under the filter-service path before the server starts.
        JavaInterface.register("/ibm/ife/aha/api/filter-service", ExportServiceTest.class.getResourceAsStream("/services/filterService.xml"));
        server = new Server(0);
        ServletContextHandler ctx = new ServletContextHandler();
        ServletHolder wink = new ServletHolder(new RestServlet());
        wink.setInitParameter("javax.ws.rs.Application", App.class.getName());
        ctx.addServlet(wink, "/rest/*");
        // the askws server the ZIP's reports come from, on a fresh ASK store under target/
        ServletHolder askws = new ServletHolder(new RestServlet());
        // The second Wink servlet hosts AskApplication, so the report URLs point back to this same
        // server.
        askws.setInitParameter("javax.ws.rs.Application", AskApplication.class.getName());
        askws.setInitParameter("requestProcessorAttribute", "askwsRequestProcessor");
        ctx.addServlet(askws, "/askws/rest/*");
        // The store is wiped on each run. Paths are sorted in reverse, so children come before
        // their parents and each directory is already empty when it is deleted.
        if (new File("target/export-test").exists()) {
            try (Stream<Path> tree = Files.walk(Paths.get("target/export-test"))) {
                tree.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        new File("target/export-test").mkdirs();
        // The store path is set first and the data store reloaded after, so the reload picks up
        // the fresh directory.
        PropsUtils.setFileDsProperty("defaultPath", "target/export-test/ask/");
        DataStoreFactory.reloadDataStore();
        // The filter covers every path, including askws, but only for plain REQUEST dispatches.
        ctx.addFilter(new FilterHolder(new SignIn()), "/*", EnumSet.of(DispatcherType.REQUEST));
        server.setHandler(ctx);
        server.start();
        // Both URLs use the port that the connector actually bound, which is known only after
        // start.
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/rest/export-service/";
        askBase = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/askws/rest/";
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            s.execute("CREATE SCHEMA IF NOT EXISTS T4");
            s.execute("CREATE TABLE IF NOT EXISTS T4.SYSPROP (\"GROUP\" VARCHAR(32), NAME VARCHAR(64), \"VALUE\" VARCHAR(64))");
            // Only the ASK group's rows are removed, leaving other groups' SYSPROP rows alone.
            s.execute("DELETE FROM T4.SYSPROP WHERE \"GROUP\" = 'ASK'");
        }
        // askBase is stored as the IFEPortletASKUrl value; it is inserted here because the port is
        // only known now.
        try (Connection c = TestEnv.connection();
                PreparedStatement ps = c.prepareStatement("INSERT INTO T4.SYSPROP VALUES ('ASK', 'IFEPortletASKUrl', ?)")) {
            ps.setString(1, askBase);
            ps.executeUpdate();
        }
        JavaInterface.register("/ibm/ife/api/sysprop-service", ExportServiceTest.class.getResourceAsStream("sysprop.xml"));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Returns the status code and the raw body bytes. Bodies are sent as UTF-8 text/plain, and
     * X-Anonymous is added only when anonymous is true.
     */
    private static Object[] call(String method, String path, String body, boolean anonymous) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
        con.setRequestMethod(method);
        if (anonymous) {
            con.setRequestProperty("X-Anonymous", "1");
        }
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/plain");
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = con.getResponseCode();
        // At 400 and above the body comes from the error stream, which may be null, so the copy
        // below is skipped in that case.
        InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        // The code is boxed as an Integer, so assertEquals compares it as an object with 200, 401
        // and 400.
        return new Object[] { code, bytes.toByteArray() };
    }

    /**
     * The filter body for CSV and XLS exports. Its columnTitles become the header row, and its na
     * value fills the missing scores.
     */
    private static final String FILTER = "{\"assetclasses\":\"[4201]\",\"scoretype\":\"1\",\"times\":\"2016\","
            + "\"assetClassSet\":[{\"id\":4201,\"name\":{\"value\":\"Transformer\"}}],"
            + "\"columnTitles\":\"Asset,Location,Class,Health,Risk,Failure,Consequence,Time\",\"na\":\"N/A\"}";

    @Test
    public void csvFile() throws Exception {
        // The body of the answer is the generated file's name, which the download and delete below
        // use.
        Object[] r = call("POST", "generateCSV", FILTER, false);
        assertEquals(200, r[0]);
        String name = new String((byte[]) r[1], StandardCharsets.UTF_8);
        String csv = new String((byte[]) call("GET", "file/csv/" + name, null, false)[1], StandardCharsets.UTF_8);
        // The comma in the location becomes a space, so the column count stays fixed. Scores get
        // two decimals (80 → 80.00, 12.5 → 12.50). Missing scores print N/A, while T2's missing
        // location and time print null.
        assertEquals("Asset,Location,Class,Health,Risk,Failure,Consequence,Time\n"
                + "T1,1 Main St  Town,Transformer,80.00,12.50,N/A,N/A,2016\n"
                + "T2,null,Transformer,N/A,N/A,N/A,N/A,null\n", csv);
        assertEquals(200, call("DELETE", "file/" + name, null, false)[0]);
        // The name is resolved against the working directory, and no file by that name may remain
        // after the delete.
        assertTrue(!new File(name).exists());
    }

    @Test
    public void zipOfAskReports() throws Exception {
        // the report model of the asset health reports (SFX_Model_10010) ships with the ASK store
        AskClient ask = new AskClient(askBase);
        // Points the ASK service at a NorbeviaViewer.xml inside the fresh store before any report
        // is requested.
        HashMap<String, String> config = new HashMap<String, String>();
        config.put("norbeviaServiceConfigFile", "target/export-test/ask/NorbeviaViewer.xml");
        ask.updateProperties(config);

        // The report input is JSON and must be URL-encoded as a query value.
        String input = URLEncoder.encode("{\"assetId\":\"4201\"}", "UTF-8");
        String name = new String((byte[]) call("GET", "generateZip?isSingle=false&reportInput=" + input, null, false)[1],
                StandardCharsets.UTF_8);
        byte[] zip = (byte[]) call("GET", "file/zip/" + name, null, false)[1];
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (String report : new String[] { "multiSummary", "multiTreatment" }) {
                // Entries are expected in order: multiSummary.pdf, then multiTreatment.pdf.
                assertEquals(report + ".pdf", in.getNextEntry().getName());
                // ISO-8859-1 maps every byte to one character, so binary PDF content can be
                // searched as text without decoding errors.
                String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Title (/content/package[@name='AHA']/report[@name='" + report + "'])"));
            }
        }
        assertEquals(200, call("DELETE", "file/" + name, null, false)[0]);
    }

    /** An ampersand in the report input (a street name) must not shift the report's type and entry name. */
    @Test
    public void zipOfAskReportsWithAnAmpersandInTheInput() throws Exception {
        AskClient ask = new AskClient(askBase);
        HashMap<String, String> config = new HashMap<String, String>();
        config.put("norbeviaServiceConfigFile", "target/export-test/ask/NorbeviaViewer.xml");
        ask.updateProperties(config);

        // URLEncoder turns the & into %26, so the street value cannot split into a separate query
        // parameter on the way in.
        String input = URLEncoder.encode("{\"assetId\":\"4201\",\"street\":\"Main St & 2nd Ave\"}", "UTF-8");
        Object[] r = call("GET", "generateZip?isSingle=false&reportInput=" + input, null, false);
        String name = new String((byte[]) r[1], StandardCharsets.UTF_8);
        assertEquals(name, 200, r[0]);
        byte[] zip = (byte[]) call("GET", "file/zip/" + name, null, false)[1];
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            assertEquals("multiSummary.pdf", in.getNextEntry().getName());
            assertTrue(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
        }
        assertEquals(200, call("DELETE", "file/" + name, null, false)[0]);
    }

    @Test
    public void xlsFileAndSignIn() throws Exception {
        // The same filter exported as an XLSX workbook, read back with POI.
        String name = new String((byte[]) call("POST", "generateXls", FILTER, false)[1], StandardCharsets.UTF_8);
        byte[] xls = (byte[]) call("GET", "file/xls/" + name, null, false)[1];
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(xls))) {
            // Row 0 holds the titles, so the assets are expected in rows 1 and 2, with their names
            // in the first cell.
            assertEquals("T1", book.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
            assertEquals("T2", book.getSheetAt(0).getRow(2).getCell(0).getStringCellValue());
        }
        call("DELETE", "file/" + name, null, false);
        // An anonymous request gets no principal from SignIn and is expected to be refused with
        // 401.
        assertEquals(401, call("POST", "generateCSV", FILTER, true)[0]);
        // A file name that was never generated is expected to answer 400.
        assertEquals(400, call("GET", "file/csv/nosuch.csv", null, false)[0]);
    }
}
