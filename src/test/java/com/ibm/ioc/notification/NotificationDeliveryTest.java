/*
 * Starts a local messaging gateway, binds an in-memory user directory, and creates a responders
 * group with one user who has a mobile number. Sysprops point notification delivery at the
 * gateway's URL and name its account. The first test checks the JSON message the gateway received
 * for SMS delivery. The second checks that a repeated message id updates one notification's
 * duplicate count. The third checks that a group notification is visible to a member but not to
 * another caller. The gateway is stopped after the class.
 */
package com.ibm.ioc.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ioc.rest.IData;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.security.UserDataService;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.testsupport.AliasCredentials;
import com.ibm.ioc.usercache.bean.UserCacheBean;
import com.ibm.portal.um.MemoryPumaHome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;

import org.apache.commons.codec.binary.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.json.java.JSONObject;

import standin.oip.OipServer;
import suite.TestEnv;

/** notification: a notification for a user with SMS delivery is stored and sent to the messaging gateway (OIP stand-in). */
public class NotificationDeliveryTest {

	/**
	 * The local gateway; its messages list records each JSON message it receives, in order.
	 */
	private static OipServer oip;

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		// Port 0 picks a free port. The second argument is the user and password pair, the same
		// pair the alias credentials below return.
		oip = new OipServer(0, "oip:oippw");
		TestEnv.bind("portal:service/usermanagement/Puma", new MemoryPumaHome());
		TestEnv.bind("ejb/com/ibm/ioc/UserCacheBean", new UserCacheBean());
		// The security lookup returns the same user and password as the gateway's pair.
		TestEnv.bind("ejb/com/ibm/iss/Security", new AliasCredentials("oip", "oippw"));
		SyspropTestSupport.put("SECURITY", "PumaJndiConfig", "{\"retry\":1, \"sleep\":0}");
		SyspropTestSupport.put("SECURITY", "IocGroupList", "Responders");
		SyspropTestSupport.put("NOTIFICATION", "OIPRestServiceURL", oip.url());
		SyspropTestSupport.put("NOTIFICATION", "OIPAccount", "cityAccount");
		Group g = new Group();
		g.name = "Responders";
		GroupDataService.singleton().create(null, null, null, g);
		User u = new User();
		u.uid = "frank";
		u.commonName = "Frank Field";
		// The mobile number is the SMS destination address checked in the first test.
		u.mobile = "+15550001";
		u.password = Base64.encodeBase64String("pw".getBytes());
		u.groups = new ArrayList<IData>(Collections.singletonList(g));
		UserDataService.singleton().create(null, null, null, u);
	}

	@AfterClass
	public static void tearDown() {
		oip.stop();
	}

	@Test
	public void smsGoesToTheMessagingService() throws Exception {
		Notification n = new Notification();
		n.category = "messaging_category_system";
		n.subCategory = "messaging_subcategory_test";
		n.status = "messaging_status_normal";
		n.headline = "Water main burst on 5th Avenue";
		n.sentToUsers = Collections.singleton("frank");
		// With SMS among the delivery options, create also sends one message to the gateway.
		n.deliveryOptions = EnumSet.of(Notification.DeliveryOptions.SYSTEM, Notification.DeliveryOptions.SMS);
		Notification stored = (Notification) NotificationDataService.singleton().create(null, null, null, n);
		assertTrue(stored.id > 0);

		// No wait follows create, so delivery must be complete when create returns. The message
		// list is printed if the count differs.
		assertEquals(oip.messages.toString(), 1, oip.messages.size());
		JSONObject message = oip.messages.get(0);
		assertEquals("cityAccount", message.get("accountId"));
		assertEquals("Water main burst on 5th Avenue", message.get("messageText"));
		// destinations is a JSON array holding the user's mobile number with processor type sms.
		assertEquals("[{\"destinationAddress\":\"+15550001\",\"processorType\":\"sms\"}]", message.get("destinations").toString());
	}

	@Test
	public void aRepeatedMessageWithoutSecondaryIdIsCounted() throws Exception {
		// The message id is unique to this run, so the first create always makes a new
		// notification.
		String messageId = "pump-station-" + System.nanoTime();
		Notification[] sent = new Notification[2];
		for (int i = 0; i < 2; i++) {
			Notification n = new Notification();
			n.category = "messaging_category_system";
			n.subCategory = "messaging_subcategory_test";
			n.status = "messaging_status_normal";
			n.headline = "Pump station offline";
			// The same message id without a secondary id, so the second create updates the first
			// notification.
			n.messageID = messageId;
			sent[i] = (Notification) NotificationDataService.singleton().create(null, null, null, n);
		}
		assertEquals(sent[0].id, sent[1].id);
		assertEquals(sent[0].duplicateCount + 1, sent[1].duplicateCount);
	}

	@Test
	public void aGroupNotificationIsListedForItsMembers() throws Exception {
		Notification n = new Notification();
		n.category = "messaging_category_system";
		n.subCategory = "messaging_subcategory_test";
		n.status = "messaging_status_normal";
		n.headline = "Road closed on Elm Street";
		n.sentToGroups = Collections.singleton("Responders");
		n.deliveryOptions = EnumSet.of(Notification.DeliveryOptions.SYSTEM);
		Notification stored = (Notification) NotificationDataService.singleton().create(null, null, null, n);
		// A principal for a group member; the query is made on that user's behalf.
		java.security.Principal frank = new java.security.Principal() {
			public String getName() {
				return "frank";
			}
		};
		// Runs the query twice, without and then with a time zone, so the group listing is checked
		// in both cases.
		for (java.util.TimeZone tz : new java.util.TimeZone[] { null, java.util.TimeZone.getTimeZone("UTC") }) {
			NotificationQuery q = new NotificationQuery();
			q.sentToGroups = Collections.singleton("Responders");
			// Converts the java.util zone to an ICU zone by its ID; null stays null.
			q.timezone = tz == null ? null : com.ibm.icu.util.TimeZone.getTimeZone(tz.getID());
			boolean found = false;
			for (IData d : NotificationDataService.singleton().get(null, frank, null, q))
				found |= ((Notification) d).id == stored.id;
			assertTrue("time zone " + tz, found);
			// A group the second caller is not shown to belong to. The results may be non-empty,
			// but they must not include the stored notification.
			q.sentToGroups = Collections.singleton("Others");
			java.security.Principal other = new java.security.Principal() {
				public String getName() {
					return "olga";
				}
			};
			for (IData d : NotificationDataService.singleton().get(null, other, null, q))
				assertTrue(((Notification) d).id != stored.id);
		}
	}
}
