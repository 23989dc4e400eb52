/*
 * Integration tests for the UI framework servlet and the SLM tag servlet, started in one embedded
 * web server with the tag root set to a new temporary folder. One test builds a page and its
 * hierarchy through the service, then shows that the page enters and leaves the navigation as an
 * admins access rule is put and deleted. Another test changes a seeded rule and reads it over a
 * separate JDBC connection. get requires status 200 and parses a JSON array, while post and put
 * only require a 2xx status.
 */
package com.ibm.ife.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ife.framework.servlet.SLMTagServlet;
import com.ibm.ife.framework.servlet.UIFrwkServiceServlet;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wind.Web;

import suite.TestEnv;

/** 010 ui-service (db2 and json implementations) for user admin (group admins), and the slmtag-service's tag files. */
public class UiServiceTest {

    private static final String UI = "/ibm/ife/api/ui-service";
    private static Web web;
    private static File tags;

    @BeforeClass
    public static void start() throws Exception {
        tags = Files.createTempDirectory("slm").toFile();
        // Set before start, because the tag servlet writes its file at startup under this root.
        System.setProperty("license.metric.root", tags.getPath());
        web = new Web().add(UIFrwkServiceServlet.class, UI + "/*", "urlPrefix", UI, "resource", "/services/uiframework_plus.xml")
                .add(SLMTagServlet.class, UI + "/slmtag-service/*", "urlPrefix", UI + "/slmtag-service",
                        "resource", "/services/slmtagService.xml")
                .start();
        // Removes rows for p10 and top10 left by an earlier run: access rules first, then
        // hierarchy, then the page.
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM CFG.ACCESS_CONTROL WHERE RESOURCE_ID = 'p10'");
            s.execute("DELETE FROM CFG.PAGE_HIERARCHY_PLUS WHERE PAGE_ID = 'p10' OR PAGE_HIERARCHY_ID = 'top10'");
            s.execute("DELETE FROM CFG.PAGE_PLUS WHERE PAGE_ID = 'p10'");
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        web.stop();
    }

    private static JSONArray get(String path) throws Exception {
        String[] r = Web.call("GET", web.url(UI + path), null);
        assertEquals(r[1], "200", r[0]);
        return JSONArray.parse(r[1]);
    }

    private static void post(String path, String json) throws Exception {
        String[] r = Web.call("POST", web.url(UI + path), json);
        assertTrue(r[0] + " " + r[1], r[0].startsWith("20"));
    }

    private static void put(String path, String json) throws Exception {
        String[] r = Web.call("PUT", web.url(UI + path), json);
        assertTrue(r[0] + " " + r[1], r[0].startsWith("20"));
    }

    /** A page made through the service shows in the navigation once its group may read it, under its label. */
    @Test
    public void db2NavigationListsTheReadablePageWithItsLabel() throws Exception {
        post("/pages", "[{\"page_id\":\"p10\",\"name\":{\"value\":\"Page 10\"},\"url\":\"/p10.html\"}]");
        post("/pagehierarchies", "[{\"page_hierarchy_id\":\"top10\",\"name\":{\"value\":\"Top\"},\"sequence\":0},"
                + "{\"page_hierarchy_id\":\"h10\",\"name\":{\"value\":\"Page 10\"},\"parent_id\":\"top10\",\"sequence\":1,\"page_id\":\"p10\"}]");
        JSONObject nav = (JSONObject) get("/navigation").get(0);
        // With no access rule yet, the h10 entry is missing from the navigation.
        assertTrue(nav.toString(), !nav.get("pages").toString().contains("h10"));

        // PUT replaces the rules of the resource
        put("/accesscontrol", "[{\"resource_type\":1,\"resource_id\":\"p10\",\"group\":\"admins\",\"c_access\":\"1\","
                + "\"r_access\":\"1\",\"u_access\":\"1\",\"d_access\":\"1\"}]");
        nav = (JSONObject) get("/navigation").get(0);
        // Once admins may read p10, h10 is the readable entry and becomes the default page.
        assertEquals("h10", nav.get("defaultPageId"));
        assertTrue(nav.toString(), nav.get("pages").toString().contains("top10"));
        // The caller is admin, a member of admins, which is the group the rule names.
        assertEquals("admin", ((JSONObject) get("/user").get(0)).get("user"));
        assertTrue(((JSONObject) get("/groups").get(0)).get("groups").toString().contains("admins"));

        // the group's rule goes away with a DELETE (a JSON number as resource_type)
        String[] r = Web.call("DELETE", web.url(UI + "/accesscontrol"),
                "[{\"resource_type\":1,\"resource_id\":\"p10\",\"group\":\"admins\"}]");
        assertTrue(r[0] + " " + r[1], r[0].startsWith("20"));
        nav = (JSONObject) get("/navigation").get(0);
        // With the rule deleted, h10 drops out of the navigation again.
        assertTrue(nav.toString(), !nav.get("pages").toString().contains("h10"));
    }

