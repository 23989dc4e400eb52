/*
 * Exercises the authorization data services on the JNDI-bound test database.
 * AuthorizationDataService grants, finds, updates and removes resource access rows, and
 * ResourcesDataService creates resources and attaches the access granted on them. Every call
 * passes the English locale and an admin principal, with null as the third argument. Resource ids
 * are drawn from the clock so that each run queries rows of its own.
 */
package com.ibm.ioc.authorization;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;

import java.security.Principal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** authorization: resource access rows granted, queried by identity and resource, changed and removed. */
public class AuthorizationDataServiceTest {

	private static final Principal ADMIN = () -> "admin";
	private static final ULocale EN = ULocale.ENGLISH;

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	/**
	 * Builds an unsaved user grant on a datasource resource; the caller may change resourceType
	 * before saving it, as the analysis test does.
	 */
	private static Authorization grant(String identity, int resourceId, boolean write) {
		Authorization a = new Authorization();
		a.identityType = "U";
		a.identity = identity;
		a.resourceId = resourceId;
		a.resourceType = "datasource";
		a.writeAccess = write;
		return a;
	}

	@Test
	public void grantQueryUpdateRevoke() throws Exception {
		AuthorizationDataService ds = AuthorizationDataService.singleton();
		// With a fresh resource id, only the two grants below match the query, which the counts of
		// 2 and then 1 rely on.
		int resourceId = (int) (System.nanoTime() % 100000) + 100;
		Authorization carol = ds.create(EN, ADMIN, null, grant("carol", resourceId, false));
		ds.create(EN, ADMIN, null, grant("dave", resourceId, true));
		assertTrue(carol.id > 0);

		AuthorizationQuery query = new AuthorizationQuery();
		query.resourceId = resourceId;
		query.resourceType = "datasource";
		// Group grants are left out, so only the two user rows on this resource count.
		query.includeGroups = false;
		List<IData> onResource = ds.get(EN, ADMIN, null, query);
		assertEquals(2, onResource.size());

		// Adding an identity narrows the same query to one user's row, which was granted without
		// write access.
		query.identity = "carol";
		List<IData> carols = ds.get(EN, ADMIN, null, query);
		assertEquals(1, carols.size());
		assertFalse(((Authorization) carols.get(0)).writeAccess);

		Authorization read = (Authorization) ds.get(EN, ADMIN, null, carol.id);
		read.writeAccess = true;
		ds.update(EN, ADMIN, null, read);
		assertTrue(((Authorization) ds.get(EN, ADMIN, null, carol.id)).writeAccess);

		ds.delete(EN, ADMIN, null, carol.id);
		// Clearing the identity widens the query back to the whole resource, where only the second
		// grant remains after the delete.
		query.identity = null;
		assertEquals(1, ds.get(EN, ADMIN, null, query).size());
	}

	@Test
	public void aResourceIsCreatedWithItsIdAndAnUnknownNameFindsNone() throws Exception {
		ResourcesDataService ds = ResourcesDataService.singleton();
		Resources r = new Resources();
		r.displayName = "Flood gauges";
		// The clock suffix makes the name unique, so the query by name can match only the resource
		// created here.
		r.resourceName = "gauges " + System.nanoTime();
		r.resourceType = "icpo";
		Resources created = (Resources) ds.create(EN, ADMIN, null, r);
		assertNotNull(created.id);
		Resources query = new Resources();
		query.resourceName = r.resourceName;
		assertEquals(created.id, ((Resources) ds.get(EN, ADMIN, null, query).get(0)).id);
		// A name that no resource has gives an empty list rather than an error.
		query.resourceName = "no " + r.resourceName;
		assertTrue(ds.get(EN, ADMIN, null, query).isEmpty());
	}

	@Test
	public void theListAndTheIdReadGiveAResourceTheSameAccess() throws Exception {
		// The grant is saved before the resource, whose name is the analysis id as a string; the
		// read by id then carries that grant in resourceAccess.
		int analysisId = (int) (System.nanoTime() % 100000) + 500000;
		Authorization owner = grant("erin", analysisId, true);
		owner.resourceType = "analysis";
		AuthorizationDataService.singleton().create(EN, ADMIN, null, owner);
		Resources r = new Resources();
		r.displayName = "Flood analysis";
		r.resourceName = String.valueOf(analysisId);
		r.resourceType = "analysis";
		ResourcesDataService ds = ResourcesDataService.singleton();
		Resources created = (Resources) ds.create(EN, ADMIN, null, r);
		assertEquals("erin", ((Resources) ds.get(EN, ADMIN, null, created.id)).resourceAccess.get(0).identity);
		Resources listed = null;
		// The unfiltered list must attach the same single grant as the read by id; the loop picks
		// the created resource out of it by id.
		for (IData d : ds.get(EN, ADMIN, null)) {
			if (((Resources) d).id.equals(created.id)) listed = (Resources) d;
		}
		assertEquals(1, listed.resourceAccess.size());
		assertEquals("erin", listed.resourceAccess.get(0).identity);
	}
}
