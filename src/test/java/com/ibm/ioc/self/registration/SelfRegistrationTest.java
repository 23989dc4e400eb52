/*
 * Runs self-registration end to end against in-memory services: a request is stored, its
 * confirmation mail is captured by a recording mail transport, and activating the stored unique id
 * creates the portal user. The static setup binds the user-management home, the user cache and the
 * mail session into JNDI, writes the security and self-registration system properties, and creates
 * the group the properties name before the test runs. The test must run its steps in order,
 * because both the mail link and activation use the unique id that storing the request assigned.
 */
package com.ibm.ioc.self.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.security.UserDataService;
import com.ibm.ioc.self.registration.utils.SelfRegistrationUtil;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.testsupport.RecordingTransport;
import com.ibm.ioc.usercache.bean.UserCacheBean;
import com.ibm.portal.um.MemoryPumaHome;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** self registration: the request is stored and mailed; its activation creates the portal user in the configured group. */
public class SelfRegistrationTest {

	/**
	 * Runs once for the class, so the JNDI bindings, system properties and the group exist before
	 * anything in the test reads them.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("portal:service/usermanagement/Puma", new MemoryPumaHome());
		TestEnv.bind("ejb/com/ibm/ioc/UserCacheBean", new UserCacheBean());
		TestEnv.bind("java:comp/env/mailSession", RecordingTransport.session());
		// One retry with no sleep, so a failing lookup of the user-management home fails at once
		// instead of waiting.
		SyspropTestSupport.put("SECURITY", "PumaJndiConfig", "{\"retry\":1, \"sleep\":0}");
		// Both the group list and selfRegistrationGroupName name Citizens, the group created just
		// below.
		SyspropTestSupport.put("SECURITY", "IocGroupList", "Citizens");
		SyspropTestSupport.put("SELFREG", "selfRegistrationGroupName", "Citizens");
		SyspropTestSupport.put("SELFREG", "srDevMode", "false");
		Group g = new Group();
		g.name = "Citizens";
		GroupDataService.singleton().create(null, null, null, g);
	}

	@Test
	public void registersMailsAndActivates() throws Exception {
		SelfRegistration sr = new SelfRegistration();
		// The nanoTime suffix makes the uid unique per run, so a user left in the shared store by
		// an earlier run can't collide with this one.
		String uid = "gina" + System.nanoTime();
		sr.setUsername(uid);
		sr.setFirstName("Gina");
		sr.setLastName("Grey");
		sr.setEmail("gina@city.example");
		sr.setPassword("s3cret");
		sr.setPreferredLanguage("en");
		// The returned request carries the unique id that keys both the mail link and the
		// activation below.
		SelfRegistration stored = SelfRegistrationJDBC.singleton().resgisterTheUser(sr);
		assertNotNull(stored.getUniqueid());

		// The captured list is cleared so the size check counts only the mail sent here.
		RecordingTransport.SENT.clear();
		assertEquals(true, SelfRegistrationUtil.singleton().sendOutRegistrationEmail(stored, ULocale.ENGLISH));
		assertEquals(1, RecordingTransport.SENT.size());
		Message mail = RecordingTransport.SENT.get(0);
		assertEquals("gina@city.example", ((InternetAddress) mail.getAllRecipients()[0]).getAddress());
		assertEquals("Complete your registration", mail.getSubject());
		// The body ends with the request's unique id, so the link in the mail points at this very
		// request.
		assertEquals("Dear Gina, to complete your registration open https://localhost:10029/ibm/ioc/registration-service/registrants/"
				+ stored.getUniqueid(), mail.getContent());

		// A first activation returns 1 and creates the user; its common name joins first and last
		// name with one space ("Gina" + " " + "Grey").
		assertEquals(1, SelfRegistrationJDBC.singleton().validateAndCreateUser(stored.getUniqueid()));
		User created = UserDataService.singleton().getByUid(null, null, null, uid, false);
		assertEquals("Gina Grey", created.commonName);
		assertEquals("gina@city.example", created.email);
		// activating the same request again finds the user already there (conflict)
		assertEquals(2, SelfRegistrationJDBC.singleton().validateAndCreateUser(stored.getUniqueid()));
	}
}
