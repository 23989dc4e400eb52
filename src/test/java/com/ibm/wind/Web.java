/*
 * Builds an embedded Jetty server on a free port with a servlet context whose BASIC authentication
 * follows the application's web.xml. Each security-constraint becomes one mapping per url-pattern,
 * users come from realm.properties, and the SignedInCaller filter runs on requests. Tests
 * construct it, add servlets, start it, reach it through url and call, and seed or check data with
 * sql and count on the connection TestEnv gives. The constructor calls TestEnv.bindJndi before
 * building the context.
 */
package com.ibm.wind;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.EnumSet;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.Servlet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Constraint;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import appserver.SignedInCaller;
import suite.TestEnv;

/**
 * Test scaffolding: the servlets of 010-015/025/026 in an embedded Jetty on a free port, behind web.xml's BASIC sign-in
 * (its security constraints, the users of realm.properties, the SignedInCaller filter); HTTP calls and SQL on the one
 * database.
 */
public final class Web {

    /** The sign-in of the calls unless their headers name an Authorization: admin (group admins: config + CFG seeds). */
    public static final String ADMIN = standin.Http.basic("admin:admin");

    /**
     * Port 0 asks for any free port. url reads the port actually bound, so it is only meaningful
     * after start. The field is public so a test can add its own connectors.
     */
    public final Server server = new Server(0);
    /**
     * SECURITY makes the context create a ConstraintSecurityHandler, which the constructor casts
     * and fills.
     */
    private final ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SECURITY);

    public Web() throws Exception {
        TestEnv.bindJndi();
        context.setContextPath("/");
        File webInf = new File("src/main/webapp/WEB-INF");
        // web.xml is read as plain DOM: only security-constraint, role-name, url-pattern and
        // realm-name are used, and servlets declared there are not registered.
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(webInf, "web.xml"));
        ConstraintSecurityHandler security = (ConstraintSecurityHandler) context.getSecurityHandler();
        NodeList constraints = xml.getElementsByTagName("security-constraint");
        for (int i = 0; i < constraints.getLength(); i++) {
            Element e = (Element) constraints.item(i);
            // Each constraint requires BASIC sign-in with one of its role-name values; all of its
            // url-patterns share this one Constraint object.
            Constraint constraint = new Constraint(Constraint.__BASIC_AUTH, null);
            NodeList roles = e.getElementsByTagName("role-name");
            String[] names = new String[roles.getLength()];
            for (int j = 0; j < names.length; j++) {
                names[j] = roles.item(j).getTextContent();
            }
            constraint.setRoles(names);
            constraint.setAuthenticate(true);
            NodeList patterns = e.getElementsByTagName("url-pattern");
            for (int j = 0; j < patterns.getLength(); j++) {
                ConstraintMapping mapping = new ConstraintMapping();
                mapping.setConstraint(constraint);
                mapping.setPathSpec(patterns.item(j).getTextContent());
                security.addConstraintMapping(mapping);
            }
        }
        security.setAuthenticator(new BasicAuthenticator());
        // The realm name is taken from the first realm-name element; if the file has none, item(0)
        // returns null and construction fails.
        security.setLoginService(new HashLoginService(xml.getElementsByTagName("realm-name").item(0).getTextContent(),
                new File(webInf, "realm.properties").getPath()));
        // The filter covers every path but only on REQUEST dispatch, not on forwards or includes.
        context.addFilter(SignedInCaller.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        server.setHandler(context);
    }

    /** Maps the servlet at the path with the init parameters (name, value, name, value...). */
    public Web add(Class<? extends Servlet> servlet, String path, String... initParams) {
        ServletHolder holder = new ServletHolder(servlet);
        // An init order makes Jetty initialise the servlet when the server starts rather than on
        // its first request.
        holder.setInitOrder(1);
        // A trailing name with no value is ignored: with three strings, only the first pair is
        // set.
        for (int i = 0; i + 1 < initParams.length; i += 2) {
            holder.setInitParameter(initParams[i], initParams[i + 1]);
        }
        context.addServlet(holder, path);
        return this;
    }

    public Web start() throws Exception {
        server.start();
        return this;
    }

    public String url(String path) {
        // Uses the first connector, the plain HTTP one that the Server(0) constructor made;
        // SimulatorTest adds its HTTPS connector after it.
        return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path;
    }

    public void stop() throws Exception {
        server.stop();
    }

    /**
     * The status line code and the body of a call (the error body when the status is 400 or more), signed in as
     * {@link #ADMIN} unless the headers name an Authorization (a null header value: no such header).
     */
    public static String[] call(String method, String url, String contentType, byte[] body, Map<String, String> headers)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Accept", "application/json");
        // The default credentials apply unless the headers hold an Authorization key. A null value
        // under that key then sends no Authorization at all, because the loop below skips nulls.
        if (headers == null || !headers.containsKey("Authorization")) {
            c.setRequestProperty("Authorization", ADMIN);
        }
        if (headers != null) {
            headers.forEach((name, value) -> {
                if (value != null) {
                    c.setRequestProperty(name, value);
                }
            });
        }
        if (body != null) {
            // A body turns on output and sets the content type; without a body, as with GET,
            // neither is sent.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        int code = c.getResponseCode();
        // For statuses of 400 and above getInputStream throws, so the error stream is read
        // instead; it can be null, which leaves the body empty.
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(buf);
        }
        // ISO-8859-1 maps each byte to one char, so a binary body such as a PDF keeps its leading
        // bytes for startsWith checks.
        return new String[] {String.valueOf(code), new String(buf.toByteArray(), StandardCharsets.ISO_8859_1)};
    }

    public static String[] call(String method, String url, String json) throws IOException {
        // JSON form: the body is sent as UTF-8 with the default headers, and a null json sends no
        // body.
        return call(method, url, "application/json", json == null ? null : json.getBytes(StandardCharsets.UTF_8), null);
    }

    /** Runs the statements on the one database. */
    public static void sql(String... statements) throws SQLException {
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            for (String q : statements) {
                s.execute(q);
            }
        }
    }

    /** The first column of the query's first row. */
    public static int count(String query) throws SQLException {
        // Expects at least one row; a COUNT(*) query always returns one.
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
