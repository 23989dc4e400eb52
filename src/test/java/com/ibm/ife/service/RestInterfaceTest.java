/*
 * Runs RestInterface in an embedded Jetty server on a service description read from items.xml,
 * with rows in the T4.ITEMS table of the test database. The table is dropped and recreated once
 * before all tests, which then share it. Each test therefore uses its own ids, and the filters
 * keep other tests' rows out. The call helper sends one request and returns the status, the body
 * with all whitespace removed and the Content-Range header, which the tests compare as plain
 * strings.
 */
package com.ibm.ife.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ife.service.db.DBUtil_Informix;

import suite.TestEnv;

/** A service XML served by RestInterface on rows in H2 (GET filter/sort/Range, POST, PUT, DELETE, ?def, CSV). */
public class RestInterfaceTest {
    private static final String PREFIX = "/ibm/ife/aha/api/test-service";
    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        TestEnv.bindJndi();
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            s.execute("CREATE SCHEMA IF NOT EXISTS T4");
            // Dropping first makes each run start from an empty table, whatever an earlier run
            // left.
            s.execute("DROP TABLE IF EXISTS T4.ITEMS");
            s.execute("CREATE TABLE T4.ITEMS (ID INT PRIMARY KEY, NAME VARCHAR(20), SCORE DOUBLE)");
        }
        server = new Server(0);
        ServletContextHandler ctx = new ServletContextHandler();
        ServletHolder holder = new ServletHolder(new RestInterface());
        holder.setInitParameter("urlPrefix", PREFIX);
        // a leading "/", as the web.xml entries have it
        holder.setInitParameter("resource", "/com/ibm/ife/service/items.xml");
        ctx.addServlet(holder, PREFIX + "/*");
        server.setHandler(ctx);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + PREFIX;
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Returns three strings: the status code, the body without whitespace, and the Content-Range
     * header, which String.valueOf turns into "null" when absent.
     */
    private static String[] call(String method, String path, String type, String body, String range) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
        con.setRequestMethod(method);
        if (range != null) {
            con.setRequestProperty("Range", range);
        }
        if (type != null) {
            con.setRequestProperty("Content-Type", type);
            // Accept is set to the same type, so a GET with "text/csv" asks for CSV back.
            con.setRequestProperty("Accept", type);
        }
        if (body != null) {
            con.setDoOutput(true);
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = con.getResponseCode();
        // getInputStream throws for status 400 and above, so the error stream is read there; it
        // can be null when there is no body, hence the check below.
        InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        // Stripping whitespace lets the assertions ignore formatting; it also removes spaces
        // inside values, so no test value holds one.
        return new String[] { String.valueOf(code), bytes.toString("UTF-8").replaceAll("\\s", ""),
                String.valueOf(con.getHeaderField("Content-Range")) };
    }

    @Test
    public void crudFilterSortRangeDefAndCsv() throws Exception {
        String json = "application/json";
        assertEquals("201", call("POST", "/items", json,
                "[{\"id\":1,\"name\":\"a\",\"score\":10},{\"id\":2,\"name\":\"b\",\"score\":20},{\"id\":3,\"name\":\"c\",\"score\":30}]", null)[0]);

        // CQL filter, descending sort and a Range header
        String[] r = call("GET", "/items?filter=score%3E15&sort(-score)", json, null, "items=0-0");
        // Of rows 1 to 3 with scores 10, 20, 30, only 2 and 3 pass score>15. Sorted by descending
        // score, row 3 comes first, and the range 0-0 keeps it alone.
        assertEquals("[{\"id\":3,\"name\":\"c\",\"score\":30.0}]", r[1]);
        // The number after the slash is the total matched, 2. Rows the other tests add all score
        // 15 or less, so the total stays 2 whatever order the tests run in.
        assertEquals("items0-0/2", r[2].replace(" ", ""));
        // an end past the rows is clamped to the last row
        assertEquals("items0-1/2", call("GET", "/items?filter=score%3E15", json, null, "items=0-99")[2].replace(" ", ""));
        // a query parameter that is no property keeps the filter
        assertTrue(call("GET", "/items?filter=name%3D%27a%27&x=1", json, null, null)[1].matches("\\[\\{\"id\":1,.*\\}\\]"));

        // item URL, update, delete
        assertTrue(call("GET", "/items/2", json, null, null)[1].contains("\"name\":\"b\""));
        // The PUT body has no id; the row to change comes from the item URL.
        assertEquals("200", call("PUT", "/items/2", json, "[{\"name\":\"bb\",\"score\":25}]", null)[0]);
        assertTrue(call("GET", "/items/2", json, null, null)[1].contains("\"name\":\"bb\",\"score\":25.0"));
        assertEquals("200", call("DELETE", "/items/1", null, null, null)[0]);
        // Each object is reduced to its id digit. id<5 keeps rows 5 and up from the other tests
        // out, and row 1 is gone after the DELETE, leaving [2,3].
        assertEquals("[2,3]", call("GET", "/items?filter=id%3C5&sort(+id)", json, null, null)[1].replaceAll("\\{\"id\":(\\d)[^}]*\\}", "$1"));

        // property definitions
        assertTrue(call("GET", "/items?def", null, null, null)[1].contains("{\"name\":\"score\",\"type\":\"Number\"}"));

        // CSV in and out
        assertEquals("201", call("POST", "/items", "text/csv", "id,name,score\n4,\"d,e\",40\n", null)[0]);
        // The name "d,e" holds a comma, so it comes back quoted, and the DOUBLE column prints 40
        // as 40.0.
        assertTrue(call("GET", "/items/4", "text/csv", null, null)[1].contains("4,\"d,e\",40.0"));
    }

    @Test
    public void csvDecimalKeepsItsDigits() throws Exception {
        assertEquals("201", call("POST", "/items", "text/csv", "id,name,score\n5,f,12.3\n", null)[0]);
        assertTrue(call("GET", "/items/5", "application/json", null, null)[1].contains("\"score\":12.3}"));
    }

    @Test
    public void csvQuotesAValueHoldingAQuote() throws Exception {
        // The JSON name is a"b; the CSV output wraps it in quotes and doubles the inner quote.
        call("POST", "/items", "application/json", "[{\"id\":6,\"name\":\"a\\\"b\",\"score\":1}]", null);
        assertTrue(call("GET", "/items/6", "text/csv", null, null)[1].contains("6,\"a\"\"b\",1.0"));
    }

    @Test
    public void errors() throws Exception {
        // An unknown sort property and a malformed filter are answered 400, an unknown resource
        // path 404.
        assertEquals("400", call("GET", "/items?sort(-nosuch)", null, null, null)[0]);
        assertEquals("400", call("GET", "/items?filter=score%3E%3E1", null, null, null)[0]);
        assertEquals("404", call("GET", "/nosuch", null, null, null)[0]);
        String row = "[{\"id\":9,\"name\":\"x\",\"score\":1}]";
        call("POST", "/items", "application/json", row, null);
        // Posting the same id again breaks the primary key and is answered 409.
        assertEquals("409", call("POST", "/items", "application/json", row, null)[0]);
    }

    @Test
    public void informixUpdateWithoutRowsRunsAStatementWithoutParametersOnce() throws Exception {
        call("POST", "/items", "application/json", "[{\"id\":7,\"name\":\"g\",\"score\":1}]", null);
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            // An empty row list gives no parameter sets, yet the DELETE still runs once; the count
            // below shows row 7 is gone.
            new DBUtil_Informix().update(c, "DELETE FROM T4.ITEMS WHERE ID = 7", new ArrayList<TypedMap>(), new PropertyDefinitions());
            ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM T4.ITEMS WHERE ID = 7");
            rs.next();
            assertEquals(0, rs.getInt(1));
        }
    }
}
