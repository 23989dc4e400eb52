/*
 * Starts an HTTPS server on localhost with a key pair made by keytool, and sets the JVM's default
 * HTTPS socket factory to trust it, so HttpUtils can log in and call it. The login context answers
 * one set of basic credentials with a JSESSIONID header plus an LtpaToken2 cookie, and a second
 * set with the session id only. The KPI context returns data only when both values arrive in the
 * Cookie header, and otherwise a 403 with a message body. The tests cover login, an authenticated
 * GET, a login without a cookie, the TestCase login path, and failures.
 */
package com.ibm.ioc.http;

import static org.junit.Assert.*;

import com.ibm.ioc.http_2.Credentials;
import com.ibm.ioc.http_2.HttpUtils;
import com.ibm.ioc.http_2.RestResult;
import com.ibm.ioc.junit.RestConnection;
import com.ibm.ioc.junit.TestCase;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** http: log in to and call an operations server (a local HTTPS stand-in) through HttpUtils. */
public class HttpUtilsTest {

	/**
	 * The server is shared by all tests and bound to a free port, which the tests read back
	 * through getAddress().
	 */
	private static HttpsServer server;

	@BeforeClass
	public static void server() throws Exception {
		Path dir = Files.createTempDirectory("https");
		Path ks = dir.resolve("server.p12");
		// Generates a short-lived RSA key pair for CN and SAN localhost, so host-name checks
		// against localhost succeed. A nonzero keytool exit fails the setup.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "s",
				"-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2",
				"-keystore", ks.toString(), "-storepass", "secret", "-storetype", "PKCS12").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(ks.toFile())) {
			store.load(in, "secret".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, "secret".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same keystore serves as the trust store, so a client using this context accepts the
		// server's own certificate.
		tmf.init(store);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		// This changes the default for the whole JVM, so every later HttpsURLConnection in this
		// run uses this context.
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

		// Port 0 picks a free port, and a backlog of 0 leaves the system default.
		server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		String alice = Base64.getEncoder().encodeToString("alice:pw".getBytes(StandardCharsets.UTF_8));
		String bob = Base64.getEncoder().encodeToString("bob:pw".getBytes(StandardCharsets.UTF_8));
		server.createContext("/ibm/ioc/api/login-service/users", ex -> {
			// The header must equal "Basic " plus the base64 of user:password exactly, so any
			// other password fails.
			boolean ok = ("Basic " + alice).equals(ex.getRequestHeaders().getFirst("Authorization"));
			if (ok) {
				ex.getResponseHeaders().add("JSESSIONID", "s1");
				ex.getResponseHeaders().add("Set-Cookie", "LtpaToken2=tok42; Path=/");
			}
			// bob's sign-in is answered with the session id alone, no Set-Cookie
			boolean bobOk = ("Basic " + bob).equals(ex.getRequestHeaders().getFirst("Authorization"));
			if (bobOk) {
				ex.getResponseHeaders().add("JSESSIONID", "s2");
			}
			// A length of -1 sends no body, and credentials matching neither user get 401.
			ex.sendResponseHeaders(ok || bobOk ? 200 : 401, -1);
			ex.close();
		});
		server.createContext("/ibm/ioc/api/kpis", ex -> {
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			// The order and separator both matter: the session id comes first, then the token,
			// joined by a semicolon and a space.
			boolean ok = "JSESSIONID=s1; LtpaToken2=tok42".equals(cookie);
			byte[] body = (ok ? "{\"kpis\":[\"water\"]}"
					: "{\"messages\":[{\"messageId\":\"CIYRS0001E\",\"messageText\":\"t\",\"i18nMessageText\":\"Not logged in\"}]}")
					.getBytes(StandardCharsets.UTF_8);
			// The declared length is the byte count of the UTF-8 body, so the client reads the
			// whole body.
			ex.sendResponseHeaders(ok ? 200 : 403, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void loginThenGetWithTheSessionCookies() throws Exception {
		HttpUtils http = new HttpUtils("localhost", server.getAddress().getPort());
		Credentials c = http.login("alice", "pw");
		assertEquals("s1", c.jsessionId);
		assertEquals("tok42", c.ltpaToken);
		RestResult r = http.get(c, "/ibm/ioc/api/kpis");
		assertEquals(200, r.responseCode);
		assertEquals("{\"kpis\":[\"water\"]}", r.data);
	}

	@Test
	public void aLoginAnsweredWithoutACookieStillSignsIn() throws Exception {
		Credentials c = new HttpUtils("localhost", server.getAddress().getPort()).login("bob", "pw");
		assertEquals("s2", c.jsessionId);
		// With no Set-Cookie the token stays null, but the session id from the header is still
		// returned.
		assertNull(c.ltpaToken);
	}

	@Test
	public void junitTestCaseLogsInWithTheUsersStoredPassword() throws Exception {
		Path dir = Files.createTempDirectory("junit");
		Files.writeString(dir.resolve("alice.properties"), "password=pw\n");
		// TestCase reads the password directory, host and port from these system properties, and
		// they stay set for the rest of the JVM.
		System.setProperty(TestCase.JVM_IOC_JUNIT_DIR, dir.toString());
		System.setProperty(TestCase.JVM_IOC_HOSTNAME, "localhost");
		System.setProperty(TestCase.JVM_IOC_PORT, String.valueOf(server.getAddress().getPort()));
		RestConnection conn = TestCase.login("alice");
		assertEquals("tok42", conn.credentials.ltpaToken);
	}

	@Test
	public void errorBodiesBecomeMessagesAndBadLoginsNoCredentials() throws Exception {
		HttpUtils http = new HttpUtils("localhost", server.getAddress().getPort());
		// A 401 from the login gives null instead of credentials.
		assertNull(http.login("alice", "wrong"));
		// Empty credentials send no matching cookie, so the test gets the 403 and its message text
		// parsed into messages.
		RestResult r = http.get(new Credentials(), "/ibm/ioc/api/kpis");
		assertEquals(403, r.responseCode);
		assertEquals("Not logged in", r.messages.get(0).i18nMessageText);
	}
}
