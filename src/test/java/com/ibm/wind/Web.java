package com.ibm.wind;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.Servlet;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import suite.TestEnv;

/** Test scaffolding: the servlets of 010-015/025/026 in an embedded Jetty on a free port, and HTTP calls. */
public final class Web {

    public final Server server = new Server(0);
    private final ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);

    public Web() throws Exception {
        TestEnv.bindJndi();
        // the caller of the services (007 AuthProvider rules for group admins: config + CFG seeds)
        System.setProperty("ioc.user", "admin");
        // the application server's transaction: the H2 connections commit each statement themselves
        TestEnv.bind("java:comp/UserTransaction", new UserTransaction() {
            public void begin() { }
            public void commit() { }
            public void rollback() { }
            public void setRollbackOnly() { }
            public int getStatus() { return Status.STATUS_NO_TRANSACTION; }
            public void setTransactionTimeout(int seconds) { }
        });
        // the CFG data source of the service XMLs (jetty-env.xml): GROUP and KEY usable as column names
        org.h2.jdbcx.JdbcDataSource cfg = new org.h2.jdbcx.JdbcDataSource();
        cfg.setURL(com.ibm.db2.jcc.DB2Driver.h2Url() + "\\;SET NON_KEYWORDS VALUE,END,GROUP,KEY");
        cfg.setUser("ioc");
        cfg.setPassword("ioc");
        TestEnv.bind("jdbc/ifecfg", cfg);
        context.setContextPath("/");
        server.setHandler(context);
    }

    /** Maps the servlet at the path with the init parameters (name, value, name, value...). */
    public Web add(Class<? extends Servlet> servlet, String path, String... initParams) {
        ServletHolder holder = new ServletHolder(servlet);
        holder.setInitOrder(1);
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
        return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path;
    }

    public void stop() throws Exception {
        server.stop();
    }

    /** The status line code and the body of a call (the error body when the status is 400 or more). */
    public static String[] call(String method, String url, String contentType, byte[] body, Map<String, String> headers)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Accept", "application/json");
        if (headers != null) {
            headers.forEach(c::setRequestProperty);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        int code = c.getResponseCode();
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(buf);
        }
        return new String[] {String.valueOf(code), new String(buf.toByteArray(), StandardCharsets.ISO_8859_1)};
    }

    public static String[] call(String method, String url, String json) throws IOException {
        return call(method, url, "application/json", json == null ? null : json.getBytes(StandardCharsets.UTF_8), null);
    }
}
