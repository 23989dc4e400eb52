/*
 * Points the report service at a BI server dispatch address on a free local port. It also sets up
 * an in-memory user directory, an analysts group with one user, and the security sysprops. The
 * test starts a model refresh on the async worker as that user. Because the refresh runs through
 * the work manager and not on the test thread, it polls until a notification with the message id
 * is counted and a package exists on the server. It then checks the published package and the
 * report tree built from the server's feed.
 */
package com.ibm.ioc.norbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ioc.norbevia.reports.NorbeviaDataService;
import com.ibm.ioc.norbevia.reports.tree.ReportItem;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.security.UserDataService;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.testsupport.AliasCredentials;
import com.ibm.ioc.usercache.bean.UserCacheBean;
import com.ibm.portal.um.MemoryPumaHome;
import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.BiServer;

import java.net.URL;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/**
 * norbevia: the report models are refreshed on the BI server (stand-in) through the work
 * manager, and a notification tells the outcome; the report tree is the server's RSS feed of what was published.
 */
public class NorbeviaReportModelsTest {

	/**
	 * The dispatch URL is set once in setUp and shared by the sysprop, the server client and the
	 * feed URL.
	 */
	private static String DISPATCH;
	/**
	 * The principal for the refresh; only getName is implemented.
	 */
	private static final Principal DANA = new Principal() {
		public String getName() {
			return "dana";
		}
	};

	@BeforeClass
	public static void setUp() throws Exception {
		// Binding a server socket to port 0 lets the system pick a free port. The socket closes at
		// the end of the try block, so the port is released for the BI server address.
		try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
			DISPATCH = "http://localhost:" + free.getLocalPort() + "/p2pd/servlet/dispatch";
		}
		TestEnv.bindJndi();
		TestEnv.bind("portal:service/usermanagement/Puma", new MemoryPumaHome());
		TestEnv.bind("ejb/com/ibm/ioc/UserCacheBean", new UserCacheBean());
		// The security lookup returns the BI admin user and password as its credentials.
		TestEnv.bind("ejb/com/ibm/iss/Security", new AliasCredentials("biadmin", "bipw"));
		SyspropTestSupport.put("SECURITY", "PumaJndiConfig", "{\"retry\":1, \"sleep\":0}");
		SyspropTestSupport.put("SECURITY", "IocGroupList", "Analysts");
		// Points the analytic server dispatch setting at the local dispatch URL chosen above.
		SyspropTestSupport.put("NORBEVIA", "AnalyticServerDispatchUrl", DISPATCH);
		Group g = new Group();
		g.name = "Analysts";
		GroupDataService.singleton().create(null, null, null, g);
		User u = new User();
		u.uid = "dana";
		u.commonName = "Dana";
		// The password is given Base64-encoded.
		u.password = Base64.encodeBase64String("pw".getBytes());
		u.groups = new ArrayList<IData>(Collections.singletonList(g));
		UserDataService.singleton().create(null, null, null, u);
	}

	/**
	 * Sums DUPLICATECOUNT over the rows with this message id. COALESCE turns "no rows" into 0, so
	 * the count is defined before any notification exists.
	 */
	private static int notifications(String messageId) throws Exception {
		try (Connection c = TestEnv.connection();
				PreparedStatement ps = c.prepareStatement("SELECT COALESCE(SUM(DUPLICATECOUNT), 0) FROM IOC.NOTIFICATION WHERE MESSAGEID = ?")) {
			ps.setString(1, messageId);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void refreshPublishesTheModelPackageNotifiesAndFeedsTheReportTree() throws Exception {
		// The baseline count, because earlier runs may have left notifications with this id.
		int before = notifications("CIYRS0191I");
		NorbeviaServiceAsyncWorker.singleton().refreshModels(DANA);
		BiServer bi = BiServer.at(new URL(DISPATCH));
		// Waits at most 100 × 100 ms = 10 seconds. The loop ends early once a new notification is
		// counted and at least one package exists.
		for (int i = 0; i < 100 && (notifications("CIYRS0191I") == before || bi.query("/content//package").length == 0); i++)
			Thread.sleep(100);
		// If the wait timed out, this assertion fails.
		assertTrue(notifications("CIYRS0191I") > before);
		BaseClass[] packages = bi.query("/content//package");
		assertEquals(1, packages.length);
		assertEquals("IOC", packages[0].getDefaultName().getValue());
		// the model was saved and closed after publishing
		assertTrue(bi.getOpenModels().isEmpty());

		// the report tree is the feed of what was published
		List<IData> items = NorbeviaDataService.singleton().getReportItems("https://reports.city.example:8443/gateway", DISPATCH + "?b_action=xts.run&m=portal/rss.xts");
		// The feed holds one item, the published folder. Its link takes its scheme, host and port
		// from the first argument, the gateway address, not from the dispatch URL the feed was
		// read from.
		assertEquals(1, items.size());
		ReportItem folder = (ReportItem) items.get(0);
		assertEquals("IOC", folder.getTitle());
		assertTrue(folder.isFolder());
		assertTrue(folder.getLink(), folder.getLink().startsWith("https://reports.city.example:8443/p2pd/servlet/dispatch?"));
	}
}
