/*
 * Exercises three security helpers: EncryptUtil rewriting one property of a properties file in
 * place, AESCoder's password-based round trip, and CSRFFilter in front of an embedded Jetty
 * servlet. The EncryptUtil tests write a temporary file, run main or encryptProperty on it, and
 * reload it with Properties to check both the changed value and the lines left alone. The CSRF
 * tests start Jetty on a free port and put the filter before a servlet that answers "ok" to a GET.
 * They call it through Web.call, so an "ok" body means the filter let the request through and a
 * "500" status means it stopped it.
 */
package com.ibm.ife.framework.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

import com.ibm.ife.framework.common.servlet.CSRFFilter;
import com.ibm.ife.framework.common.utils.AESCoder;
import com.ibm.ife.framework.common.utils.EncryptUtil;
import com.ibm.wind.Web;

/** 011: EncryptUtil's main on a properties file, AESCoder, and the CSRF filter in front of a service. */
public class SecurityToolsTest {

    /**
     * Runs main twice on one file. With "aes", the password gets an "{aes}" prefix; with no
     * algorithm argument, the user value is stored with a "{base64}" prefix. decrypt reads either
     * form back.
     */
    @Test
    public void encryptUtilEncryptsOnePropertyInPlaceAndDecryptsIt() throws Exception {
        File f = File.createTempFile("ife", ".properties");
        // Written as ISO-8859-1 because Properties.load on a stream reads that encoding, so the
        // bytes written are the bytes loaded.
        Files.write(f.toPath(), "# database\nJDBC_USER=ioc\nJDBC_PASSWORD=s3cret\n".getBytes(StandardCharsets.ISO_8859_1));
        EncryptUtil.main(new String[] {f.getPath(), "JDBC_PASSWORD", "aes"});
        EncryptUtil.main(new String[] {f.getPath(), "JDBC_USER"});
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        assertTrue(p.getProperty("JDBC_PASSWORD").startsWith("{aes}"));
        assertEquals("s3cret", EncryptUtil.decrypt(p.getProperty("JDBC_PASSWORD")));
        assertEquals("{base64}aW9j", p.getProperty("JDBC_USER"));
        assertEquals("ioc", EncryptUtil.decrypt(p.getProperty("JDBC_USER")));
        // The comment line "# database" still opens the file, so main rewrites the one value
        // without dropping the file's other text.
        assertTrue(new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).startsWith("# database"));
        // an encrypted value is left as it is, an unknown property is reported
        assertEquals(p.getProperty("JDBC_PASSWORD"), EncryptUtil.encrypt(p.getProperty("JDBC_PASSWORD"), "aes"));
        // encryptProperty returns 0 on success, as the next test checks, and 3 for a key the file
        // does not hold.
        assertEquals(3, EncryptUtil.encryptProperty(f.getPath(), "NO_SUCH", "aes"));
    }

    /** Encrypting one property leaves the file's other lines as they load: a colon separator, a Windows path, a continuation. */
    @Test
    public void encryptUtilKeepsTheOtherProperties() throws Exception {
        File f = File.createTempFile("ife", ".properties");
        Files.write(f.toPath(), "JDBC_URL : jdbc:db2://localhost:50000/SUITE\nLOG_DIR=C:\\\\temp\\\\ife\nHOSTS=a,\\\n    b\nJDBC_PASSWORD=s3cret\n"
                .getBytes(StandardCharsets.ISO_8859_1));
        // Loaded before encryption so the later comparison is between parsed values (colon
        // separator, unescaped backslashes, joined continuation), not raw lines.
        Properties before = new Properties();
        try (FileInputStream in = new FileInputStream(f)) {
            before.load(in);
        }
        assertEquals(0, EncryptUtil.encryptProperty(f.getPath(), "JDBC_PASSWORD", "aes"));
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        assertEquals("s3cret", EncryptUtil.decrypt(p.getProperty("JDBC_PASSWORD")));
        p.remove("JDBC_PASSWORD");
        before.remove("JDBC_PASSWORD");
        // With the password removed from both sides, equal Properties means every other key kept
        // the value it loaded with before the rewrite.
        assertEquals(before, p);
    }

    @Test
    public void aesNeedsTheSamePassword() throws Exception {
        byte[] data = "wind".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = AESCoder.encrypt(data, "k1");
        assertArrayEquals(data, AESCoder.decrypt(sealed, "k1"));
        // A wrong password either throws, which is caught, or gives bytes other than "wind". The
        // assertion's AssertionError is an Error, not an Exception, so decrypting back to "wind"
        // with "k2" still fails the test.
        try {
            assertTrue(!new String(AESCoder.decrypt(sealed, "k2"), StandardCharsets.UTF_8).equals("wind"));
        } catch (Exception expected) {
            // a wrong key usually fails the padding check
        }
    }

    @Test
    public void csrfFilterNeedsTheSessionIdHeaderOrParameter() throws Exception {
        // Port 0 lets Jetty choose a free port, read back from the connector once the server has
        // started.
        Server server = new Server(0);
        // Built without the SESSIONS option; here an arbitrary IBM-Session-ID value, "abc", is
        // enough for the filter.
        ServletContextHandler context = new ServletContextHandler();
        context.addFilter(CSRFFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(ServiceServlet.class, "/*");
        server.setHandler(context);
        server.start();
        try {
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // Element 0 of Web.call's result is compared with the status and element 1 with the
            // body; with neither header nor parameter the request ends in 500.
            assertEquals("500", Web.call("GET", base + "/ibm/ife/api/ui-service/pages", null)[0]);
            assertEquals("ok", Web.call("GET", base + "/ibm/ife/api/ui-service/pages", "application/json", null,
                    Collections.singletonMap("IBM-Session-ID", "abc"))[1]);
            assertEquals("ok", Web.call("GET", base + "/ibm/ife/api/ui-service/pages?IBM-Session-ID=abc", null)[1]);
            // The login-service path passes without any session id, so the filter does not demand
            // it on every path under /ibm.
            assertEquals("ok", Web.call("GET", base + "/ibm/ioc/api/login-service/users", null)[1]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void csrfFilterNeedsTheSessionIdOfTheRequestsSession() throws Exception {
        Server server = new Server(0);
        // SESSIONS enables the session manager, so the filter now compares the given id with the
        // request's session.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addFilter(CSRFFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(ServiceServlet.class, "/*");
        server.setHandler(context);
        server.start();
        try {
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            Map<String, String> headers = new HashMap<String, String>();
            // The JSESSIONID cookie names the session; an IBM-Session-ID header equal to it,
            // "abc123", gets through.
            headers.put("Cookie", "JSESSIONID=abc123");
            headers.put("IBM-Session-ID", "abc123");
            assertEquals("ok", Web.call("GET", base + "/ibm/ife/api/ui-service/pages", "application/json", null, headers)[1]);
            headers.put("IBM-Session-ID", "1");
            assertEquals("500", Web.call("GET", base + "/ibm/ife/api/ui-service/pages", "application/json", null, headers)[0]);
            headers.remove("IBM-Session-ID");
            // The same mismatching value as a query parameter is rejected too, so the parameter is
            // checked against the session just like the header.
            assertEquals("500", Web.call("GET", base + "/ibm/ife/api/ui-service/pages?IBM-Session-ID=1", "application/json", null, headers)[0]);
        } finally {
            server.stop();
        }
    }

    /**
     * Public and static with the implicit no-argument constructor because Jetty creates it from
     * the class passed to addServlet.
     */
    public static class ServiceServlet extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws java.io.IOException {
            resp.getWriter().print("ok");
        }
    }

}
