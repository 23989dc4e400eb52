/*
 * Tests IFEJSONAuthProvider and IFEAuthProvider with the same authorization checks, then the login
 * and logout filters inside an embedded Jetty server with basic authentication. The as helper runs
 * a check under a WebSphere Subject for a given user name. For the filters, standard output is
 * captured and the service logger is routed into it, so the login messages are found whichever of
 * the two the filters write to. Both are restored and the server stopped before the captured text
 * is checked.
 */
package com.ibm.ife.service.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.security.auth.WSSubject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumSet;

import javax.security.auth.Subject;
import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.security.Constraint;
import org.eclipse.jetty.util.security.Credential;
import org.junit.Test;

import suite.TestEnv;

/** The auth providers (JSON files and CFG tables) for the signed-in user's groups; login and logout filters. */
public class SecurityTest {

    /**
     * The Subject's only principal is a lambda whose getName returns user; WSSubject.doAs runs the
     * check under it and the result is cast back to Boolean.
     */
    private static boolean as(String user, java.util.function.BooleanSupplier check) {
        Subject subject = new Subject();
        subject.getPrincipals().add((Principal) () -> user);
        return (Boolean) WSSubject.doAs(subject, (PrivilegedAction<Boolean>) check::getAsBoolean);
    }

    @Test
    public void authProviders() throws Exception {
        TestEnv.bindJndi();
        // The same assertions run for each provider, so both sources must hold the same rules.
        for (AuthProvider provider : new AuthProvider[] { new IFEJSONAuthProvider(), new IFEAuthProvider() }) {
            // admin (group admins) may change the ui-service, user1 (group users) may not; no rule for /nosuch
            assertTrue(provider.authorized(AuthProvider.UPDATE, "/ibm/ife/api/ui-service/pages/1"));
            assertFalse(provider.authorized(AuthProvider.GET, "/nosuch/x"));
            // Run as user1 through as; even a GET on the ui-service is denied.
            assertFalse(as("user1", () -> provider.authorized(AuthProvider.GET, "/ibm/ife/api/ui-service/pages")));
        }
        // SecurityHelper reports exactly one group, admins, for admin.
        assertEquals(Collections.singletonList("admins"), SecurityHelper.getInstance().getGroupsForUser("admin"));
    }

    @Test
    public void loginAndLogoutFilters() throws Exception {
        Server server = new Server(0);
        ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SECURITY);
        ctx.addServlet(HelloServlet.class, "/*");
        ctx.addFilter(new FilterHolder(new LoginFilter()), "/j_security_check", EnumSet.of(DispatcherType.REQUEST));
        ctx.addFilter(new FilterHolder(new LogoutFilter()), "/logout", EnumSet.of(DispatcherType.REQUEST));
        UserStore users = new UserStore();
        // Credential.getCredential("pw") gives a plain password, matched against the Basic header
        // "admin:pw" sent below.
        users.addUser("admin", Credential.getCredential("pw"), new String[] { "admins" });
        HashLoginService login = new HashLoginService("ioc");
        login.setUserStore(users);
        ConstraintSecurityHandler security = (ConstraintSecurityHandler) ctx.getSecurityHandler();
        Constraint constraint = new Constraint(Constraint.__BASIC_AUTH, "admins");
        // setAuthenticate(false) lets requests without credentials through. The request for eve
        // therefore reaches LoginFilter and is logged as failed instead of being stopped with 401.
        constraint.setAuthenticate(false);
        ConstraintMapping mapping = new ConstraintMapping();
        mapping.setConstraint(constraint);
        mapping.setPathSpec("/*");
        security.addConstraintMapping(mapping);
        security.setAuthenticator(new BasicAuthenticator());
        security.setLoginService(login);
        server.setHandler(ctx);
        server.start();
        String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // the filters write to the service log when it traces, else to standard output
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on so each println reaches the buffer at once.
        System.setOut(new PrintStream(out, true));
        // Forwards each record of the service logger to System.out, which at this point is the
        // capturing stream.
        java.util.logging.Handler log = new java.util.logging.Handler() {
            public void publish(java.util.logging.LogRecord r) {
                System.out.println(r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        java.util.logging.Logger.getLogger("com.ibm.ife.service.Logger").addHandler(log);
        try {
            get(base + "/j_security_check?j_username=admin", "admin:pw", null);
            get(base + "/j_security_check?j_username=eve", null, null);
            // logout only from the application's own pages
            assertEquals(302, get(base + "/logout", null, null));
            // A Referer from an application page gives 200; without one the filter answers 302, a
            // redirect that get does not follow.
            assertEquals(200, get(base + "/logout", null, "https://host/ibm/pageLoader.jsp?pageId=home"));
        } finally {
            // Restored in finally so a failing request does not leave standard output or the
            // logger redirected for later tests.
            System.setOut(old);
            java.util.logging.Logger.getLogger("com.ibm.ife.service.Logger").removeHandler(log);
            server.stop();
        }
        // The captured text is passed as the failure message, so a failing run shows what was
        // written.
        assertTrue(out.toString(), out.toString().contains("User[admin] login successfully from IP"));
        assertTrue(out.toString(), out.toString().contains("User[eve] login failed from IP"));
    }

    /**
     * Returns only the status. Redirects are not followed, so a 302 is seen as such, and
     * credentials become a Basic Authorization header.
     */
    private static int get(String url, String credentials, String referer) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setInstanceFollowRedirects(false);
        if (credentials != null) {
            con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes()));
        }
        if (referer != null) {
            con.setRequestProperty("Referer", referer);
        }
        return con.getResponseCode();
    }

    /**
     * Public and static so Jetty can create it from its class.
     */
    public static class HelloServlet extends HttpServlet {
        @Override
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) {
            // The constraint does not demand authentication, so a request with credentials has no
            // remote user yet. authenticate makes the Basic authenticator check them before the
            // 200 is sent.
            if (req.getHeader("Authorization") != null && req.getRemoteUser() == null) {
                try {
                    req.authenticate(resp);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            resp.setStatus(HttpServletResponse.SC_OK);
        }
    }
}