    /** A changed rule of a seeded service stays when a new connection opens: the seed is written once, as an installation writes it. */
    @Test
    public void changedRuleOfASeededServiceOutlivesANewConnection() throws Exception {
        // The %s is d_access, filled in by String.format: 0 for the change, 1 to restore it.
        String rule = "[{\"resource_type\":2,\"resource_id\":\"wind-service\",\"group\":\"admins\",\"c_access\":\"1\","
                + "\"r_access\":\"1\",\"u_access\":\"1\",\"d_access\":\"%s\"}]";
        put("/accesscontrol", String.format(rule, "0"));
        // A separate connection with its own credentials must still see the changed value, so
        // opening a connection does not write the seed again.
        try (Connection c = DriverManager.getConnection(TestEnv.DB_URL, "ioc", "ioc"); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT D_ACCESS FROM CFG.ACCESS_CONTROL WHERE RESOURCE_TYPE = 2"
                        + " AND RESOURCE_ID = 'wind-service' AND \"GROUP\" = 'admins'")) {
            assertTrue(rs.next());
            assertEquals("0", rs.getString(1));
        } finally {
            // Restores the rule in finally, so a failed assertion does not leave delete access off
            // for later tests.
            put("/accesscontrol", String.format(rule, "1"));
        }
    }

    /** The json navigation comes from the shipped configuration files: admins read both pages, home first. */
    @Test
    public void jsonNavigationComesFromTheConfigurationFiles() throws Exception {
        JSONObject nav = (JSONObject) get("/json/navigation").get(0);
        assertEquals("operations.home", nav.get("defaultPageId"));
        // The navigation lists three entries while only two pages exist, so the list holds more
        // than pages alone.
        assertEquals(3, ((JSONArray) nav.get("pages")).size());
        assertEquals(2, get("/json/pages").size());
        assertEquals("2016-01-01T00:00:00Z", ((JSONObject) get("/json/pagehierarchyupdatetime").get(0)).get("lastupdatedate"));
    }

    /** At start the slmtag-service writes one tag file with the standard (admins) and limited (users) user counts. */
    @Test
    public void slmTagFileCountsTheUsersOfTheConfiguredGroups() throws Exception {
        // File(parent, child) resolves the leading-slash path under the temporary root, not at the
        // file-system root.
        File folder = new File(tags, "/opt/IBM/energy/slmtags");
        String text = "";
        // The tag file can appear after start returns, so this polls up to 50 times at 100 ms,
        // about five seconds, until an ASSET tag shows up.
        for (int i = 0; i < 50 && !text.contains("<Type>ASSET</Type>"); i++) {
            Thread.sleep(100);
            File[] files = folder.listFiles();
            // Reads only the first file, and treats a missing or empty folder as no text yet.
            text = files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()));
        }
        // Each count is 1: one user in the standard group and one in the limited group.
        assertTrue(text, text.contains("<SubType>Standard User</SubType><Value>1</Value>"));
        assertTrue(text, text.contains("<SubType>Limited User</SubType><Value>1</Value>"));
    }
}
