/*
 * Integration tests for three configuration servlets (i18n resources, system properties and
 * sessions), hosted together in one embedded web server. Most tests create rows with POST, read
 * them with GET, change them with PUT and remove them with DELETE, so they leave nothing behind.
 * call fails the test on any non-2xx status and returns the raw body, while only parses that body
 * and requires exactly one row. Class setup also deletes the rows the tests create, in case an
 * earlier run stopped partway.
 */
package com.ibm.ife.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ife.framework.servlet.I18NService;
import com.ibm.ife.framework.servlet.SessionService;
import com.ibm.ife.framework.servlet.SyspropService;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wind.Web;

/** 012 i18n-service, 014 sysprop-service and 015 session-service: create, read, change and delete at their URLs. */
public class FrameworkServicesTest {

    private static Web web;

    @BeforeClass
    public static void start() throws Exception {
        // Each add gives a servlet class and its mapping, followed by init-parameter name/value
        // pairs.
        web = new Web()
                .add(I18NService.class, "/ibm/ife/api/i18n-service/*", "urlPrefix", "/ibm/ife/api/i18n-service",
                        "resource", "/services/i18nService.xml")
                .add(SyspropService.class, "/ibm/ife/api/sysprop-service/*", "urlPrefix", "/ibm/ife/api/sysprop-service",
                        "resource", "/services/syspropService.xml")
                .add(SessionService.class, "/ibm/ife/api/session-service/*", "urlPrefix", "/ibm/ife/api/session-service",
                        "resource", "/services/sessionService.xml")
                .start();
        // Clears leftovers from an interrupted run before any test starts.
        call("DELETE", "/ibm/ife/api/i18n-service/resources?group=test012&key=hello", null);
        call("DELETE", "/ibm/ife/api/session-service/sessions?namespace=t015", null);
    }

    @AfterClass
    public static void stop() throws Exception {
        web.stop();
    }

    private static String call(String method, String path, String json) throws Exception {
        String[] r = Web.call(method, web.url(path), json);
        assertTrue(method + " " + path + ": " + r[0] + " " + r[1], r[0].startsWith("20"));
        return r[1];
    }

    /**
     * Fails with the whole body as the message unless the array has exactly one element.
     */
    private static JSONObject only(String json) throws Exception {
        JSONArray rows = JSONArray.parse(json);
        assertEquals(json, 1, rows.size());
        return (JSONObject) rows.get(0);
    }

    /** A key in two locales: the requested locale's value wins over the default one; delete removes the key. */
    @Test
    public void i18nResourcesByLocale() throws Exception {
        String base = "/ibm/ife/api/i18n-service";
        call("POST", base + "/resources", "[{\"group\":\"test012\",\"key\":\"hello\",\"value\":\"Hello\",\"locale\":\"default\"},"
                + "{\"group\":\"test012\",\"key\":\"hello\",\"value\":\"Bonjour\",\"locale\":\"fr\"}]");
        assertEquals("Bonjour", only(call("GET", base + "/resources?group=test012&locale=fr", null)).get("value"));
        // No de row exists, so the key falls back to its default-locale value.
        assertEquals("Hello", only(call("GET", base + "/resources?group=test012&locale=de", null)).get("value"));
        // This listing returns the stored rows themselves, one per locale, so the key counts
        // twice.
        assertEquals(2, JSONArray.parse(call("GET", base + "/db2/resources?group=test012", null)).size());
        // PUT changes only the fr row; the default row keeps Hello.
        call("PUT", base + "/resources", "[{\"group\":\"test012\",\"key\":\"hello\",\"value\":\"Salut\",\"locale\":\"fr\"}]");
        assertEquals("Salut", only(call("GET", base + "/resources?group=test012&locale=fr", null)).get("value"));
        call("DELETE", base + "/resources?group=test012&key=hello", null);
        assertEquals(0, JSONArray.parse(call("GET", base + "/db2/resources?group=test012", null)).size());
    }

