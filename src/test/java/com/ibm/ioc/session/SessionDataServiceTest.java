/*
 * Checks that session settings are stored per user and namespace and read back as JSON through the
 * singleton service, with the caller's principal name as owner. Each caller is a Principal built
 * from a name, and the other service arguments are null. A setting created by one user can't be
 * read by another, a delete by another user leaves it in place, and a create without any settings
 * JSON is rejected with BadRequestException.
 */
package com.ibm.ioc.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONObject;

import java.security.Principal;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** session: a user's settings per namespace, stored as JSON in IOC.SESSION and read back. */
public class SessionDataServiceTest {

	/**
	 * Builds a Principal whose getName returns the given name; that name is the only identity the
	 * service receives.
	 */
	private static Principal user(final String name) {
		return new Principal() {
			public String getName() {
				return name;
			}
		};
	}

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
	}

	@Test
	public void storesAndReadsSettingsPerUserAndNamespace() throws Exception {
		SessionDataService ds = SessionDataService.singleton();
		SessionSettings s = new SessionSettings();
		s.setNamespace("map.view");
		s.setSettingsFromString("{\"zoom\":12,\"layer\":\"traffic\"}");
		SessionSettings created = (SessionSettings) ds.create(null, user("dana"), null, s);
		// A positive id shows the store assigned a key to the new row.
		assertTrue(created.id > 0);

		JSONObject json = ds.getAsJson(null, user("dana"), null, "map.view");
		assertEquals("traffic", ((JSONObject) json.get("settings")).get("layer"));
		// Another user asking for the same namespace gets an empty JSON object, not an error.
		assertTrue(ds.getAsJson(null, user("erik"), null, "map.view").isEmpty());
	}

	@Test
	public void anotherUserNeitherReadsNorDeletesTheSettings() throws Exception {
		SessionDataService ds = SessionDataService.singleton();
		SessionSettings s = new SessionSettings();
		s.setNamespace("map.layers");
		s.setSettingsFromString("{\"layer\":\"water\"}");
		int id = ((SessionSettings) ds.create(null, user("dana"), null, s)).id;
		try {
			// Reading another user's settings by id throws NotFoundException instead of returning
			// them.
			ds.get(null, user("erik"), null, id);
			fail("erik read dana's settings");
		} catch (NotFoundException expected) {
		}
		// Another user's delete doesn't throw, yet the row survives, as the owner's read on the
		// next line shows.
		ds.delete(null, user("erik"), null, id);
		assertEquals("dana", ((SessionSettings) ds.get(null, user("dana"), null, id)).getUid());
	}

	@Test(expected = BadRequestException.class)
	public void settingsAreRequired() throws Exception {
		SessionSettings s = new SessionSettings();
		s.setNamespace("map.view");
		// The settings were never set, only the namespace, so create must refuse the object.
		SessionDataService.singleton().create(null, user("dana"), null, s);
	}
}
