package com.ibm.ioc.norbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.ibm.ioc.testsupport.LocalHttpServer;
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
 * P02 norbevia: the report models are refreshed on the BI server (stand-in) through the work
 * manager, and a notification tells the outcome; the report tree is read from the server's RSS feed.
 */
public class NorbeviaReportModelsTest {

	private static final String DISPATCH = "http://localhost:9300/p2pd/servlet/dispatch/test" + System.nanoTime();
	private static final Principal DANA = new Principal() {
		public String getName() {
			return "dana";
		}
	};

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("portal:service/usermanagement/Puma", new MemoryPumaHome());
		TestEnv.bind("ejb/com/ibm/ioc/UserCacheBean", new UserCacheBean());
		TestEnv.bind("ejb/com/ibm/iss/Security", new AliasCredentials("biadmin", "bipw"));
		SyspropTestSupport.put("SECURITY", "PumaJndiConfig", "{\"retry\":1, \"sleep\":0}");
		SyspropTestSupport.put("SECURITY", "IocGroupList", "Analysts");
		SyspropTestSupport.put("NORBEVIA", "AnalyticServerDispatchUrl", DISPATCH);
		Group g = new Group();
		g.name = "Analysts";
		GroupDataService.singleton().create(null, null, null, g);
		User u = new User();
		u.uid = "dana";
		u.commonName = "Dana";
		u.password = Base64.encodeBase64String("pw".getBytes());
		u.groups = new ArrayList<IData>(Collections.singletonList(g));
		UserDataService.singleton().create(null, null, null, u);
	}

	private static int notifications(String messageId) throws Exception {
		try (Connection c = TestEnv.connection();
				PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM IOC.NOTIFICATION WHERE MESSAGEID = ?")) {
			ps.setString(1, messageId);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void refreshPublishesTheModelPackageAndNotifies() throws Exception {
		int before = notifications("CIYRS0191I");
		NorbeviaServiceAsyncWorker.singleton().refreshModels(DANA);
		for (int i = 0; i < 100 && notifications("CIYRS0191I") == before; i++)
			Thread.sleep(100);
		assertEquals(before + 1, notifications("CIYRS0191I"));
		BaseClass[] packages = BiServer.at(new URL(DISPATCH)).query("/content//package");
		assertEquals(1, packages.length);
		assertEquals("IOC", packages[0].getDefaultName().getValue());
		// the model was saved and closed after publishing
		assertTrue(BiServer.at(new URL(DISPATCH)).getOpenModels().isEmpty());
	}

	@Test
	public void reportTreeComesFromTheRssFeed() throws Exception {
		String rss = "<rss version=\"2.0\"><channel><title>Reports</title>"
				+ "<item><title>Traffic</title><link>http://bi.internal:80/ibmcognos/cgi-bin/cognos.cgi?b_action=xts.run&amp;m=portal/cc.xts&amp;m_folder=i1</link><description>folder</description></item>"
				+ "<item><title>Incidents</title><link>http://bi.internal:80/ibmcognos/cgi-bin/cognos.cgi?b_action=cognosViewer&amp;ui.tool=NorbeviaViewer&amp;id=r2</link><description>report</description></item>"
				+ "</channel></rss>";
		try (LocalHttpServer bi = new LocalHttpServer(200, "application/rss+xml", rss)) {
			List<IData> items = NorbeviaDataService.singleton().getReportItems("https://reports.city.example:8443/gateway", bi.url("/feed"));
			assertEquals(2, items.size());
			ReportItem folder = (ReportItem) items.get(0);
			ReportItem report = (ReportItem) items.get(1);
			assertEquals("Traffic", folder.getTitle());
			assertTrue(folder.isFolder());
			assertFalse(report.isFolder());
			assertTrue(report.getLink(), report.getLink().startsWith("https://reports.city.example:8443/ibmcognos/"));
		}
	}
}