    /** A key whose requested-locale row was stored before its default row still answers in the requested locale. */
    @Test
    public void i18nRequestedLocaleStoredFirst() throws Exception {
        String base = "/ibm/ife/api/i18n-service";
        call("DELETE", base + "/resources?group=test012b&key=bye", null);
        // The fr-ca row is posted ahead of the default row, which is the storage order this test
        // exists for.
        call("POST", base + "/resources", "[{\"group\":\"test012b\",\"key\":\"bye\",\"value\":\"Au revoir\",\"locale\":\"fr-ca\"},"
                + "{\"group\":\"test012b\",\"key\":\"bye\",\"value\":\"Goodbye\",\"locale\":\"default\"}]");
        assertEquals("Au revoir", only(call("GET", base + "/resources?group=test012b&key=bye&locale=fr-ca", null)).get("value"));
        call("DELETE", base + "/resources?group=test012b&key=bye", null);
    }

    /** System properties live in the sysprop configuration file. */
    @Test
    public void syspropCrud() throws Exception {
        String base = "/ibm/ife/api/sysprop-service/sysprop";
        call("POST", base, "[{\"group\":\"T014\",\"name\":\"color\",\"value\":\"red\"}]");
        assertEquals("red", only(call("GET", base + "?group=T014", null)).get("value"));
        call("PUT", base, "[{\"group\":\"T014\",\"name\":\"color\",\"value\":\"blue\"}]");
        assertEquals("blue", only(call("GET", base + "?group=T014&name=color", null)).get("value"));
        // Deleting by group and name leaves group T014 empty, which the next line checks.
        call("DELETE", base + "?group=T014&name=color", null);
        assertEquals(0, JSONArray.parse(call("GET", base + "?group=T014", null)).size());
    }

    /** web.xml's BASIC sign-in: no sign-in or a wrong password get 401; a signed-in user runs as itself. */
    @Test
    public void servicesNeedASignIn() throws Exception {
        String url = web.url("/ibm/ife/api/sysprop-service/sysprop?group=ASK");
        // The Authorization header is set to null, so the request carries no sign-in.
        assertEquals("401", Web.call("GET", url, null, null, Collections.singletonMap("Authorization", null))[0]);
        assertEquals("401", Web.call("GET", url, null, null, Collections.singletonMap("Authorization", standin.Http.basic("user1:wrong")))[0]);
        // A correct password for user1 passes sign-in but gets 403, so an authenticated user can
        // still be refused.
        assertEquals("403", Web.call("GET", url, null, null, Collections.singletonMap("Authorization", standin.Http.basic("user1:user1")))[0]);
        // The short form of the call gets 200, which is the signed-in case the other tests depend
        // on.
        assertEquals("200", Web.call("GET", url, null)[0]);
    }

    /** The caller's settings of a namespace, in CFG.SESSION and in the session configuration file. */
    @Test
    public void sessionSettingsOfTheCaller() throws Exception {
        // Both implementations go through the same create, read, change and delete sequence.
        for (String base : new String[] {"/ibm/ife/api/session-service/sessions", "/ibm/ife/api/session-service/json/sessions"}) {
            call("POST", base, "[{\"namespace\":\"t015\",\"settings\":{\"zoom\":3}}]");
            JSONObject row = only(call("GET", base + "?namespace=t015", null));
            // The uid is the caller's own name, which is admin for the short-form call.
            assertEquals(base, "admin", row.get("uid"));
            // The parser may return the number as any Number subtype, so the value is read through
            // Number.
            assertEquals(base, 3L, ((Number) ((JSONObject) row.get("settings")).get("zoom")).longValue());
            call("PUT", base, "[{\"namespace\":\"t015\",\"settings\":{\"zoom\":5}}]");
            row = only(call("GET", base + "?namespace=t015", null));
            assertEquals(base, 5L, ((Number) ((JSONObject) row.get("settings")).get("zoom")).longValue());
            call("DELETE", base + "?namespace=t015", null);
            assertEquals(base, 0, JSONArray.parse(call("GET", base + "?namespace=t015", null)).size());
        }
    }
}
